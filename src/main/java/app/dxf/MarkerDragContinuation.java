/*
 * Centers the CAD view on the selected marker. invoke copies the coroutine through create and runs
 * invokeSuspend, which never suspends. The coroutine acts only when markerId is non-null, differs
 * from lastSelectedId, and the viewport has positive width and height. It then looks up the
 * NamedItem in layerHost.shapes whose createdAt equals that id. It writes the new scale and
 * offsets into the shared Compose states, pushes them to renderer and redraws. lastSelectedId is
 * written only after all of that succeeds, so a missing marker or empty viewport lets a later run
 * retry the same id.
 */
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
    public MarkerDragContinuation(Long selectedMarkerId, EditController editController, CadSurfaceView cadSurfaceView, MutableState lastSelectedIdCell, MutableState viewportSizeCell, MutableFloatState scaleCell, MutableFloatState offsetXCell, MutableFloatState offsetYCell, Continuation continuation) {
        super(2, continuation);
        this.markerId = selectedMarkerId;
        this.layerHost = editController;
        this.renderer = cadSurfaceView;
        this.lastSelectedId = lastSelectedIdCell;
        this.viewportSize = viewportSizeCell;
        this.scaleState = scaleCell;
        this.offsetXState = offsetXCell;
        this.offsetYState = offsetYCell;
    }
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        final CoroutineScope coroutineScope = (CoroutineScope) receiver;
        return ((MarkerDragContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new MarkerDragContinuation(this.markerId, this.layerHost, this.renderer, this.lastSelectedId, this.viewportSize, this.scaleState, this.offsetXState, this.offsetYState, continuation);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        Long selectedId = this.markerId;
        // A null id means no selection, so the method returns without touching any state.
        if (selectedId == null) return unit;
        long targetId = selectedId.longValue();
        MutableState lastSelectedCell = this.lastSelectedId;
        Long lastCenteredId = (Long) lastSelectedCell.getValue();
        // If this id was already centered, the method returns early. That way the scale and
        // offsets set since then are not reset.
        if (lastCenteredId != null && targetId == lastCenteredId.longValue()) return unit;
        MutableState sizeCell = this.viewportSize;
        // The viewport size is packed into one long: width in the upper 32 bits and height in the
        // lower 32. For example, 1080 x 1920 is stored as (1080L << 32) | 1920.
        int width = (int) (UiUnit.packedValue(sizeCell.getValue()) >> 32);
        // Both dimensions must be positive. If either is not, the method returns before
        // lastSelectedId is set.
        if (width <= 0 || ((int) (UiUnit.packedValue(sizeCell.getValue()) & 4294967295L)) <= 0) return unit;
        // Only NamedItem shapes are collected. Other shape types in the list can never be matched.
        SnapshotStateList shapes = this.layerHost.shapes;
        ArrayList markers = new ArrayList();
        ListIterator listIterator = shapes.listIterator();
        while (true) {
            if (!listIterator.hasNext()) break;
            Object next = listIterator.next();
            if (next instanceof NamedItem) markers.add(next);
        }
        // The first NamedItem whose id matches wins. If none matches, lastSelectedId stays
        // unchanged.
        Iterator it = markers.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((NamedItem) found).createdAt == targetId) break;
        }
        NamedItem marker = (NamedItem) found;
        if (marker == null) return unit;
        // The height is the lower 32 bits of the same packed value checked above.
        int height = (int) (UiUnit.packedValue(sizeCell.getValue()) & 4294967295L);
        // Scale starts from width / 50 and is clamped to [1.0, 300.0]. For example,
        // 1080 px gives 21.6.
        float newScale = RangesKt.coerceIn((float) (width / 50.0d), 1.0f, 300.0f);
        this.scaleState.setFloatValue(newScale);
        MutableFloatState offsetXCell = this.offsetXState;
        // Half the width in world units, minus the marker's x measured from the renderer's origin.
        // For example, width 1080 at scale 21.6 gives 540 / 21.6 = 25. A marker 10 units right of
        // originX then gives an offset of 15.
        double newOffsetX = ((width / 2.0f) / newScale) - (marker.posX - this.renderer.coordinateContext.originX);
        offsetXCell.setFloatValue((float) newOffsetX);
        MutableFloatState offsetYCell = this.offsetYState;
        // The y offset adds half the height rather than subtracting it, so y has the opposite sign
        // to x. For example, height 1920 at scale 21.6 gives 44.44. A marker 10 units above
        // originY then gives 54.44.
        float newOffsetY = (float) ((marker.posY - this.renderer.coordinateContext.originY) + (height / 2.0f / newScale));
        offsetYCell.setFloatValue(newOffsetY);
        CadSurfaceView cadSurfaceView = this.renderer;
        MutableFloatState scaleCell = this.scaleState;
        // The viewport is read back from the float states, so the renderer gets exactly the stored
        // values, including the x offset narrowed from double.
        cadSurfaceView.setViewport(scaleCell.getFloatValue(), this.offsetXState.getFloatValue(), this.offsetYState.getFloatValue());
        cadSurfaceView.invalidateAll();
        // This is recorded last, after the viewport has been applied and redrawn.
        lastSelectedCell.setValue(Long.valueOf(targetId));
        return unit;
    }
}
