package app.survey.db;

import app.dxf.LineShape;
import app.dxf.Polyline;
import app.dxf.NamedItem;
import app.dxf.TextAnnotation;
import app.dxf.TransformableShape;
import app.storage.StorageUtilsKt;
import app.survey.CadEntity;
import app.survey.CollectForm;
import app.survey.CollectionNumber;
import app.survey.CollectionRuntimeState;
import app.survey.PhotoAttachment;
import app.survey.PhotoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import net.zetetic.database.sqlcipher.SQLiteClosable;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONObject;

/**
 * 独立 SQLCipher 数据库（文件: SurveyData.db）。
 *
 * cad_entity 表: CAD 底图实体。
 * graphic_object 表: 地图上所有对象（采集点、形状等）的统一存储。
 */
public final class UnifiedDatabase {
    public static SQLiteDatabase database;
    public static boolean libraryLoaded = false;

    /**
     * Opens SurveyData.db and brings its schema to version 7. Each step is logged to
     * unified_db_init.log in the cache directory, and any exception is logged with its stack trace
     * and rethrown.
     */
    public static void init2(Context context) {
        String stackTrace;
        // Runs only when there is no database or isOpen() on it is false; otherwise the call does
        // nothing.
        if (database == null || !UnifiedDatabase.database.isOpen()) {
            try {
                SQLiteClosable sQLiteDatabase = database;
                if (sQLiteDatabase != null) {
                    sQLiteDatabase.close();
                }
            } catch (Throwable unused) {
            }
            // Cleared before reopening, so if anything fails before the open succeeds,
            // requireDatabase throws instead of returning the old handle.
            database = null;
            final File file = new File(context.getCacheDir(), "unified_db_init.log");
            try {
                boolean z = true;
                UnifiedDatabase.appendLog(file, "init start");
                // The native library is loaded once per process, and the static flag skips later
                // calls.
                if (!UnifiedDatabase.libraryLoaded) {
                    System.loadLibrary("sqlcipher");
                    UnifiedDatabase.libraryLoaded = true;
                }
                File file2 = new File(StorageUtilsKt.getDatabaseDir(), "SurveyData.db");
                File parentFile = file2.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // Taken before the open call so it reflects the file as it was found.
                final boolean z2 = file2.exists() && file2.length() > 0;
                UnifiedDatabase.appendLog(file, "db path: " + file2.getAbsolutePath() + ", existsBeforeOpen: " + z2);
                // The key was a constant folded away by R8 and is not known; an empty key opens the
                // file without encryption (the SQLCipher stand-in in stubs/ never encrypts).
                UnifiedDatabase.database = SQLiteDatabase.openOrCreateDatabase(file2, "", null, null);
                UnifiedDatabase.appendLog(file, "db opened: true");
                int i = 0;
                if (z2) {
                    try {
                        SQLiteDatabase sQLiteDatabase2 = database;
                        try (Cursor u = sQLiteDatabase2.rawQuery("SELECT value FROM schema_meta WHERE key='db_schema_version'", null)) {
                            if (u.moveToPosition(0)) {
                                String string = u.getString(0);
                                if (string != null) {
                                    Integer stored = StringsKt.toIntOrNull(string);
                                    if (stored != null) {
                                        i = stored;
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // A missing or unreadable schema_meta keeps the version read so far.
                    }
                }
                boolean needMigration = i < 7;
                // z, the flag that drops old tables, is true only when the file was absent or
                // empty before opening. In that case the version read is skipped and i stays 0. An
                // existing file is never dropped, whatever its stored version. needMigration only
                // goes to the log, and upgrades rely on the CREATE IF NOT EXISTS and ALTER steps
                // in createTables.
                if (z2 || i >= 7) {
                    z = false;
                }
                UnifiedDatabase.appendLog(file, "db schema version: dbExistedBeforeOpen=" + z2 + " stored=" + i + ", current=7, needMigration=" + needMigration + ", dropOldTables=" + z);
                UnifiedDatabase.appendLog(file, "creating tables...");
                UnifiedDatabase.createTables(z);
                try {
                    SQLiteDatabase sQLiteDatabase3 = database;
                    // schema_meta is created after createTables but before migrateRuntimeState,
                    // which reads its flag from this table.
                    sQLiteDatabase3.compileStatement("CREATE TABLE IF NOT EXISTS schema_meta (key TEXT PRIMARY KEY, value TEXT)").execute();
                    SQLiteDatabase sQLiteDatabase4 = database;
                    sQLiteDatabase4.compileStatement("INSERT OR REPLACE INTO schema_meta(key, value) VALUES('db_schema_version', '7')").execute();
                } catch (Throwable th2) {
                    // Version bookkeeping is best effort.
                }
                UnifiedDatabase.migrateRuntimeState();
                // The preference copy is written on every successful init, not only after an
                // upgrade.
                context.getSharedPreferences("investigator_config", 0).edit().putInt("db_schema_version", 7).apply();
                UnifiedDatabase.appendLog(file, "tables created, checking...");
                UnifiedDatabase.logTableNames();
                UnifiedDatabase.appendLog(file, "init complete");
            } catch (Exception e) {
                final String message = e.getMessage();
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                printWriter.flush();
                stackTrace = stringWriter.toString();
                UnifiedDatabase.appendLog(file, "INIT FAILED: " + message + "\n" + stackTrace);
                throw e;
            }
        }
    }

    /**
     * Builds collection_runtime_state from the collection points already stored, once per
     * database, guarded by the collection_runtime_state_initialized_v2 flag in schema_meta. It
     * must run after createTables and after schema_meta exists, since both are read here.
     */
    public static void migrateRuntimeState() {
        SQLiteDatabase requireDatabase = UnifiedDatabase.requireDatabase();
        boolean initialized;
        // Any error reading the flag, including a missing schema_meta table, counts as not
        // initialized, so the scan runs again on the next init.
        try (Cursor u = requireDatabase.rawQuery("SELECT value FROM schema_meta WHERE key=? LIMIT 1", new String[]{"collection_runtime_state_initialized_v2"})) {
            initialized = u.moveToPosition(0) && Objects.equals(u.getString(0), "1");
        } catch (Throwable th) {
            initialized = false;
        }
        if (initialized) {
            return;
        }
        // LinkedHashMap keeps surveyor codes in first-seen order, so the writes below follow that
        // order.
        final LinkedHashMap<String, RuntimeAggregate> runtimeByCode = new LinkedHashMap<>();
        // Rows are read oldest first by numeric update_time, with id breaking ties. Together with
        // the >= test below, the last row read in this order supplies the location fields.
        try (Cursor u2 = requireDatabase.rawQuery("SELECT form_json, update_time FROM graphic_object\n                WHERE object_type='POINT' AND form_json IS NOT NULL AND form_json<>''\n                ORDER BY CAST(update_time AS INTEGER), id", null)) {
            while (u2.moveToNext()) {
                JSONObject jSONObject;
                try {
                    String raw = u2.getString(0);
                    jSONObject = new JSONObject(raw == null ? "" : raw);
                } catch (Throwable th2) {
                    jSONObject = null;
                }
                // A row whose form JSON fails to parse, lacks 房地信息, or whose 编号
                // CollectionNumber.parseCollectionNumber rejects is skipped and contributes nothing.
                if (jSONObject == null) {
                    continue;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("房地信息");
                if (optJSONObject == null) {
                    continue;
                }
                String optString = optJSONObject.optString("编号");
                CollectionNumber parseLayerKey = CollectionNumber.parseCollectionNumber(optString);
                if (parseLayerKey == null) {
                    continue;
                }
                String updateTime = u2.getString(1);
                if (updateTime == null) {
                    updateTime = "";
                }
                // When toLongOrNull gives null, the row counts as time 0. Because the test is >=, it
                // still replaces an earlier row that also had time 0.
                Long parsedTime = StringsKt.toLongOrNull(updateTime);
                long updatedAt = parsedTime != null ? parsedTime : 0L;
                String code = parseLayerKey.surveyorCode;
                RuntimeAggregate aggregate = runtimeByCode.get(code);
                if (aggregate == null) {
                    RuntimeAggregate created = new RuntimeAggregate();
                    created.maxSequence = 0;
                    created.lastNumber = "";
                    created.county = "";
                    created.town = "";
                    created.village = "";
                    created.groupName = "";
                    created.locationUpdatedAt = 0L;
                    runtimeByCode.put(code, created);
                    aggregate = created;
                }
                int sequence = parseLayerKey.sequence;
                if (sequence > aggregate.maxSequence) {
                    aggregate.maxSequence = sequence;
                    aggregate.lastNumber = CollectionNumber.formatCollectionNumber(parseLayerKey.surveyorCode, sequence);
                }
                // The newest record decides the location fields.
                if (updatedAt >= aggregate.locationUpdatedAt) {
                    String optString2 = optJSONObject.optString("坐落-县");
                    aggregate.county = StringsKt.trim(optString2).toString();
                    String optString3 = optJSONObject.optString("坐落-镇");
                    aggregate.town = StringsKt.trim(optString3).toString();
                    String optString4 = optJSONObject.optString("坐落-村");
                    aggregate.village = StringsKt.trim(optString4).toString();
                    String optString5 = optJSONObject.optString("坐落-组");
                    aggregate.groupName = StringsKt.trim(optString5).toString();
                    aggregate.locationUpdatedAt = updatedAt;
                }
            }
        }
        requireDatabase.beginTransaction();
        try {
            for (Map.Entry<String, RuntimeAggregate> entry2 : runtimeByCode.entrySet()) {
                String str = entry2.getKey();
                RuntimeAggregate aggregate = entry2.getValue();
                CollectionRuntimeState readRuntimeState = UnifiedDatabase.readRuntimeState(str);
                // The counter only moves forward: the stored max_sequence is kept when it is
                // higher. Example: stored 40 and highest sequence seen in the forms 35 give 40,
                // and last_number is formatted from 40.
                int max = Math.max(readRuntimeState != null ? readRuntimeState.maxSequence : 0, aggregate.maxSequence);
                ContentValues contentValues = new ContentValues();
                contentValues.put("surveyor_code", str);
                contentValues.put("max_sequence", Integer.valueOf(max));
                contentValues.put("last_number", CollectionNumber.formatCollectionNumber(str, max));
                String str2 = aggregate.county;
                // An aggregated location value that is blank does not overwrite the
                // stored one. With no stored row, it becomes "".
                if (StringsKt.isBlank(str2)) {
                    if (readRuntimeState != null) {
                        str2 = readRuntimeState.county;
                    } else {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = "";
                    }
                }
                contentValues.put("county", str2);
                String str3 = aggregate.town;
                if (StringsKt.isBlank(str3)) {
                    if (readRuntimeState != null) {
                        str3 = readRuntimeState.town;
                    } else {
                        str3 = null;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                }
                contentValues.put("town", str3);
                String str4 = aggregate.village;
                if (StringsKt.isBlank(str4)) {
                    if (readRuntimeState != null) {
                        str4 = readRuntimeState.village;
                    } else {
                        str4 = null;
                    }
                    if (str4 == null) {
                        str4 = "";
                    }
                }
                contentValues.put("village", str4);
                String str5 = aggregate.groupName;
                if (StringsKt.isBlank(str5)) {
                    if (readRuntimeState != null) {
                        str5 = readRuntimeState.group;
                    } else {
                        str5 = null;
                    }
                    if (str5 == null) {
                        str5 = "";
                    }
                }
                contentValues.put("group_name", str5);
                contentValues.put("location_updated_at", Long.valueOf(Math.max(readRuntimeState != null ? readRuntimeState.locationUpdatedAt : 0L, aggregate.locationUpdatedAt)));
                // The row is updated first, and an insert is tried only when update reports zero rows.
                // A negative result from insert throws, which skips setTransactionSuccessful() and leaves
                // the finally block to run endTransaction().
                if (requireDatabase.update("collection_runtime_state", contentValues, "surveyor_code=?", new String[]{str}) == 0 && requireDatabase.insert("collection_runtime_state", null, contentValues) < 0L) {
                    throw new IllegalStateException("Check failed.");
                }
            }
            requireDatabase.execSQL("INSERT OR REPLACE INTO schema_meta(key, value) VALUES(?, ?)", new String[]{"collection_runtime_state_initialized_v2", "1"});
            requireDatabase.setTransactionSuccessful();
        } finally {
            requireDatabase.endTransaction();
        }
    }

    public static SQLiteDatabase requireDatabase() {
        SQLiteDatabase sQLiteDatabase = database;
        if (sQLiteDatabase != null) {
            return sQLiteDatabase;
        }
        throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
    }

    /**
     * Builds or upgrades every table inside one beginTransaction()/endTransaction() block. With z
     * true, all collection tables are dropped first, while cad_entity is kept. Returns without doing
     * anything when no database is open.
     */
    public static void createTables(boolean z) {
        SQLiteDatabase t2 = database;
        if (t2 == null) {
            return;
        }
        t2.beginTransaction();
        try {
            execSql("CREATE TABLE IF NOT EXISTS cad_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, entity_uuid TEXT UNIQUE, layer_name TEXT NOT NULL, entity_type TEXT NOT NULL, geometry_json TEXT NOT NULL, color INTEGER DEFAULT 7, line_type TEXT DEFAULT 'CONTINUOUS', line_weight REAL DEFAULT 1.0, text_value TEXT, rotation REAL DEFAULT 0, scale_x REAL DEFAULT 1.0, scale_y REAL DEFAULT 1.0, min_x REAL NOT NULL DEFAULT 0, min_y REAL NOT NULL DEFAULT 0, max_x REAL NOT NULL DEFAULT 0, max_y REAL NOT NULL DEFAULT 0, source_file TEXT, create_time TEXT)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_layer ON cad_entity(layer_name)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_bbox ON cad_entity(min_x, max_x, min_y, max_y)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_file ON cad_entity(source_file)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_bbox ON cad_entity(source_file, min_x, max_x, min_y, max_y)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_layer_bbox ON cad_entity(source_file, layer_name, min_x, max_x, min_y, max_y)");
            if (z) {
                execSql("DROP TABLE IF EXISTS graphic_object");
                execSql("DROP TABLE IF EXISTS parcel_info");
                execSql("DROP TABLE IF EXISTS family_member");
                execSql("DROP TABLE IF EXISTS photo_attachment");
                execSql("DROP TABLE IF EXISTS signature_record");
                execSql("DROP TABLE IF EXISTS zd_source");
                execSql("DROP TABLE IF EXISTS collection_runtime_state");
                execSql("DROP TABLE IF EXISTS collection_number_reservation");
                execSql("DROP TABLE IF EXISTS collection_pre_number_reservation");
            }
            execSql("CREATE TABLE IF NOT EXISTS graphic_object (id INTEGER PRIMARY KEY AUTOINCREMENT, project_id TEXT NOT NULL DEFAULT 'default', object_uuid TEXT UNIQUE NOT NULL, object_type TEXT NOT NULL, sub_type TEXT DEFAULT '', geometry_json TEXT NOT NULL, point_uuid TEXT, form_json TEXT, record_id TEXT, create_time TEXT, update_time TEXT)");
            // Columns may already exist; failures are expected and ignored.
            try {
                execSql("ALTER TABLE graphic_object ADD COLUMN project_id TEXT NOT NULL DEFAULT 'default'");
            } catch (Throwable th) {
            }
            try {
                execSql("ALTER TABLE graphic_object ADD COLUMN sub_type TEXT DEFAULT ''");
            } catch (Throwable th2) {
            }
            try {
                execSql("ALTER TABLE graphic_object ADD COLUMN form_json TEXT");
            } catch (Throwable th3) {
            }
            try {
                execSql("ALTER TABLE graphic_object ADD COLUMN record_id TEXT");
            } catch (Throwable th4) {
            }
            if (z) {
                execSql("DROP TABLE IF EXISTS parcel_info");
            } else {
                SQLiteDatabase sQLiteDatabase = database;
                boolean z2 = false;
                if (sQLiteDatabase != null) {
                    try (Cursor u = sQLiteDatabase.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=? LIMIT 1", new String[]{"parcel_info"})) {
                        z2 = u.moveToPosition(0);
                    }
                }
                // Move legacy parcel_info forms into graphic_object.
                if (z2) {
                    // There is no WHERE clause, so every graphic_object row is updated. A row with
                    // no matching parcel_info gets NULL in both form_json and record_id. Dropping
                    // parcel_info right after keeps this from running a second time.
                    execSql("UPDATE graphic_object SET form_json = (SELECT form_json FROM parcel_info WHERE parcel_info.point_uuid = graphic_object.point_uuid), record_id = (SELECT point_uuid FROM parcel_info WHERE parcel_info.point_uuid = graphic_object.point_uuid)");
                    execSql("DROP TABLE IF EXISTS parcel_info");
                }
            }
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_type ON graphic_object(object_type)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_point_uuid ON graphic_object(point_uuid)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_project ON graphic_object(project_id)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_project_type ON graphic_object(project_id, object_type)");
            boolean z3;
            // A unique index cannot be built over existing duplicates, and that failure would
            // abort the whole createTables block and init with it. When duplicates exist, the
            // index is skipped and the duplicate checks in findObjectId and loadLatestForm stand
            // in for it.
            try (Cursor u2 = t2.rawQuery("SELECT 1 FROM graphic_object\n                    WHERE point_uuid IS NOT NULL AND point_uuid<>''\n                    GROUP BY project_id, point_uuid HAVING COUNT(*)>1 LIMIT 1", null)) {
                z3 = u2.moveToPosition(0);
            }
            if (z3) {
                Log.e("UnifiedDB", "检测到重复的项目+采集点标识，暂不创建唯一索引；保存和删除将被保护性阻止");
            } else {
                // Partial index: rows with NULL or empty point_uuid may repeat freely.
                execSql("CREATE UNIQUE INDEX IF NOT EXISTS idx_graphic_object_project_point_unique\n                        ON graphic_object(project_id, point_uuid)\n                        WHERE point_uuid IS NOT NULL AND point_uuid<>''");
            }
            execSql("CREATE TABLE IF NOT EXISTS family_member (id INTEGER PRIMARY KEY AUTOINCREMENT, project_id TEXT NOT NULL DEFAULT 'default', member_uuid TEXT UNIQUE NOT NULL, point_uuid TEXT NOT NULL, member_name TEXT DEFAULT '', relation TEXT DEFAULT '', id_card TEXT DEFAULT '', phone TEXT DEFAULT '', remark TEXT DEFAULT '')");
            // Same ALTER pattern as for graphic_object: the failure when the column already exists
            // is ignored.
            try {
                execSql("ALTER TABLE family_member ADD COLUMN project_id TEXT NOT NULL DEFAULT 'default'");
            } catch (Throwable th5) {
            }
            execSql("CREATE INDEX IF NOT EXISTS idx_family_member_project_point ON family_member(project_id, point_uuid)");
            execSql("CREATE TABLE IF NOT EXISTS photo_attachment (id INTEGER PRIMARY KEY AUTOINCREMENT, project_id TEXT NOT NULL DEFAULT 'default', photo_uuid TEXT UNIQUE NOT NULL, point_uuid TEXT NOT NULL, photo_type TEXT NOT NULL, photo_no INTEGER DEFAULT 0, file_name TEXT, file_path TEXT NOT NULL, md5 TEXT, latitude REAL, longitude REAL, capture_time TEXT, create_user TEXT, remark TEXT)");
            try {
                execSql("ALTER TABLE photo_attachment ADD COLUMN project_id TEXT NOT NULL DEFAULT 'default'");
            } catch (Throwable th6) {
            }
            execSql("CREATE INDEX IF NOT EXISTS idx_photo_attachment_project_point ON photo_attachment(project_id, point_uuid)");
            execSql("CREATE TABLE IF NOT EXISTS map_layer_state (project_id TEXT NOT NULL, layer_name TEXT NOT NULL, visible INTEGER NOT NULL DEFAULT 1, color INTEGER, line_width REAL, updated_at INTEGER, PRIMARY KEY(project_id, layer_name))");
            execSql("CREATE TABLE IF NOT EXISTS collection_runtime_state (surveyor_code TEXT PRIMARY KEY, max_sequence INTEGER NOT NULL DEFAULT 0, county TEXT DEFAULT '', town TEXT DEFAULT '', village TEXT DEFAULT '', group_name TEXT DEFAULT '', last_number TEXT DEFAULT '', location_updated_at INTEGER NOT NULL DEFAULT 0)");
            // UNIQUE(surveyor_code, sequence) lets only one holder reserve a given sequence.
            // collection_pre_number_reservation does the same for a pre-number within a project.
            execSql("CREATE TABLE IF NOT EXISTS collection_number_reservation (holder_id TEXT PRIMARY KEY, surveyor_code TEXT NOT NULL, sequence INTEGER NOT NULL, created_at INTEGER NOT NULL, UNIQUE(surveyor_code, sequence))");
            execSql("CREATE INDEX IF NOT EXISTS idx_collection_number_reservation_code ON collection_number_reservation(surveyor_code, sequence)");
            execSql("CREATE TABLE IF NOT EXISTS collection_pre_number_reservation (project_id TEXT NOT NULL, holder_id TEXT NOT NULL, pre_number TEXT NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY(project_id, holder_id), UNIQUE(project_id, pre_number))");
            execSql("CREATE INDEX IF NOT EXISTS idx_collection_pre_number_reservation_project ON collection_pre_number_reservation(project_id, pre_number)");
            t2.setTransactionSuccessful();
        } finally {
            t2.endTransaction();
        }
    }

    /**
     * Saves one collection form and replaces its whole photo list. beginTransaction() at the start
     * and endTransaction() in finally bracket every write. Any exception inside, including the
     * duplicate check in findObjectId, skips setTransactionSuccessful().
     */
    public static void saveCollection(String str, CollectForm collectForm, ArrayList<PhotoAttachment> arrayList) {
        String str2 = collectForm.pointUuid;
        SQLiteDatabase requireDatabase = requireDatabase();
        // A project id that is blank is stored under "default". The readers map it the
        // same way, so reads and writes meet.
        if (StringsKt.isBlank(str)) {
            str = "default";
        }
        requireDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("project_id", str);
            contentValues.put("form_json", collectForm.formJson);
            contentValues.put("record_id", str2);
            contentValues.put("update_time", collectForm.updateTime);
            Long findObjectId = findObjectId(str, str2);
            int affected;
            if (findObjectId != null) {
                // point_uuid is set on update too, so a legacy row found only through record_id is
                // linked by point_uuid from then on.
                contentValues.put("point_uuid", str2);
                affected = requireDatabase.update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{str, findObjectId.toString()});
            } else {
                affected = 0;
            }
            // An insert happens both when no row was found and when the update touched nothing.
            // The new row is a POINT with sub_type COLLECT and placeholder geometry at 0,0, and it
            // keeps the values already put for the update.
            if (affected == 0) {
                contentValues.put("object_uuid", UUID.randomUUID().toString());
                contentValues.put("object_type", "POINT");
                contentValues.put("sub_type", "COLLECT");
                contentValues.put("geometry_json", "{\"posX\":0,\"posY\":0}");
                contentValues.put("point_uuid", str2);
                contentValues.put("create_time", collectForm.createTime);
                if (requireDatabase.insert("graphic_object", null, contentValues) < 0) {
                    throw new IllegalStateException("采集表单写入失败");
                }
            }
            // All photo rows of this point are deleted before re-inserting, so arrayList must hold
            // the full set. An empty list leaves the point with no photos.
            requireDatabase.delete("photo_attachment", "project_id=? AND point_uuid=?", new String[]{str, str2});
            Iterator<PhotoAttachment> it = arrayList.iterator();
            while (it.hasNext()) {
                PhotoAttachment next = it.next();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("project_id", str);
                String str3 = next.photoUuid;
                String str4 = next.fileName;
                if (StringsKt.isBlank(str3)) {
                    str3 = UUID.randomUUID().toString();
                }
                contentValues2.put("photo_uuid", str3);
                contentValues2.put("point_uuid", str2);
                contentValues2.put("photo_type", next.photoType);
                contentValues2.put("photo_no", Integer.valueOf(next.photoNo));
                contentValues2.put("file_name", str4);
                contentValues2.put("file_path", next.filePath);
                contentValues2.put("md5", next.md5);
                Double d3 = next.latitude;
                // A null coordinate leaves the column NULL. readPhoto also reports a stored 0.0 as
                // null.
                if (d3 != null) {
                    contentValues2.put("latitude", d3);
                }
                Double d4 = next.longitude;
                if (d4 != null) {
                    contentValues2.put("longitude", d4);
                }
                contentValues2.put("capture_time", next.captureTime);
                contentValues2.put("create_user", next.createUser);
                contentValues2.put("remark", next.remark);
                if (requireDatabase.insert("photo_attachment", null, contentValues2) < 0) {
                    throw new IllegalStateException(("照片索引写入失败：" + str4).toString());
                }
            }
            requireDatabase.setTransactionSuccessful();
        } finally {
            requireDatabase.endTransaction();
        }
    }

    public static void upsertParcelInfo(CollectForm collectForm) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("project_id", "default");
        contentValues.put("form_json", collectForm.formJson);
        String pointUuid = collectForm.pointUuid;
        contentValues.put("record_id", pointUuid);
        contentValues.put("update_time", collectForm.updateTime);
        Long findObjectId = findObjectId("default", pointUuid);
        int affected;
        if (findObjectId != null) {
            contentValues.put("point_uuid", pointUuid);
            affected = requireDatabase().update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{"default", findObjectId.toString()});
        } else {
            affected = 0;
        }
        Log.i("CollectSave", "upsertParcelInfo pointUuid=" + pointUuid + " affected=" + affected);
        if (affected == 0) {
            contentValues.put("object_uuid", UUID.randomUUID().toString());
            contentValues.put("object_type", "POINT");
            contentValues.put("sub_type", "COLLECT");
            contentValues.put("geometry_json", "{\"posX\":0,\"posY\":0}");
            contentValues.put("point_uuid", pointUuid);
            contentValues.put("create_time", collectForm.createTime);
            Log.i("CollectSave", "upsertParcelInfo insertedFallback=" + requireDatabase().insert("graphic_object", null, contentValues) + " pointUuid=" + pointUuid);
        }
    }

    /**
     * Only geometry, ids and update_time change. point_uuid and record_id are written only when
     * the marker has them, so stored values are never cleared here. An id not in the project
     * matches no row, and nothing reports it.
     */
    public static void updateObject(String str, long j, TransformableShape transformableShape) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("project_id", StringsKt.isBlank(str) ? "default" : str);
        contentValues.put("geometry_json", transformableShape.toJson().toString());
        if (transformableShape instanceof NamedItem) {
            NamedItem pointMarker = (NamedItem) transformableShape;
            if (!StringsKt.isBlank(pointMarker.pointUuid)) {
                contentValues.put("point_uuid", pointMarker.pointUuid);
            }
            String str2 = pointMarker.recordId;
            if (str2 != null && !StringsKt.isBlank(str2)) {
                contentValues.put("record_id", pointMarker.recordId);
            }
        }
        contentValues.put("update_time", timestampNow());
        requireDatabase().update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{StringsKt.isBlank(str) ? "default" : str, String.valueOf(j)});
    }

