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

    private MetaReader() {
    }

    /**
     * The value stored under key in project_meta, or "" when the key, its value or the table is missing; like the
     * package_meta lookup in readDocumentMeta, a failed query counts as missing, so every caller falls back to its
     * own default.
     */
    public static String readString(SQLiteDatabase sQLiteDatabase, String key) {
        Object value;
        try {
            Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT value FROM project_meta WHERE key=? LIMIT 1", new String[]{key});
            try {
                String string = rawQuery.moveToFirst() ? rawQuery.getString(0) : null;
                value = string != null ? string : "";
            } catch (Throwable th) {
                CloseableKt.closeFinally(rawQuery, th);
                throw th;
            }
            CloseableKt.closeFinally(rawQuery, null);
        } catch (Throwable th) {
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
            int entityCount = (int) queryLong(database, "SELECT COUNT(*) FROM map_entity");
            int labelCount = (int) queryLong(database, "SELECT COUNT(*) FROM map_label");
            return new PackageSummary(displayName, layerCount, entityCount, labelCount, meta.zonePrefix, meta.bounds, meta);
        } finally {
            database.close();
        }
    }

    /**
     * Counts are added to those already in the map, so repeated calls sum per layer. A throw, for
     * example from a missing table, is caught rather than propagated, and counts from rows read
     * before it stay in the map.
     */
    public static final void countEntitiesByLayer(SQLiteDatabase sQLiteDatabase, LinkedHashMap linkedHashMap, String str) {
        try {
            Cursor rawQuery = sQLiteDatabase.rawQuery(str, null);
            try {
                while (rawQuery.moveToNext()) {
                    String string = rawQuery.getString(0);
                    if (string == null) {
                        string = "";
                    }
                    if (!StringsKt.isBlank(string)) {
                        Integer num = (Integer) linkedHashMap.get(string);
                        linkedHashMap.put(string, Integer.valueOf((num != null ? num.intValue() : 0) + rawQuery.getInt(1)));
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(rawQuery, th);
                throw th;
            }
            CloseableKt.closeFinally(rawQuery, null);
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
    }

    public static ArrayList readMapLayers(SQLiteDatabase sQLiteDatabase) {
        boolean z;
        boolean z2;
        String string;
        ArrayList arrayList;
        boolean z3;
        boolean z4;
        boolean z5;
        ArrayList arrayList2 = new ArrayList();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Entities and labels feed one map, so a layer's count is the sum of both.
        countEntitiesByLayer(sQLiteDatabase, linkedHashMap, "SELECT layer_name, COUNT(*) FROM map_entity GROUP BY layer_name");
        countEntitiesByLayer(sQLiteDatabase, linkedHashMap, "SELECT layer_name, COUNT(*) FROM map_label GROUP BY layer_name");
        // table_info returns one row per column with its name at index 1. Each scan only checks
        // whether a column exists.
        Cursor rawQuery = sQLiteDatabase.rawQuery("PRAGMA table_info(map_layer)", null);
        try {
            while (true) {
                if (!rawQuery.moveToNext()) {
                    z = false;
                    break;
                }
                String string2 = rawQuery.getString(1);
                if (string2 == null) {
                    string2 = "";
                }
                if (string2.equals("is_critical")) {
                    z = true;
                    break;
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery, null);
        Cursor rawQuery2 = sQLiteDatabase.rawQuery("PRAGMA table_info(map_layer)", null);
        try {
            while (true) {
                if (!rawQuery2.moveToNext()) {
                    z3 = false;
                    break;
                }
                String string3 = rawQuery2.getString(1);
                if (string3 == null) {
                    string3 = "";
                }
                if (string3.equals("is_decorative")) {
                    z3 = true;
                    break;
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery2, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery2, null);
        // The full query runs only when both columns exist. The other query keeps the same
        // five-column shape, with constant zeros and id in the sort_order position.
        if (z && z3) {
            string = "SELECT name, color, is_critical, is_decorative, sort_order FROM map_layer ORDER BY sort_order, id";
        } else {
            string = "SELECT name, color, 0, 0, id FROM map_layer ORDER BY id";
        }
        Cursor rawQuery3 = sQLiteDatabase.rawQuery(string, null);
        try {
            while (rawQuery3.moveToNext()) {
                String string4 = rawQuery3.getString(0);
                if (string4 == null) {
                    string4 = "";
                }
                String string5 = rawQuery3.getString(1);
                if (string5 == null) {
                    string5 = "";
                }
                if (StringsKt.isBlank(string5)) {
                    string5 = "#FFFFFF";
                }
                String string6 = rawQuery3.getString(0);
                if (string6 == null) {
                    string6 = "";
                }
                // The count is looked up with the same null-to-"" rule, so unnamed layers share
                // the "" count.
                Integer num = (Integer) linkedHashMap.get(string6);
                int intValue = num != null ? num.intValue() : 0;
                if (rawQuery3.getInt(2) != 0) {
                    arrayList = arrayList2;
                    z4 = true;
                } else {
                    arrayList = arrayList2;
                    z4 = false;
                }
                if (rawQuery3.getInt(3) != 0) {
                    z5 = true;
                    z2 = true;
                } else {
                    z2 = true;
                    z5 = false;
                }
                int i = rawQuery3.getInt(4);
                arrayList.add(new DxfLayer(string4, string5, z2, intValue, z4, z5, i));
                arrayList2 = arrayList;
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery3, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery3, null);
        ArrayList arrayList3 = arrayList2;
        // Names are gathered from the data tables only when map_layer yields no rows. Unlike the
        // counting queries, failures in this fallback propagate.
        if (!arrayList3.isEmpty()) {
            return arrayList3;
        }
        // The set drops names found in both tables and keeps first-seen order, with entity names
        // before label names.
        Collection collection = new LinkedHashSet();
        Cursor rawQuery4 = sQLiteDatabase.rawQuery("SELECT DISTINCT layer_name FROM map_entity", null);
        try {
            while (rawQuery4.moveToNext()) {
                String string7 = rawQuery4.getString(0);
                collection.add(string7 == null ? "" : string7);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery4, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery4, null);
        Cursor rawQuery5 = sQLiteDatabase.rawQuery("SELECT DISTINCT layer_name FROM map_label", null);
        try {
            while (rawQuery5.moveToNext()) {
                String string8 = rawQuery5.getString(0);
                collection.add(string8 == null ? "" : string8);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery5, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery5, null);
        Iterable iterable = CollectionsKt.sorted(collection);
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Integer num2 = (Integer) linkedHashMap.get(str);
            arrayList4.add(new DxfLayer(str, "#FFFFFF", num2 != null ? num2.intValue() : 0, false, false, 112));
        }
        return arrayList4;
    }

    public static QdMapMeta readDocumentMeta(SQLiteDatabase sQLiteDatabase, String fallbackDocId, File file) throws NoSuchAlgorithmException {
        Object createFailure;
        Object createFailure2;
        Double minX;
        Double minY;
        Double maxX;
        Double maxY;
        // A bound that is missing, or that toDoubleOrNull cannot read, becomes 0.0.
        BoundingBox boundingBox = new BoundingBox((minX = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "bounds_min_x"))) != null ? minX.doubleValue() : 0.0d,
                (minY = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "bounds_min_y"))) != null ? minY.doubleValue() : 0.0d,
                (maxX = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "bounds_max_x"))) != null ? maxX.doubleValue() : 0.0d,
                (maxY = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "bounds_max_y"))) != null ? maxY.doubleValue() : 0.0d);
        // The document hash is resolved in order: doc_hash, docHash, content_root in package_meta,
        // then a SHA-256 of the file. Each step runs only while the value so far is still blank.
        String readString = MetaReader.readString(sQLiteDatabase, "doc_hash");
        if (StringsKt.isBlank(readString)) {
            readString = MetaReader.readString(sQLiteDatabase, "docHash");
        }
        String str3 = "";
        if (StringsKt.isBlank(readString)) {
            try {
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT value FROM package_meta WHERE key=? LIMIT 1", new String[]{"content_root"});
                try {
                    String string = rawQuery.moveToFirst() ? rawQuery.getString(0) : "";
                    if (string != null) {
                        str3 = string;
                    }
                    createFailure2 = str3;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(rawQuery, th);
                    throw th;
                }
                CloseableKt.closeFinally(rawQuery, null);
            } catch (Throwable th) {
                createFailure2 = ResultKt.createFailure(th);
            }
            if (createFailure2 instanceof Result.Failure) {
                createFailure2 = "";
            }
            readString = (String) createFailure2;
        }
        if (StringsKt.isBlank(readString)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    byte[] bArr = new byte[8192];
                    while (true) {
                        int read = fileInputStream.read(bArr);
                        // read returns -1 at end of file, which ends the loop.
                        if (read <= 0) {
                            break;
                        }
                        messageDigest.update(bArr, 0, read);
                    }
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(fileInputStream, th2);
                    throw th2;
                }
                CloseableKt.closeFinally(fileInputStream, null);
                byte[] digest = messageDigest.digest();
                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                createFailure = ArraysKt.joinToString(digest, "", "", "", -1, "...", Constants.HEX_FORMAT_4);
            } catch (Throwable th2) {
                createFailure = ResultKt.createFailure(th2);
            }
            if (createFailure instanceof Result.Failure) {
                createFailure = "";
            }
            readString = (String) createFailure;
        }
        String readString2 = MetaReader.readString(sQLiteDatabase, "project_id");
        if (StringsKt.isBlank(readString2)) {
            readString2 = MetaReader.readString(sQLiteDatabase, "projectId");
        }
        if (StringsKt.isBlank(readString2)) {
            // The fallback project id depends only on the hash, the four bounds and fallbackDocId
            // joined with '|', for example "ab|0.0|0.0|10.0|5.0|doc1". The same inputs therefore
            // always give the same id.
            byte[] bytes = (readString + '|' + boundingBox.minX + '|' + boundingBox.minY + '|' + boundingBox.maxX + '|' + boundingBox.maxY + '|' + fallbackDocId).getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest2 = MessageDigest.getInstance("SHA-256").digest(bytes);
            Intrinsics.checkNotNull(digest2);
            readString2 = CollectionsKt.joinToString(ArraysKt.take(digest2, 8), "", "", "", -1, "...", Constants.HEX_FORMAT_5);
        }
        // proj4 holds the project id, set to "default" when none could be found. id holds
        // source_file, or fallbackDocId when that is empty.
        String proj4 = StringsKt.isBlank(readString2) ? "default" : readString2;
        // schema_version and renderer_version default to 1, and both counts default to 0.
        Integer numberIntOrNull = StringsKt.toIntOrNull(MetaReader.readString(sQLiteDatabase, "schema_version"));
        int intValue = numberIntOrNull != null ? numberIntOrNull.intValue() : 1;
        String s = MetaReader.readString(sQLiteDatabase, "doc_id");
        if (StringsKt.isBlank(s)) {
            s = MetaReader.readString(sQLiteDatabase, "docId");
        }
        String proj42 = MetaReader.readString(sQLiteDatabase, "source_file");
        String id = StringsKt.isBlank(proj42) ? fallbackDocId : proj42;
        String first = MetaReader.readString(sQLiteDatabase, "created_at");
        String str4 = StringsKt.isBlank(first) ? MetaReader.readString(sQLiteDatabase, "createdAt") : first;
        Integer numberIntOrNull2 = StringsKt.toIntOrNull(MetaReader.readString(sQLiteDatabase, "entity_count"));
        int intValue2 = numberIntOrNull2 != null ? numberIntOrNull2.intValue() : 0;
        Integer numberIntOrNull3 = StringsKt.toIntOrNull(MetaReader.readString(sQLiteDatabase, "label_count"));
        int intValue3 = numberIntOrNull3 != null ? numberIntOrNull3.intValue() : 0;
        Double readNullableDouble = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "origin_x"));
        // origin_x falls back to the bounds' minX, and to 0 when that is infinite or NaN. origin_y
        // follows the same rule with minY.
        if (readNullableDouble == null) {
            readNullableDouble = boundingBox.minX;
            if (Double.isInfinite(boundingBox.minX) || Double.isNaN(boundingBox.minX)) {
                readNullableDouble = null;
            }
        }
        double doubleValue = readNullableDouble != null ? readNullableDouble.doubleValue() : 0.0d;
        Double readNullableDouble2 = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "origin_y"));
        if (readNullableDouble2 == null) {
            readNullableDouble2 = boundingBox.minY;
            if (Double.isInfinite(boundingBox.minY) || Double.isNaN(boundingBox.minY)) {
                readNullableDouble2 = null;
            }
        }
        double doubleValue2 = readNullableDouble2 != null ? readNullableDouble2.doubleValue() : 0.0d;
        Long longOrNull = StringsKt.toLongOrNull(MetaReader.readString(sQLiteDatabase, "zone_prefix"));
        long jLongValue = longOrNull != null ? longOrNull.longValue() : 0L;
        Double nullableDouble = StringsKt.toDoubleOrNull(MetaReader.readString(sQLiteDatabase, "central_meridian"));
        String proj43 = MetaReader.readString(sQLiteDatabase, "proj4");
        String proj44 = StringsKt.isBlank(proj43) ? null : proj43;
        Integer numberIntOrNull4 = StringsKt.toIntOrNull(MetaReader.readString(sQLiteDatabase, "renderer_version"));
        return new QdMapMeta(intValue, proj4, s, readString, id, str4, intValue2, intValue3, boundingBox, doubleValue, doubleValue2, jLongValue, nullableDouble, proj44, numberIntOrNull4 != null ? numberIntOrNull4.intValue() : 1, MetaReader.readString(sQLiteDatabase, "style_hash"), MetaReader.readString(sQLiteDatabase, "layer_hash"), false, 0);
    }

    /**
     * Reads only the first column of the first row, and returns 0 for an empty result.
     */
    public static long queryLong(SQLiteDatabase sQLiteDatabase, String str) {
        Cursor rawQuery = sQLiteDatabase.rawQuery(str, null);
        long j;
        try {
            j = rawQuery.moveToFirst() ? rawQuery.getLong(0) : 0L;
        } catch (Throwable th) {
            CloseableKt.closeFinally(rawQuery, th);
            throw th;
        }
        CloseableKt.closeFinally(rawQuery, null);
        return j;
    }
}
