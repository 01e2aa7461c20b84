/*
 * Bridges a toolbar click to a document picker through an ActivityResultLauncher.
 * StorageUtilsKt.validateAttachment is given the context, the flag state and a feature type, and
 * only a true answer leads to launch with a MIME-type array. A false answer does nothing here.
 * Picked documents come back through whatever callback the launcher was registered with, not
 * through this class.
 */
package app.survey;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.license2.FeatureType;
import app.storage.StorageUtilsKt;

/**
 * Import button handler ("导入底图" / "导入签章数据库" of the MANAGEMENT toolbar) that opens the document picker only
 * when validateAttachment accepts the feature. Kind 0 uses DxfImport; any other value uses SignDbImport.
 */
public final class FilePickerLauncher extends Lambda implements Function0 {
    public final Context context;
    public final MutableState flag;
    public final ActivityResultLauncher launcher;
    public final int kind;

    public FilePickerLauncher(ActivityResultLauncher launcher, Context context, MutableState flag, int kind) {
        super(0);
        this.kind = kind;
        this.launcher = launcher;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // kind is fixed at construction, so one instance always opens the same kind of picker.
        switch (this.kind) {
            case 0: {
                FeatureType feature = FeatureType.DxfImport;
                MutableState flag = this.flag;
                // The check runs on every click, so a change in the flag state takes effect on the
                // next click.
                if (StorageUtilsKt.validateAttachment(this.context, flag, feature)) {
                    Log.i("QdMapImport", "import button clicked");
                    this.launcher.launch(new String[]{"application/octet-stream", "*/*"});
                }
                return Unit.INSTANCE;
            }
            default: {
                FeatureType feature = FeatureType.SignDbImport;
                MutableState flag = this.flag;
                if (StorageUtilsKt.validateAttachment(this.context, flag, feature)) {
                    this.launcher.launch(new String[]{"application/vnd.sqlite3", "application/x-sqlite3", "application/octet-stream", "*/*"});
                }
                return Unit.INSTANCE;
            }
        }
    }
}