    public static long insertObject(String str, TransformableShape transformableShape) {
        ContentValues contentValues = new ContentValues();
        // A shape that already has an id (one the map's undo brings back) is stored under it again.
        if (transformableShape.createdAt > 0) {
            contentValues.put("id", transformableShape.createdAt);
        }
        contentValues.put("project_id", StringsKt.isBlank(str) ? "default" : str);
        contentValues.put("object_uuid", UUID.randomUUID().toString());
        contentValues.put("object_type", transformableShape.getTool().name());
        String str2 = transformableShape.label;
        // A label that is blank gets a sub_type from the shape kind: COLLECT for points,
        // ANNOTATION for polylines, lines and text, and "" otherwise.
        if (StringsKt.isBlank(str2)) {
            if (transformableShape instanceof NamedItem) {
                str2 = "COLLECT";
            } else if ((transformableShape instanceof Polyline) || (transformableShape instanceof LineShape) || (transformableShape instanceof TextAnnotation)) {
                str2 = "ANNOTATION";
            } else {
                str2 = "";
            }
        }
        contentValues.put("sub_type", str2);
        contentValues.put("geometry_json", transformableShape.toJson().toString());
        if (transformableShape instanceof NamedItem) {
            NamedItem pointMarker = (NamedItem) transformableShape;
            if (!StringsKt.isBlank(pointMarker.pointUuid)) {
                contentValues.put("point_uuid", pointMarker.pointUuid);
            }
            String str3 = pointMarker.recordId;
            if (str3 != null && !StringsKt.isBlank(str3)) {
                contentValues.put("record_id", pointMarker.recordId);
            }
        }
        // These are two separate calls, so at a second boundary create_time and update_time can
        // differ by one second.
        contentValues.put("create_time", timestampNow());
        contentValues.put("update_time", timestampNow());
        return requireDatabase().insert("graphic_object", null, contentValues);
    }

