/*
 * A no-argument callback tied to a CAD view, to float states for scale and pan, and to a state
 * holding the view size packed into a long. invoke branches on a mode fixed at construction. Mode
 * 0 lets the view fit itself and copies its scale and pan back into the states. The other modes
 * compute a new scale and pan in the states and push them to the view through setViewport. The
 * states therefore hold the shared record of the transform, and each zoom step starts from their
 * current values.
 */
package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.compat.UiUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * A state of 0 fits the document to the view size and reads the transform back. A state of 1 zooms
 * in, and any other value zooms out.
 */
public final class ViewSyncTask extends Lambda implements Function0 {
    public final CadSurfaceView viewport;
    public final MutableFloatState panXState;
    public final MutableFloatState panYState;
    public final MutableState origin;
    public final MutableFloatState scaleState;
    public final int state;

    public ViewSyncTask(CadSurfaceView cadSurfaceView, MutableState mutableState, MutableFloatState scaleState, MutableFloatState floatState, MutableFloatState floatState2) {
        super(0);
        this.state = 0;
        this.viewport = cadSurfaceView;
        this.origin = mutableState;
        this.scaleState = scaleState;
        this.panXState = floatState;
        this.panYState = floatState2;
    }

    /**
     * Unlike the other constructor, this one takes scale before origin and receives the mode
     * explicitly.
     */
    public ViewSyncTask(CadSurfaceView cadSurfaceView, MutableFloatState floatState, MutableState mutableState, MutableFloatState floatState2, MutableFloatState floatState3, int i) {
        super(0);
        this.state = i;
        this.viewport = cadSurfaceView;
        this.scaleState = floatState;
        this.origin = mutableState;
        this.panXState = floatState2;
        this.panYState = floatState3;
    }

    @Override
    public final Object invoke() {
        float centerY;
        CadSurfaceView cadSurfaceView = this.viewport;
        MutableState mutableState = this.origin;
        MutableFloatState scaleState = this.scaleState;
        MutableFloatState panXState = this.panXState;
        MutableFloatState panYState = this.panYState;
        switch (this.state) {
            case 0:
                // The packed size holds the x extent in its high 32 bits and the y extent in its
                // low 32 bits. After zoomToExtent, the states are overwritten so that later zoom
                // steps start from the fitted transform.
                cadSurfaceView.zoomToExtent((int) (UiUnit.packedValue(mutableState.getValue()) >> 32), (int) (UiUnit.packedValue(mutableState.getValue()) & 4294967295L));
                scaleState.setFloatValue(cadSurfaceView.getScale());
                panXState.setFloatValue(cadSurfaceView.getPanX());
                panYState.setFloatValue(cadSurfaceView.getPanY());
                return Unit.INSTANCE;
            case 1:
                // Zoom in around the view centre.
                float scaleAfterZoom = RangesKt.coerceIn(scaleState.getFloatValue() * 1.5f, 0.05f, 300.0f);
                float centerX = (int) (UiUnit.packedValue(mutableState.getValue()) >> 32) / 2.0f;
                centerY = (int) (UiUnit.packedValue(mutableState.getValue()) & 4294967295L) / 2.0f;
                // Each axis shifts by c/new - c/old. For example, a width of 1000 gives c = 500,
                // and going from scale 2 to 3 shifts panX by 500/3 - 500/2, about -83.3. This step
                // reads the old scale, so scaleState is written only after both pans.
                float targetPanX = (centerX / scaleAfterZoom) - (centerX / scaleState.getFloatValue());
                panXState.setFloatValue(panXState.getFloatValue() + targetPanX);
                float targetPanY = (centerY / scaleAfterZoom) - (centerY / scaleState.getFloatValue());
                panYState.setFloatValue(panYState.getFloatValue() + targetPanY);
                scaleState.setFloatValue(scaleAfterZoom);
                // setViewport runs last with the updated states, so the view ends up matching
                // them.
                cadSurfaceView.setViewport(scaleState.getFloatValue(), panXState.getFloatValue(), panYState.getFloatValue());
                return Unit.INSTANCE;
            default:
                // Zoom out around the view centre.
                float scaleAfterZoom2 = RangesKt.coerceIn(scaleState.getFloatValue() / 1.5f, 0.05f, 300.0f);
                float centerX2 = (int) (UiUnit.packedValue(mutableState.getValue()) >> 32) / 2.0f;
                centerY = (int) (UiUnit.packedValue(mutableState.getValue()) & 4294967295L) / 2.0f;
                float targetPanX2 = (centerX2 / scaleAfterZoom2) - (centerX2 / scaleState.getFloatValue());
                panXState.setFloatValue(panXState.getFloatValue() + targetPanX2);
                float targetPanY2 = (centerY / scaleAfterZoom2) - (centerY / scaleState.getFloatValue());
                panYState.setFloatValue(panYState.getFloatValue() + targetPanY2);
                scaleState.setFloatValue(scaleAfterZoom2);
                cadSurfaceView.setViewport(scaleState.getFloatValue(), panXState.getFloatValue(), panYState.getFloatValue());
                return Unit.INSTANCE;
        }
    }
}
