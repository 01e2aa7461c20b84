package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.compat.UiUnit;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

// 选中的标注 ID 变化时，把视图缩放并移动到该标注位置的协程
public final class MarkerDragContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;
    public final CadSurfaceView renderer;
    public final Long markerId;
    public final EditController layerHost;
    public final MutableState lastSelectedId;
    public final MutableState viewportSize;
    public final MutableFloatState scaleState;
    public MarkerDragContinuation(Long l, EditController editController, CadSurfaceView cadSurfaceView, MutableState mutableState, MutableState mutableState2, MutableFloatState floatState, MutableFloatState floatState2, MutableFloatState floatState3, Continuation continuation) {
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
    public final Object invoke(Object obj, Object obj2) {
        final CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((MarkerDragContinuation) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkerDragContinuation(this.markerId, this.layerHost, this.renderer, this.lastSelectedId, this.viewportSize, this.scaleState, this.offsetXState, this.offsetYState, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // No selected id leaves the view and lastSelectedId untouched.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        Long l = this.markerId;
        if (l == null) return unit;
        long longValue = l.longValue();
        MutableState mutableState = this.lastSelectedId;
        Long l2 = (Long) mutableState.getValue();
        // Reselecting the id that was last centred returns early, so the view is not re-centred on
        // every run.
        if (l2 != null && longValue == l2.longValue()) return unit;
        MutableState mutableState2 = this.viewportSize;
        // The packed size holds the horizontal extent in the high 32 bits and the vertical one in
        // the low 32 bits. With a zero extent nothing is recorded, so a later run can retry.
        int i = (int) (UiUnit.packedValue(mutableState2.getValue()) >> 32);
        if (i <= 0 || ((int) (UiUnit.packedValue(mutableState2.getValue()) & 4294967295L)) <= 0) return unit;
        SnapshotStateList shapes = this.layerHost.shapes;
        ArrayList arrayList = new ArrayList();
        ListIterator listIterator = shapes.listIterator();
        while (true) {
            if (!listIterator.hasNext()) break;
            Object next = listIterator.next();
            if (next instanceof NamedItem) arrayList.add(next);
        }
        // The first NamedItem whose id matches wins. If none matches, lastSelectedId stays
        // unchanged.
        Iterator it = arrayList.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((NamedItem) found).createdAt == longValue) break;
        }
        NamedItem marker = (NamedItem) found;
        if (marker == null) return unit;
        int i2 = (int) (UiUnit.packedValue(mutableState2.getValue()) & 4294967295L);
        // Scale starts from width / 50 and is clamped to [1.0, 300.0]. For example,
        // 1080 px gives 21.6.
        float f2 = RangesKt.coerceIn((float) (i / 50.0d), 1.0f, 300.0f);
        this.scaleState.setFloatValue(f2);
        MutableFloatState floatState = this.offsetXState;
        // Width 1000, scale 20 and posX − originX of 30 give 1000 / 2 / 20 − 30 = −5.
        double d = ((i / 2.0f) / f2) - (marker.posX - this.renderer.coordinateContext.originX);
        floatState.setFloatValue((float) d);
        MutableFloatState floatState2 = this.offsetYState;
        // Unlike X, the Y term adds the origin-relative position to half the height over scale.
        float floatValue2 = (float) ((marker.posY - this.renderer.coordinateContext.originY) + (i2 / 2.0f / f2));
        floatState2.setFloatValue(floatValue2);
        CadSurfaceView cadSurfaceView = this.renderer;
        MutableFloatState floatState3 = this.scaleState;
        // The states are read back, so the view gets exactly the values just written.
        cadSurfaceView.setViewport(floatState3.getFloatValue(), this.offsetXState.getFloatValue(), this.offsetYState.getFloatValue());
        cadSurfaceView.invalidateAll();
        // This is recorded only after centring succeeds.
        mutableState.setValue(Long.valueOf(longValue));
        return unit;
    }
}