    public static ArrayList<CollectForm> loadAllForms() {
        ArrayList<CollectForm> arrayList = new ArrayList<>();
        // Only NULL form_json is excluded, so rows with an empty form string are returned too.
        // Ordering is by update_time compared as text.
        try (Cursor u = requireDatabase().rawQuery("SELECT project_id, point_uuid, form_json, create_time, update_time FROM graphic_object WHERE object_type='POINT' AND form_json IS NOT NULL ORDER BY update_time DESC", null)) {
            while (u.moveToNext()) {
                String stringColumn = getStringColumn(u, "point_uuid");
                String stringColumn2 = getStringColumn(u, "form_json");
                String stringColumn3 = getStringColumn(u, "create_time");
                String stringColumn4 = getStringColumn(u, "update_time");
                String stringColumn5 = getStringColumn(u, "project_id");
                if (StringsKt.isBlank(stringColumn5)) {
                    stringColumn5 = "default";
                }
                arrayList.add(new CollectForm(stringColumn, stringColumn2, stringColumn3, stringColumn4, stringColumn5));
            }
        }
        return arrayList;
    }

    public static CollectionRuntimeState readRuntimeState(String surveyorCode) {
        // The code is upper-cased with Locale.ROOT so the lookup does not vary with the device
        // locale. A code that is blank returns null without a query.
        String trimmed = StringsKt.trim(surveyorCode).toString();
        String code = trimmed.toUpperCase(Locale.ROOT);
        if (StringsKt.isBlank(code)) {
            return null;
        }
        try (Cursor u = requireDatabase().rawQuery("SELECT surveyor_code, max_sequence, county, town, village, group_name, last_number, location_updated_at FROM collection_runtime_state WHERE surveyor_code=? LIMIT 1", new String[]{code})) {
            if (!u.moveToPosition(0)) {
                return null;
            }
            String storedCode = getStringColumn(u, "surveyor_code");
            int maxSequence = u.getInt(u.getColumnIndexOrThrow("max_sequence"));
            String county = getStringColumn(u, "county");
            String town = getStringColumn(u, "town");
            String village = getStringColumn(u, "village");
            String groupName = getStringColumn(u, "group_name");
            String lastNumber = getStringColumn(u, "last_number");
            long locationUpdatedAt = getLongColumn(u, "location_updated_at");
            return new CollectionRuntimeState(storedCode, maxSequence, county, town, village, groupName, lastNumber, locationUpdatedAt);
        }
    }

