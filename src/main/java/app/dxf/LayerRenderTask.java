/*
 * Builds, on a worker thread, one snapshot of clipped line segments covering a padded viewport and
 * hands it to owner.source. Entities come either from the overlay provider, queried with the box
 * converted to global coordinates, or from layerSource's spatial index. They are grouped by layer
 * name, and each visible layer, in sort order, turns its lines, polylines, circles and arcs into
 * segments through appendSegment. owner.closed and owner.counter are checked before the query,
 * after it and before publishing, so a request superseded before any of those checks is dropped. A
 * cap of 120000 segments bounds the work and marks the snapshot truncated.
 */
package app.dxf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.survey.LayerColors;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class LayerRenderTask implements Runnable {
    /**
     * The task reads closed and counter and calls source with the finished snapshot.
     */
    public final TimerScheduler owner;
    /**
     * Compared with owner.counter.get() at each checkpoint; any difference abandons this request.
     */
    public final long requestId;
    /**
     * The padded form of this box is passed to layerSource.query and is also the clip box for
     * segments. appendSegment expresses those segments relative to the context origin.
     */
    public final BoundingBox viewport;
    /**
     * Optional. When non-null it takes precedence over layerSource for entities and is cast to
     * MapSqlProvider inside the try, so a provider of another type drops the request.
     */
    public final EntityProvider overlay;
    /**
     * Supplies toGlobal for the overlay query and originX/originY, which appendSegment subtracts
     * from every entity point.
     */
    public final ProjectCoordinateContext coordinateContext;
    /**
     * Passed to layerSource.query and used to choose circle and arc step counts, where values
     * below 1e-9 count as 1e-9.
     */
    public final float zoom;
    /**
     * May be null. With no overlay either, run returns without publishing. With an overlay, it
     * supplies only the layer list, and only when it has one.
     */
    public final DxfDocument layerSource;

    public LayerRenderTask(TimerScheduler owner, long requestId, BoundingBox viewport,
                            EntityProvider overlay, ProjectCoordinateContext coordinateContext,
                            float zoom, DxfDocument layerSource) {
        this.owner = owner;
        this.requestId = requestId;
        this.viewport = viewport;
        this.overlay = overlay;
        this.coordinateContext = coordinateContext;
        this.zoom = zoom;
        this.layerSource = layerSource;
    }

    @Override
    public final void run() {
        TimerScheduler owner = this.owner;
        long requestId = this.requestId;
        BoundingBox viewport = this.viewport;
        EntityProvider overlay = this.overlay;
        ProjectCoordinateContext coordinateContext = this.coordinateContext;
        float zoom = this.zoom;
        DxfDocument layerSource = this.layerSource;
        List list;
        Iterable layers;
        boolean covered;

        // Both checks throw for a null owner or coordinateContext before any work starts.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(coordinateContext, "$coordinateContext");

        // First checkpoint: nothing is done if the owner is closed or a newer request has been
        // issued.
        if (!owner.closed && requestId == owner.counter.get()) {
            // Extents are floored at 1e-6, so a zero-width or inverted viewport still gets a small
            // positive pad.
            double maxDouble = RangesKt.coerceAtLeast(viewport.maxX - viewport.minX, 1.0E-6d);
            double maxDouble2 = RangesKt.coerceAtLeast(viewport.maxY - viewport.minY, 1.0E-6d);
            // Query area: the viewport widened on every side.
            double padX = maxDouble * 0.6499999999999999d * 0.5d;
            double padY = maxDouble2 * 0.6499999999999999d * 0.5d;
            // Each side is widened by 0.65 × 0.5 ≈ 0.325 of the extent. A 100 × 40 viewport at (0,
            // 0) becomes roughly (−32.5, −13) to (132.5, 53).
            BoundingBox boundingBox = new BoundingBox(viewport.minX - padX, viewport.minY - padY,
                    viewport.maxX + padX, viewport.maxY + padY);

            try {
                if (overlay != null) {
                    // The global box is also what the cache check below compares against.
                    BoundingBox boundingBoxToGlobal = coordinateContext.toGlobal(boundingBox);
                    List entities2 = ((MapSqlProvider) overlay).requestEntities(boundingBoxToGlobal, false);
                    // The layer list comes from layerSource when it has one, otherwise from the
                    // overlay's layers.
                    if (layerSource == null || (layers = layerSource.layers) == null) {
                        layers = ((MapSqlProvider) overlay).layers;
                    }
                    ViewportCache viewportCache = ((MapSqlProvider) overlay).cache;
                    // covered holds only when the overlay has a cache whose viewport contains the
                    // whole global query box. Otherwise run returns after the try without
                    // publishing anything.
                    covered = viewportCache != null && MapSqlProvider.contains(viewportCache.viewport, boundingBoxToGlobal);
                    list = entities2;
                } else {
                    if (layerSource == null) {
                        return;
                    }
                    // query yields indexes into layerSource.entities. An index outside that list
                    // is skipped through getOrNull instead of throwing.
                    Iterable visibleEntities = layerSource.query(boundingBox, zoom);
                    List entities = layerSource.entities;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object index : visibleEntities) {
                        MapEntity element = (MapEntity) CollectionsKt.getOrNull(entities, ((Number) index).intValue());
                        if (element != null) {
                            arrayList.add(element);
                        }
                    }
                    layers = layerSource.layers;
                    // Local data always counts as covering the query box.
                    covered = true;
                    list = arrayList;
                }
                if (!covered) {
                    return;
                }
            } catch (Exception e) {
                // A failed query drops this request.
                return;
            }

            // Second checkpoint, after a query that may take a while.
            if (!owner.closed && requestId == owner.counter.get()) {
                Intrinsics.checkNotNullParameter(layers, "layers");
                ArrayList arrayList2 = new ArrayList();
                // Only visible layers take part. Names key the map, so when two visible layers
                // share a name, the later one is stored.
                for (Object layerItem : layers) {
                    if (((DxfLayer) layerItem).visible) {
                        arrayList2.add(layerItem);
                    }
                }
                // Example: 10 visible layers give mapCapacity(10) = 14, which is then raised to
                // the floor of 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap destination = new LinkedHashMap(capacity);
                for (Object layerItem : arrayList2) {
                    destination.put(((DxfLayer) layerItem).name, layerItem);
                }
                VectorGlSnapshot snapshot;
                // With no visible layers, the two-argument snapshot is built instead, still tied
                // to requestId, and published at the last checkpoint.
                if (!destination.isEmpty()) {
                    // Filtering is lazy. Entities matching Constants.IS_TILE_CHECK are dropped,
                    // then the JsonEntryFormatter built over the visible-layer map decides which
                    // remain, and the survivors are grouped by getLayer() in encounter order.
                    Sequence entitySequence = CollectionsKt.asSequence(list);
                    Constants entityFilter = Constants.IS_TILE_CHECK;
                    Sequence filteredEntities = SequencesKt.filterNot(entitySequence, entityFilter);
                    JsonEntryFormatter jsonEntryFormatter = new JsonEntryFormatter(destination, 1);
                    Sequence layerEntitiesSequence = SequencesKt.filter(filteredEntities, jsonEntryFormatter);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator iterator = layerEntitiesSequence.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        String layer = ((MapEntity) next).getLayer();
                        Object group = linkedHashMap.get(layer);
                        if (group == null) {
                            group = new ArrayList();
                            linkedHashMap.put(layer, group);
                        }
                        ((List) group).add(next);
                    }

                    // The visible layers are collected again from layers rather than from the name
                    // map, so a shared name appears once per layer here.
                    ArrayList arrayList3 = new ArrayList();
                    for (Object layerItem : layers) {
                        if (((DxfLayer) layerItem).visible) {
                            arrayList3.add(layerItem);
                        }
                    }
                    KeyComparator keyComparator = new KeyComparator(2);
                    // KeyComparator(2) compares DxfLayer.sortOrder and is wrapped in
                    // ChainedComparator. sortedWith returns a new list and keeps equal elements in
                    // input order.
                    List sortedLayers = CollectionsKt.sortedWith(arrayList3, new ChainedComparator(keyComparator, 1));

                    // Initial capacity is two per entity, capped at 120000, the same limit passed
                    // to every appendSegment call below.
                    ArrayList segments = new ArrayList(Math.min(120000, list.size() * 2));
                    // This flag records truncation: appendSegment sets it once the cap is reached,
                    // and it is published with the snapshot.
                    Ref.BooleanRef segmentCounter = new Ref.BooleanRef();

                    layerLoop:
                    for (Object layerItem : sortedLayers) {
                        DxfLayer dxfLayer = (DxfLayer) layerItem;
                        // Whitespace is trimmed and one leading "#" is removed before the color is
                        // parsed.
                        String hex = StringsKt.removePrefix(StringsKt.trim((CharSequence) dxfLayer.color).toString(), "#");
                        Object parsed;
                        try {
                            int length = hex.length();
                            int argb;
                            // Six hex digits get an opaque alpha, so "FF8000" becomes 0xFFFF8000.
                            // Eight digits are read as ARGB as written, so "80FF0000" becomes
                            // 0x80FF0000. Any other length gives −1.
                            if (length == 6) {
                                CharsKt.checkRadix(16);
                                argb = (int) (Long.parseLong(hex, 16) | 0xff000000L);
                            } else if (length == 8) {
                                CharsKt.checkRadix(16);
                                argb = (int) Long.parseLong(hex, 16);
                            } else {
                                argb = -1;
                            }
                            parsed = argb;
                        } catch (Throwable th) {
                            // Non-hex text makes parseLong throw. The failure becomes −1, the same
                            // value as a wrong length, so a bad color string does not stop the
                            // render.
                            parsed = ResultKt.createFailure(th);
                        }
                        if (parsed instanceof Result.Failure) {
                            parsed = -1;
                        }
                        int color = ((Number) parsed).intValue();
                        // A layer with no grouped entities gets an empty list and adds nothing.
                        List layerEntities = (List) linkedHashMap.get(dxfLayer.name);
                        if (layerEntities == null) {
                            layerEntities = CollectionsKt.emptyList();
                        }

                        for (Object entityItem : layerEntities) {
                            MapEntity element = (MapEntity) entityItem;
                            // Each entity's own color is combined with the layer color through
                            // LayerColors.paletteColor, and the result is used for every segment
                            // of that entity.
                            int fillColor = LayerColors.paletteColor(element.getColor(), color);
                            if (element instanceof Line) {
                                Line line = (Line) element;
                                // A false result ends the whole layer loop, not just this entity.
                                // Segments already collected are still published with
                                // segmentCounter.element.
                                if (!appendSegment(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, line.x1, line.y1, line.x2, line.y2, fillColor, dxfLayer)) {
                                    break layerLoop;
                                }
                            } else if (element instanceof LwPolyline) {
                                LwPolyline lwPolyline = (LwPolyline) element;
                                List points = lwPolyline.points;
                                // Polylines with fewer than two points add nothing. Each
                                // consecutive point pair becomes one segment, reading the first of
                                // each Pair as x and the second as y.
                                if (points.size() >= 2) {
                                    int lastIndex = CollectionsKt.getLastIndex(points);
                                    // k stops before lastIndex, so n points give n − 1 segments;
                                    // for example, 4 points give 3.
                                    for (int k = 0; k < lastIndex; k++) {
                                        Pair from = (Pair) points.get(k);
                                        Pair to = (Pair) points.get(k + 1);
                                        double toY = ((Number) to.getSecond()).doubleValue();
                                        double toX = ((Number) to.getFirst()).doubleValue();
                                        double fromY = ((Number) from.getSecond()).doubleValue();
                                        double fromX = ((Number) from.getFirst()).doubleValue();
                                        if (!appendSegment(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom,
                                                fromX, fromY, toX, toY, fillColor, dxfLayer)) {
                                            break layerLoop;
                                        }
                                    }
                                    // A closed polyline gets one more segment, from the last point
                                    // back to the first. It is skipped when those two Pairs are
                                    // already equal, since it would have zero length.
                                    if (lwPolyline.closed && !Intrinsics.areEqual(
                                            CollectionsKt.first(points), CollectionsKt.last(points))) {
                                        Pair lastPoint = (Pair) CollectionsKt.last(points);
                                        Pair firstPoint = (Pair) CollectionsKt.first(points);
                                        double firstY = ((Number) firstPoint.getSecond()).doubleValue();
                                        double firstX = ((Number) firstPoint.getFirst()).doubleValue();
                                        double lastY = ((Number) lastPoint.getSecond()).doubleValue();
                                        double lastX = ((Number) lastPoint.getFirst()).doubleValue();
                                        if (!appendSegment(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom,
                                                lastX, lastY, firstX, firstY, fillColor, dxfLayer)) {
                                            break layerLoop;
                                        }
                                    }
                                }
                            } else if (element instanceof Circle) {
                                Circle circle = (Circle) element;
                                double radius = circle.radius;
                                // A non-finite or non-positive radius skips the circle; continue
                                // moves on to the next entity of the same layer.
                                if (Double.isInfinite(radius) || Double.isNaN(radius) || radius <= 0.0) continue;
                                double sweep = Math.toRadians(360.0);
                                // Math.max keeps density at 4 or more. Example: at density 4 a
                                // full turn gives ceil(2π × 4) = 26, which is then passed to coerceIn
                                // with 4 and 160.
                                double density = Math.max(4.0, Math.sqrt(RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(zoom, 1.0E-9f) * radius, 1.0)) * 1.6);
                                // Example: zoom 2 and radius 50 give sqrt(100) × 1.6 = 16, so
                                // ceil(2π × 16) = 101 steps. Zoom 10 and radius 1000 give 160, and
                                // ceil(1005.3) is clamped to 160.
                                int steps = RangesKt.coerceIn((int) Math.ceil(Math.abs(sweep) * density), 4, 160);
                                double start = Math.toRadians(0.0);
                                double cx = circle.cx;
                                double cy = circle.cy;
                                double prevX = (Math.cos(start) * radius) + cx;
                                double prevY = (Math.sin(start) * radius) + cy;
                                // Steps run from 1 to steps inclusive, so the last angle is the
                                // full sweep and the final segment ends at the start point. Each
                                // segment starts where the previous one ended.
                                for (int step = 1; step <= steps; step++) {
                                    double angle = (double) step / steps * sweep + Math.toRadians(0.0);
                                    double nextX = (Math.cos(angle) * radius) + cx;
                                    double nextY = (Math.sin(angle) * radius) + cy;
                                    if (!appendSegment(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, prevX, prevY, nextX, nextY, fillColor, dxfLayer)) {
                                        break layerLoop;
                                    }
                                    prevX = nextX;
                                    prevY = nextY;
                                }
                            } else if (element instanceof Arc) {
                                Arc arc = (Arc) element;
                                double radius = arc.radius;
                                if (Double.isInfinite(radius) || Double.isNaN(radius) || radius <= 0.0) continue;
                                double startAngle = arc.startAngle;
                                // Angles are in degrees. The sweep is end minus start, so a
                                // negative sweep runs with decreasing angle: start 350 and end 10
                                // give −340, not +20.
                                double sweepDegrees = arc.endAngle - startAngle;
                                // A non-finite or near-zero sweep skips the arc, so equal start
                                // and end angles draw nothing rather than a full circle.
                                if (Double.isInfinite(sweepDegrees) || Double.isNaN(sweepDegrees) || Math.abs(sweepDegrees) < 1.0E-9d) continue;
                                double sweep = Math.toRadians(sweepDegrees);
                                double density = Math.max(4.0, Math.sqrt(RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(zoom, 1.0E-9f) * radius, 1.0)) * 1.6);
                                // The step count uses the absolute sweep in radians. A 90° arc at
                                // density 4 gives ceil(1.571 × 4) = 7 steps; smaller results are
                                // raised to 4.
                                int steps = RangesKt.coerceIn((int) Math.ceil(Math.abs(sweep) * density), 4, 160);
                                double start = Math.toRadians(startAngle);
                                double cx = arc.cx;
                                double cy = arc.cy;
                                double prevX = (Math.cos(start) * radius) + cx;
                                double prevY = (Math.sin(start) * radius) + cy;
                                for (int step = 1; step <= steps; step++) {
                                    double angle = (double) step / steps * sweep + Math.toRadians(startAngle);
                                    double nextX = (Math.cos(angle) * radius) + cx;
                                    double nextY = (Math.sin(angle) * radius) + cy;
                                    if (!appendSegment(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, prevX, prevY, nextX, nextY, fillColor, dxfLayer)) {
                                        break layerLoop;
                                    }
                                    prevX = nextX;
                                    prevY = nextY;
                                }
                            } else {
                                boolean isText = element instanceof TextElement;
                            }
                        }
                    }
                    // Segments collected up to any early break are published together with the
                    // truncation flag.
                    snapshot = new VectorGlSnapshot(requestId, segments, true, segmentCounter.element);
                } else {
                    snapshot = new VectorGlSnapshot(requestId, true);
                }
                // Final checkpoint before handing the snapshot to owner.source; a request
                // superseded while the segments were built is discarded here.
                if (!owner.closed && requestId == owner.counter.get()) {
                    owner.source.invoke(snapshot);
                }
            }
        }
    }

    /**
     * Appends one segment from (x1, y1) to (x2, y2), given in project coordinates like the
     * entities, to segments in the view's local frame (the origin of ctx subtracted, the frame
     * TileRenderer draws in), clipped to bounds (local). A segment wholly outside bounds adds
     * nothing and returns true. Once segments holds cap segments nothing more is added: truncated
     * is set and false is returned, which ends the caller's layer loop. Segments are 2 px wide, the
     * stroke width of the canvas path (MapRenderer.strokePaint). zoom and layer are part of the
     * call as the caller makes it and do not change the segment.
     */
    private static boolean appendSegment(ArrayList segments, int cap, Ref.BooleanRef truncated,
                                         ProjectCoordinateContext ctx, BoundingBox bounds, float zoom,
                                         double x1, double y1, double x2, double y2, int color, DxfLayer layer) {
        // The cap is checked before clipping, so once the list is full, even a segment lying
        // wholly outside bounds returns false.
        if (segments.size() >= cap) {
            truncated.element = true;
            return false;
        }
        // Both points are shifted into the local frame first, and bounds is compared against these
        // shifted values.
        double startX = x1 - ctx.originX;
        double startY = y1 - ctx.originY;
        double deltaX = (x2 - ctx.originX) - startX;
        double deltaY = (y2 - ctx.originY) - startY;
        // Liang-Barsky: the part of the segment inside the box runs from t = enter to t = leave.
        double enter = 0.0;
        double leave = 1.0;
        // The sides are left, right, bottom, top, in that order. A negative direction means the
        // segment enters through that side and may raise enter; a positive one means it leaves and
        // may lower leave.
        double[] directions = {-deltaX, deltaX, -deltaY, deltaY};
        double[] distances = {startX - bounds.minX, bounds.maxX - startX, startY - bounds.minY, bounds.maxY - startY};
        for (int side = 0; side < 4; side++) {
            double direction = directions[side];
            double distance = distances[side];
            if (direction == 0.0) {
                // Parallel to this side: wholly outside when it starts outside.
                if (distance < 0.0) {
                    return true;
                }
            } else {
                // Example: bounds x 0 to 10 and a segment from x = −5 to 5 (deltaX 10) with y
                // inside. The left side gives t = −5 / −10 = 0.5, so enter = 0.5. The right side
                // gives 15 / 10 = 1.5, so leave stays 1. The kept part runs from x 0 to 5.
                double t = distance / direction;
                if (direction < 0.0) {
                    if (t > leave) {
                        // An entry later than the current exit means no part of the segment lies
                        // inside.
                        return true;
                    }
                    if (t > enter) {
                        enter = t;
                    }
                } else {
                    if (t < enter) {
                        return true;
                    }
                    if (t < leave) {
                        leave = t;
                    }
                }
            }
        }
        // A zero-length input inside bounds passes every side test and is still added as one
        // segment.
        segments.add(new VectorSegment(startX + enter * deltaX, startY + enter * deltaY,
                startX + leave * deltaX, startY + leave * deltaY, color, 2.0f));
        return true;
    }
}
