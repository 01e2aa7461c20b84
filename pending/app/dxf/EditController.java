package app.dxf;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import org.json.JSONObject;

import B0.e_2;
import G1.g_2;
import H1.u_2;
import L.W_2;
import L.d;
import L.i0_2;
import L.k0_2;
import V.v_2;
import app.photo.MapUtils;
import app.survey.PhotoUtils;

public final class EditController {

    public final k0_2 toolState = d.N(DrawTool.NONE, W_2.h);

    public EditMode mode = EditMode.IDLE;
    public final v_2 shapes = new v_2();

    public Polyline pendingShape;

    public final i0_2 selectedId = d.M(0L);

    public double dragStartX, dragStartY;

    public float baseAngle;

    public double anchorX, anchorY;

    public double baseLength;

    public g_2 anchorPoint;
    public g_2 lastPoint;

    public final v_2 undoHistory = new v_2();

    public String savedKind;
    public String savedJson;
    public RectF savedBounds;
    public float savedAngle;
    public String savedEditResult;
    public String savedImageEditResult;

    public float startAngle;
    public float pivotDistance;

    public double pivotX, pivotY;

    public ActionLambda onChanged;

    public ImagePagerLambda onPolygonClick;

    public final v_2 selectedShapes = new v_2();

    public ChangeHook changeListener;

    public EditorAction2 shapeListener;

    public MultiCaseLambda onDeleted;

    public MultiCaseLambda deleteGuard;

    // Computes world-space edit bounds from the screen bounds when the shape has none yet.
    public static void ensureBounds(TransformableShape shape, CadSurfaceView cadView) {
        RectF eb = shape.editBounds;
        // An existing edit box is kept as is, so grabbing a handle again does not rebuild it from
        // the current screen bounds.
        if ((eb != null ? new RectF(eb) : null) != null) return;
        RectF sb = shape.getScreenBounds(cadView.getScale(), cadView.getPanX(), cadView.getPanY());
        g_2 bl = cadView.toWorld(sb.left,  sb.bottom);
        double wxBL = ((Number) bl.a).doubleValue(), wyBL = ((Number) bl.b).doubleValue();
        g_2 tr = cadView.toWorld(sb.right, sb.top);
        double wxTR = ((Number) tr.a).doubleValue(), wyTR = ((Number) tr.b).doubleValue();

        // Min and max put the corners in order whichever way toWorld maps the screen y axis, so
        // left <= right and top <= bottom always hold.
        shape.setEditBounds(new RectF(
                (float) Math.min(wxBL, wxTR), (float) Math.min(wyBL, wyTR),
                (float) Math.max(wxBL, wxTR), (float) Math.max(wyBL, wyTR)
        ));
    }

    /**
     * Records the shape as it was when the gesture started. restoreSelected rebuilds from this on
     * every move, so each resize or rotate step starts from the original instead of adding to the
     * last step.
     */
    public final void saveSnapshot(TransformableShape shape) {
        this.savedKind = shape.getTool().name();
        this.savedBounds = new RectF(shape.getEffectiveBounds());
        this.savedJson = shape.toJson().toString();
        // savedAngle is read from opacity, and rotation writes savedAngle plus or minus the drag
        // delta back into opacity.
        this.savedAngle = shape.opacity;
        this.savedEditResult = shape.toJson().toString();
        this.savedImageEditResult = shape.getTool().name();
    }

    public final void deleteSelected() {
        i0_2 idState = selectedId;
        long id = idState.g();
        // An id of 0 means nothing is selected.
        if (id == 0L) return;
        v_2 list = shapes;
        ListIterator iterator = list.listIterator();
        Object found;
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
        MultiCaseLambda guard = deleteGuard;
        // The guard can veto the delete. With no guard, the delete goes ahead.
        boolean allowed = guard != null ? (Boolean) guard.k(shape) : true;
        if (!allowed) {
            return;
        }
        JSONObject jSONObject = shape.toJson();
        String info = jSONObject.toString();
        // Point markers are removed without an undo entry.
        if (!(shape instanceof PointMarker)) {
            UndoAction undoAction =
                    new UndoAction("remove", id, shape.getTool().name() + "|" + info);
            v_2 snapshotList = undoHistory;
            snapshotList.add(undoAction);
            // History keeps at most 20 entries. The oldest is dropped first.
            if (snapshotList.size() > 20) {
                snapshotList.remove(0);
            }
        }
        selectedShapes.clear();
        u_2.S0(list, new IconPainter(id, 0));
        // The selection is reset before onDeleted runs, so the listener already sees no selection.
        idState.h(0L);
        MultiCaseLambda deleted = onDeleted;
        if (deleted != null) {
            deleted.k(Long.valueOf(id));
        }
        ActionLambda changed = onChanged;
        if (changed != null) {
            changed.a();
        }
    }

