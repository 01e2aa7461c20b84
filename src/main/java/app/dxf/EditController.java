/*
 * Turns touch gestures on a CAD canvas into edits of a list of shapes. Depending on the active
 * tool, a touch can select, move, resize, rotate or delete a shape, or it can draw a freehand
 * polyline, anchor a line, place a marker or report a polygon tap. onTouchDown picks a mode from
 * what was hit, onTouchMove applies that mode on each move, and onTouchUp commits the result and
 * clears the gesture state, so a touch must be followed in that order. Resize and rotate take a
 * JSON snapshot of the shape on touch down and rebuild the shape from it on every move, so each
 * move transforms the starting state instead of compounding earlier steps. The selection id, the
 * mode and the saved fields are shared across these calls, and the optional callbacks report each
 * change to the caller.
 */
package app.dxf;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import org.json.JSONObject;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.survey.PhotoUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class EditController {

    /**
     * Held in Compose state so readers recompose when it changes; it is set back to NONE after a
     * marker is placed or a polyline is committed.
     */
    public final MutableState toolState = SnapshotStateKt.mutableStateOf(DrawTool.NONE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Set by onTouchDown and read by onTouchMove and onTouchUp to choose the gesture branch;
     * onTouchUp always returns it to IDLE.
     */
    public EditMode mode = EditMode.IDLE;
    /**
     * Shapes are matched by their createdAt value, and every lookup below is a linear scan of this
     * list.
     */
    public final SnapshotStateList shapes = new SnapshotStateList();

    /**
     * The polyline being drawn during DRAWING mode; it joins shapes on touch up only if it has at
     * least two points.
     */
    public Polyline pendingShape;

    /**
     * Zero means nothing is selected, and deleteSelected returns at once in that case.
     */
    public final MutableLongState selectedId = SnapshotLongStateKt.mutableLongStateOf(0L);

    /**
     * The world point of the previous move event, so each MOVING step applies only the distance
     * moved since the last event.
     */
    public double dragStartX, dragStartY;

    /**
     * The finger angle in degrees when rotation began; each rotation step is measured as a delta
     * from it.
     */
    public float baseAngle;

    /**
     * The fixed corner during a resize, or the bounds centre during a rotation.
     */
    public double anchorX, anchorY;

    /**
     * The distance from the anchor to the dragged corner when the resize began; the scale factor
     * is the current distance divided by this.
     */
    public double baseLength;

    /**
     * The first point of a line being drawn and the rubber-band end point that follows the finger;
     * clearSelection sets both back to null.
     */
    public Pair<Double, Double> anchorPoint;
    public Pair<Double, Double> lastPoint;

    /**
     * Holds at most 20 removal records, and the oldest is dropped first.
     */
    public final SnapshotStateList undoHistory = new SnapshotStateList();

    /**
     * Filled by saveSnapshot when a resize or rotation starts and set back to null on touch up;
     * restoreSelected needs savedKind and savedJson to rebuild the shape.
     */
    public String savedKind;
    public String savedJson;
    public RectF savedBounds;
    public float savedAngle;
    public String savedEditResult;
    public String savedImageEditResult;

    /**
     * pivotDistance is the distance from the pivot to the touch when rotation began; moves are
     * projected onto a circle of that radius.
     */
    public float startAngle;
    public float pivotDistance;

    public double pivotX, pivotY;

    /**
     * Called after each visible change so the view can redraw.
     */
    public Function0 onChanged;

    /**
     * Receives the tap position in canvas coordinates, then in world coordinates.
     */
    public Function4 onPolygonClick;

    public final SnapshotStateList selectedShapes = new SnapshotStateList();

    /**
     * Receives the selected shape on touch up after a move, resize or rotation.
     */
    public Function1 changeListener;

    /**
     * Receives each shape this controller adds: a placed marker or a committed polyline.
     */
    public Function1 shapeListener;

    public Function1 onDeleted;

    /**
     * Returns whether the given shape may be deleted; a null guard allows every deletion.
     */
    public Function1 deleteGuard;

    // Computes world-space edit bounds from the screen bounds when the shape has none yet.
    public static void ensureBounds(TransformableShape shape, CadSurfaceView cadView) {
        RectF eb = shape.editBounds;
        // Existing edit bounds are kept, so bounds are computed only once per gesture until
        // something clears them.
        if ((eb != null ? new RectF(eb) : null) != null) return;
        // The screen-space box depends on the current zoom and pan, and its bottom-left and
        // top-right corners are mapped back to world coordinates.
        RectF sb = shape.getScreenBounds(cadView.getScale(), cadView.getPanX(), cadView.getPanY());
        Pair bl = cadView.screenToWorld(sb.left,  sb.bottom);
        double wxBL = ((Number) bl.getFirst()).doubleValue(), wyBL = ((Number) bl.getSecond()).doubleValue();
        Pair tr = cadView.screenToWorld(sb.right, sb.top);
        double wxTR = ((Number) tr.getFirst()).doubleValue(), wyTR = ((Number) tr.getSecond()).doubleValue();

        // Min and max put the corners in order whichever way screenToWorld maps the screen y axis, so
        // left <= right and top <= bottom always hold.
        shape.setEditBounds(new RectF(
                (float) Math.min(wxBL, wxTR), (float) Math.min(wyBL, wyTR),
                (float) Math.max(wxBL, wxTR), (float) Math.max(wyBL, wyTR)
        ));
    }

    /**
     * Records the tool name, a copy of the effective bounds, the serialized JSON and the angle, so
     * restoreSelected can rebuild the shape as it was at the start of the gesture.
     */
    public final void saveSnapshot(TransformableShape shape) {
        this.savedKind = shape.getTool().name();
        this.savedBounds = new RectF(shape.getEffectiveBounds());
        this.savedJson = shape.toJson().toString();
        // savedAngle is read from angle, and rotation writes savedAngle plus or minus the drag
        // delta back into angle.
        this.savedAngle = shape.angle;
        this.savedEditResult = shape.toJson().toString();
        this.savedImageEditResult = shape.getTool().name();
    }

    /**
     * Removes the selected shape, notifies onDeleted and then onChanged, and records an undo entry
     * for every shape kind except NamedItem.
     */
    public final void deleteSelected() {
        MutableLongState idState = selectedId;
        long id = idState.getLongValue();
        if (id == 0L) return;
        SnapshotStateList list = shapes;
        ListIterator iterator = list.listIterator();
        Object found;
        // The loop ends with found set to the first shape whose createdAt matches, or null when
        // none matches or the list is empty.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((TransformableShape) found).createdAt != id);
        TransformableShape shape = (TransformableShape) found;
        if (shape == null) {
            return;
        }
        Function1 guard = deleteGuard;
        // A guard that returns false cancels the delete before any state changes.
        boolean allowed = guard != null ? (Boolean) guard.invoke(shape) : true;
        if (!allowed) {
            return;
        }
        JSONObject jSONObject = shape.toJson();
        String info = jSONObject.toString();
        // The undo entry stores the tool name and the JSON joined by a bar, for example
        // "NAME|{...}", so the shape kind and its data can be read back later.
        if (!(shape instanceof NamedItem)) {
            UndoAction undoAction =
                    new UndoAction("remove", id, shape.getTool().name() + "|" + info);
            SnapshotStateList snapshotList = undoHistory;
            snapshotList.add(undoAction);
            // When a 21st entry is added, index 0 is removed, so the list never holds more than 20
            // entries.
            if (snapshotList.size() > 20) {
                snapshotList.remove(0);
            }
        }
        // The selection is cleared and selectedId is reset before the callbacks run, so listeners
        // see a state with nothing selected.
        selectedShapes.clear();
        CollectionsKt.removeAll(list, new IconPainter(id, 0));
        idState.setLongValue(0L);
        Function1 deleted = onDeleted;
        if (deleted != null) {
            deleted.invoke(Long.valueOf(id));
        }
        Function0 changed = onChanged;
        if (changed != null) {
            changed.invoke();
        }
    }

    /**
     * Clears the selected flag and the rotation overlay on every shape, then drops the line
     * anchor; an unfinished line is therefore discarded.
     */
    public final void clearSelection() {
        ListIterator iterator = shapes.listIterator();
        while (true) {
            if (!iterator.hasNext()) break;
            TransformableShape shape = (TransformableShape) iterator.next();
            shape.selected = false;
            shape.rotation = null;
        }
        selectedId.setLongValue(0L);
        anchorPoint = null;
        lastPoint = null;
        Function0 changed = onChanged;
        if (changed != null) {
            changed.invoke();
        }
    }

    public final SnapshotStateList getShapes() {
        return shapes;
    }

    /**
     * Returns the first shape whose createdAt equals selectedId, or null when no shape matches.
     */
    public final TransformableShape getSelected() {
        Object shape;
        ListIterator iterator = shapes.listIterator();
        while (true) {
            if (!iterator.hasNext()) {
                shape = null;
                break;
            }
            shape = iterator.next();
            if (((TransformableShape) shape).createdAt == selectedId.getLongValue()) {
                break;
            }
        }
        return (TransformableShape) shape;
    }

    public final DrawTool getTool() {
        return (DrawTool) toolState.getValue();
    }

    /**
     * Runs a hit test on the selected shape's handles first, then tap tests across all shapes, and
     * only then falls back to the active drawing tool. The returned hit tells the caller whether a
     * handle, an object or blank space was touched.
     */
    public final HitResult onTouchDown(float touchCanvasX, float touchCanvasY, CadSurfaceView cadView) {
        Pair p = cadView.screenToWorld(touchCanvasX, touchCanvasY);
        double wx = ((Number) p.getFirst()).doubleValue();
        double wy = ((Number) p.getSecond()).doubleValue();
        float scale = cadView.getScale();
        float panX = cadView.getPanX();
        float panY = cadView.getPanY();
        // Both radii are passed to onPointerDown; markers and texts get the wider radius and are
        // easier to tap than lines and polylines.
        final float GRIP_RADIUS = 20f;
        final float OBJECT_TAP_RADIUS = 30f;

        // Handles on the selected shape: 0 rotate, 1 resize grip, 2 move, 3 delete, 4 body.
        TransformableShape shape = getSelected();
        if (shape != null) {
            // The switch has no default branch, so a hit result with any other ordinal falls
            // through to the tap tests below.
            switch (shape.hitTest(touchCanvasX, touchCanvasY, scale, panX, panY).ordinal()) {
                // The shape's createdAt is read before deleteSelected removes the shape, so the
                // returned hit still names the deleted id.
                case 3:
                    deleteSelected();
                    mode = EditMode.IDLE;
                    return new OverlayHit(shape.createdAt, DragMode.DELETE);

                case 2:
                    // NamedItem shapes do not get edit bounds here; other shapes get them before
                    // moving starts.
                    mode = EditMode.MOVING;
                    if (!(shape instanceof NamedItem)) {
                        ensureBounds(shape, cadView);
                    }
                    dragStartX = wx;
                    dragStartY = wy;
                    return new OverlayHit(shape.createdAt, DragMode.CENTER_MOVE);

                case 1: {
                    // Text cannot be resized, so a grip hit on text is treated as a tap on the
                    // body.
                    if (shape instanceof TextAnnotation) {
                        mode = EditMode.IDLE;
                        return new ObjectHit(shape.createdAt);
                    }
                    mode = EditMode.RESIZING;
                    ensureBounds(shape, cadView);
                    // Without an active handle, the right-bottom corner is treated as the dragged
                    // one.
                    Corner handle = shape.activeHandle != null ? shape.activeHandle : Corner.RB;
                    RectF eff = shape.getEffectiveBounds();
                    // The corner opposite the dragged handle stays fixed while resizing.
                    Pair anchor;
                    switch (handle.ordinal()) {
                        case 0:  anchor = new Pair(Double.valueOf(eff.right), Double.valueOf(eff.top));    break;
                        case 1:  anchor = new Pair(Double.valueOf(eff.left),  Double.valueOf(eff.top));    break;
                        case 2:  anchor = new Pair(Double.valueOf(eff.right), Double.valueOf(eff.bottom)); break;
                        case 3:  anchor = new Pair(Double.valueOf(eff.left),  Double.valueOf(eff.bottom)); break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    double ax = ((Number) anchor.getFirst()).doubleValue();
                    double ay = ((Number) anchor.getSecond()).doubleValue();
                    anchorX = ax;
                    anchorY = ay;
                    // The snapshot is taken after ensureBounds, so it already includes the edit
                    // bounds that resize steps start from.
                    saveSnapshot(shape);

                    // The dragged corner is diagonal to the anchor. For example, with bounds
                    // (0,0,4,3) and handle ordinal 3, the anchor is (0,3) and the corner is (4,0),
                    // so dx is 4, dy is -3 and baseLength is 5.
                    int handleOrdinal = handle.ordinal();
                    double cx = handleOrdinal != 0 && handleOrdinal != 2 ? eff.right : eff.left;
                    double cy = handleOrdinal != 0 && handleOrdinal != 1 ? eff.top : eff.bottom;
                    double dx = cx - ax;
                    double dy = cy - ay;
                    double len = Math.sqrt(dy * dy + dx * dx);
                    // A zero or NaN length falls back to 1.0, so onTouchMove never divides by
                    // zero.
                    baseLength = !(len > 0.0) ? 1.0 : len;
                    return new OverlayHit(shape.createdAt, DragMode.GRIP);
                }
                case 0:
                    mode = EditMode.ROTATING;
                    ensureBounds(shape, cadView);
                    // Rotation turns the shape around the centre of its effective bounds, and that
                    // centre also becomes the anchor.
                    RectF rb = shape.getEffectiveBounds();
                    double cx2 = rb.centerX();
                    pivotX = cx2;
                    double cy2 = rb.centerY();
                    pivotY = cy2;
                    anchorX = cx2;
                    anchorY = cy2;
                    saveSnapshot(shape);
                    // atan2 gives the touch direction from the centre in degrees. For example, a
                    // touch at dx 0 and dy 5 gives 90.
                    float dragAngle = (float) Math.toDegrees(Math.atan2(wy - cy2, wx - cx2));
                    startAngle = dragAngle;
                    baseAngle = dragAngle;
                    double dx2 = wx - pivotX;
                    double dy2 = wy - pivotY;
                    // Later moves are normalised to this radius, so only the direction of the
                    // finger matters during rotation.
                    pivotDistance = (float) Math.sqrt(dy2 * dy2 + dx2 * dx2);
                    shape.rotation = Float.valueOf(dragAngle);
                    return new OverlayHit(shape.createdAt, DragMode.ROTATION);

                case 4:
                    mode = EditMode.IDLE;
                    return new ObjectHit(shape.createdAt);
            }
        }

        // Tap priority: points, texts, lines, then polylines.
        float scale2 = cadView.getScale();
        float panX2 = cadView.getPanX();
        float panY2 = cadView.getPanY();
        TransformableShape hit1 = null;
        // Each tier collects one shape class in list order, and the first shape whose
        // onPointerDown reports a hit wins, so an earlier shape in the list takes priority over a
        // later one at the same spot.
        ArrayList markers = new ArrayList();
        ListIterator iterator = shapes.listIterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof NamedItem) {
                markers.add(item);
            }
        }
        Iterator iterator2 = markers.iterator();
        while (iterator2.hasNext()) {
            TransformableShape candidate = (TransformableShape) iterator2.next();
            if (candidate.onPointerDown(touchCanvasX, touchCanvasY, OBJECT_TAP_RADIUS, scale2, panX2, panY2)) {
                hit1 = candidate;
                break;
            }
        }
        if (hit1 == null) {
            ArrayList texts = new ArrayList();
            ListIterator iterator3 = shapes.listIterator();
            while (iterator3.hasNext()) {
                Object item = iterator3.next();
                if (item instanceof TextAnnotation) {
                    texts.add(item);
                }
            }
            Iterator iterator4 = texts.iterator();
            while (iterator4.hasNext()) {
                TransformableShape candidate = (TransformableShape) iterator4.next();
                if (candidate.onPointerDown(touchCanvasX, touchCanvasY, OBJECT_TAP_RADIUS, scale2, panX2, panY2)) {
                    hit1 = candidate;
                    break;
                }
            }
        }
        if (hit1 == null) {
            ArrayList lines = new ArrayList();
            ListIterator iterator5 = shapes.listIterator();
            while (iterator5.hasNext()) {
                Object item = iterator5.next();
                if (item instanceof LineShape) {
                    lines.add(item);
                }
            }
            Iterator iterator6 = lines.iterator();
            while (iterator6.hasNext()) {
                TransformableShape candidate = (TransformableShape) iterator6.next();
                // Lines and polylines use the narrower radius, so a tap close to a marker or text
                // selects that object first.
                if (candidate.onPointerDown(touchCanvasX, touchCanvasY, GRIP_RADIUS, scale2, panX2, panY2)) {
                    hit1 = candidate;
                    break;
                }
            }
        }
        if (hit1 == null) {
            ArrayList polylines = new ArrayList();
            ListIterator iterator7 = shapes.listIterator();
            while (iterator7.hasNext()) {
                Object item = iterator7.next();
                if (item instanceof Polyline) {
                    polylines.add(item);
                }
            }
            Iterator iterator8 = polylines.iterator();
            while (iterator8.hasNext()) {
                TransformableShape candidate = (TransformableShape) iterator8.next();
                if (candidate.onPointerDown(touchCanvasX, touchCanvasY, GRIP_RADIUS, scale2, panX2, panY2)) {
                    hit1 = candidate;
                    break;
                }
            }
        }

        // A hit selects the object only when the tool is DRAW_POINT or NONE; with any other tool,
        // the tap goes on to the drawing branch below.
        if (hit1 != null) {
            if (getTool() == DrawTool.DRAW_POINT) {
                selectById(hit1.createdAt);
                mode = EditMode.IDLE;
                return new ObjectHit(hit1.createdAt);
            }
            if (getTool() == DrawTool.NONE) {
                selectById(hit1.createdAt);
                mode = EditMode.IDLE;
                return new ObjectHit(hit1.createdAt);
            }
        }

        // The line tool keeps the current anchor, so a second tap does not wipe out a line in
        // progress.
        if (getTool() != DrawTool.DRAW_LINE) {
            clearSelection();
        }

        switch (getTool().ordinal()) {
            case 1:
                // Starts a freehand polyline at the touch point; later moves add points to it, and
                // touch up commits it.
                mode = EditMode.DRAWING;
                Polyline polyline = new Polyline();
                polyline.addPoint(wx, wy, cadView.getScale());
                pendingShape = polyline;
                Function0 changed = onChanged;
                if (changed != null) {
                    changed.invoke();
                }
                return BlankHit.INSTANCE;

            case 2:
                // Only the first tap stores an anchor, and lastPoint starts at the same place;
                // while an anchor exists, further taps do nothing here.
                if (anchorPoint == null) {
                    clearSelection();
                    anchorPoint = new Pair(Double.valueOf(wx), Double.valueOf(wy));
                    lastPoint = new Pair(Double.valueOf(wx), Double.valueOf(wy));
                    mode = EditMode.IDLE;
                    Function0 changed2 = onChanged;
                    if (changed2 != null) {
                        changed2.invoke();
                    }
                }
                return BlankHit.INSTANCE;

            case 3:
                // Both canvas and world coordinates are passed on, and the controller stays idle.
                Function4 polygonClick = onPolygonClick;
                if (polygonClick != null) {
                    polygonClick.invoke(Float.valueOf(touchCanvasX), Float.valueOf(touchCanvasY), Double.valueOf(wx), Double.valueOf(wy));
                }
                mode = EditMode.IDLE;
                return BlankHit.INSTANCE;

            case 4:
                clearSelection();
                // Places a NamedItem at the world point with an empty label, adds it to the list,
                // reports it, switches the tool to NONE and selects it.
                NamedItem marker = new NamedItem();
                marker.posX = wx;
                marker.posY = wy;
                marker.label2 = "";
                marker.reset();
                shapes.add(marker);
                Function1 listener = shapeListener;
                if (listener != null) {
                    listener.invoke(marker);
                }
                // With the tool back at NONE, the next tap on the marker selects it instead of
                // placing another one.
                DrawTool tool = DrawTool.NONE;
                toolState.setValue(tool);
                selectById(marker.createdAt);
                mode = EditMode.IDLE;
                Function0 changed3 = onChanged;
                if (changed3 != null) {
                    changed3.invoke();
                }
                return new ObjectHit(marker.createdAt);

            default:
                // A tap on blank space with any other tool clears the selection.
                clearSelection();
                mode = EditMode.IDLE;
                return BlankHit.INSTANCE;
        }
    }

    // Mode ordinals: 1 drawing, 2 moving, 3 resizing, 4 rotating.
    public final void onTouchMove(float touchCanvasX, float touchCanvasY, CadSurfaceView cadView) {
        Pair p = cadView.screenToWorld(touchCanvasX, touchCanvasY);
        double wx = ((Number) p.getFirst()).doubleValue();
        double wy = ((Number) p.getSecond()).doubleValue();
        switch (mode.ordinal()) {
            case 3: {
                if (getSelected() == null) {
                    return;
                }
                if (baseLength <= 0.0) {
                    return;
                }
                double anchorX = this.anchorX;
                double dx = wx - anchorX;
                double dy = wy - anchorY;
                double currentLen = Math.sqrt(dy * dy + dx * dx);
                // For example, with baseLength 5, a finger 10 from the anchor gives a factor of 2;
                // a finger 100 away gives 20, which is clamped to 10, and a finger very close
                // gives at least 0.1.
                float factor = RangesKt.coerceIn((float) (currentLen / baseLength), 0.1f, 10.0f);
                // The shape is reset to its snapshot before resizeBy, so the factor applies to the
                // original size and successive moves do not compound.
                TransformableShape shape = restoreSelected();
                if (shape == null) {
                    return;
                }
                shape.resizeBy(anchorX, anchorY, factor, factor);

                RectF ab = savedBounds;
                // The snapshot bounds are scaled about the anchor. For example, left 0 and right 4
                // with anchor x 0 and factor 2 give 0 to 8; min and max keep the rectangle ordered
                // when a negative offset flips the sides.
                RectF base = ab != null ? ab : new RectF(shape.defaultBounds);
                double newLeft = (((double) base.left - anchorX) * factor) + anchorX;
                double newRight = (((double) base.right - anchorX) * factor) + anchorX;
                double newTop = (((double) base.top - anchorY) * factor) + anchorY;
                double newBottom = (((double) base.bottom - anchorY) * factor) + anchorY;
                double minX = Math.min(newLeft, newRight);
                double maxX = Math.max(newLeft, newRight);
                double minY = Math.min(newTop, newBottom);
                double maxY = Math.max(newTop, newBottom);
                shape.setEditBounds(new RectF((float) minX, (float) minY, (float) maxX, (float) maxY));
                Function0 changed = onChanged;
                if (changed != null) {
                    changed.invoke();
                }
                break;
            }
            case 4: {
                if (getSelected() == null) {
                    return;
                }
                double dx2 = wx - pivotX;
                double dy2 = wy - pivotY;
                double len = Math.sqrt(dy2 * dy2 + dx2 * dx2);
                // The touch is scaled onto the circle of radius pivotDistance, which keeps its
                // direction. A touch exactly on the pivot gives (pivotDistance, 0) and an angle of
                // 0.
                double nx = len > 0.0 ? (dx2 / len) * pivotDistance : pivotDistance;
                double ny = len > 0.0 ? (dy2 / len) * pivotDistance : 0.0;
                float newAngle = (float) Math.toDegrees(Math.atan2(pivotY + ny - pivotY, pivotX + nx - pivotX));
                // Rebuilding from the snapshot makes each step an absolute rotation from the
                // start, so no error builds up across events.
                TransformableShape shape2 = restoreSelected();
                if (shape2 == null) {
                    return;
                }
                // For example, with baseAngle 90 and newAngle 120 the delta is 30; with savedAngle
                // 10, a text ends at -20 and any other shape at 40.
                float delta = newAngle - baseAngle;
                if (shape2 instanceof TextAnnotation) {
                    shape2.reset();
                } else {
                    shape2.onViewportChanged(pivotX, pivotY, delta);
                }
                shape2.angle = shape2 instanceof TextAnnotation ? savedAngle - delta : savedAngle + delta;
                // The edit bounds go back to the snapshot's unrotated box each step.
                shape2.setEditBounds(savedBounds);
                // rotation carries the live drag angle until touch up sets it back to null.
                shape2.rotation = Float.valueOf(newAngle);
                Function0 changed2 = onChanged;
                if (changed2 != null) {
                    changed2.invoke();
                }
                break;
            }
            case 2: {
                TransformableShape sel = getSelected();
                if (sel == null) {
                    return;
                }
                // Moves by the distance since the previous event; dragStart is then updated so the
                // next event continues from here.
                sel.moveBy(wx - dragStartX, wy - dragStartY);
                if (!(sel instanceof NamedItem)) {
                    // Clearing the edit bounds makes ensureBounds compute them again from the new
                    // screen position at the next gesture.
                    sel.editBounds = null;
                }
                dragStartX = wx;
                dragStartY = wy;
                Function0 changed3 = onChanged;
                if (changed3 != null) {
                    changed3.invoke();
                }
                break;
            }
            case 1: {
                Polyline shape3 = pendingShape;
                if (shape3 == null) {
                    return;
                }
                // onChanged runs only when addPoint reports that a point was actually added.
                boolean added = shape3.addPoint(wx, wy, cadView.getScale());
                if (added) {
                    shape3.reset();
                    Function0 changed4 = onChanged;
                    if (changed4 != null) {
                        changed4.invoke();
                    }
                }
                break;
            }
        }

        // Rubber-band preview: while a line has an anchor and no other gesture is running, the
        // free end follows the finger.
        if (getTool() == DrawTool.DRAW_LINE && anchorPoint != null && mode == EditMode.IDLE) {
            lastPoint = new Pair(Double.valueOf(wx), Double.valueOf(wy));
            Function0 changed5 = onChanged;
            if (changed5 != null) {
                changed5.invoke();
            }
        }
    }

    /**
     * Finishes the gesture set by onTouchDown, reports or commits the result, then clears all
     * gesture state whatever the mode was.
     */
    public final void onTouchUp(CadSurfaceView cadView) {
        switch (mode.ordinal()) {
            case 2:
                TransformableShape shape = getSelected();
                if (shape != null) {
                    Function1 hook = changeListener;
                    if (hook != null) {
                        hook.invoke(shape);
                        break;
                    }
                }
                break;

            case 3:
                TransformableShape shape2 = getSelected();
                if (shape2 != null) {
                    Function1 hook2 = changeListener;
                    if (hook2 != null) {
                        hook2.invoke(shape2);
                        break;
                    }
                }
                break;

            case 4:
                TransformableShape shape3 = getSelected();
                if (shape3 != null) {
                    // The rotation overlay and the edit bounds are cleared before the listener
                    // runs, so it sees the shape in its final state.
                    shape3.rotation = null;
                    shape3.editBounds = null;
                    Function1 hook3 = changeListener;
                    if (hook3 != null) {
                        hook3.invoke(shape3);
                        break;
                    }
                }
                break;

            case 1:
                Polyline shape4 = pendingShape;
                pendingShape = null;
                // A polyline with fewer than two points is discarded; pendingShape is set to null
                // first, so the discard happens in both cases.
                if (shape4 != null && shape4.points.size() >= 2) {
                    shape4.reset();
                    shapes.add(shape4);
                    Function1 listener = shapeListener;
                    if (listener != null) {
                        listener.invoke(shape4);
                    }
                    DrawTool tool = DrawTool.NONE;
                    toolState.setValue(tool);
                    clearSelection();
                    break;
                }
                break;
        }
        // With the saved fields set to null, restoreSelected falls back to plain getSelected until
        // the next resize or rotation takes a snapshot.
        mode = EditMode.IDLE;
        savedKind        = null;
        savedJson        = null;
        savedBounds      = null;
        savedAngle       = 0f;
        startAngle       = 0f;
        baseAngle        = 0f;
        savedEditResult  = null;
        savedImageEditResult = null;
        pivotDistance    = 0f;
        pivotX           = 0.0;
        pivotY           = 0.0;
        Function0 changed = onChanged;
        if (changed != null) {
            changed.invoke();
        }
    }

    // Rebuilds the selected shape from the snapshot taken when the gesture started.
    public final TransformableShape restoreSelected() {
        try {
            long id = selectedId.getLongValue();
            String kind = savedKind;
            // Returns the current selected shape without changes when there is no snapshot, when
            // parsing yields null, or when the selected id is no longer in the list.
            if (kind == null) {
                return getSelected();
            }
            String json = savedJson;
            if (json == null) {
                return getSelected();
            }
            // A JSONException thrown by new JSONObject is checked, and the catch below rethrows it
            // unchanged.
            TransformableShape factoryShape = PhotoUtils.parseEntityFromJson(kind, new JSONObject(json), id);
            if (factoryShape == null) {
                return getSelected();
            }
            factoryShape.selected = true;
            SnapshotStateList snapshotList = shapes;
            ListIterator iterator = snapshotList.listIterator();
            // Finds the list position of the selected id, or -1 when it is absent.
            int indexOfFirst = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    indexOfFirst = -1;
                    break;
                }
                if (((TransformableShape) iterator.next()).createdAt == id) {
                    break;
                }
                indexOfFirst++;
            }
            if (indexOfFirst < 0) {
                return getSelected();
            }
            TransformableShape live = (TransformableShape) snapshotList.get(indexOfFirst);
            RectF eb = live.editBounds;
            RectF liveSavedBounds = eb != null ? new RectF(eb) : null;
            // The live shape's current edit bounds win over the snapshot bounds, and both are
            // copied so neither rectangle is shared.
            RectF preservedBounds = liveSavedBounds != null ? liveSavedBounds : this.savedBounds != null ? new RectF(this.savedBounds) : null;
            // When the tool kind differs, the list entry is replaced with the parsed shape instead
            // of being updated field by field.
            if (live.getTool() != factoryShape.getTool()) {
                factoryShape.setEditBounds(preservedBounds);
                snapshotList.set(indexOfFirst, factoryShape);
                return factoryShape;
            }
            // Otherwise, the snapshot fields are copied into the live instance, so the list keeps
            // the same object and only its data goes back to the start state.
            live.highlightColor = factoryShape.highlightColor;
            live.strokeWidth = factoryShape.strokeWidth;
            live.label = factoryShape.label;
            live.angle = factoryShape.angle;
            live.activeHandle = factoryShape.activeHandle;
            live.defaultBounds = new RectF(factoryShape.defaultBounds);
            RectF eb2 = factoryShape.editBounds;
            live.setEditBounds(eb2 != null ? new RectF(eb2) : null);
            if (live instanceof Polyline && factoryShape instanceof Polyline) {
                ArrayList vertices = ((Polyline) live).points;
                vertices.clear();
                vertices.addAll(((Polyline) factoryShape).points);
            } else if (live instanceof LineShape && factoryShape instanceof LineShape) {
                LineShape liveLine = (LineShape) live;
                LineShape newLine = (LineShape) factoryShape;
                liveLine.startX = newLine.startX;
                liveLine.startY = newLine.startY;
                liveLine.endX = newLine.endX;
                liveLine.endY = newLine.endY;
            } else if (live instanceof TextAnnotation && factoryShape instanceof TextAnnotation) {
                TextAnnotation liveText = (TextAnnotation) live;
                TextAnnotation newText = (TextAnnotation) factoryShape;
                liveText.text = newText.text;
                liveText.textSize = newText.textSize;
                liveText.posX = newText.posX;
                liveText.bold = newText.bold;
                liveText.posY = newText.posY;
                liveText.textScaleReference = newText.textScaleReference;
            } else if (live instanceof NamedItem && factoryShape instanceof NamedItem) {
                NamedItem livePoint = (NamedItem) live;
                NamedItem newPoint = (NamedItem) factoryShape;
                livePoint.posX = newPoint.posX;
                livePoint.posY = newPoint.posY;
                NamedItem pointMarker = livePoint;
                pointMarker.setLabel(newPoint.label2);
                livePoint.recordId = newPoint.recordId;
                livePoint.pointUuid = newPoint.pointUuid;
                livePoint.textSize = newPoint.textSize;
                livePoint.code = newPoint.code;
                livePoint.ownerName = newPoint.ownerName;
                livePoint.parcelCodeShort = newPoint.parcelCodeShort;
                livePoint.preNumber = newPoint.preNumber;
                livePoint.importSource = newPoint.importSource;
                livePoint.collectStatus = newPoint.collectStatus;
            }
            live.selected = true;
            // This overrides the edit bounds copied from the snapshot just above; the final value
            // is preservedBounds.
            live.setEditBounds(preservedBounds);
            return live;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clears every selected flag, then marks the matching shape. The id is stored even when no
     * shape matches, and in that case getSelected returns null.
     */
    public final void selectById(long createdAt) {
        ListIterator iterator = shapes.listIterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            TransformableShape shape = (TransformableShape) iterator.next();
            shape.selected = false;
        }
        selectedId.setLongValue(createdAt);
        ListIterator iterator2 = shapes.listIterator();
        Object found;
        do {
            if (!iterator2.hasNext()) {
                found = null;
                break;
            }
            found = iterator2.next();
        } while (((TransformableShape) found).createdAt != createdAt);
        TransformableShape target = (TransformableShape) found;
        if (target != null) {
            target.selected = true;
        }
        Function0 changed = onChanged;
        if (changed != null) {
            changed.invoke();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is; the
        // method never returns, and its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
