package app.dxf;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.settings.UpdateCheckTaskKt;
import app.survey.NavTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One task type whose behavior state picks. The six Object fields hold different kinds of values
 * in each state, as the casts in invoke() show. State 1 is "检查更新", state 3 opens MANAGEMENT; states 0 and 4 wait
 * in ActionTask.unbuilt.java and state 2 (library) is in ActionTask.library.java.
 */
public final class ActionTask extends Lambda implements Function0 {
    public final int state;
    public final Object toggle;
    public final Object selection;
    public final Object controller;
    public final Object argument;
    public final Object target;
    public final Object lock;

    public ActionTask(MutableState toggle, MutableState selection, MutableState controller, MutableState argument, MutableState target, MutableIntState lock) {
        super(0);
        this.state = 3;
        this.toggle = toggle;
        this.selection = selection;
        this.controller = controller;
        this.argument = argument;
        this.target = target;
        this.lock = lock;
    }

    /**
     * Parameter order differs from field order: the first argument goes to controller.
     */
    public ActionTask(Object controller, Object toggle, Object selection, Object argument, Object target, Object lock, int state) {
        super(0);
        this.state = state;
        this.controller = controller;
        this.toggle = toggle;
        this.selection = selection;
        this.argument = argument;
        this.target = target;
        this.lock = lock;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 1:
                MutableState lockState = (MutableState) this.lock;
                MutableState firstState = (MutableState) this.toggle;
                MutableState selectionState = (MutableState) this.selection;
                String serverUrl = (String) this.argument;
                Function1 onResult = (Function1) this.target;
                BuildersKt.launch((CoroutineScope) this.controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateCheckTaskKt.checkForUpdate(firstState, selectionState, serverUrl, onResult, lockState, continuation));
                return Unit.INSTANCE;
            case 3:
                ((MutableState) this.toggle).setValue(Boolean.FALSE);
                if (Intrinsics.areEqual((String) ((MutableState) this.selection).getValue(), "management")) {
                    ((MutableState) this.controller).setValue(null);
                    ((MutableState) this.argument).setValue(null);
                    NavTab navTab = NavTab.MANAGEMENT;
                    ((MutableState) this.target).setValue(navTab);
                    MutableIntState countState = (MutableIntState) this.lock;
                    // The counter rises by one per match, for example 2 becomes 3.
                    countState.setIntValue(countState.getIntValue() + 1);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