    public final void clearSelection() {
        ListIterator iterator = shapes.listIterator();
        while (true) {
            if (!iterator.hasNext()) break;
            TransformableShape shape = (TransformableShape) iterator.next();
            shape.selected = false;
            shape.rotation = null;
        }
        // This also drops the pending line start (anchorPoint/lastPoint), so any path that clears
        // selection ends a line in progress.
        selectedId.h(0L);
        anchorPoint = null;
        lastPoint = null;
        ActionLambda changed = onChanged;
        if (changed != null) {
            changed.a();
        }
    }

    public final v_2 getShapes() {
        return shapes;
    }

    /**
     * Returns the first shape whose createdAt equals selectedId, or null if none matches.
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
            if (((TransformableShape) shape).createdAt == selectedId.g()) {
                break;
            }
        }
        return (TransformableShape) shape;
    }

    public final DrawTool getTool() {
        return (DrawTool) toolState.getValue();
    }

    public final MapUtils onTouchDown(float touchCanvasX, float touchCanvasY, CadSurfaceView cadView) {
        g_2 p = cadView.toWorld(touchCanvasX, touchCanvasY);
        double wx = ((Number) p.a).doubleValue();
        double wy = ((Number) p.b).doubleValue();
        float scale = cadView.getScale();
        float panX = cadView.getPanX();
        float panY = cadView.getPanY();
        final float GRIP_RADIUS = 20f;
        final float OBJECT_TAP_RADIUS = 30f;

        // Handles on the selected shape: 0 rotate, 1 resize grip, 2 move, 3 delete, 4 body.
        TransformableShape shape = getSelected();
        if (shape != null) {
            switch (shape.hitTest(touchCanvasX, touchCanvasY, scale, panX, panY).ordinal()) {
                case 3:
                    deleteSelected();
                    mode = EditMode.IDLE;
                    // The id is read from the shape captured before deleteSelected removed it.
                    return new OverlayHit(shape.createdAt, DragMode.DELETE);

                case 2:
                    mode = EditMode.MOVING;
                    // Point markers move without edit bounds.
                    if (!(shape instanceof PointMarker)) {
                        ensureBounds(shape, cadView);
                    }
                    dragStartX = wx;
                    dragStartY = wy;
                    return new OverlayHit(shape.createdAt, DragMode.CENTER_MOVE);

                case 1: {
                    // Text has no resize grip behaviour. The grip acts as a plain tap on the body.
                    if (shape instanceof TextAnnotation) {
                        mode = EditMode.IDLE;
                        return new ObjectHit(shape.createdAt);
                    }
                    mode = EditMode.RESIZING;
                    ensureBounds(shape, cadView);
                    // With no active handle, the right-bottom handle is assumed.
                    Corner handle = shape.activeHandle != null ? shape.activeHandle : Corner.RB;
                    RectF eff = shape.getEffectiveBounds();
                    // The corner opposite the dragged handle stays fixed while resizing.
                    g_2 anchor;
                    switch (handle.ordinal()) {
                        case 0:  anchor = new g_2(Double.valueOf(eff.right), Double.valueOf(eff.top));    break;
                        case 1:  anchor = new g_2(Double.valueOf(eff.left),  Double.valueOf(eff.top));    break;
                        case 2:  anchor = new g_2(Double.valueOf(eff.right), Double.valueOf(eff.bottom)); break;
                        case 3:  anchor = new g_2(Double.valueOf(eff.left),  Double.valueOf(eff.bottom)); break;
                        default: throw new e_2();
                    }
                    double ax = ((Number) anchor.a).doubleValue();
                    double ay = ((Number) anchor.b).doubleValue();
                    anchorX = ax;
                    anchorY = ay;
                    // The snapshot is taken after ensureBounds, so savedBounds holds the world
                    // edit box.
                    saveSnapshot(shape);

                    int handleOrdinal = handle.ordinal();
                    // (cx, cy) is the dragged corner, diagonally opposite the anchor. For bounds
                    // 0..4 by 0..3 the diagonal is 5.
                    double cx = handleOrdinal != 0 && handleOrdinal != 2 ? eff.right : eff.left;
                    double cy = handleOrdinal != 0 && handleOrdinal != 1 ? eff.top : eff.bottom;
                    double dx = cx - ax;
                    double dy = cy - ay;
                    double len = Math.sqrt(dy * dy + dx * dx);
                    // A zero-size box would give 0 here, and onTouchMove divides by this value, so
                    // 1.0 is used instead.
                    baseLength = !(len > 0.0) ? 1.0 : len;
                    return new OverlayHit(shape.createdAt, DragMode.GRIP);
                }
                case 0:
                    mode = EditMode.ROTATING;
                    ensureBounds(shape, cadView);
                    RectF rb = shape.getEffectiveBounds();
                    double cx2 = rb.centerX();
                    pivotX = cx2;
                    double cy2 = rb.centerY();
                    pivotY = cy2;
                    anchorX = cx2;
                    anchorY = cy2;
                    saveSnapshot(shape);
                    // startAngle and baseAngle are the angle of the grab point around the pivot.
                    // Later moves are measured against it, so the shape does not jump to the
                    // finger's absolute angle.
                    float dragAngle = (float) Math.toDegrees(Math.atan2(wy - cy2, wx - cx2));
                    startAngle = dragAngle;
                    baseAngle = dragAngle;
                    double dx2 = wx - pivotX;
                    double dy2 = wy - pivotY;
                    // This is the radius of the grab point. onTouchMove projects later touches
                    // onto a circle of this radius.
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
        ArrayList markers = new ArrayList();
        ListIterator iterator = shapes.listIterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof PointMarker) {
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

        // A hit selects a shape only with the point tool or no tool. With any other tool the tap
        // falls through and starts drawing.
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

        // Clearing is skipped for the line tool because clearSelection also drops anchorPoint,
        // which would discard a line already started.
        if (getTool() != DrawTool.DRAW_LINE) {
            clearSelection();
        }

        switch (getTool().ordinal()) {
            case 1:
                mode = EditMode.DRAWING;
                Polyline polyline = new Polyline();
                polyline.addPoint(wx, wy, cadView.getScale());
                pendingShape = polyline;
                ActionLambda changed = onChanged;
                if (changed != null) {
                    changed.a();
                }
                return BlankHit.INSTANCE;

            case 2:
                // Only the first tap sets the start point. Later taps leave it unchanged here.
                if (anchorPoint == null) {
                    clearSelection();
                    anchorPoint = new g_2(Double.valueOf(wx), Double.valueOf(wy));
                    lastPoint = new g_2(Double.valueOf(wx), Double.valueOf(wy));
                    mode = EditMode.IDLE;
                    ActionLambda changed2 = onChanged;
                    if (changed2 != null) {
                        changed2.a();
                    }
                }
                return BlankHit.INSTANCE;

            case 3:
                ImagePagerLambda polygonClick = onPolygonClick;
                if (polygonClick != null) {
                    polygonClick.e(touchCanvasX, touchCanvasY, wx, wy);
                }
                mode = EditMode.IDLE;
                return BlankHit.INSTANCE;

            // One marker per tap. The tool returns to NONE after placing it, and the new marker
            // becomes the selection.
            case 4:
                clearSelection();
                PointMarker marker = new PointMarker();
                marker.posX = wx;
                marker.posY = wy;
                marker.labelText = "";
                marker.reset();
                shapes.add(marker);
                EditorAction2 listener = shapeListener;
                if (listener != null) {
                    // The listener sees the marker before it is selected.
                    listener.k(marker);
                }
                DrawTool tool = DrawTool.NONE;
                toolState.setValue(tool);
                selectById(marker.createdAt);
                mode = EditMode.IDLE;
                ActionLambda changed3 = onChanged;
                if (changed3 != null) {
                    changed3.a();
                }
                return new ObjectHit(marker.createdAt);

            default:
                clearSelection();
                mode = EditMode.IDLE;
                return BlankHit.INSTANCE;
        }
    }

    // Mode ordinals: 1 drawing, 2 moving, 3 resizing, 4 rotating.
    public final void onTouchMove(float touchCanvasX, float touchCanvasY, CadSurfaceView cadView) {
        g_2 p = cadView.toWorld(touchCanvasX, touchCanvasY);
        double wx = ((Number) p.a).doubleValue();
        double wy = ((Number) p.b).doubleValue();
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
                // The scale factor is current distance over baseLength, clamped to 0.1..10. With
                // baseLength 5, a distance of 10 gives 2, and a distance of 100 gives 20, clamped
                // to 10.
                float factor = PhotoUtils.coerceFloat((float) (currentLen / baseLength), 0.1f, 10.0f);
                // The restore happens before scaling, so the factor applies to the snapshot and
                // does not compound across moves.
                TransformableShape shape = restoreSelected();
                if (shape == null) {
                    return;
                }
                shape.resizeBy(anchorX, anchorY, factor, factor);

                RectF ab = savedBounds;
                // The box is scaled about the anchor. With left 0, right 4, anchor x 4 and factor
                // 2, the result is left -4 and right 4.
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
                ActionLambda changed = onChanged;
                if (changed != null) {
                    changed.a();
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
                // The touch is projected onto the pivot circle. Its angle equals that of the raw
                // touch. A touch exactly on the pivot gives angle 0.
                double nx = len > 0.0 ? (dx2 / len) * pivotDistance : pivotDistance;
                double ny = len > 0.0 ? (dy2 / len) * pivotDistance : 0.0;
                float newAngle = (float) Math.toDegrees(Math.atan2(pivotY + ny - pivotY, pivotX + nx - pivotX));
                TransformableShape shape2 = restoreSelected();
                if (shape2 == null) {
                    return;
                }
                float delta = newAngle - baseAngle;
                // Text is reset rather than rotated about the pivot, and its angle field moves in
                // the opposite direction.
                if (shape2 instanceof TextAnnotation) {
                    shape2.reset();
                } else {
                    shape2.onViewportChanged(pivotX, pivotY, delta);
                }
                shape2.opacity = shape2 instanceof TextAnnotation ? savedAngle - delta : savedAngle + delta;
                // The pre-rotation box is restored, so the edit bounds do not turn with the shape.
                shape2.setEditBounds(savedBounds);
                shape2.rotation = Float.valueOf(newAngle);
                ActionLambda changed2 = onChanged;
                if (changed2 != null) {
                    changed2.a();
                }
                break;
            }
            case 2: {
                TransformableShape sel = getSelected();
                if (sel == null) {
                    return;
                }
                // The move is incremental. The drag start advances every event, so each move
                // applies only the step since the last one.
                sel.moveBy(wx - dragStartX, wy - dragStartY);
                if (!(sel instanceof PointMarker)) {
                    // Stale bounds are dropped. The next ensureBounds recomputes them from the
                    // moved shape.
                    sel.editBounds = null;
                }
                dragStartX = wx;
                dragStartY = wy;
                ActionLambda changed3 = onChanged;
                if (changed3 != null) {
                    changed3.a();
                }
                break;
            }
            case 1: {
                Polyline shape3 = pendingShape;
                if (shape3 == null) {
                    return;
                }
                // addPoint reports whether the point was kept. A redraw happens only when it was.
                boolean added = shape3.addPoint(wx, wy, cadView.getScale());
                if (added) {
                    shape3.reset();
                    ActionLambda changed4 = onChanged;
                    if (changed4 != null) {
                        changed4.a();
                    }
                }
                break;
            }
        }

        // The preview end follows the finger only after a start point exists and no gesture is
        // running.
        if (getTool() == DrawTool.DRAW_LINE && anchorPoint != null && mode == EditMode.IDLE) {
            lastPoint = new g_2(Double.valueOf(wx), Double.valueOf(wy));
            ActionLambda changed5 = onChanged;
            if (changed5 != null) {
                changed5.a();
            }
        }
    }

    public final void onTouchUp(CadSurfaceView cadView) {
        switch (mode.ordinal()) {
            case 2:
                TransformableShape shape = getSelected();
                if (shape != null) {
                    ChangeHook hook = changeListener;
                    if (hook != null) {
                        hook.k(shape);
                        break;
                    }
                }
                break;

            case 3:
                TransformableShape shape2 = getSelected();
                if (shape2 != null) {
                    ChangeHook hook2 = changeListener;
                    if (hook2 != null) {
                        hook2.k(shape2);
                        break;
                    }
                }
                break;

            case 4:
                TransformableShape shape3 = getSelected();
                if (shape3 != null) {
                    // Clearing the handle angle and edit bounds lets the rotated shape report its
                    // own bounds again.
                    shape3.rotation = null;
                    shape3.editBounds = null;
                    ChangeHook hook3 = changeListener;
                    if (hook3 != null) {
                        hook3.k(shape3);
                        break;
                    }
                }
                break;

            case 1:
                Polyline shape4 = pendingShape;
                pendingShape = null;
                // A stroke with fewer than 2 points is discarded. A kept stroke also ends the
                // polyline tool.
                if (shape4 != null && shape4.points.size() >= 2) {
                    shape4.reset();
                    shapes.add(shape4);
                    EditorAction2 listener = shapeListener;
                    if (listener != null) {
                        listener.k(shape4);
                    }
                    DrawTool tool = DrawTool.NONE;
                    toolState.setValue(tool);
                    clearSelection();
                    break;
                }
                break;
        }
        mode = EditMode.IDLE;
        // Clearing the snapshot makes restoreSelected fall back to the live shape until the next
        // gesture. anchorX/Y, baseLength and dragStart are left as they are.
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
        ActionLambda changed = onChanged;
        if (changed != null) {
            changed.a();
        }
    }

    // Rebuilds the selected shape from the snapshot taken when the gesture started.
    public final TransformableShape restoreSelected() {
        try {
            long id = selectedId.g();
            String kind = savedKind;
            // Without a snapshot there is nothing to restore from, so the live shape is returned
            // unchanged.
            if (kind == null) {
                return getSelected();
            }
            String json = savedJson;
            if (json == null) {
                return getSelected();
            }
            ShapeCompanion companion = TransformableShape.Companion;
            // This builds a fresh shape from the snapshot JSON under the selected id.
            TransformableShape factoryShape = PhotoUtils.shapeFromJson(kind, new JSONObject(json), id);
            if (factoryShape == null) {
                return getSelected();
            }
            factoryShape.selected = true;
            v_2 snapshotList = shapes;
            ListIterator iterator = snapshotList.listIterator();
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
            // The live edit bounds take priority over the snapshot bounds, so the box already
            // shown survives the restore.
            RectF preservedBounds = liveSavedBounds != null ? liveSavedBounds : this.savedBounds != null ? new RectF(this.savedBounds) : null;
            // When the kind differs, the rebuilt shape replaces the live one in the list, and
            // callers must use the returned object.
            if (live.getTool() != factoryShape.getTool()) {
                factoryShape.setEditBounds(preservedBounds);
                snapshotList.set(indexOfFirst, factoryShape);
                return factoryShape;
            }
            // Otherwise the fields are copied into the live object, so references already held to
            // it stay valid.
            live.highlightColor = factoryShape.highlightColor;
            live.strokeWidth = factoryShape.strokeWidth;
            live.label = factoryShape.label;
            live.opacity = factoryShape.opacity;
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
                liveLine.x1 = newLine.x1;
                liveLine.y1 = newLine.y1;
                liveLine.x2 = newLine.x2;
                liveLine.y2 = newLine.y2;
            } else if (live instanceof TextAnnotation && factoryShape instanceof TextAnnotation) {
                TextAnnotation liveText = (TextAnnotation) live;
                TextAnnotation newText = (TextAnnotation) factoryShape;
                liveText.text = newText.text;
                liveText.fontSize = newText.fontSize;
                liveText.textColor = newText.textColor;
                liveText.bold = newText.bold;
                liveText.italic = newText.italic;
                liveText.alignment = newText.alignment;
            } else if (live instanceof PointMarker && factoryShape instanceof PointMarker) {
                PointMarker livePoint = (PointMarker) live;
                PointMarker newPoint = (PointMarker) factoryShape;
                livePoint.posX = newPoint.posX;
                livePoint.posY = newPoint.posY;
                PointMarker pointMarker = livePoint;
                pointMarker.setLabel(newPoint.labelText);
                livePoint.markStyle = newPoint.markStyle;
                livePoint.engraveSize = newPoint.engraveSize;
                livePoint.textStyle = newPoint.textStyle;
                livePoint.line1 = newPoint.line1;
                livePoint.line2 = newPoint.line2;
                livePoint.line3 = newPoint.line3;
                livePoint.line4 = newPoint.line4;
                livePoint.line5 = newPoint.line5;
                livePoint.line6 = newPoint.line6;
            }
            live.selected = true;
            // This overrides the bounds copied from the snapshot.
            live.setEditBounds(preservedBounds);
            return live;
        } catch (Throwable thrown) {
            // Failures such as a JSONException from parsing propagate unchecked.
            throw rethrow(thrown);
        }
    }

    public final void selectById(long createdAt) {
        ListIterator iterator = shapes.listIterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            TransformableShape shape = (TransformableShape) iterator.next();
            shape.selected = false;
        }
        // The id is stored even when no shape matches, and then getSelected returns null.
        selectedId.h(createdAt);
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
        ActionLambda changed = onChanged;
        if (changed != null) {
            changed.a();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so a checked exception passes through without
        // a throws clause. The return type exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