    public static ArrayList<TransformableShape> loadObjects(String str) {
        String[] strArr = {StringsKt.isBlank(str) ? "default" : str};
        ArrayList<TransformableShape> arrayList = new ArrayList<>();
        try (Cursor u = requireDatabase().rawQuery("SELECT * FROM graphic_object WHERE project_id=? ORDER BY id", strArr)) {
            while (u.moveToNext()) {
                long longColumn = getLongColumn(u, "id");
                String stringColumn = getStringColumn(u, "object_type");
                String stringColumn2 = getStringColumn(u, "sub_type");
                String stringColumn3 = getStringColumn(u, "geometry_json");
                try {
                    TransformableShape shape = PhotoUtils.parseEntityFromJson(stringColumn, new JSONObject(stringColumn3), longColumn);
                    if (shape != null) {
                        shape.label = stringColumn2;
                        if (shape instanceof NamedItem) {
                            NamedItem pointMarker = (NamedItem) shape;
                            String stringColumn4 = getStringColumn(u, "point_uuid");
                            // The stored point_uuid overrides the value parsed from geometry_json
                            // unless it is blank. record_id is handled the same way.
                            if (StringsKt.isBlank(stringColumn4)) {
                                stringColumn4 = ((NamedItem) shape).pointUuid;
                            }
                            pointMarker.pointUuid = stringColumn4;
                            NamedItem pointMarker2 = (NamedItem) shape;
                            String stringColumn5 = getStringColumn(u, "record_id");
                            if (StringsKt.isBlank(stringColumn5)) {
                                stringColumn5 = ((NamedItem) shape).recordId;
                            }
                            pointMarker2.recordId = stringColumn5;
                            applyFormJson((NamedItem) shape, getStringColumn(u, "form_json"));
                        }
                        arrayList.add(shape);
                    }
                } catch (Exception e) {
                    // Rows that cannot be parsed are skipped.
                }
            }
        }
        return arrayList;
    }

