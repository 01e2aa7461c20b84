package app.dxf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.photo.MapUtils;

/**
 * Builds one vector snapshot for requestId and hands it to owner.source. This happens only while
 * owner is not closed and requestId still equals owner.counter; otherwise the run quits at the
 * next check.
 */
public final class LayerRenderTask implements Runnable {
    public final TimerScheduler owner;
    public final long requestId;
    public final BoundingBox viewport;
    public final EntitySource overlay;
    public final ProjectCoordinateContext coordinateContext;
    public final float zoom;
    public final DxfDocument layerSource;

    public LayerRenderTask(TimerScheduler owner, long requestId, BoundingBox viewport,
                            EntitySource overlay, ProjectCoordinateContext coordinateContext,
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
        EntitySource overlay = this.overlay;
        ProjectCoordinateContext coordinateContext = this.coordinateContext;
        float zoom = this.zoom;
        DxfDocument layerSource = this.layerSource;
        List list;
        Iterable layers;
        boolean covered;

        U1.i_2.e(owner, "this$0");
        U1.i_2.e(coordinateContext, "$coordinateContext");

        if (!owner.closed && requestId == owner.counter.get()) {
            double maxDouble = app.survey.V_2.x(viewport.maxX - viewport.minX, 1.0E-6d);
            double maxDouble2 = app.survey.V_2.x(viewport.maxY - viewport.minY, 1.0E-6d);
            // Query area: the viewport widened on every side.
            double padX = maxDouble * 0.6499999999999999d * 0.5d;
            double padY = maxDouble2 * 0.6499999999999999d * 0.5d;
            // Each side grows by 0.325 of the extent. Example: a width of 100 gives padX 32.5 and
            // a query box 165 wide.
            BoundingBox boundingBox = new BoundingBox(viewport.minX - padX, viewport.minY - padY,
                    viewport.maxX + padX, viewport.maxY + padY);

            try {
                if (overlay != null) {
                    // Overlay queries use the box converted by toGlobal. The layerSource branch
                    // queries the unconverted box.
                    BoundingBox boundingBoxToGlobal = coordinateContext.toGlobal(boundingBox);
                    List entities2 = ((MapSqlProvider) overlay).requestEntities(boundingBoxToGlobal, false);
                    // The layer list comes from layerSource when it has one, otherwise from the
                    // overlay's layerNames.
                    if (layerSource == null || (layers = layerSource.layers) == null) {
                        layers = ((MapSqlProvider) overlay).layerNames;
                    }
                    ViewportCache viewportCache = ((MapSqlProvider) overlay).cache;
                    // Overlay results count only when the cached viewport contains the whole
                    // global query box. Otherwise nothing is published for this request.
                    covered = viewportCache != null && MapSqlProvider.contains(viewportCache.viewport, boundingBoxToGlobal);
                    list = entities2;
                } else {
                    // With neither an overlay nor a layerSource, the run returns and no snapshot
                    // is published.
                    if (layerSource == null) {
                        return;
                    }
                    Iterable visibleEntities = layerSource.query(boundingBox, zoom);
                    List entities = layerSource.entities;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object index : visibleEntities) {
                        // query yields indices into entities. Indices that resolve to null are
                        // skipped.
                        Element element = (Element) H1.o_2.c1(((Number) index).intValue(), entities);
                        if (element != null) {
                            arrayList.add(element);
                        }
                    }
                    layers = layerSource.layers;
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

            // Rechecked after the query, since a close or a newer request may have happened while
            // it ran.
            if (!owner.closed && requestId == owner.counter.get()) {
                U1.i_2.e(layers, "layers");
                ArrayList arrayList2 = new ArrayList();
                for (Object layerItem : layers) {
                    if (((DxfLayer) layerItem).visible) {
                        arrayList2.add(layerItem);
                    }
                }
                // The map capacity never goes below 16.
                int capacity = H1.A_2.l0(H1.q_2.O0(arrayList2, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap destination = new LinkedHashMap(capacity);
                for (Object layerItem : arrayList2) {
                    // Entries are keyed by layer name. A later visible layer with the same name
                    // replaces the earlier value, and the key keeps its first position.
                    destination.put(((DxfLayer) layerItem).name, layerItem);
                }
                VectorGlSnapshot snapshot;
                // With no visible layers, the snapshot carries requestId and no segment list.
                if (!destination.isEmpty()) {
                    H1.n_2 entitySequence = H1.o_2.T0(list);
                    Constants entityFilter = Constants.entityFilter;
                    b2.e_2 filteredEntities = new b2.e_2(entitySequence, false, entityFilter);
                    JsonEntryFormatter jsonEntryFormatter = new JsonEntryFormatter(destination, 1);
                    b2.e_2 layerEntitiesSequence = new b2.e_2(filteredEntities, true, jsonEntryFormatter);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    b2.d iterator = new b2.d(layerEntitiesSequence);
                    // Entities are grouped by getLayer() in first-seen order. Groups are later
                    // looked up by DxfLayer.name, so the two strings must be equal.
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        String layer = ((Element) next).getLayer();
                        Object group = linkedHashMap.get(layer);
                        if (group == null) {
                            group = new ArrayList();
                            linkedHashMap.put(layer, group);
                        }
                        ((List) group).add(next);
                    }

                    ArrayList arrayList3 = new ArrayList();
                    for (Object layerItem : layers) {
                        if (((DxfLayer) layerItem).visible) {
                            arrayList3.add(layerItem);
                        }
                    }
                    KeyComparator keyComparator = new KeyComparator(2);
                    // Draw order across layers follows DxfLayer.sortOrder through
                    // KeyComparator(2).
                    List sortedLayers = H1.o_2.n1(arrayList3, new ChainedComparator(keyComparator, 1));

                    // Initial capacity is two per entity, capped at 120000, the same limit passed
                    // to every W1.b_2.i call below.
                    ArrayList segments = new ArrayList(Math.min(120000, list.size() * 2));
                    U1.p_2 segmentCounter = new U1.p_2();

                    layerLoop:
                    for (Object layerItem : sortedLayers) {
                        DxfLayer dxfLayer = (DxfLayer) layerItem;
                        String hex = c2.j_2.f1(c2.j_2.m1(dxfLayer.color).toString(), "#");
                        Object parsed;
                        try {
                            int length = hex.length();
                            int argb;
                            // Six digits get full alpha, so FF0000 becomes 0xFFFF0000. Eight
                            // digits are taken as ARGB, and the int cast keeps the low 32 bits, so
                            // 80FF0000 becomes 0x80FF0000. Any other length gives -1, which is
                            // 0xFFFFFFFF.
                            if (length == 6) {
                                o0.c_2.q(16);
                                argb = (int) (Long.parseLong(hex, 16) | 0xff000000L);
                            } else if (length == 8) {
                                o0.c_2.q(16);
                                argb = (int) Long.parseLong(hex, 16);
                            } else {
                                argb = -1;
                            }
                            parsed = argb;
                        } catch (Throwable th) {
                            parsed = a.a_2.d0(th);
                        }
                        if (parsed instanceof G1.i_2) {
                            parsed = -1;
                        }
                        int color = ((Number) parsed).intValue();
                        List layerEntities = (List) linkedHashMap.get(dxfLayer.name);
                        if (layerEntities == null) {
                            layerEntities = H1.w_2.a;
                        }

                        for (Object entityItem : layerEntities) {
                            Element element = (Element) entityItem;
                            int fillColor = MapUtils.resolveColor(element.getColor(), color);
                            if (element instanceof Line) {
                                Line line = (Line) element;
                                // A false result ends the whole layer loop, not just this entity.
                                // Segments already collected are still published with
                                // segmentCounter.a.
                                if (!W1.b_2.i(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, line.x1, line.y1, line.x2, line.y2, fillColor, dxfLayer)) {
                                    break layerLoop;
                                }
                            } else if (element instanceof LwPolyline) {
                                LwPolyline lwPolyline = (LwPolyline) element;
                                List points = lwPolyline.points;
                                // Polylines with fewer than two points add nothing. Each
                                // consecutive point pair becomes one segment, reading field a of
                                // G1.g_2 as x and field b as y.
                                if (points.size() >= 2) {
                                    int lastIndex = H1.p_2.H0(points);
                                    for (int k = 0; k < lastIndex; k++) {
                                        G1.g_2 from = (G1.g_2) points.get(k);
                                        G1.g_2 to = (G1.g_2) points.get(k + 1);
                                        double toY = ((Number) to.b).doubleValue();
                                        double toX = ((Number) to.a).doubleValue();
                                        double fromY = ((Number) from.b).doubleValue();
                                        double fromX = ((Number) from.a).doubleValue();
                                        if (!W1.b_2.i(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom,
                                                fromX, fromY, toX, toY, fillColor, dxfLayer)) {
                                            break layerLoop;
                                        }
                                    }
                                    // A closed polyline gets a segment from the last point to the
                                    // first, unless those two points already compare equal.
                                    if (lwPolyline.closed && !U1.i_2.a(
                                            H1.o_2.Z0(points), H1.o_2.g1(points))) {
                                        G1.g_2 lastPoint = (G1.g_2) H1.o_2.g1(points);
                                        G1.g_2 firstPoint = (G1.g_2) H1.o_2.Z0(points);
                                        double firstY = ((Number) firstPoint.b).doubleValue();
                                        double firstX = ((Number) firstPoint.a).doubleValue();
                                        double lastY = ((Number) lastPoint.b).doubleValue();
                                        double lastX = ((Number) lastPoint.a).doubleValue();
                                        if (!W1.b_2.i(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom,
                                                lastX, lastY, firstX, firstY, fillColor, dxfLayer)) {
                                            break layerLoop;
                                        }
                                    }
                                }
                            } else if (element instanceof Circle) {
                                Circle circle = (Circle) element;
                                double radius = circle.radius;
                                // Circles with a non-finite or non-positive radius are skipped.
                                if (Double.isInfinite(radius) || Double.isNaN(radius) || radius <= 0.0) continue;
                                double sweep = Math.toRadians(360.0);
                                // Math.max keeps density at 4 or more. Example: at density 4 a
                                // full turn gives ceil(2π × 4) = 26, which is then passed to V_2.E
                                // with 4 and 160.
                                double density = Math.max(4.0, Math.sqrt(app.survey.V_2.x(app.survey.V_2.y(zoom, 1.0E-9f) * radius, 1.0)) * 1.6);
                                int steps = app.survey.V_2.E((int) Math.ceil(Math.abs(sweep) * density), 4, 160);
                                double start = Math.toRadians(0.0);
                                double cx = circle.cx;
                                double cy = circle.cy;
                                double prevX = (Math.cos(start) * radius) + cx;
                                double prevY = (Math.sin(start) * radius) + cy;
                                // The final step lands at angle 2π, on the start point up to
                                // rounding, so the outline closes.
                                for (int step = 1; step <= steps; step++) {
                                    double angle = (double) step / steps * sweep + Math.toRadians(0.0);
                                    double nextX = (Math.cos(angle) * radius) + cx;
                                    double nextY = (Math.sin(angle) * radius) + cy;
                                    if (!W1.b_2.i(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, prevX, prevY, nextX, nextY, fillColor, dxfLayer)) {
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
                                double sweepDegrees = arc.endAngle - startAngle;
                                // Arcs with a non-finite sweep, or one under 1e-9 degrees in size,
                                // are skipped. A negative sweep is stepped in the negative
                                // direction, and the step count uses its absolute size.
                                if (Double.isInfinite(sweepDegrees) || Double.isNaN(sweepDegrees) || Math.abs(sweepDegrees) < 1.0E-9d) continue;
                                double sweep = Math.toRadians(sweepDegrees);
                                double density = Math.max(4.0, Math.sqrt(app.survey.V_2.x(app.survey.V_2.y(zoom, 1.0E-9f) * radius, 1.0)) * 1.6);
                                int steps = app.survey.V_2.E((int) Math.ceil(Math.abs(sweep) * density), 4, 160);
                                double start = Math.toRadians(startAngle);
                                double cx = arc.cx;
                                double cy = arc.cy;
                                double prevX = (Math.cos(start) * radius) + cx;
                                double prevY = (Math.sin(start) * radius) + cy;
                                for (int step = 1; step <= steps; step++) {
                                    double angle = (double) step / steps * sweep + Math.toRadians(startAngle);
                                    double nextX = (Math.cos(angle) * radius) + cx;
                                    double nextY = (Math.sin(angle) * radius) + cy;
                                    if (!W1.b_2.i(segments, 120000, segmentCounter, coordinateContext, boundingBox, zoom, prevX, prevY, nextX, nextY, fillColor, dxfLayer)) {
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
                    snapshot = new VectorGlSnapshot(requestId, segments, true, segmentCounter.a);
                } else {
                    snapshot = new VectorGlSnapshot(requestId, true);
                }
                // Final check just before publishing, so a snapshot from a closed owner or an
                // older request is dropped.
                if (!owner.closed && requestId == owner.counter.get()) {
                    owner.source.k(snapshot);
                }
            }
        }
    }
}
