package app.dxf;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import app.compat.UiGeometry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Four-argument lambda whose branch is chosen by caseId. What offsetState, progressAnim and
 * visibleState hold depends on the branch, as the casts in each case show. Case 0 is the map's
 * EditController.onPolygonClick (the text tool's tap opens the text dialog there), case 1 the map's
 * pan / pinch gesture; the default branch (the photo pager) waits in ImagePagerLambda.unbuilt.java.
 */
public final class ImagePagerLambda extends Lambda implements Function4 {

    public final int caseId;

    public final Object offsetState;

    public final Object progressAnim;

    public final Object visibleState;

    /**
     * This constructor always selects case 0. Its argument order differs from the four-argument
     * constructor below, which takes visibleState before progressAnim.
     */
    public ImagePagerLambda(MutableState offsetState, MutableLongState progressAnim, MutableState visibleState) {
        super(4);
        this.caseId = 0;
        this.offsetState = offsetState;
        this.progressAnim = progressAnim;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.caseId) {
            case 0: {
                // Only the first two arguments are used. The third and fourth are still cast to
                // Number, so a non-Number there throws ClassCastException.
                float x = ((Number) first).floatValue();
                float y = ((Number) second).floatValue();
                ((Number) third).doubleValue();
                ((Number) fourth).doubleValue();
                Object offset = UiGeometry.Offset(x, y);
                MutableState mutableState = (MutableState) this.offsetState;
                mutableState.setValue(offset);
                ((MutableLongState) this.progressAnim).setLongValue(0L);
                ((MutableState) this.visibleState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                // In this branch offsetState holds the EditController, progressAnim the CadSurfaceView and
                // visibleState a StateHolder.
                long centroid = UiGeometry.offsetPackedValue(first);
                long pan = UiGeometry.offsetPackedValue(second);
                float zoomChange = ((Number) third).floatValue();
                ((Number) fourth).floatValue();
                // Gestures are dropped whenever the loader is in any mode other than IDLE, before
                // the throttle timestamp is read or changed.
                if (((EditController) this.offsetState).mode != EditMode.IDLE) {
                    return Unit.INSTANCE;
                }
                long nanoTime = System.nanoTime();
                StateHolder stateHolder = (StateHolder) this.visibleState;
                // Zoom updates are throttled to one per 13 ms.
                if (nanoTime - stateHolder.counter < 13000000L) {
                    return Unit.INSTANCE;
                }
                // The timestamp moves only for accepted updates, so dropped events do not push the
                // next 13 ms window back.
                stateHolder.counter = nanoTime;
                CadSurfaceView cadView = (CadSurfaceView) this.progressAnim;
                float scale = cadView.getScale();
                float newScale = RangesKt.coerceIn(zoomChange * scale, 0.05f, 300.0f);
                // Per axis, the new pan adds (pan + centroid) / newScale and subtracts centroid /
                // scale. Example: panX 10, scale 2, newScale 4, centroid x 100 and pan x 0 give 10
                // + 100/4 - 100/2 = -15.
                cadView.setViewport(newScale, cadView.getPanX() + ((UiGeometry.getX(pan) + UiGeometry.getX(centroid)) / newScale) - (UiGeometry.getX(centroid) / scale), (cadView.getPanY() + ((UiGeometry.getY(pan) + UiGeometry.getY(centroid)) / newScale)) - (UiGeometry.getY(centroid) / scale));
                ((StateHolder) this.visibleState).version = SystemClock.uptimeMillis();
                return Unit.INSTANCE;
            }
        }
    }

    public ImagePagerLambda(Object offsetState, Object visibleState, Object progressAnim, int caseId) {
        super(4);
        this.caseId = caseId;
        this.offsetState = offsetState;
        this.visibleState = visibleState;
        this.progressAnim = progressAnim;
    }
}
