package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import app.survey.BasemapStorage;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Bound function reference to removePhotoAndStagingFile (= BasemapStorage.removeImage, the same
 * function under the merged facade's name). It takes the key string and the Uri per call, and the
 * maps, scope and context are fixed at construction.
 */
public final class RemovePhotoLambda extends FunctionReferenceImpl implements Function2 {
    public final Map $stagingFiles;
    public final SnapshotStateMap $photoUris;
    public final CoroutineScope $scope;
    public final Context $context;

    public RemovePhotoLambda(Map stagingFiles, SnapshotStateMap photoUris, CoroutineScope scope, Context context) {
        super(2, Intrinsics.Kotlin.class, "removePhotoAndStagingFile", "CollectScreen$removePhotoAndStagingFile(Ljava/util/Map;Landroidx/compose/runtime/snapshots/SnapshotStateMap;Lkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Ljava/lang/String;Landroid/net/Uri;)V", 0);
        this.$stagingFiles = stagingFiles;
        this.$photoUris = photoUris;
        this.$scope = scope;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Both arguments are cast without checks, so any other types fail with ClassCastException.
        String s = (String) object0;
        Uri uri0 = (Uri) object1;
        BasemapStorage.removeImage(this.$stagingFiles, this.$photoUris, this.$scope, this.$context, s, uri0);
        return Unit.INSTANCE;
    }
}
