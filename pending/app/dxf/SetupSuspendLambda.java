package app.dxf;

import android.content.Context;

import java.util.LinkedHashSet;

/**
 * Coroutine body that installs the document's six listeners. Every call to i() builds a fresh copy
 * through l() and runs it immediately with unit.
 */
public final class SetupSuspendLambda extends M1.i_2 implements T1.e_2 {

    public Object scope;
    public final DxfLoaderHolder document;
    public final V.v_2 viewport;
    public final V.v_2 overlay;
    public final L.c0_2 selection;
    public final L.c0_2 hoverState;
    public final Context context;
    public final L.c0_2 toolMode;
    public final L.i0_2 zoomLevel;
    public final L.c0_2 drawingTool;
    public final CadView editCallback;
    public final L.h0_2 rotationHandle;

    public SetupSuspendLambda(DxfLoaderHolder document, V.v_2 viewport, V.v_2 overlay, L.c0_2 selection, L.c0_2 hoverState, Context context, L.c0_2 toolMode,
            L.i0_2 zoomLevel, L.c0_2 drawingTool, CadView editCallback, L.h0_2 rotationHandle, K1.d completion) {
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
    public final Object i(Object obj, Object obj2) {
        d2.w_2 coroutineScope = (d2.w_2) obj;
        // l() returns a new instance, so each run keeps its own scope instead of writing to this
        // one.
        SetupSuspendLambda setup = (SetupSuspendLambda) l((K1.d) obj2, coroutineScope);
        G1.n_2 unit = G1.n_2.a;
        setup.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d completion, Object scope) {
        CadView editCallback = this.editCallback;
        L.h0_2 rotationHandle = this.rotationHandle;
        SetupSuspendLambda setupSuspendLambda = new SetupSuspendLambda(document, viewport, overlay, selection, hoverState, context, toolMode, zoomLevel, drawingTool, editCallback, rotationHandle, completion);
        // The constructor does not take the scope, so it is set here. o() casts it to d2.w_2.
        setupSuspendLambda.scope = scope;
        return setupSuspendLambda;
    }

    @Override
    public final Object o(Object result) {
        a.a_2.B0(result);
        d2.w_2 coroutineScope = (d2.w_2) this.scope;
        // A fresh set for each run, shared by deleteGuard and onDeleted, so both see and change
        // the same contents.
        LinkedHashSet drawingTool = new LinkedHashSet<>();
        V.v_2 editGestureHandler = this.viewport;
        V.v_2 editCallback = this.overlay;
        L.c0_2 selectedName = this.selection;
        L.c0_2 selectedTag = this.hoverState;
        L.c0_2 initialAttributes = this.drawingTool;
        L.c0_2 selectedKeys = this.toolMode;
        L.h0_2 selectedSet = this.rotationHandle;
        Context context = this.context;
        CadView transformContext = this.editCallback;
        DxfLoaderHolder document = this.document;

        // Each run overwrites all six listeners on the document, replacing those from any earlier
        // run.
        document.shapeListener = new EditorAction2(editGestureHandler, editCallback, selectedName, selectedTag, 0);
        document.changeListener = new FormFieldValidator(selectedName, selectedTag, 0);
        document.deleteGuard = new MultiCaseLambda(coroutineScope, context, drawingTool, selectedName);
        document.onDeleted = new MultiCaseLambda(drawingTool, selectedName, selectedTag);
        document.onPolygonClick = new ImagePagerLambda(selectedKeys, zoomLevel, initialAttributes);
        // Case 0 of ActionLambda copies the document's edit state into the CadView. It bumps
        // rotationHandle unless a move, rotate or resize is in progress.
        document.onChanged = new ActionLambda(transformContext, document, selectedSet, 0);

        return G1.n_2.a;
    }
}
