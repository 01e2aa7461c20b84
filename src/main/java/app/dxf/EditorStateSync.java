/*
 * Copies the current editor state into a CadSurfaceView each time it is invoked. The document,
 * entity provider, annotations, survey points, GPS position, enabled flag and bearing, annotation
 * tool and id, visibility and pending collect point come from Compose state holders, while the
 * shapes, tool mode, selected object id, line preview ends and in-progress shape come from the
 * EditController. When the document carries a coordinate context, invoke also replaces the static
 * TransformableShape.viewport. The argument is ignored and Unit is returned; reading every holder
 * inside invoke lets a Compose snapshot observer running it see each one as a dependency.
 */
package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditorStateSync extends Lambda implements Function1 {

    public final CadSurfaceView editor;
    /**
     * Supplies the drawing state that is not held in Compose state: shapes, tool, selected object
     * id, anchor and last points and the pending shape.
     */
    public final EditController store;
    /**
     * Used only to read the display density passed to the view.
     */
    public final Context context;
    public final MutableState dxfDocState;
    public final MutableState entityProviderState;
    public final MutableState annotationsState;
    public final MutableState surveyPointsState;
    public final MutableIntState redrawCounter;
    public final MutableState gpsPositionState;
    public final MutableState gpsEnabledState;
    public final MutableFloatState gpsBearingState;
    public final MutableState activeToolState;
    public final MutableLongState selectedAnnotationIdState;
    public final MutableState annotationsVisibleState;
    public final MutableState pendingCollectPointState;

    public EditorStateSync(CadSurfaceView cadSurfaceView, EditController drawEditor, Context context, MutableState dxfDocState, MutableState entityProviderState, MutableState annotationsState, MutableState surveyPointsState, MutableIntState redrawCounter, MutableState gpsPositionState, MutableState gpsEnabledState, MutableFloatState gpsBearingState, MutableState activeToolState, MutableLongState selectedAnnotationIdState, MutableState annotationsVisibleState, MutableState pendingCollectPointState) {
        super(1);
        this.editor = cadSurfaceView;
        this.store = drawEditor;
        this.context = context;
        this.dxfDocState = dxfDocState;
        this.entityProviderState = entityProviderState;
        this.annotationsState = annotationsState;
        this.surveyPointsState = surveyPointsState;
        this.redrawCounter = redrawCounter;
        this.gpsPositionState = gpsPositionState;
        this.gpsEnabledState = gpsEnabledState;
        this.gpsBearingState = gpsBearingState;
        this.activeToolState = activeToolState;
        this.selectedAnnotationIdState = selectedAnnotationIdState;
        this.annotationsVisibleState = annotationsVisibleState;
        this.pendingCollectPointState = pendingCollectPointState;
    }

    @Override
    public final Object invoke(Object obj) {
        CadSurfaceView cadSurfaceView;
        ProjectCoordinateContext projectCoordinateContext;
        MutableState mutableState = dxfDocState;
        cadSurfaceView = editor;
        // The document is read a second time below to update the viewport.
        cadSurfaceView.setDxfDoc((DxfDocument) mutableState.getValue());
        cadSurfaceView.setEntityProvider((EntityProvider) entityProviderState.getValue());
        DxfDocument dxfDocument = (DxfDocument) mutableState.getValue();
        // When the document or its coordinate context is null, the shared static viewport keeps
        // its previous value; otherwise it is replaced before the shape list is handed to the
        // view.
        if (dxfDocument != null && (projectCoordinateContext = dxfDocument.coordinateContext) != null) {
            ProjectCoordinateContext previousViewport = TransformableShape.viewport;
            TransformableShape.viewport = projectCoordinateContext;
        }
        cadSurfaceView.setAnnotations((List) annotationsState.getValue());
        cadSurfaceView.setSurveyPoints((List) surveyPointsState.getValue());
        // read only so that a change of the counter triggers a redraw
        this.redrawCounter.getIntValue();
        cadSurfaceView.setGraphicObjects(store.shapes.toList());
        cadSurfaceView.setGpsPosition((Pair) gpsPositionState.getValue());
        cadSurfaceView.setGpsEnabled((Boolean) gpsEnabledState.getValue());
        cadSurfaceView.setGpsBearing(gpsBearingState.getFloatValue());
        cadSurfaceView.setActiveTool((AnnotationTool) activeToolState.getValue());
        // Tool mode and selected object id come from the controller, separately from the
        // annotation tool and annotation id held in Compose state.
        cadSurfaceView.setActiveToolMode(store.getTool());
        cadSurfaceView.setSelectedAnnotationId(selectedAnnotationIdState.getLongValue());
        cadSurfaceView.setSelectedObjectId(store.selectedId.getLongValue());
        cadSurfaceView.setAnnotationsVisible((Boolean) annotationsVisibleState.getValue());
        cadSurfaceView.setPendingCollectPoint((SurveyPoint) pendingCollectPointState.getValue());
        // The controller's anchor point and last point become the two ends of the line preview.
        cadSurfaceView.setLinePreviewStart(store.anchorPoint);
        cadSurfaceView.setLinePreviewEnd(store.lastPoint);
        cadSurfaceView.setCurrentDrawingCurve(store.pendingShape);
        // Density is read from the resources on every call, so a change is picked up on the next
        // invoke.
        cadSurfaceView.setScreenDensity(context.getResources().getDisplayMetrics().density);
        return Unit.INSTANCE;
    }
}
