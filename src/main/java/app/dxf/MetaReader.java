/*
 * Each method reads one basemap SQLite database that the caller has already opened, except
 * readSummary, which opens and closes the file itself. readSummary runs readDocumentMeta,
 * readMapLayers and queryLong against the same handle. readDocumentMeta gets every project_meta
 * key through readString, so a missing key turns into that field's default rather than an error.
 * readMapLayers merges per-layer row counts from countEntitiesByLayer into the map_layer rows, or
 * builds layers from the entity and label tables when map_layer is empty. Only readString, the
 * package_meta lookup and countEntitiesByLayer swallow query failures; errors from the other
 * queries reach the caller.
 */
package app.dxf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Reads what a basemap SQLite file (.qdmap, or the vector part of a .qdpack) says about itself: the project_meta
 * key/value table, its layers and its entity and label counts. readSummary is what an import shows and checks.
 *
 * countEntitiesByLayer, readMapLayers, readDocumentMeta and queryLong stood in the R8-merged static class
 * app.photo.MapUtils (pending), where nothing called them; they are this reader's body and live here now.
 * readMapLayers is MapUtils.readLayers under another name: app.map.MapHelpers calls a MetaReader.readLayers(db) that
 * returns the raster pack list of the older package layout (List of RasterPackRef), which these vector layers
 * (DxfLayer) are not.
 */
public final class MetaReader {

    /**
     * All members are static, so the class is never instantiated.
     */
    private MetaReader() {
    }

    /**
     * The value stored under key in project_meta, or "" when the key, its value or the table is missing; like the
     * package_meta lookup in readDocumentMeta, a failed query counts as missing, so every caller falls back to its
     * own default.
     */
    public static String readString(SQLiteDatabase database, String key) {
        Object value;
        try {
            Cursor rawQuery = database.rawQuery("SELECT value FROM project_meta WHERE key=? LIMIT 1", new String[]{key});
            try {
                // A missing row and a NULL value both end up as "", the same as a missing table.
                String storedValue = rawQuery.moveToFirst() ? rawQuery.getString(0) : null;
                value = storedValue != null ? storedValue : "";
            } catch (Throwable th) {
                CloseableKt.closeFinally(rawQuery, th);
                throw th;
            }
            CloseableKt.closeFinally(rawQuery, null);
        } catch (Throwable th) {
            // Any failure lands here, including the rethrow from the inner catch after
            // closeFinally has closed the cursor. The failure marker is then replaced by "", so
            // callers never see an exception from readString.
            value = ResultKt.createFailure(th);
        }
        if (value instanceof Result.Failure) {
            value = "";
        }
        return (String) value;
    }

