/*
 * Wires an EditController to Compose state and a CadSurfaceView. Running the body replaces the
 * controller's six listener fields with callbacks built over the captured lists, states, context
 * and view, and since it never suspends, the listeners are in place when invoke returns. The
 * selection state feeds four callbacks and hoverState feeds three. One LinkedHashSet is made per
 * run and shared only by deleteGuard and onDeleted, so a later run gives those two a fresh set.
 */
package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.LinkedHashSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that installs the document's six listeners. Every call to invoke() builds a fresh copy
 * through create() and runs it immediately with unit.
 */
public final class SetupSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Assigned only in create(); on an instance built by the constructor alone it stays null, and
     * deleteGuard would capture that null.
     */
    public Object scope;
    public final EditController document;
    public final SnapshotStateList viewport;
    public final SnapshotStateList overlay;
    public final MutableState selection;
    public final MutableState hoverState;
    public final Context context;
    public final MutableState toolMode;
    public final MutableLongState zoomLevel;
    public final MutableState drawingTool;
    public final CadSurfaceView editCallback;
    /**
     * The int state that case 0 of ActionLambda increments.
     */
    public final MutableIntState rotationHandle;

    public SetupSuspendLambda(EditController document, SnapshotStateList viewport, SnapshotStateList overlay, MutableState selection, MutableState hoverState, Context context, MutableState toolMode,
            MutableLongState zoomLevel, MutableState drawingTool, CadSurfaceView editCallback, MutableIntState rotationHandle, Continuation completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.document = document;
        this.viewport = viewport;
        this.overlay = overlay;
        this.selection = selection;
        this.hoverState = hoverState;
        this.context = context;
        this.toolMode = toolMode;
        this.zoomLevel = zoomLevel;
        this.drawingTool = drawingTool;
        this.editCallback = editCallback;
        this.rotationHandle = rotationHandle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create() returns a new instance, so each run keeps its own scope instead of writing to this
        // one.
        SetupSuspendLambda setup = (SetupSuspendLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        CadSurfaceView editCallback = this.editCallback;
        MutableIntState rotationHandle = this.rotationHandle;
        // The captured objects are passed by reference, so every run writes its listeners onto the
        // same EditController.
        SetupSuspendLambda setupSuspendLambda = new SetupSuspendLambda(document, viewport, overlay, selection, hoverState, context, toolMode, zoomLevel, drawingTool, editCallback, rotationHandle, completion);
        // The constructor does not take the scope, so it is set here. invokeSuspend() casts it to CoroutineScope.
        setupSuspendLambda.scope = scope;
        return setupSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result throws here, before any listener is replaced, so the controller keeps
        // its previous ones.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // New on every run; deleteGuard and onDeleted below receive this same instance.
        LinkedHashSet drawingTool = new LinkedHashSet<>();
        SnapshotStateList editGestureHandler = this.viewport;
        SnapshotStateList editCallback = this.overlay;
        MutableState selectedName = this.selection;
        MutableState selectedTag = this.hoverState;
        // Local names do not follow the field names: the drawingTool field becomes
        // initialAttributes, and the local drawingTool is the set above.
        MutableState initialAttributes = this.drawingTool;
        MutableState selectedKeys = this.toolMode;
        MutableIntState selectedSet = this.rotationHandle;
        Context context = this.context;
        CadSurfaceView transformContext = this.editCallback;
        EditController document = this.document;

        // The two lists go only to shapeListener, while changeListener gets just the two selection
        // states.
        document.shapeListener = new EditorAction2(editGestureHandler, editCallback, selectedName, selectedTag, 0);
        document.changeListener = new FormFieldValidator(selectedName, selectedTag, 0);
        // deleteGuard is the only callback that is given the coroutine scope and the context.
        document.deleteGuard = new MultiCaseLambda(coroutineScope, context, drawingTool, selectedName);
        document.onDeleted = new MultiCaseLambda(drawingTool, selectedName, selectedTag);
        // onPolygonClick alone reads toolMode, zoomLevel and the drawingTool field.
        document.onPolygonClick = new ImagePagerLambda(selectedKeys, zoomLevel, initialAttributes);
        // Case 0 of ActionLambda copies the document's edit state into the CadSurfaceView. It bumps
        // rotationHandle unless a move, rotate or resize is in progress.
        document.onChanged = new ActionLambda(transformContext, document, selectedSet, 0);

        // Returning Unit rather than COROUTINE_SUSPENDED marks the body as finished within this
        // single call.
        return Unit.INSTANCE;
    }
}