    public static CollectForm loadLatestForm(String str, String str2) {
        if (StringsKt.isBlank(str)) {
            str = "default";
        }
        // Duplicates stop the read with an exception rather than show a form that could belong to
        // either row. loadCollectPoint only logs in the same case.
        if (countByPoint(str, str2) > 1) {
            throw new IllegalStateException("检测到重复采集记录，已停止读取以防显示混合数据。");
        }
        try (Cursor u = requireDatabase().rawQuery("SELECT project_id, point_uuid, form_json, create_time, update_time\n                FROM graphic_object WHERE project_id=? AND point_uuid=? AND form_json IS NOT NULL\n                ORDER BY CAST(update_time AS INTEGER) DESC, id DESC LIMIT 1", new String[]{str, str2})) {
            if (u.moveToPosition(0)) {
                String stringColumn = getStringColumn(u, "point_uuid");
                String stringColumn2 = getStringColumn(u, "form_json");
                String stringColumn3 = getStringColumn(u, "create_time");
                String stringColumn4 = getStringColumn(u, "update_time");
                String stringColumn5 = getStringColumn(u, "project_id");
                return new CollectForm(stringColumn, stringColumn2, stringColumn3, stringColumn4, StringsKt.isBlank(stringColumn5) ? "default" : stringColumn5);
            }
            return null;
        }
    }

