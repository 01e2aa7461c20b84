/*
 * A no-argument callback that hides a piece of UI by writing false to visibleState and then runs
 * the wrapped action, returning Unit.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** 隐藏弹层后执行回调。*/
public final class DismissAction extends Lambda implements Function0 {
    public final int index;
    public final Function0 action;
    public final MutableState visibleState;

    /**
     * super(0) declares a function of zero arguments; index only selects the switch branch in
     * invoke.
     */
    public DismissAction(Function0 action, MutableState visibleState, int index) {
        super(0);
        this.index = index;
        this.action = action;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The state is cleared before the action runs, so the action already observes
                // visibleState as false.
                this.visibleState.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
