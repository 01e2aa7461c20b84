/*
 * Zero-argument click action for taking a photo. It first sets the captured capture-session state
 * to true. It then calls takePhoto with the context, the camera and permission launchers, the
 * pending key and camera Uri states, the tip text state and the photo key it was built with.
 */
package app.photo;

import android.content.Context;

import app.survey.CollectScreenKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectActionLambda extends Lambda implements Function0 {
    /**
     * Chooses a branch in invoke, but every value leads to the same two steps, so kind does not
     * change the outcome.
     */
    public final int kind;
    public final String $photoKey;
    public final MutableState $captureSession;
    public final Context $context;
    public final ManagedActivityResultLauncher $cameraLauncher;
    public final ManagedActivityResultLauncher $permissionLauncher;
    public final MutableState $pendingPhotoKey;
    public final MutableState $pendingCameraUri;
    public final MutableState $tipText;

    public CollectActionLambda(String photoKey, MutableState captureSession, Context context, ManagedActivityResultLauncher cameraLauncher, ManagedActivityResultLauncher permissionLauncher, MutableState pendingPhotoKey, MutableState pendingCameraUri, MutableState tipText, int kind) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.$photoKey = photoKey;
        this.$captureSession = captureSession;
        this.$context = context;
        this.$cameraLauncher = cameraLauncher;
        this.$permissionLauncher = permissionLauncher;
        this.$pendingPhotoKey = pendingPhotoKey;
        this.$pendingCameraUri = pendingCameraUri;
        this.$tipText = tipText;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The session flag is set before takePhoto runs, so it already reads true during
                // that call.
                this.$captureSession.setValue(Boolean.TRUE);
                CollectScreenKt.takePhoto(this.$context, this.$cameraLauncher, this.$permissionLauncher, this.$pendingPhotoKey, this.$pendingCameraUri, this.$tipText, this.$photoKey);
                return Unit.INSTANCE;
            }
            default: {
                this.$captureSession.setValue(Boolean.TRUE);
                CollectScreenKt.takePhoto(this.$context, this.$cameraLauncher, this.$permissionLauncher, this.$pendingPhotoKey, this.$pendingCameraUri, this.$tipText, this.$photoKey);
                return Unit.INSTANCE;
            }
        }
    }
}