    public static ArrayList<PhotoAttachment> listPhotos(String str, String str2) {
        ArrayList<PhotoAttachment> arrayList = new ArrayList<>();
        String[] strArr = {StringsKt.isBlank(str) ? "default" : str, str2};
        // Photos come back grouped by photo_type, then in photo_no order.
        try (Cursor u = requireDatabase().rawQuery("SELECT * FROM photo_attachment WHERE " + "project_id=? AND point_uuid=?" + " ORDER BY photo_type, photo_no", strArr)) {
            while (u.moveToNext()) {
                arrayList.add(readPhoto(u));
            }
        }
        return arrayList;
    }

    public static NamedItem loadCollectPoint(String str, String str2) {
        if (StringsKt.isBlank(str)) {
            str = "default";
        }
        int countByPoint = countByPoint(str, str2);
        if (countByPoint > 1) {
            Log.e("UnifiedDB", "读取到重复采集记录：projectId=" + str + " pointUuid=" + str2 + " count=" + countByPoint);
        }
        // Prefers a row with a non-empty form, then the newest by numeric update_time, then the
        // highest id.
        try (Cursor u = requireDatabase().rawQuery("SELECT * FROM graphic_object WHERE project_id=? AND point_uuid=?\n                ORDER BY CASE WHEN form_json IS NOT NULL AND form_json<>'' THEN 0 ELSE 1 END,\n                         CAST(update_time AS INTEGER) DESC, id DESC LIMIT 1", new String[]{str, str2})) {
            if (u.moveToPosition(0)) {
                long longColumn = getLongColumn(u, "id");
                String stringColumn = getStringColumn(u, "geometry_json");
                // Returns null when no row matches, when geometry_json does not parse, or when the
                // parsed shape is not a NamedItem.
                try {
                    TransformableShape shape = PhotoUtils.parseEntityFromJson("POINT", new JSONObject(stringColumn), longColumn);
                    NamedItem pointMarker = shape instanceof NamedItem ? (NamedItem) shape : null;
                    if (pointMarker != null) {
                        String stringColumn2 = getStringColumn(u, "point_uuid");
                        if (StringsKt.isBlank(stringColumn2)) {
                            stringColumn2 = pointMarker.pointUuid;
                        }
                        pointMarker.pointUuid = stringColumn2;
                        String stringColumn3 = getStringColumn(u, "record_id");
                        if (StringsKt.isBlank(stringColumn3)) {
                            stringColumn3 = pointMarker.recordId;
                        }
                        pointMarker.recordId = stringColumn3;
                        applyFormJson(pointMarker, getStringColumn(u, "form_json"));
                    }
                    return pointMarker;
                } catch (Exception e) {
                    // An unparseable point is treated as not found.
                }
            }
            return null;
        }
    }

