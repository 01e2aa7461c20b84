/*
 * Suspend lambda that makes one call to a_2.syncState with everything it captured: the editor, the
 * EditController, the Projections, the UI state holders and the coroutine scope. The call is
 * skipped when the captured count is zero or negative. create rebuilds the lambda with the same
 * captures for a new continuation. invoke runs that copy's body at once and returns Unit.
 */
package app.dxf;

import a.a_2;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 计数大于 0 时同步编辑器与界面状态。
public final class SyncStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final int isActive;
    public final EditController layer;
    public final MutableState gridState;
    public final Projections tool;
    public final CadSurfaceView editor;
    public final MutableState panState;
    public final MutableState offsetState;
    public final MutableState hoverState;
    public final MutableState scaleState;
    public final MutableState selectionState;
    public final MutableState dirtyState;
    public final MutableState saveState;
    public final MutableFloatState scaleFlow;
    public final MutableFloatState panXFlow;
    public final MutableFloatState panYFlow;
    public final MutableState selectedState;
    public final MutableState zoomState;
    public final MutableState colsState;

    /**
     * Parameter order here differs from both the field order and the argument order of syncState.
     * Many parameters share the MutableState type, so a swapped pair still compiles and silently
     * wires the wrong state.
     */
    public SyncStateCoroutine(int isActive, CoroutineScope scope, MutableState gridState, MutableState zoomState, MutableState colsState, Projections tool, CadSurfaceView editor, MutableState panState, MutableState offsetState, MutableState hoverState, MutableState scaleState, MutableState selectionState, EditController layer, MutableState dirtyState, MutableState saveState, MutableFloatState scaleFlow, MutableFloatState panXFlow, MutableFloatState panYFlow, MutableState selectedState, Continuation continuation) {
        super(2, continuation);
        this.isActive = isActive;
        this.scope = scope;
        this.gridState = gridState;
        this.zoomState = zoomState;
        this.colsState = colsState;
        this.tool = tool;
        this.editor = editor;
        this.panState = panState;
        this.offsetState = offsetState;
        this.hoverState = hoverState;
        this.scaleState = scaleState;
        this.selectionState = selectionState;
        this.layer = layer;
        this.dirtyState = dirtyState;
        this.saveState = saveState;
        this.scaleFlow = scaleFlow;
        this.panXFlow = panXFlow;
        this.panYFlow = panYFlow;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableFloatState panYFlow = this.panYFlow;
        MutableState selectedState = this.selectedState;
        // Arguments must follow the constructor's order exactly, starting with the count, scope,
        // gridState, zoomState and colsState, so that the copy holds the same captures as this
        // instance.
        return new SyncStateCoroutine(this.isActive, this.scope, this.gridState, this.zoomState, this.colsState, this.tool, this.editor, this.panState, this.offsetState, this.hoverState, this.scaleState, this.selectionState, this.layer, this.dirtyState, this.saveState, this.scaleFlow, this.panXFlow, panYFlow, selectedState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A count of zero or below leaves every state untouched, and the body still completes with
        // Unit.
        if (this.isActive > 0) {
            MutableFloatState scaleFlow = this.scaleFlow;
            MutableFloatState panXFlow = this.panXFlow;
            MutableFloatState panYFlow = this.panYFlow;
            // The argument order is editor, layer, tool, then the MutableState holders, then the
            // three float holders, with the scope last; it matches neither the constructor nor the
            // field list.
            a_2.syncState(this.editor, this.layer, this.tool, this.gridState, this.zoomState, this.colsState, this.panState, this.offsetState, this.hoverState, this.scaleState, this.selectionState, this.dirtyState, this.saveState, this.selectedState, scaleFlow, panXFlow, panYFlow, this.scope);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncStateCoroutine intervent = (SyncStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit INSTANCE = Unit.INSTANCE;
        // Unit is returned whatever the copy's body yields; the body never suspends, so it has
        // already finished by this point.
        intervent.invokeSuspend(INSTANCE);
        return INSTANCE;
    }
}
