/*
 * One reusable no-argument callback whose mode, fixed at construction, picks a single action on
 * the held MutableState: flipping a Boolean, setting it true or false, clearing it to null or an
 * empty list, reading it, or storing the outcome message of a database backup. Several mode
 * numbers perform the same action. Every mode except 20 and 28 returns Unit; those two return a
 * value read from the state.
 */
package app.dxf;

import androidx.compose.runtime.MutableState;
import survey.SurveyUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateUpdateAction extends Lambda implements Function0 {
    public final int mode;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int mode) {
        super(0);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0, 5, 6 and 21 flip the stored Boolean; a null or non-Boolean value makes the
            // cast or unboxing throw.
            case 0:
                MutableState state = this.state;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // Modes 1, 2, 13 and 26 set true; modes 3, 4, 7, 8, 11, 12, 14, 22, 23, 24 and 27
                // set false.
                this.state.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 5:
                MutableState state2 = this.state;
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                MutableState state3 = this.state;
                state3.setValue(Boolean.valueOf(!((Boolean) state3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                // Modes 9, 10, 15, 16 and 17 clear the state to null; 18 and 19 store an empty
                // list.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            case 20:
                // Returns the list size as an Integer, for example 3 for a three-element list; a
                // null state throws here.
                return Integer.valueOf(((List) this.state.getValue()).size());
            case 21:
                MutableState state4 = this.state;
                state4.setValue(Boolean.valueOf(!((Boolean) state4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                // Runs the backup synchronously on the calling thread; a null path stores the
                // failure message, otherwise the path is appended to the success prefix.
                String backupPath = SurveyUtils.backupDatabase();
                this.state.setValue(backupPath != null ? "备份成功: ".concat(backupPath) : "备份失败");
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                // Returns the current value without changing it.
                return this.state.getValue();
            default:
                // Any mode outside 0 to 28 stores Unit itself in the state and returns it.
                Unit unit = Unit.INSTANCE;
                this.state.setValue(unit);
                return unit;
        }
    }
}