    /**
     * Opens pack read-only and sums it up for an import: the document meta (displayName stands in for a missing
     * source_file / doc id), the number of layers as readMapLayers finds them, the rows of map_entity and map_label,
     * and the zone prefix and bounds from the meta. The database is closed on every path.
     */
    public static PackageSummary readSummary(File pack, String displayName) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(pack, "pack");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        SQLiteDatabase database = SQLiteDatabase.openDatabase(pack.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            QdMapMeta meta = readDocumentMeta(database, displayName, pack);
            int layerCount = readMapLayers(database).size();
            // queryLong gives 0 only when the query returns no row. A missing map_entity or
            // map_label table throws, and the exception leaves readSummary after the finally block
            // closes the database.
            int entityCount = (int) queryLong(database, "SELECT COUNT(*) FROM map_entity");
            int labelCount = (int) queryLong(database, "SELECT COUNT(*) FROM map_label");
            return new PackageSummary(displayName, layerCount, entityCount, labelCount, meta.zonePrefix, meta.bounds, meta);
        } finally {
            database.close();
        }
    }

    /**
     * Adds to countsByLayer instead of replacing, so repeated calls sum the counts: 3 rows of
     * layer ROAD in map_entity plus 2 in map_label leave ROAD at 5. The sql must return the layer
     * name in column 0 and a count in column 1. Null or blank layer names are skipped. If a query
     * fails part-way, the counts added so far stay and the error is dropped.
     */
    public static final void countEntitiesByLayer(SQLiteDatabase database, LinkedHashMap countsByLayer, String sql) {
        try {
            Cursor rawQuery = database.rawQuery(sql, null);
            try {
                while (rawQuery.moveToNext()) {
                    String layerName = rawQuery.getString(0);
                    if (layerName == null) {
                        layerName = "";
                    }
                    if (!StringsKt.isBlank(layerName)) {
                        Integer previousCount = (Integer) countsByLayer.get(layerName);
                        countsByLayer.put(layerName, Integer.valueOf((previousCount != null ? previousCount.intValue() : 0) + rawQuery.getInt(1)));
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(rawQuery, th);
                throw th;
            }
            CloseableKt.closeFinally(rawQuery, null);
        } catch (Throwable th2) {
            // The failure object is discarded, so the exception ends here without a trace.
            ResultKt.createFailure(th2);
        }
    }

    public static ArrayList readMapLayers(SQLiteDatabase database) {
        boolean hasCriticalColumn;
        boolean layerVisible;
        String layerQuery;
        ArrayList layerList;
        boolean hasDecorativeColumn;
        boolean isCritical;
        boolean isDecorative;
        ArrayList layers = new ArrayList();
        LinkedHashMap countsByLayer = new LinkedHashMap();
        // Entity counts go in first and label counts are added to them, so every layer's count
        // covers both tables. Since countEntitiesByLayer swallows errors, a missing map_label
        // leaves entity-only counts.
        countEntitiesByLayer(database, countsByLayer, "SELECT layer_name, COUNT(*) FROM map_entity GROUP BY layer_name");
        countEntitiesByLayer(database, countsByLayer, "SELECT layer_name, COUNT(*) FROM map_label GROUP BY layer_name");
        Cursor criticalScan = database.rawQuery("PRAGMA table_info(map_layer)", null);
        try {
            while (true) {
                if (!criticalScan.moveToNext()) {
                    hasCriticalColumn = false;
                    break;
                }
                String columnName = criticalScan.getString(1);
                if (columnName == null) {
                    columnName = "";
                }
                if (columnName.equals("is_critical")) {
                    hasCriticalColumn = true;
                    break;
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(criticalScan, th);
            throw th;
        }
        CloseableKt.closeFinally(criticalScan, null);
        Cursor decorativeScan = database.rawQuery("PRAGMA table_info(map_layer)", null);
        try {
            while (true) {
                if (!decorativeScan.moveToNext()) {
                    hasDecorativeColumn = false;
                    break;
                }
                String columnName = decorativeScan.getString(1);
                if (columnName == null) {
                    columnName = "";
                }
                if (columnName.equals("is_decorative")) {
                    hasDecorativeColumn = true;
                    break;
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(decorativeScan, th);
            throw th;
        }
        CloseableKt.closeFinally(decorativeScan, null);
        // The full query is used only when both columns exist. A table with is_critical but no
        // is_decorative takes the second query, so both flags read as 0 and the layer id stands in
        // as the sort order.
        if (hasCriticalColumn && hasDecorativeColumn) {
            layerQuery = "SELECT name, color, is_critical, is_decorative, sort_order FROM map_layer ORDER BY sort_order, id";
        } else {
            layerQuery = "SELECT name, color, 0, 0, id FROM map_layer ORDER BY id";
        }
        Cursor layerRows = database.rawQuery(layerQuery, null);
        try {
            while (layerRows.moveToNext()) {
                String layerName = layerRows.getString(0);
                if (layerName == null) {
                    layerName = "";
                }
                String layerColor = layerRows.getString(1);
                if (layerColor == null) {
                    layerColor = "";
                }
                // An empty or blank color falls back to white.
                if (StringsKt.isBlank(layerColor)) {
                    layerColor = "#FFFFFF";
                }
                // The count key is the same column 0 value as layerName, so a layer with no
                // entities or labels gets a count of 0.
                String countKey = layerRows.getString(0);
                if (countKey == null) {
                    countKey = "";
                }
                Integer countOrNull = (Integer) countsByLayer.get(countKey);
                int entityCount = countOrNull != null ? countOrNull.intValue() : 0;
                if (layerRows.getInt(2) != 0) {
                    layerList = layers;
                    isCritical = true;
                } else {
                    layerList = layers;
                    isCritical = false;
                }
                // Visibility is true in both branches, so every layer read from map_layer starts
                // visible.
                if (layerRows.getInt(3) != 0) {
                    isDecorative = true;
                    layerVisible = true;
                } else {
                    layerVisible = true;
                    isDecorative = false;
                }
                int sortOrder = layerRows.getInt(4);
                layerList.add(new DxfLayer(layerName, layerColor, layerVisible, entityCount, isCritical, isDecorative, sortOrder));
                layers = layerList;
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(layerRows, th);
            throw th;
        }
        CloseableKt.closeFinally(layerRows, null);
        ArrayList foundLayers = layers;
        // The fallback below runs only when map_layer has no rows.
        if (!foundLayers.isEmpty()) {
            return foundLayers;
        }
        // The LinkedHashSet drops names that appear in both tables. Null names become "" and are
        // kept, even though countEntitiesByLayer never counted them, so such a layer gets a count
        // of 0.
        Collection layerNames = new LinkedHashSet();
        Cursor entityLayerRows = database.rawQuery("SELECT DISTINCT layer_name FROM map_entity", null);
        try {
            while (entityLayerRows.moveToNext()) {
                String entityLayerName = entityLayerRows.getString(0);
                layerNames.add(entityLayerName == null ? "" : entityLayerName);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(entityLayerRows, th);
            throw th;
        }
        CloseableKt.closeFinally(entityLayerRows, null);
        Cursor labelLayerRows = database.rawQuery("SELECT DISTINCT layer_name FROM map_label", null);
        try {
            while (labelLayerRows.moveToNext()) {
                String labelLayerName = labelLayerRows.getString(0);
                layerNames.add(labelLayerName == null ? "" : labelLayerName);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(labelLayerRows, th);
            throw th;
        }
        CloseableKt.closeFinally(labelLayerRows, null);
        // Names are sorted in natural string order, so the fallback list does not depend on row
        // order in either table.
        Iterable sortedNames = CollectionsKt.sorted(layerNames);
        ArrayList fallbackLayers = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedNames, 10));
        Iterator it = sortedNames.iterator();
        while (it.hasNext()) {
            String layerName = (String) it.next();
            Integer countOrNull = (Integer) countsByLayer.get(layerName);
            // Every fallback layer gets the same white color, two false flags and the same fixed
            // final value. Only the name and the summed count differ from one layer to the next.
            fallbackLayers.add(new DxfLayer(layerName, "#FFFFFF", countOrNull != null ? countOrNull.intValue() : 0, false, false, 112));
        }
        return fallbackLayers;
    }

    /**
     * Builds the QdMapMeta from project_meta, mostly trying the snake_case key first and the
     * camelCase key second. fallbackDocId fills a blank source_file and also seeds the derived
     * project id, so two files with equal content but different fallback names get different ids.
     */
    public static QdMapMeta readDocumentMeta(SQLiteDatabase database, String fallbackDocId, File file) throws NoSuchAlgorithmException {
        Object fileHashOrFailure;
        Object contentRootOrFailure;
        Double minX;
        Double minY;
        Double maxX;
        Double maxY;
        // A bound that is missing, or that toDoubleOrNull cannot read, becomes 0.0.
        BoundingBox boundingBox = new BoundingBox((minX = StringsKt.toDoubleOrNull(MetaReader.readString(database, "bounds_min_x"))) != null ? minX.doubleValue() : 0.0d,
                (minY = StringsKt.toDoubleOrNull(MetaReader.readString(database, "bounds_min_y"))) != null ? minY.doubleValue() : 0.0d,
                (maxX = StringsKt.toDoubleOrNull(MetaReader.readString(database, "bounds_max_x"))) != null ? maxX.doubleValue() : 0.0d,
                (maxY = StringsKt.toDoubleOrNull(MetaReader.readString(database, "bounds_max_y"))) != null ? maxY.doubleValue() : 0.0d);
        // The document hash is resolved in order: doc_hash, docHash, content_root in package_meta,
        // then a SHA-256 of the file. Each step runs only while the value so far is still blank.
        String docHash = MetaReader.readString(database, "doc_hash");
        if (StringsKt.isBlank(docHash)) {
            docHash = MetaReader.readString(database, "docHash");
        }
        String contentRoot = "";
        if (StringsKt.isBlank(docHash)) {
            try {
                // Reads package_meta directly with the same rule as readString: no row, a NULL
                // value or a failed query all leave "".
                Cursor rawQuery = database.rawQuery("SELECT value FROM package_meta WHERE key=? LIMIT 1", new String[]{"content_root"});
                try {
                    String contentRootValue = rawQuery.moveToFirst() ? rawQuery.getString(0) : "";
                    if (contentRootValue != null) {
                        contentRoot = contentRootValue;
                    }
                    contentRootOrFailure = contentRoot;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(rawQuery, th);
                    throw th;
                }
                CloseableKt.closeFinally(rawQuery, null);
            } catch (Throwable th) {
                contentRootOrFailure = ResultKt.createFailure(th);
            }
            if (contentRootOrFailure instanceof Result.Failure) {
                contentRootOrFailure = "";
            }
            docHash = (String) contentRootOrFailure;
        }
        if (StringsKt.isBlank(docHash)) {
            try {
                // Hashes the whole file in 8192-byte chunks until read returns -1 at end of file.
                // Any I/O or digest failure sets the hash to "" instead of aborting the meta read.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        messageDigest.update(buffer, 0, read);
                    }
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(fileInputStream, th2);
                    throw th2;
                }
                CloseableKt.closeFinally(fileInputStream, null);
                byte[] digest = messageDigest.digest();
                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                // Each digest byte is turned into text by Constants.HEX_FORMAT_4, and the pieces
                // are joined with no separator and no limit.
                fileHashOrFailure = ArraysKt.joinToString(digest, "", "", "", -1, "...", Constants.HEX_FORMAT_4);
            } catch (Throwable th2) {
                fileHashOrFailure = ResultKt.createFailure(th2);
            }
            if (fileHashOrFailure instanceof Result.Failure) {
                fileHashOrFailure = "";
            }
            docHash = (String) fileHashOrFailure;
        }
        String projectIdCandidate = MetaReader.readString(database, "project_id");
        if (StringsKt.isBlank(projectIdCandidate)) {
            projectIdCandidate = MetaReader.readString(database, "projectId");
        }
        if (StringsKt.isBlank(projectIdCandidate)) {
            // The id seed joins the hash, the four bounds and fallbackDocId with '|'. For example,
            // hash "ab", all bounds 0.0 and fallback "x.qdmap" give "ab|0.0|0.0|0.0|0.0|x.qdmap".
            // The same file, bounds and name always give the same id. SHA-256 is taken over the
            // seed, and the first 8 bytes are joined through Constants.HEX_FORMAT_5.
            byte[] bytes = (docHash + '|' + boundingBox.minX + '|' + boundingBox.minY + '|' + boundingBox.maxX + '|' + boundingBox.maxY + '|' + fallbackDocId).getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] idDigest = MessageDigest.getInstance("SHA-256").digest(bytes);
            Intrinsics.checkNotNull(idDigest);
            projectIdCandidate = CollectionsKt.joinToString(ArraysKt.take(idDigest, 8), "", "", "", -1, "...", Constants.HEX_FORMAT_5);
        }
        // projectId holds the project id, set to "default" when none could be found.
        // sourceFile holds source_file, or fallbackDocId when that is empty.
        String projectId = StringsKt.isBlank(projectIdCandidate) ? "default" : projectIdCandidate;
        // A missing or non-integer schema_version reads as 1, the same default renderer_version
        // gets below.
        Integer schemaVersionOrNull = StringsKt.toIntOrNull(MetaReader.readString(database, "schema_version"));
        int schemaVersion = schemaVersionOrNull != null ? schemaVersionOrNull.intValue() : 1;
        String docId = MetaReader.readString(database, "doc_id");
        if (StringsKt.isBlank(docId)) {
            docId = MetaReader.readString(database, "docId");
        }
        String sourceFileValue = MetaReader.readString(database, "source_file");
        String sourceFile = StringsKt.isBlank(sourceFileValue) ? fallbackDocId : sourceFileValue;
        String createdAtValue = MetaReader.readString(database, "created_at");
        // If both created_at and createdAt are blank, createdAt stays "".
        String createdAt = StringsKt.isBlank(createdAtValue) ? MetaReader.readString(database, "createdAt") : createdAtValue;
        Integer entityCountOrNull = StringsKt.toIntOrNull(MetaReader.readString(database, "entity_count"));
        // entity_count and label_count are the counts stored in the meta. They default to 0 and
        // are not checked against the tables.
        int entityCount = entityCountOrNull != null ? entityCountOrNull.intValue() : 0;
        Integer labelCountOrNull = StringsKt.toIntOrNull(MetaReader.readString(database, "label_count"));
        int labelCount = labelCountOrNull != null ? labelCountOrNull.intValue() : 0;
        Double originXOrNull = StringsKt.toDoubleOrNull(MetaReader.readString(database, "origin_x"));
        // Without a readable origin_x, the origin is the bounds minimum x. For example,
        // bounds_min_x "500.5" gives originX 500.5. A non-finite minimum becomes 0.0.
        if (originXOrNull == null) {
            originXOrNull = boundingBox.minX;
            if (Double.isInfinite(boundingBox.minX) || Double.isNaN(boundingBox.minX)) {
                originXOrNull = null;
            }
        }
        double originX = originXOrNull != null ? originXOrNull.doubleValue() : 0.0d;
        Double originYOrNull = StringsKt.toDoubleOrNull(MetaReader.readString(database, "origin_y"));
        // origin_y follows the same rule with the bounds minimum y.
        if (originYOrNull == null) {
            originYOrNull = boundingBox.minY;
            if (Double.isInfinite(boundingBox.minY) || Double.isNaN(boundingBox.minY)) {
                originYOrNull = null;
            }
        }
        double originY = originYOrNull != null ? originYOrNull.doubleValue() : 0.0d;
        Long zonePrefixOrNull = StringsKt.toLongOrNull(MetaReader.readString(database, "zone_prefix"));
        // A missing or non-numeric zone_prefix becomes 0.
        long zonePrefix = zonePrefixOrNull != null ? zonePrefixOrNull.longValue() : 0L;
        // Unlike the other numbers, central_meridian stays null when missing, so callers can tell
        // "absent" apart from 0.
        Double centralMeridian = StringsKt.toDoubleOrNull(MetaReader.readString(database, "central_meridian"));
        String proj4Value = MetaReader.readString(database, "proj4");
        // A blank proj4 is passed on as null rather than "".
        String proj4 = StringsKt.isBlank(proj4Value) ? null : proj4Value;
        Integer rendererVersionOrNull = StringsKt.toIntOrNull(MetaReader.readString(database, "renderer_version"));
        // style_hash and layer_hash pass through as "" when missing. The last two arguments are
        // always false and 0.
        return new QdMapMeta(schemaVersion, projectId, docId, docHash, sourceFile, createdAt, entityCount, labelCount, boundingBox, originX, originY, zonePrefix, centralMeridian, proj4, rendererVersionOrNull != null ? rendererVersionOrNull.intValue() : 1, MetaReader.readString(database, "style_hash"), MetaReader.readString(database, "layer_hash"), false, 0);
    }

    /**
     * Returns the first column of the first row as a long, or 0 when there is no row. Query errors
     * are not caught and reach the caller.
     */
    public static long queryLong(SQLiteDatabase database, String sql) {
        Cursor rawQuery = database.rawQuery(sql, null);
        long value;
        try {
            value = rawQuery.moveToFirst() ? rawQuery.getLong(0) : 0L;
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery, null);
        return value;
    }
}
