package app.dxf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compat.Material3;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * supportingText of the registration panel's unit field (FormLambda's ExposedDropdownMenuBox content): shows the
 * app's loading label while the unit suggestions are being fetched (the loading flag DeviceListCheck sets), nothing
 * otherwise. variant is the branch id of the merged lambda group the caller picks (28).
 */
public final class LoadingSupportText extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final MutableState loading;
    public final int variant;

    public LoadingSupportText(MutableState loading, int variant) {
        super(2);
        this.loading = loading;
        this.variant = variant;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed.intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The optional text sits in its own group so the slots stay aligned whether it is shown or not.
            composer.startReplaceGroup(1035757393);
            if ((Boolean) this.loading.getValue()) {
                Material3.Text("加载中...", null, ThemeColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            }
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
