package app.photo;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.survey.NavTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind picks the reset. Kinds 0 and 1 do the same thing (the collect form closes its "删除" question:
 * the pending group and index are cleared), and any other kind takes the default branch (the tab to
 * MANAGEMENT and its counter up; AppScreen's name ResetStateAction is another class).
 */
public final class ResetStateAction extends Lambda implements Function0 {
    public final MutableIntState count;
    public final int kind;
    public final MutableState state;

    public ResetStateAction(MutableState state, MutableIntState count, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                this.count.setIntValue(-1);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                this.count.setIntValue(-1);
                return Unit.INSTANCE;
            default:
                // Unlike the branches above, this one keeps count and passes its current value
                // plus one to h.
                final NavTab navTab = NavTab.MANAGEMENT;
                this.state.setValue(navTab);
                MutableIntState countState = this.count;
                countState.setIntValue(countState.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
