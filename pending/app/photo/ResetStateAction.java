package app.photo;

import app.survey.NavTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind picks the reset. Kinds 0 and 1 do the same thing, and any other kind takes the default
 * branch.
 */
public final class ResetStateAction extends Lambda implements Function0 {
    public final L.h0_2 count;
    public final int kind;
    public final L.c0_2 state;

    public ResetStateAction(L.c0_2 state, L.h0_2 count, int kind) {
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
                this.count.h(-1);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                this.count.h(-1);
                return Unit.INSTANCE;
            default:
                // Unlike the branches above, this one keeps count and passes its current value
                // plus one to h.
                final NavTab navTab = NavTab.MANAGEMENT;
                this.state.setValue(navTab);
                L.h0_2 countState = this.count;
                countState.h(countState.g() + 1);
                return Unit.INSTANCE;
        }
    }
}