    /**
     * Copies 编号, 预编号 and the owner's 姓名 from the form JSON onto the marker. A missing key gives ""
     * from optString, and a value that is blank leaves that marker field unchanged. A
     * string that is blank, or one that does not parse, returns before the label is
     * touched.
     */
    public static void applyFormJson(NamedItem pointMarker, String str) {
        String str2;
        String optString;
        String optString2;
        String str3;
        if (StringsKt.isBlank(str)) {
            return;
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(str);
        } catch (Throwable th) {
            jSONObject = null;
        }
        if (jSONObject == null) {
            return;
        }
        JSONObject optJSONObject = jSONObject.optJSONObject("房地信息");
        JSONObject optJSONObject2 = jSONObject.optJSONObject("权利人1信息");
        if (optJSONObject != null) {
            optString = optJSONObject.optString("编号");
        } else {
            optString = null;
        }
        if (optString == null) {
            str2 = "";
        } else {
            str2 = optString;
        }
        if (StringsKt.isBlank(str2)) {
            str2 = null;
        }
        if (str2 != null) {
            pointMarker.code = str2;
        }
        if (optJSONObject != null) {
            optString2 = optJSONObject.optString("预编号");
        } else {
            optString2 = null;
        }
        if (optString2 == null) {
            str3 = "";
        } else {
            str3 = optString2;
        }
        if (StringsKt.isBlank(str3)) {
            str3 = null;
        }
        if (str3 != null) {
            pointMarker.preNumber = str3;
        }
        String str4 = null;
        if (optJSONObject2 != null) {
            str4 = optJSONObject2.optString("姓名");
        }
        String str5 = str4;
        if (str5 == null) {
            str5 = "";
        }
        String ownerName = null;
        if (!StringsKt.isBlank(str5)) {
            ownerName = str5;
        }
        if (ownerName != null) {
            pointMarker.ownerName = ownerName;
        }
        // This runs whenever the JSON parsed, even if no field changed, so label and reset()
        // always follow the current fields.
        pointMarker.setLabel(pointMarker.getDisplayText());
        pointMarker.reset();
    }

    public static CadEntity readCadEntity(Cursor cursor) {
        // Without a color column the result is 0, not the table default of 7.
        int columnIndex = cursor.getColumnIndex("color");
        int color = columnIndex >= 0 ? cursor.getInt(columnIndex) : 0;
        return new CadEntity(getLongColumn(cursor, "id"), getStringColumn(cursor, "entity_uuid"), getStringColumn(cursor, "layer_name"), getStringColumn(cursor, "entity_type"),
                getStringColumn(cursor, "geometry_json"),
                color,
                getStringColumn(cursor, "line_type"), getDoubleColumn(cursor, "line_weight"), getStringColumn(cursor, "text_value"), getDoubleColumn(cursor, "rotation"),
                getDoubleColumn(cursor, "scale_x"), getDoubleColumn(cursor, "scale_y"), getDoubleColumn(cursor, "min_x"), getDoubleColumn(cursor, "min_y"), getDoubleColumn(cursor, "max_x"),
                getDoubleColumn(cursor, "max_y"), getStringColumn(cursor, "source_file"), getStringColumn(cursor, "create_time"));
    }

    public static PhotoAttachment readPhoto(Cursor cursor) {
        long id = getLongColumn(cursor, "id");
        String photoUuid = getStringColumn(cursor, "photo_uuid");
        String pointUuid = getStringColumn(cursor, "point_uuid");
        String photoType = getStringColumn(cursor, "photo_type");
        int columnIndex = cursor.getColumnIndex("photo_no");
        int photoNo = columnIndex >= 0 ? cursor.getInt(columnIndex) : 0;
        String fileName = getStringColumn(cursor, "file_name");
        String filePath = getStringColumn(cursor, "file_path");
        String md5 = getStringColumn(cursor, "md5");
        // A stored 0.0 means no coordinate.
        double latitude = getDoubleColumn(cursor, "latitude");
        Double lat = latitude == 0.0 ? null : Double.valueOf(latitude);
        double longitude = getDoubleColumn(cursor, "longitude");
        Double lon = longitude == 0.0 ? null : Double.valueOf(longitude);
        String captureTime = getStringColumn(cursor, "capture_time");
        String createUser = getStringColumn(cursor, "create_user");
        String remark = getStringColumn(cursor, "remark");
        return new PhotoAttachment(id, photoUuid, pointUuid, photoType, photoNo, fileName, filePath, md5, lat, lon, captureTime, createUser, remark);
    }

