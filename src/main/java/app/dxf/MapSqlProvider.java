package app.dxf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.survey.SurveyRecordUtils;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * SQLite 矢量图层源：按视窗范围查询 `map_entity`（实体几何）和 `map_label`（文字标签），
 * 查询在后台单线程执行，结果按视窗范围缓存。
 */
public final class MapSqlProvider implements EntityProvider {
    private static final String TAG = "QdMapSqlProvider";

    /** 实体缓存：已加载的范围及其实体列表（map_entity，不含 TEXT）。 */
    public volatile ViewportCache cache;
    /** 文字标签缓存（map_label 与 TEXT 实体），与实体缓存互不覆盖。 */
    public volatile ViewportCache altCache;
    public volatile boolean loading;
    public volatile boolean loadingAlt;
    public volatile Function0 loadListener;
    public volatile boolean closed;
    /** RTree 可用性检测结果；null 表示尚未检测。 */
    public volatile Boolean rtreeAvailable;
    public final String databasePath;
    public final QdMapMeta source;
    public final ArrayList layers;
    public final boolean useBboxColumns;

    // ---- 异步加载状态（两套：文字标签与实体各自独立） ----
    public final AtomicLong requestCounter = new AtomicLong(0L);
    public final AtomicLong requestCounterAlt = new AtomicLong(0L);
    /** 异步加载线程池：单线程执行查询。 */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));

    public MapSqlProvider(
        final String databasePath,
        final QdMapMeta source,
        final ArrayList layers,
        final boolean useBboxColumns) {
        this.databasePath = databasePath;
        this.source = source;
        this.layers = layers;
        this.useBboxColumns = useBboxColumns;
    }

    /** 要求 outer 完整覆盖 inner。 */
    public static boolean contains(BoundingBox outer, BoundingBox inner) {
        return outer.minX <= inner.minX && outer.minY <= inner.minY
            && outer.maxX >= inner.maxX && outer.maxY >= inner.maxY;
    }

    /**
     * 返回覆盖 bounds 的缓存实体（labels 为 true 时为文字标签）；未命中时提交一次后台加载（同一时刻每套缓存最多一个），
     * 并先返回旧缓存或空列表。
     */
    public final List requestEntities(final BoundingBox bounds, final boolean labels) {
        if (this.closed) {
            return CollectionsKt.emptyList();
        }
        final ViewportCache existing = labels ? altCache : cache;
        if (existing != null && contains(existing.viewport, bounds)) {
            return (List) existing.entities;
        }
        final double w = RangesKt.coerceAtLeast(bounds.maxX - bounds.minX, 1e-6);
        final double h = RangesKt.coerceAtLeast(bounds.maxY - bounds.minY, 1e-6);
        // 查询范围向四周扩展
        final double dx = w * 0.75 * 0.5;
        final double dy = h * 0.75 * 0.5;
        final BoundingBox expanded = new BoundingBox(
            bounds.minX - dx, bounds.minY - dy, bounds.maxX + dx, bounds.maxY + dy);
        synchronized (this) {
            final boolean flag = labels ? !loadingAlt : !loading;
            if (flag) {
                if (labels) {
                    loadingAlt = true;
                } else {
                    loading = true;
                }
                final long reqId = (labels ? requestCounterAlt : requestCounter).incrementAndGet();
                try {
                    executor.execute(new QueryTask(MapSqlProvider.this, expanded, labels, reqId));
                } catch (final RejectedExecutionException ignored) {
                    if (labels) {
                        loadingAlt = false;
                    } else {
                        loading = false;
                    }
                }
            }
        }
        return existing != null ? (List) existing.entities : CollectionsKt.emptyList();
    }

    /** 实际在 DB 上跑 SQL 的核心（被 [QueryTask] 调用）；TEXT 实体被跳过。 */
    public final ArrayList<MapEntity> queryEntities(SQLiteDatabase db, BoundingBox bounds) throws JSONException {
        List<String> columnNames = useBboxColumns
            ? CollectionsKt.listOf(new String[]{"bbox_min_x", "bbox_max_x", "bbox_min_y", "bbox_max_y"})
            : CollectionsKt.listOf(new String[]{"min_x", "max_x", "min_y", "max_y"});
        String minXCol = columnNames.get(0);
        String maxXCol = columnNames.get(1);
        String minYCol = columnNames.get(2);
        String maxYCol = columnNames.get(3);
        boolean hasBlob = false;
        final Cursor columnCursor = db.rawQuery("PRAGMA table_info(map_entity)", null);
        try {
            while (columnCursor.moveToNext()) {
                String str = columnCursor.getString(1);
                if (str == null) {
                    str = "";
                }
                if (str.equals("geometry_blob")) {
                    hasBlob = true;
                    break;
                }
            }
        } catch (final Throwable e) {
            CloseableKt.closeFinally(columnCursor, e);
            throw e;
        }
        CloseableKt.closeFinally(columnCursor, null);
        Boolean cached = rtreeAvailable;
        boolean hasRTree;
        if (cached != null) {
            hasRTree = cached;
        } else {
            final Cursor masterCursor = db.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type IN ('table', 'virtual table') AND name=? LIMIT 1",
                new String[]{"map_entity_rtree"});
            final boolean moveToFirst;
            try {
                moveToFirst = masterCursor.moveToFirst();
            } catch (final Throwable e) {
                CloseableKt.closeFinally(masterCursor, e);
                throw e;
            }
            CloseableKt.closeFinally(masterCursor, null);
            hasRTree = false;
            if (moveToFirst) {
                // 表存在时再实际查询一次，确认当前 SQLite 支持 RTree
                try {
                    final Cursor rtreeCursor = db.rawQuery(
                        "SELECT 1 FROM map_entity_rtree LIMIT 1", null);
                    try {
                        rtreeCursor.moveToFirst();
                    } catch (final Throwable e) {
                        CloseableKt.closeFinally(rtreeCursor, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(rtreeCursor, null);
                    hasRTree = true;
                } catch (final Exception e) {
                    Log.w(TAG, "当前 SQLite 不支持 RTree，已回退到 bbox 索引: " + e.getMessage());
                }
            }
            rtreeAvailable = hasRTree;
        }
        final String spatialFilter = hasRTree
            ? (
                "FROM map_entity AS e\n"
                    + "               INNER JOIN map_entity_rtree AS r ON r.entity_id = e.id\n"
                    + "               WHERE r.max_x >= ? AND r.min_x <= ?\n"
                    + "                 AND r.max_y >= ? AND r.min_y <= ?\n"
                    + "                 AND UPPER(e.entity_type) <> 'TEXT'"
            )
            : (
                "FROM map_entity AS e\n"
                    + "               WHERE e." + maxXCol + " >= ? AND e." + minXCol + " <= ?\n"
                    + "                 AND e." + maxYCol + " >= ? AND e." + minYCol + " <= ?\n"
                    + "                 AND UPPER(e.entity_type) <> 'TEXT'"
            );
        String str2;
        if (hasBlob) {
            str2 = "\n            SELECT e.id, e.layer_name, e.entity_type, e.geometry_json, e.geometry_blob, e.color\n            " + spatialFilter + "\n            ORDER BY e.id\n            ";
        } else {
            str2 = "\n            SELECT e.id, e.layer_name, e.entity_type, e.geometry_json, e.color\n            " + spatialFilter + "\n            ORDER BY e.id\n            ";
        }
        final String str3 = StringsKt.trimIndent(str2);
        final ArrayList out = new ArrayList();
        final long t0 = System.currentTimeMillis();
        final Cursor entityCursor = db.rawQuery(
            str3,
            new String[]{
                String.valueOf(bounds.minX),
                String.valueOf(bounds.maxX),
                String.valueOf(bounds.minY),
                String.valueOf(bounds.maxY)
            });
        try {
            while (entityCursor.moveToNext()) {
                final String id = String.valueOf(entityCursor.getLong(0));
                String str = entityCursor.getString(1);
                if (str == null) {
                    str = "";
                }
                final String layer = str;
                String typeStr = entityCursor.getString(2);
                if (typeStr == null) {
                    typeStr = "";
                }
                final String entityType = typeStr.toUpperCase(Locale.ROOT);
                final int colorCol = hasBlob ? 5 : 4;
                final Integer color = entityCursor.isNull(colorCol) ? null : entityCursor.getInt(colorCol);
                MapEntity parsed;
                if (!hasBlob || entityCursor.isNull(4)) {
                    String jsonStr = entityCursor.getString(3);
                    if (jsonStr == null) {
                        jsonStr = "";
                    }
                    parsed = parseEntity(
                        layer, id, entityType, jsonStr, color);
                } else {
                    final byte[] blob = entityCursor.getBlob(4);
                    parsed = SurveyRecordUtils.decodeElement(layer, id, blob, color);
                }
                if (parsed != null) {
                    out.add(parsed);
                }
            }
        } catch (final Throwable e) {
            CloseableKt.closeFinally(entityCursor, e);
            throw e;
        }
        CloseableKt.closeFinally(entityCursor, null);
        final long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 50L) {
            Log.d(TAG, "queryEntities: " + out.size() + " results in " + elapsed + "ms");
        }
        return out;
    }

    /**
     * 加载图层独立文字标签（map_label 表）+ 实体表 entity_type='TEXT' 来源。
     *
     * 列兼容：map_label 没有 bbox 列时按 x/y 范围查询；缺 x/y 列时跳过该表。
     */
    public final ArrayList<TextElement> queryLabels(SQLiteDatabase db, BoundingBox bounds) {
        ArrayList<TextElement> out = new ArrayList<TextElement>();
        // 1. map_label 表
        final Cursor columnCursor = db.rawQuery("PRAGMA table_info(map_label)", null);
        ArrayList<String> columns;
        try {
            columns = new ArrayList<String>();
            while (columnCursor.moveToNext()) {
                String str = columnCursor.getString(1);
                if (str == null) {
                    str = "";
                }
                columns.add(str);
            }
        } catch (final Throwable e) {
            CloseableKt.closeFinally(columnCursor, e);
            throw e;
        }
        CloseableKt.closeFinally(columnCursor, null);
        boolean hasBbox = columns.containsAll(
            CollectionsKt.listOf(new String[]{"bbox_min_x", "bbox_min_y", "bbox_max_x", "bbox_max_y"}));
        boolean hasX = columns.contains("x");
        double maxY = bounds.maxY;
        double minY = bounds.minY;
        double maxX = bounds.maxX;
        double minX = bounds.minX;
        if (hasX && columns.contains("y")) {
            String labelSql;
            if (hasBbox) {
                labelSql = "SELECT id, layer_name, text, x, y, height, COALESCE(color, NULL) as color\n                   FROM map_label\n                   WHERE bbox_max_x >= ? AND bbox_min_x <= ?\n                     AND bbox_max_y >= ? AND bbox_min_y <= ?\n                   ORDER BY id";
            } else {
                labelSql = "SELECT id, layer_name, text, x, y, height, COALESCE(color, NULL) as color\n                   FROM map_label\n                   WHERE x >= ? AND x <= ?\n                     AND y >= ? AND y <= ?\n                   ORDER BY id";
            }
            final Cursor labelCursor = db.rawQuery(labelSql, hasBbox
                ? new String[]{
                    String.valueOf(minX),
                    String.valueOf(maxX),
                    String.valueOf(minY),
                    String.valueOf(maxY)
                }
                : new String[]{
                    String.valueOf(minX),
                    String.valueOf(maxX),
                    String.valueOf(minY),
                    String.valueOf(maxY)
                });
            try {
                while (labelCursor.moveToNext()) {
                    String layer = labelCursor.getString(1);
                    if (layer == null) {
                        layer = "";
                    }
                    String handle = "T" + labelCursor.getLong(0);
                    double x = labelCursor.getDouble(3);
                    double y = labelCursor.getDouble(4);
                    String text = labelCursor.getString(2);
                    TextElement label =
                        new TextElement(
                            layer,
                            handle,
                            x,
                            y,
                            text == null ? "" : text,
                            labelCursor.getDouble(5),
                            labelCursor.isNull(6) ? null : Integer.valueOf(labelCursor.getInt(6)),
                            192);
                    out.add(label);
                }
            } catch (final Throwable e) {
                CloseableKt.closeFinally(labelCursor, e);
                throw e;
            }
            CloseableKt.closeFinally(labelCursor, null);
        }
        // 2. 实体表兜底（entity_type='TEXT'），按 key 与已有标签去重
        Sequence labelSequence = CollectionsKt.asSequence(out);
        Function1 predicate = item -> Boolean.valueOf(item instanceof TextElement);
        Sequence filtered = SequencesKt.filter(labelSequence, predicate);
        Function1 keyFunction = LabelKeyFunction.LABEL_KEY;
        LinkedHashSet seen = new LinkedHashSet<>();
        for (Iterator iterator = filtered.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            seen.add(keyFunction.invoke(item));
        }
        List<String> columnNames = this.useBboxColumns
            ? CollectionsKt.listOf(new String[]{"bbox_min_x", "bbox_max_x", "bbox_min_y", "bbox_max_y"})
            : CollectionsKt.listOf(new String[]{"min_x", "max_x", "min_y", "max_y"});
        String minXCol = columnNames.get(0);
        String maxXCol = columnNames.get(1);
        String minYCol = columnNames.get(2);
        final Cursor textCursor = db.rawQuery(
            StringsKt.trimIndent(
                "\n            SELECT id, layer_name, entity_type, geometry_json, color\n            FROM map_entity\n            WHERE UPPER(entity_type) = 'TEXT'\n              AND " + maxXCol + " >= ? AND " + minXCol + " <= ?\n              AND " + columnNames.get(3) + " >= ? AND " + minYCol + " <= ?\n            ORDER BY id\n        "),
            new String[]{
                String.valueOf(minX),
                String.valueOf(maxX),
                String.valueOf(minY),
                String.valueOf(maxY)
            });
        try {
            while (textCursor.moveToNext()) {
                String handle = String.valueOf(textCursor.getLong(0));
                String layer = textCursor.getString(1);
                if (layer == null) {
                    layer = "";
                }
                String jsonStr = textCursor.getString(3);
                if (jsonStr == null) {
                    jsonStr = "";
                }
                TextElement parsed =
                    parseLabel(
                        layer,
                        handle,
                        jsonStr,
                        textCursor.isNull(4) ? null : Integer.valueOf(textCursor.getInt(4)));
                if (parsed == null) {
                    continue;
                }
                if (seen.add(labelKey(parsed))) {
                    out.add(parsed);
                }
            }
        } catch (final Throwable e) {
            CloseableKt.closeFinally(textCursor, e);
            throw e;
        }
        CloseableKt.closeFinally(textCursor, null);
        return out;
    }

    /**
     * 解析实体行的 geometry_json 为 [MapEntity]。
     *
     * 对象格式按其 "type" 字段（缺省用 type 参数）分派；数组格式按 type 参数分派。
     * 数据不足或类型无法识别时返回 null。
     */
    public static MapEntity parseEntity(
        String layer, String handle, String type, String rawJson, Integer color) throws JSONException {
        String json = StringsKt.trim(rawJson).toString();
        if (json.isEmpty()) {
            return null;
        }
        if (StringsKt.startsWith(json, "{", false)) {
            JSONObject obj = new JSONObject(json);
            String rawType = obj.optString("type", type);
            String entityType = rawType.toUpperCase(Locale.ROOT);
            switch (entityType) {
                case "LINE": {
                    JSONArray pointsJson = obj.optJSONArray("points");
                    List pts;
                    if (pointsJson != null) {
                        pts = parsePoints(pointsJson);
                    } else {
                        Pair start = obj.has("x1") && obj.has("y1")
                            ? new Pair(obj.getDouble("x1"), obj.getDouble("y1"))
                            : null;
                        Pair end = obj.has("x2") && obj.has("y2")
                            ? new Pair(obj.getDouble("x2"), obj.getDouble("y2"))
                            : null;
                        pts = ArraysKt.filterNotNull(new Pair[]{start, end});
                    }
                    if (pts.size() < 2) {
                        return null;
                    }
                    return new Line(
                        layer,
                        handle,
                        ((Number) ((Pair) pts.get(0)).getFirst()).doubleValue(),
                        ((Number) ((Pair) pts.get(0)).getSecond()).doubleValue(),
                        ((Number) ((Pair) pts.get(1)).getFirst()).doubleValue(),
                        ((Number) ((Pair) pts.get(1)).getSecond()).doubleValue(),
                        color);
                }
                case "LWPOLYLINE":
                case "POLYLINE": {
                    JSONArray pointsJson = obj.optJSONArray("points");
                    List pts = pointsJson != null ? parsePoints(pointsJson) : CollectionsKt.emptyList();
                    if (pts.isEmpty()) {
                        return null;
                    }
                    return new LwPolyline(
                        layer, handle, pts, obj.optBoolean("closed", false), color);
                }
                case "CIRCLE": {
                    if (!obj.has("cx") || !obj.has("cy") || !obj.has("radius")) {
                        return null;
                    }
                    return new Circle(
                        layer,
                        handle,
                        obj.getDouble("cx"),
                        obj.getDouble("cy"),
                        obj.getDouble("radius"),
                        color);
                }
                case "ARC": {
                    if (!obj.has("cx") || !obj.has("cy") || !obj.has("radius")) {
                        return null;
                    }
                    return new Arc(
                        layer,
                        handle,
                        obj.getDouble("cx"),
                        obj.getDouble("cy"),
                        obj.getDouble("radius"),
                        obj.optDouble("startAngle", 0.0),
                        obj.optDouble("endAngle", 360.0),
                        color);
                }
                case "TEXT": {
                    return new TextElement(
                        layer,
                        handle,
                        obj.getDouble("x"),
                        obj.getDouble("y"),
                        obj.optString("text", ""),
                        obj.optDouble("height", 2.5),
                        color,
                        192);
                }
                default:
                    return null;
            }
        }
        // 数组格式
        JSONArray arr = new JSONArray(json);
        switch (type) {
            case "LINE" -> {
                ArrayList pts = parsePoints(arr);
                if (pts.size() < 2) {
                    return null;
                }
                return new Line(
                    layer,
                    handle,
                    ((Number) ((Pair) pts.get(0)).getFirst()).doubleValue(),
                    ((Number) ((Pair) pts.get(0)).getSecond()).doubleValue(),
                    ((Number) ((Pair) pts.get(1)).getFirst()).doubleValue(),
                    ((Number) ((Pair) pts.get(1)).getSecond()).doubleValue(),
                    color);
            }
            case "CIRCLE" -> {
                if (arr.length() < 3) {
                    return null;
                }
                return new Circle(
                    layer, handle, arr.getDouble(0), arr.getDouble(1), arr.getDouble(2), color);
            }
            case "ARC" -> {
                if (arr.length() < 3) {
                    return null;
                }
                return new Arc(
                    layer,
                    handle,
                    arr.getDouble(0),
                    arr.getDouble(1),
                    arr.getDouble(2),
                    arr.optDouble(3, 0.0),
                    arr.optDouble(4, 360.0),
                    color);
            }
            case "LWPOLYLINE", "POLYLINE" -> {
                ArrayList pts = parsePoints(arr);
                if (pts.isEmpty()) {
                    return null;
                }
                return new LwPolyline(layer, handle, pts, false, color);
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * 解析 entity_type='TEXT' 行的 geometry_json 为 [TextElement]。
     * 支持两种格式：{x,y,text,height} 对象或 [x,y,text,height] 数组。
     */
    public static TextElement parseLabel(
        String layer, String handle, String rawJson, Integer color) {
        try {
            String json = StringsKt.trim(rawJson).toString();
            if (json.isEmpty()) {
                return null;
            }
            if (StringsKt.startsWith(json, "{", false)) {
                JSONObject obj = new JSONObject(json);
                return new TextElement(
                    layer,
                    handle,
                    obj.getDouble("x"),
                    obj.getDouble("y"),
                    obj.optString("text", ""),
                    obj.optDouble("height", 2.5),
                    color,
                    192);
            }
            JSONArray arr = new JSONArray(json);
            if (arr.length() < 2) {
                return null;
            }
            return new TextElement(
                layer,
                handle,
                arr.getDouble(0),
                arr.getDouble(1),
                arr.optString(2, ""),
                arr.optDouble(3, 2.5),
                color,
                192);
        } catch (JSONException e) {
            // 解析异常原样抛给调用方，但不声明受检异常
            throw sneakyThrow(e);
        }
    }

    // ---- helpers ----

    /** 文字标签去重 key：图层 + 文本 + 坐标（精确到 1e-6）。 */
    public static final String labelKey(TextElement label) {
        long qx = (long) Math.rint(label.x * 1_000_000.0);
        long qy = (long) Math.rint(label.y * 1_000_000.0);
        return label.layer
            + "\u0000"
            + StringsKt.trim(label.content).toString()
            + "\u0000"
            + qx
            + "\u0000"
            + qy;
    }

    /** 把 [[x,y], ...] 解析为点对列表；少于两个值的元素被跳过。 */
    public static ArrayList<Pair> parsePoints(JSONArray arr) throws JSONException {
        ArrayList<Pair> out = new ArrayList<>();
        int n = arr.length();
        for (int i = 0; i < n; i++) {
            JSONArray p = arr.optJSONArray(i);
            if (p == null || p.length() < 2) {
                continue;
            }
            Double x = p.getDouble(0);
            Double y = p.getDouble(1);
            out.add(new Pair(x, y));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
