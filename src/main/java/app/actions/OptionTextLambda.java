package app.actions;

import androidx.compose.runtime.Composer;

import app.compat.Material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Label of one dropdown menu item: shows the option text. kind is the branch id of the merged lambda group the
 * callers pick (4 = the option label; the only one used).
 */
public final class OptionTextLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final String option;
    public final int kind;

    public OptionTextLambda(String option, int kind) {
        super(2);
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed.intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Material3.Text(this.option, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
