package app.survey;

import android.content.Context;
import android.util.Log;

import c.ActivityResultLauncher;
import L.MutableState;
import U1.Lambda;
import T1.Function0;
import G1.Unit;
import app.license2.FeatureType;
import app.storage.StorageUtilsKt;

/**
 * Import button handler that opens the picker only when validateAttachment accepts the feature.
 * Kind 0 uses DxfImport; any other value uses SignDbImport.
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
        switch (this.kind) {
            case 0: {
                FeatureType feature = FeatureType.DxfImport;
                MutableState flag = this.flag;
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
