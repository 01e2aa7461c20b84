/*
 * Kotlin function reference to launchGalleryFor, with the two gallery launchers and the two state
 * holders bound at construction. Only the photo key String is supplied on each invoke, so one
 * instance serves any key, unlike GalleryActionLambda, whose key is fixed.
 */
package app.photo;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.survey.CollectScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryLauncherLambda extends FunctionReferenceImpl implements Function1 {
    public final ManagedActivityResultLauncher $galleryLauncher;
    public final ManagedActivityResultLauncher $singleGalleryLauncher;
    public final MutableState $pendingPhotoKey;
    public final MutableState $captureSession;

    public GalleryLauncherLambda(ManagedActivityResultLauncher galleryLauncher, ManagedActivityResultLauncher singleGalleryLauncher, MutableState pendingPhotoKey, MutableState captureSession) {
        // Arity 1, the target name and its JVM signature describe the referenced function to
        // Kotlin. The signature lists the four bound values before the String parameter.
        super(1, Intrinsics.Kotlin.class, "launchGalleryFor", "CollectScreen$launchGalleryFor(Landroidx/activity/compose/ManagedActivityResultLauncher;Landroidx/activity/compose/ManagedActivityResultLauncher;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V", 0);
        this.$galleryLauncher = galleryLauncher;
        this.$singleGalleryLauncher = singleGalleryLauncher;
        this.$pendingPhotoKey = pendingPhotoKey;
        this.$captureSession = captureSession;
    }

    @Override
    public final Object invoke(Object object0) {
        // The cast throws ClassCastException for a non-String argument.
        String s = (String) object0;
        CollectScreenKt.launchGalleryFor(this.$galleryLauncher, this.$singleGalleryLauncher, this.$pendingPhotoKey, this.$captureSession, s);
        return Unit.INSTANCE;
    }
}