    /**
     * Does nothing when no database is open, so a statement issued before init is dropped without
     * error.
     */
    public static void execSql(String str) {
        SQLiteDatabase sQLiteDatabase = database;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.compileStatement(str).execute();
        }
    }

    public static String timestampNow() {
        // Locale.US keeps ASCII digits on every device. The time is taken in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static void logTableNames() {
        SQLiteDatabase sQLiteDatabase = database;
        if (sQLiteDatabase == null) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        try (Cursor u = sQLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null)) {
            while (u.moveToNext()) {
                String string = u.getString(0);
                if (string == null) {
                    string = "";
                }
                arrayList.add(string);
            }
        }
        Log.i("UnifiedDB", "Tables: ".concat(String.join(", ", arrayList)));
    }

    /**
     * A point id that is blank returns 0 without a query, so the duplicate guards in
     * callers never fire for it.
     */
    public static int countByPoint(String str, String str2) {
        if (StringsKt.isBlank(str)) {
            str = "default";
        }
        if (StringsKt.isBlank(str2)) {
            return 0;
        }
        try (Cursor u = requireDatabase().rawQuery("SELECT COUNT(*) FROM graphic_object WHERE project_id=? AND point_uuid=?", new String[]{str, str2})) {
            return u.moveToPosition(0) ? u.getInt(0) : 0;
        }
    }

    /**
     * Returns the single graphic_object id for a point in a project, or null. More than one match
     * throws instead of picking one, so a save never writes into one duplicate while leaving the
     * other. str is used as given, so callers map blank projects to "default" first.
     */
    public static Long findObjectId(String str, String str2) {
        SQLiteDatabase db = requireDatabase();
        ArrayList<Long> ids = new ArrayList<>();
        try (Cursor u = db.rawQuery("SELECT id FROM graphic_object WHERE project_id=? AND point_uuid=? ORDER BY id", new String[]{str, str2})) {
            while (u.moveToNext()) {
                ids.add(Long.valueOf(u.getLong(0)));
            }
        }
        if (ids.size() > 1) {
            throw new IllegalStateException(("检测到同一项目内存在 " + ids.size() + " 条相同采集点记录，已停止保存以防数据互相覆盖。请先导出完整性报告并修复重复记录。").toString());
        }
        if (ids.size() == 1) {
            return ids.get(0);
        }
        // Fall back to legacy rows linked through record_id.
        ArrayList<Long> legacyIds = new ArrayList<>();
        try (Cursor u2 = db.rawQuery("SELECT id FROM graphic_object WHERE project_id=? AND record_id=? ORDER BY id", new String[]{str, str2})) {
            while (u2.moveToNext()) {
                legacyIds.add(Long.valueOf(u2.getLong(0)));
            }
        }
        // The same rule applies to record_id matches, which are consulted only when no row matches
        // on point_uuid.
        if (legacyIds.size() > 1) {
            throw new IllegalStateException("检测到多条旧记录共用同一记录标识，已停止兼容关联以防数据错乱。");
        }
        return legacyIds.size() == 1 ? legacyIds.get(0) : null;
    }

    /**
     * A missing column and a SQL NULL both read as "", so callers cannot tell them apart. The long
     * and double helpers below give 0 for a missing column.
     */
    public static String getStringColumn(Cursor cursor, String str) {
        String string;
        int columnIndex = cursor.getColumnIndex(str);
        return (columnIndex < 0 || (string = cursor.getString(columnIndex)) == null) ? "" : string;
    }

    public static long getLongColumn(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return cursor.getLong(columnIndex);
        }
        return 0L;
    }

    public static double getDoubleColumn(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return cursor.getDouble(columnIndex);
        }
        return 0.0d;
    }

    /**
     * Records that a number was used. It raises the surveyor's counter, overwrites the location
     * fields and releases the holder's reservation, all between beginTransaction() and endTransaction(). A number that
     * CollectionNumber.parseCollectionNumber rejects does nothing.
     */
    public static void commitCollectionNumber(String number, String county, String town, String village, String groupName, String holderId) {
        CollectionNumber parsed = CollectionNumber.parseCollectionNumber(number);
        if (parsed == null) {
            return;
        }
        String code = parsed.surveyorCode;
        SQLiteDatabase db = requireDatabase();
        db.beginTransaction();
        try {
            int storedSequence = 0;
            // The stored sequence comes from last_number, not max_sequence. It is ignored when it
            // parses to a different surveyor code.
            try (Cursor u = db.rawQuery("SELECT last_number FROM collection_runtime_state WHERE surveyor_code=? LIMIT 1", new String[]{code})) {
                if (u.moveToPosition(0)) {
                    String string = u.getString(0);
                    CollectionNumber stored = CollectionNumber.parseCollectionNumber(string == null ? "" : string);
                    if (stored != null) {
                        if (!stored.surveyorCode.equals(code)) {
                            stored = null;
                        }
                        if (stored != null) {
                            storedSequence = stored.sequence;
                        }
                    }
                }
            }
            // The counter never goes back. Example: last_number at sequence 12 and number at
            // sequence 9 give 12, and last_number is rewritten from 12.
            int max = Math.max(storedSequence, parsed.sequence);
            ContentValues contentValues = new ContentValues();
            contentValues.put("surveyor_code", code);
            contentValues.put("max_sequence", Integer.valueOf(max));
            contentValues.put("county", StringsKt.trim(county).toString());
            contentValues.put("town", StringsKt.trim(town).toString());
            contentValues.put("village", StringsKt.trim(village).toString());
            contentValues.put("group_name", StringsKt.trim(groupName).toString());
            contentValues.put("last_number", CollectionNumber.formatCollectionNumber(code, max));
            // Unlike migrateRuntimeState, this always replaces the location fields, and the time
            // stored is the current wall clock in milliseconds.
            contentValues.put("location_updated_at", Long.valueOf(System.currentTimeMillis()));
            if (db.update("collection_runtime_state", contentValues, "surveyor_code=?", new String[]{code}) == 0
                    && db.insert("collection_runtime_state", null, contentValues) < 0L) {
                throw new IllegalStateException("Check failed.");
            }
            String holder = StringsKt.trim(holderId).toString();
            String reservedHolder = null;
            if (!StringsKt.isBlank(holder)) {
                reservedHolder = holder;
            }
            // The number is now used, so its reservation is released.
            if (reservedHolder != null) {
                db.delete("collection_number_reservation", "holder_id=?", new String[]{reservedHolder});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads three hex pairs from the string removePrefix("#") returns and sets alpha to 0xFF. Example:
     * "1A2B3C" gives 0xFF1A2B3C, which is a negative int because its top bit is set. Characters
     * after the sixth are ignored. Fewer than six characters, or a non-hex pair, returns null.
     */
    public static Integer parseColor(String str) {
        try {
            String f1 = StringsKt.removePrefix(str, "#");
            String substring = f1.substring(0, 2);
            long parseInt = (long) Integer.parseInt(substring, 16) << 16 | 0xff000000L;
            String substring2 = f1.substring(2, 4);
            long parseInt2 = parseInt | (long) Integer.parseInt(substring2, 16) << 8;
            String substring3 = f1.substring(4, 6);
            return Integer.valueOf((int) (Integer.parseInt(substring3, 16) | parseInt2));
        } catch (Throwable th2) {
            return null;
        }
    }

    public static final void appendLog(File file, String str) {
        // Each line is prefixed with epoch milliseconds and appended to the file. An IOException
        // is rethrown unchecked, so a logging failure inside the try in init2 also lands in its
        // catch.
        String str2 = System.currentTimeMillis() + " " + str + "\n";
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str2.getBytes(charset);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
