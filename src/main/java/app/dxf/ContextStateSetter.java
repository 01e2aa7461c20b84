package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.license.LicenseExportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument actions that set a state from what is stored for the context, picked by kind. Kind 20 (the SETTINGS
 * licence card's callback after "联网刷新" / "重新激活") reloads AppScreen's licence state from the stored licence.
 */
public final class ContextStateSetter extends Lambda implements Function0 {
    public final Context context;
    public final int kind;
    public final MutableState state;

    public ContextStateSetter(Context context, int kind, MutableState state) {
        super(0);
        this.context = context;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 20:
                this.state.setValue(LicenseExportHelper.loadLicense(this.context));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
