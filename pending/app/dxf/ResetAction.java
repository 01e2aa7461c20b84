package app.dxf;

import app.measure.MeasurementCalculator;
import app.storage.StorageUtilsKt;
import app.survey.MapState;

/**
 * Toggle action. With a drawing loaded it unloads it; otherwise it starts opening one through
 * openDxf.
 */
public final class ResetAction extends U1.j_2 implements T1.a_2 {
    public final CadView drawing;
    public final L.c0_2 selected;
    public final L.c0_2 draft;
    public final L.c0_2 pending;
    public final L.c0_2 hover;
    public final L.c0_2 busy;
    public final d2.w_2 scope;
    public final L.c0_2 viewport;
    public final L.c0_2 tool;
    public final DxfHost settings;
    public final L.c0_2 history;
    public final DxfLoaderHolder layout;
    public final L.c0_2 cursor;
    public final L.c0_2 offset;
    public final L.g0_2 scaleFactor;
    public final L.g0_2 rotation;
    public final L.g0_2 opacity;
    public final L.c0_2 visible;
    public ResetAction(CadView drawing, DxfLoaderHolder layout, DxfHost settings, L.c0_2 selected, L.c0_2 draft, L.c0_2 pending, L.c0_2 hover, L.c0_2 busy, L.c0_2 viewport, L.c0_2 tool, L.c0_2 history, L.c0_2 cursor, L.c0_2 offset, L.c0_2 visible, L.g0_2 scaleFactor, L.g0_2 rotation, L.g0_2 opacity, d2.w_2 scope) {
        super(0);
        this.drawing = drawing;
        this.selected = selected;
        this.draft = draft;
        this.pending = pending;
        this.hover = hover;
        this.busy = busy;
        this.viewport = viewport;
        this.tool = tool;
        this.history = history;
        this.settings = settings;
        this.cursor = cursor;
        this.layout = layout;
        this.offset = offset;
        this.visible = visible;
        this.scaleFactor = scaleFactor;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scope = scope;
    }

    @Override
    public final Object a() {
        // A non-null selected value is taken to mean a document is loaded.
        if(((DxfState)this.selected.getValue()) != null) {
            // The four state holders and the static pending document are cleared together, so no
            // view state outlives the detached document.
            this.selected.setValue(null);
            this.draft.setValue(null);
            this.pending.setValue(null);
            this.hover.setValue(null);
            MeasurementCalculator.pendingDocument = null;
            this.drawing.setDxfDoc(null);
            // The view is invalidated after the document is detached, so it repaints without it.
            this.drawing.invalidateAll();
            // The saved MapState is overwritten with one whose text is empty.
            StorageUtilsKt.saveMapState(new MapState("", 510));
            // Only the unload branch clears busy here; the open branch hands busy to openDxf.
            this.busy.setValue(false);
        } else {
            MeasurementCalculator.openDxf(this.drawing, this.layout, this.settings, this.viewport, this.busy, this.tool, this.history, this.selected, this.draft, this.pending, this.hover, this.cursor, this.offset, this.visible, this.scaleFactor, this.rotation, this.opacity, this.scope);
        }

        return G1.n_2.a;
    }
}
