/*
 * Zero-argument action, built with one photo key, that forwards the two gallery launchers, the
 * pending photo key state and the capture-session state to launchGalleryFor. Unlike
 * CollectActionLambda, it does not set the session flag itself; that state is only passed along.
 */
package app.photo;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.survey.CollectScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action that calls launchGalleryFor with the captured photo key as its string
 * argument. Every kind makes the same call.
 */
public final class GalleryActionLambda extends Lambda implements Function0 {
    /**
     * Stored to pick a branch in invoke.
     */
    public final int kind;
    public final String $photoKey;
    public final ManagedActivityResultLauncher $galleryLauncher;
    public final ManagedActivityResultLauncher $singleGalleryLauncher;
    /**
     * Passed through to launchGalleryFor together with the photo key; this class never reads or
     * writes it.
     */
    public final MutableState $pendingPhotoKey;
    public final MutableState $captureSession;

    public GalleryActionLambda(String photoKey, ManagedActivityResultLauncher galleryLauncher, ManagedActivityResultLauncher singleGalleryLauncher, MutableState pendingPhotoKey, MutableState captureSession, int kind) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.kind = kind;
        // The key is fixed here, so every call of invoke targets the same key.
        this.$photoKey = photoKey;
        this.$galleryLauncher = galleryLauncher;
        this.$singleGalleryLauncher = singleGalleryLauncher;
        this.$pendingPhotoKey = pendingPhotoKey;
        this.$captureSession = captureSession;
    }

    /**
     * Returns Unit.INSTANCE because Function0 is generic and its invoke must return an Object.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The launchers are passed the several-photo picker first and the single-photo one second.
                CollectScreenKt.launchGalleryFor(this.$galleryLauncher, this.$singleGalleryLauncher, this.$pendingPhotoKey, this.$captureSession, this.$photoKey);
                return Unit.INSTANCE;
            }
            case 1: {
                CollectScreenKt.launchGalleryFor(this.$galleryLauncher, this.$singleGalleryLauncher, this.$pendingPhotoKey, this.$captureSession, this.$photoKey);
                return Unit.INSTANCE;
            }
            default: {
                CollectScreenKt.launchGalleryFor(this.$galleryLauncher, this.$singleGalleryLauncher, this.$pendingPhotoKey, this.$captureSession, this.$photoKey);
                return Unit.INSTANCE;
            }
        }
    }
}
