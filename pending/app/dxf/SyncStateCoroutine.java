package app.dxf;

import L.c0_2;
import L.g0_2;
import a.a_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 计数大于 0 时同步编辑器与界面状态。
public final class SyncStateCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    /**
     * Despite the name, this is an int count. Only values above 0 trigger a sync.
     */
    public final int isActive;
    public final EditController layer;
    public final c0_2 gridState;
    public final Projections tool;
    public final CadSurfaceView editor;
    public final c0_2 panState;
    public final c0_2 offsetState;
    public final c0_2 hoverState;
    public final c0_2 scaleState;
    public final c0_2 selectionState;
    public final c0_2 dirtyState;
    public final c0_2 saveState;
    public final g0_2 scaleFlow;
    public final g0_2 panXFlow;
    public final g0_2 panYFlow;
    public final c0_2 selectedState;
    public final c0_2 zoomState;
    public final c0_2 colsState;

    /**
     * Parameter order differs from field order. create() passes the arguments in this constructor
     * order.
     */
    public SyncStateCoroutine(int isActive, CoroutineScope scope, c0_2 gridState, c0_2 zoomState, c0_2 colsState, Projections tool, CadSurfaceView editor, c0_2 panState, c0_2 offsetState, c0_2 hoverState, c0_2 scaleState, c0_2 selectionState, EditController layer, c0_2 dirtyState, c0_2 saveState, g0_2 scaleFlow, g0_2 panXFlow, g0_2 panYFlow, c0_2 selectedState, Continuation continuation) {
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
        g0_2 panYFlow = this.panYFlow;
        c0_2 selectedState = this.selectedState;
        // The new instance copies every captured value. The scope argument obj is not used here.
        return new SyncStateCoroutine(this.isActive, this.scope, this.gridState, this.zoomState, this.colsState, this.tool, this.editor, this.panState, this.offsetState, this.hoverState, this.scaleState, this.selectionState, this.layer, this.dirtyState, this.saveState, this.scaleFlow, this.panXFlow, panYFlow, selectedState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.throwOnFailure(obj);
        // A zero or negative count makes this run a no-op.
        if (this.isActive > 0) {
            g0_2 scaleFlow = this.scaleFlow;
            g0_2 panXFlow = this.panXFlow;
            g0_2 panYFlow = this.panYFlow;
            // The argument order here differs from the constructor: editor, layer and tool come
            // first, and scope comes last.
            a_2.syncState(this.editor, this.layer, this.tool, this.gridState, this.zoomState, this.colsState, this.panState, this.offsetState, this.hoverState, this.scaleState, this.selectionState, this.dirtyState, this.saveState, this.selectedState, scaleFlow, panXFlow, panYFlow, this.scope);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs synchronously and always returns Unit, ignoring the body's result.
        SyncStateCoroutine intervent = (SyncStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit INSTANCE = Unit.INSTANCE;
        intervent.invokeSuspend(INSTANCE);
        return INSTANCE;
    }
}
