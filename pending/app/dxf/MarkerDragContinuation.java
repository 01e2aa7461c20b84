package app.dxf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

// 选中的标注 ID 变化时，把视图缩放并移动到该标注位置的协程
public final class MarkerDragContinuation extends M1.i_2 implements T1.e_2 {
    public final L.g0_2 offsetXState;
    public final L.g0_2 offsetYState;
    public final CadSurfaceView renderer;
    public final Long markerId;
    public final EditController layerHost;
    public final L.c0_2 lastSelectedId;
    public final L.c0_2 viewportSize;
    public final L.g0_2 scaleState;
    public MarkerDragContinuation(Long l, EditController editController, CadSurfaceView cadSurfaceView, L.c0_2 mutableState, L.c0_2 mutableState2, L.g0_2 floatState, L.g0_2 floatState2, L.g0_2 floatState3, K1.d continuation) {
        super(2, continuation);
        this.markerId = l;
        this.layerHost = editController;
        this.renderer = cadSurfaceView;
        this.lastSelectedId = mutableState;
        this.viewportSize = mutableState2;
        this.scaleState = floatState;
        this.offsetXState = floatState2;
        this.offsetYState = floatState3;
    }
    @Override
    public final Object i(Object obj, Object obj2) {
        final d2.w_2 coroutineScope = (d2.w_2) obj;
        return ((MarkerDragContinuation) l((K1.d) obj2, coroutineScope)).o(G1.n_2.a);
    }
    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new MarkerDragContinuation(this.markerId, this.layerHost, this.renderer, this.lastSelectedId, this.viewportSize, this.scaleState, this.offsetXState, this.offsetYState, continuation);
    }
    @Override
    public final Object o(Object obj) {
        // No selected id leaves the view and lastSelectedId untouched.
        a.a_2.B0(obj);
        G1.n_2 unit = G1.n_2.a;
        Long l = this.markerId;
        if (l == null) return unit;
        long longValue = l.longValue();
        L.c0_2 mutableState = this.lastSelectedId;
        Long l2 = (Long) mutableState.getValue();
        // Reselecting the id that was last centred returns early, so the view is not re-centred on
        // every run.
        if (l2 != null && longValue == l2.longValue()) return unit;
        L.c0_2 mutableState2 = this.viewportSize;
        // The packed size holds the horizontal extent in the high 32 bits and the vertical one in
        // the low 32 bits. With a zero extent nothing is recorded, so a later run can retry.
        int i = (int) (((R0.j_2) mutableState2.getValue()).a >> 32);
        if (i <= 0 || ((int) (((R0.j_2) mutableState2.getValue()).a & 4294967295L)) <= 0) return unit;
        V.v_2 shapes = this.layerHost.shapes;
        ArrayList arrayList = new ArrayList();
        ListIterator listIterator = shapes.listIterator();
        while (true) {
            if (!listIterator.hasNext()) break;
            Object next = listIterator.next();
            if (next instanceof PointMarker) arrayList.add(next);
        }
        // The first PointMarker whose id matches wins. If none matches, lastSelectedId stays
        // unchanged.
        Iterator it = arrayList.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((PointMarker) found).id == longValue) break;
        }
        PointMarker marker = (PointMarker) found;
        if (marker == null) return unit;
        int i2 = (int) (((R0.j_2) mutableState2.getValue()).a & 4294967295L);
        // Scale starts from width / 50 and is passed to V_2.D with 1.0 and 300.0. For example,
        // 1080 px gives 21.6.
        float f2 = app.survey.V_2.D((float) (i / 50.0d), 1.0f, 300.0f);
        a.a_2.K(this.scaleState, f2);
        L.g0_2 floatState = this.offsetXState;
        // Width 1000, scale 20 and posX − originX of 30 give 1000 / 2 / 20 − 30 = −5.
        double d = ((i / 2.0f) / f2) - (marker.posX - this.renderer.coordinateContext.originX);
        a.a_2.L(floatState, (float) d);
        L.g0_2 floatState2 = this.offsetYState;
        // Unlike X, the Y term adds the origin-relative position to half the height over scale.
        float floatValue2 = (float) ((marker.posY - this.renderer.coordinateContext.originY) + (i2 / 2.0f / f2));
        a.a_2.M(floatState2, floatValue2);
        CadSurfaceView cadSurfaceView = this.renderer;
        L.g0_2 floatState3 = this.scaleState;
        // The states are read back, so the view gets exactly the values just written.
        cadSurfaceView.setViewportCenter(floatState3.g(), this.offsetXState.g(), this.offsetYState.g());
        cadSurfaceView.invalidateAll();
        // This is recorded only after centring succeeds.
        mutableState.setValue(new Long(longValue));
        return unit;
    }
}
