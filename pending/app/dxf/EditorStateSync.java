package app.dxf;

import android.content.Context;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function that copies the current value of every observed state, plus the edit
 * controller's fields, into the surface view. The argument is ignored, and each call pushes every
 * property again.
 */
public final class EditorStateSync extends Lambda implements Function1 {

    public final CadSurfaceView editor;
    public final EditController store;
    public final Context context;
    public final L.c0_2 dxfDocState;
    public final L.c0_2 entityProviderState;
    public final L.c0_2 annotationsState;
    public final L.c0_2 surveyPointsState;
    public final L.h0_2 redrawCounter;
    public final L.c0_2 gpsPositionState;
    public final L.c0_2 gpsEnabledState;
    public final L.g0_2 gpsBearingState;
    public final L.c0_2 activeToolState;
    public final L.i0_2 selectedAnnotationIdState;
    public final L.c0_2 annotationsVisibleState;
    public final L.c0_2 pendingCollectPointState;

    public EditorStateSync(CadSurfaceView cadSurfaceView, EditController drawEditor, Context context, L.c0_2 dxfDocState, L.c0_2 entityProviderState, L.c0_2 annotationsState, L.c0_2 surveyPointsState, L.h0_2 redrawCounter, L.c0_2 gpsPositionState, L.c0_2 gpsEnabledState, L.g0_2 gpsBearingState, L.c0_2 activeToolState, L.i0_2 selectedAnnotationIdState, L.c0_2 annotationsVisibleState, L.c0_2 pendingCollectPointState) {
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
        L.c0_2 mutableState = dxfDocState;
        cadSurfaceView = editor;
        cadSurfaceView.setDxfDoc((DxfDocument) mutableState.getValue());
        cadSurfaceView.setEntityProvider((LabelStyle) entityProviderState.getValue());
        DxfDocument dxfDocument = (DxfDocument) mutableState.getValue();
        // The shared static viewport on TransformableShape is replaced only when a document with a
        // coordinate context is loaded. With no document, or no context, the previous viewport
        // stays in effect for every shape.
        if (dxfDocument != null && (projectCoordinateContext = dxfDocument.coordinateContext) != null) {
            ProjectCoordinateContext previousViewport = TransformableShape.viewport;
            TransformableShape.viewport = projectCoordinateContext;
        }
        cadSurfaceView.setAnnotations((List) annotationsState.getValue());
        cadSurfaceView.setSurveyPoints((List) surveyPointsState.getValue());
        // read only so that a change of the counter triggers a redraw
        this.redrawCounter.g();
        // Graphic objects, the tool mode, the selected object and the preview fields come from the
        // controller rather than from state holders. Their values are therefore whatever the
        // controller holds at the moment of this call.
        cadSurfaceView.setGraphicObjects(store.shapes.f().c);
        cadSurfaceView.setGpsPosition((Pair) gpsPositionState.getValue());
        cadSurfaceView.setGpsEnabled((Boolean) gpsEnabledState.getValue());
        cadSurfaceView.setGpsBearing(gpsBearingState.g());
        cadSurfaceView.setActiveTool((AnnotationTool) activeToolState.getValue());
        cadSurfaceView.setActiveToolMode(store.getTool());
        cadSurfaceView.setSelectedAnnotationId(selectedAnnotationIdState.g());
        cadSurfaceView.setSelectedObjectId(store.selectedId.g());
        cadSurfaceView.setAnnotationsVisible((Boolean) annotationsVisibleState.getValue());
        cadSurfaceView.setPendingCollectPoint((SurveyPoint) pendingCollectPointState.getValue());
        // The preview start and end are taken as the controller holds them, and may be null while
        // no line is being drawn.
        cadSurfaceView.setLinePreviewStart(store.anchorPoint);
        cadSurfaceView.setLinePreviewEnd(store.lastPoint);
        cadSurfaceView.setCurrentDrawingCurve(store.pendingShape);
        // Density is read on every call, so a configuration change is picked up on the next sync.
        cadSurfaceView.setScreenDensity(context.getResources().getDisplayMetrics().density);
        return Unit.INSTANCE;
    }
}
