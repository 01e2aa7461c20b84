package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.license.LicenseExportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument actions over one captured object and one state, picked by kind. Kind 20 (the SETTINGS licence card's
 * callback after "联网刷新" / "重新激活") reloads AppScreen's licence state from the stored licence for the Context.
 * Kinds 21 ("属性表") and 22 ("矢量数据") of the MANAGEMENT toolbar close the export section (state) and run the export
 * action they hold.
 */
public final class ContextStateSetter extends Lambda implements Function0 {
    public final Object target;
    public final int kind;
    public final MutableState state;

    public ContextStateSetter(Object target, int kind, MutableState state) {
        super(0);
        this.target = target;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 20:
                this.state.setValue(LicenseExportHelper.loadLicense((Context) this.target));
                return Unit.INSTANCE;
            case 21:
            case 22:
                this.state.setValue(Boolean.FALSE);
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
