package app.photo;

import android.content.Context;

import app.survey.CollectScreenKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action for a photo button. Every kind sets the saving flag first and then calls
 * takePhoto with the same captured values.
 */
public final class CollectActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final String $projectId;
    public final MutableState $savingFlag;
    public final Context $context;
    public final ManagedActivityResultLauncher $cameraLauncher;
    public final ManagedActivityResultLauncher $photoPickerLauncher;
    public final MutableState $isSaving$delegate;
    public final MutableState $showPhotoDialog$delegate;
    public final MutableState $tempCameraUri;

    public CollectActionLambda(String projectId, MutableState savingFlag, Context context, ManagedActivityResultLauncher cameraLauncher, ManagedActivityResultLauncher photoPickerLauncher, MutableState isSaving, MutableState showPhotoDialog, MutableState tempCameraUri, int kind) {
        super(0);
        this.kind = kind;
        this.$projectId = projectId;
        this.$savingFlag = savingFlag;
        this.$context = context;
        this.$cameraLauncher = cameraLauncher;
        this.$photoPickerLauncher = photoPickerLauncher;
        this.$isSaving$delegate = isSaving;
        this.$showPhotoDialog$delegate = showPhotoDialog;
        this.$tempCameraUri = tempCameraUri;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The flag is set before takePhoto is called, so it already reads true while the
                // capture starts.
                this.$savingFlag.setValue(Boolean.TRUE);
                CollectScreenKt.takePhoto(this.$context, this.$cameraLauncher, this.$photoPickerLauncher, this.$isSaving$delegate, this.$showPhotoDialog$delegate, this.$tempCameraUri, this.$projectId);
                return Unit.INSTANCE;
            }
            default: {
                this.$savingFlag.setValue(Boolean.TRUE);
                CollectScreenKt.takePhoto(this.$context, this.$cameraLauncher, this.$photoPickerLauncher, this.$isSaving$delegate, this.$showPhotoDialog$delegate, this.$tempCameraUri, this.$projectId);
                return Unit.INSTANCE;
            }
        }
    }
}
