package app.photo;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.survey.CollectScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action that calls launchGalleryFor with the captured project id as its string
 * argument. Every kind makes the same call.
 */
public final class GalleryActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final String $projectId;
    public final ManagedActivityResultLauncher $cameraLauncher;
    public final ManagedActivityResultLauncher $galleryLauncher;
    public final MutableState $pendingUri;
    public final MutableState $pendingState;

    public GalleryActionLambda(String projectId, ManagedActivityResultLauncher cameraLauncher, ManagedActivityResultLauncher galleryLauncher, MutableState pendingUri, MutableState pendingState, int kind) {
        super(0);
        this.kind = kind;
        this.$projectId = projectId;
        this.$cameraLauncher = cameraLauncher;
        this.$galleryLauncher = galleryLauncher;
        this.$pendingUri = pendingUri;
        this.$pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The launchers are passed camera first and gallery second.
                CollectScreenKt.launchGalleryFor(this.$cameraLauncher, this.$galleryLauncher, this.$pendingUri, this.$pendingState, this.$projectId);
                return Unit.INSTANCE;
            }
            case 1: {
                CollectScreenKt.launchGalleryFor(this.$cameraLauncher, this.$galleryLauncher, this.$pendingUri, this.$pendingState, this.$projectId);
                return Unit.INSTANCE;
            }
            default: {
                CollectScreenKt.launchGalleryFor(this.$cameraLauncher, this.$galleryLauncher, this.$pendingUri, this.$pendingState, this.$projectId);
                return Unit.INSTANCE;
            }
        }
    }
}
