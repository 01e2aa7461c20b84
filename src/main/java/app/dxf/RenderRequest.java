/*
 * Carries one overlay render's inputs as final fields, so none of the references a worker reads
 * can change after the request is built. Nothing is derived here: every field is set straight from
 * the constructor argument of the same name, and the worker reads whichever fields its pass needs.
 */
package app.dxf;

import java.util.List;

import kotlin.Pair;

/**
 * One overlay render to do: the view's state read once by CadSurfaceView.scheduleRender and handed
 * to a BitmapCache worker, which draws it off the UI thread (OverlayRenderTask). kind picks the
 * static-label pass or the dynamic-objects pass; camera, width and height give the frame.
 */
public final class RenderRequest {
    public final LabelKind kind;
    public final Camera camera;
    public final int width;
    public final int height;
    public final DxfDocument dxfDocument;
    public final EntityProvider entityProvider;
    public final ProjectCoordinateContext coordinateContext;
    /** True while the GL renderer holds the vector snapshot, so only labels are drawn here. */
    public final boolean vectorRender;
    /**
     * The annotation and graphic-object lists are the caller's own references; the request makes
     * no copy of them.
     */
    public final List annotations;
    public final List graphicObjects;
    public final long selectedObjectId;
    public final long selectedAnnotationId;
    public final boolean annotationsVisible;
    /**
     * The GPS position is an untyped Pair, kept together with its enabled flag and bearing from
     * the same constructor call.
     */
    public final Pair gpsPosition;
    public final boolean gpsEnabled;
    public final float gpsBearing;
    public final DrawTool tool;
    /**
     * The line tool's preview endpoints are untyped Pairs like gpsPosition, while the curve being
     * drawn is a Polyline.
     */
    public final Pair linePreviewStart;
    public final Pair linePreviewEnd;
    public final Polyline currentDrawingCurve;
    /**
     * The edit ghost and gesture state stay in string form (JSON, type name, gesture state) for
     * the worker to interpret.
     */
    public final String editGhostJson;
    public final String editGhostType;
    public final String editGestureState;
    /**
     * Rotation handle angles and radius, passed as plain floats.
     */
    public final float rotationStartAngle;
    public final float rotationArcStartAngle;
    public final float rotationHandleRadius;
    public final float screenDensity;

    public RenderRequest(LabelKind kind, Camera camera, int width, int height, DxfDocument dxfDocument,
            EntityProvider entityProvider, ProjectCoordinateContext coordinateContext, boolean vectorRender,
            List annotations, List graphicObjects, long selectedObjectId, long selectedAnnotationId,
            boolean annotationsVisible, Pair gpsPosition, boolean gpsEnabled, float gpsBearing, DrawTool tool,
            Pair linePreviewStart, Pair linePreviewEnd, Polyline currentDrawingCurve, String editGhostJson,
            String editGhostType, String editGestureState, float rotationStartAngle, float rotationArcStartAngle,
            float rotationHandleRadius, float screenDensity) {
        // Plain assignment with no checks or copies: null arguments and shared lists reach the
        // worker unchanged.
        this.kind = kind;
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.dxfDocument = dxfDocument;
        this.entityProvider = entityProvider;
        this.coordinateContext = coordinateContext;
        this.vectorRender = vectorRender;
        this.annotations = annotations;
        this.graphicObjects = graphicObjects;
        this.selectedObjectId = selectedObjectId;
        this.selectedAnnotationId = selectedAnnotationId;
        this.annotationsVisible = annotationsVisible;
        this.gpsPosition = gpsPosition;
        this.gpsEnabled = gpsEnabled;
        this.gpsBearing = gpsBearing;
        this.tool = tool;
        this.linePreviewStart = linePreviewStart;
        this.linePreviewEnd = linePreviewEnd;
        this.currentDrawingCurve = currentDrawingCurve;
        this.editGhostJson = editGhostJson;
        this.editGhostType = editGhostType;
        this.editGestureState = editGestureState;
        this.rotationStartAngle = rotationStartAngle;
        this.rotationArcStartAngle = rotationArcStartAngle;
        this.rotationHandleRadius = rotationHandleRadius;
        this.screenDensity = screenDensity;
    }
}
