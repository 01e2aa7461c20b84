/*
 * Keeps one process-wide SQLCipher database that holds CAD entities, map objects, collection
 * forms, photo indexes and per-surveyor number counters. init2 must run first. It opens or creates
 * the file, builds or upgrades every table through createTables, stamps schema version 7 in
 * schema_meta, and seeds collection_runtime_state once from stored forms through
 * migrateRuntimeState. Methods that touch the database either go through requireDatabase, which
 * throws while the shared field is null, or read the field directly and skip their work when it is
 * null. Reads and writes map a blank project id to "default" so they meet, and points are matched
 * by project_id plus point_uuid, with duplicates guarded by a conditional unique index and by the
 * findObjectId and countByPoint checks. The cursor helpers turn a missing column into "", 0 or
 * 0.0.
 */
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
    /**
     * Shared handle used by every database method. It is null until init2 opens the file, and
     * init2 sets it back to null before each reopen.
     */
    public static SQLiteDatabase database;
    /**
     * Guards System.loadLibrary so init2 loads the native library at most once per process, even
     * when it is called again after the handle was closed.
     */
    public static boolean libraryLoaded = false;

    /**
     * Opens the database and prepares the schema. Each step appends a line with a millisecond
     * timestamp to unified_db_init.log in the cache directory. Any Exception has its message and
     * full stack trace appended and is then rethrown to the caller.
     */
    public static void init2(Context context) {
        String stackTrace;
        // Runs only when there is no database or isOpen() on it is false; otherwise the call does
        // nothing.
        if (database == null || !UnifiedDatabase.database.isOpen()) {
            // The stale handle is closed even though it may already report closed. Any failure is
            // swallowed so that the reopen below can still go ahead.
            try {
                SQLiteClosable oldDatabase = database;
                if (oldDatabase != null) {
                    oldDatabase.close();
                }
            } catch (Throwable unused) {
            }
            // Cleared before reopening, so that a failure before openOrCreateDatabase makes
            // requireDatabase report "not initialised" instead of handing out the old handle.
            database = null;
            final File logFile = new File(context.getCacheDir(), "unified_db_init.log");
            try {
                boolean dropOldTables = true;
                UnifiedDatabase.appendLog(logFile, "init start");
                if (!UnifiedDatabase.libraryLoaded) {
                    System.loadLibrary("sqlcipher");
                    UnifiedDatabase.libraryLoaded = true;
                }
                // The parent directory is created first so that openOrCreateDatabase can create
                // the file on a first run.
                File dbFile = new File(StorageUtilsKt.getDatabaseDir(), "SurveyData.db");
                File parentFile = dbFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // Measured before opening because openOrCreateDatabase creates the file, after
                // which exists() would always be true. A zero-length file counts as new, so it
                // takes the fresh-install path.
                final boolean existedBeforeOpen = dbFile.exists() && dbFile.length() > 0;
                UnifiedDatabase.appendLog(logFile, "db path: " + dbFile.getAbsolutePath() + ", existsBeforeOpen: " + existedBeforeOpen);
                // The key was a constant folded away by R8 and is not known; an empty key opens the
                // file without encryption (the SQLCipher stand-in in stubs/ never encrypts).
                UnifiedDatabase.database = SQLiteDatabase.openOrCreateDatabase(dbFile, "", null, null);
                UnifiedDatabase.appendLog(logFile, "db opened: true");
                // 0 stands for "no version known". A new file never runs the query below, so it
                // keeps 0.
                int storedVersion = 0;
                if (existedBeforeOpen) {
                    try {
                        SQLiteDatabase db = database;
                        try (Cursor versionCursor = db.rawQuery("SELECT value FROM schema_meta WHERE key='db_schema_version'", null)) {
                            // Only the first row is read. key is the primary key of schema_meta,
                            // so at most one row can match.
                            if (versionCursor.moveToPosition(0)) {
                                String versionText = versionCursor.getString(0);
                                if (versionText != null) {
                                    // A value that is not an integer, such as "v7", gives null
                                    // from toIntOrNull and keeps storedVersion at 0.
                                    Integer stored = StringsKt.toIntOrNull(versionText);
                                    if (stored != null) {
                                        storedVersion = stored;
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // A missing or unreadable schema_meta keeps the version read so far.
                    }
                }
                // For example, a stored "5" gives true and a stored "7" gives false.
                boolean needMigration = storedVersion < 7;
                // dropOldTables, the flag that drops old tables, is true only when the file was absent or
                // empty before opening. In that case the version read is skipped and storedVersion stays 0. An
                // existing file is never dropped, whatever its stored version. needMigration only
                // goes to the log, and upgrades rely on the CREATE IF NOT EXISTS and ALTER steps
                // in createTables.
                if (existedBeforeOpen || storedVersion >= 7) {
                    dropOldTables = false;
                }
                UnifiedDatabase.appendLog(logFile, "db schema version: dbExistedBeforeOpen=" + existedBeforeOpen + " stored=" + storedVersion + ", current=7, needMigration=" + needMigration + ", dropOldTables=" + dropOldTables);
                UnifiedDatabase.appendLog(logFile, "creating tables...");
                // This runs before schema_meta is created below. On an older file without
                // schema_meta, the version query above therefore failed into its catch and left 0.
                UnifiedDatabase.createTables(dropOldTables);
                try {
                    SQLiteDatabase schemaMetaDb = database;
                    // schema_meta is created here and not in createTables, so the version row is
                    // written only after createTables has committed.
                    schemaMetaDb.compileStatement("CREATE TABLE IF NOT EXISTS schema_meta (key TEXT PRIMARY KEY, value TEXT)").execute();
                    SQLiteDatabase versionDb = database;
                    // INSERT OR REPLACE on the primary key keeps exactly one version row and
                    // overwrites any older value.
                    versionDb.compileStatement("INSERT OR REPLACE INTO schema_meta(key, value) VALUES('db_schema_version', '7')").execute();
                } catch (Throwable th2) {
                    // Version bookkeeping is best effort.
                }
                // Needs schema_meta, graphic_object and collection_runtime_state, which is why it
                // runs after both steps above. On later starts it returns early because of its own
                // flag.
                UnifiedDatabase.migrateRuntimeState();
                // Keeps a copy of the version in the "investigator_config" preferences, opened
                // with mode 0. apply() writes to disk asynchronously.
                context.getSharedPreferences("investigator_config", 0).edit().putInt("db_schema_version", 7).apply();
                UnifiedDatabase.appendLog(logFile, "tables created, checking...");
                UnifiedDatabase.logTableNames();
                UnifiedDatabase.appendLog(logFile, "init complete");
            } catch (Exception e) {
                final String message = e.getMessage();
                // The trace is rendered to a string so the whole stack goes into the log file, not
                // only the message.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                printWriter.flush();
                stackTrace = stringWriter.toString();
                UnifiedDatabase.appendLog(logFile, "INIT FAILED: " + message + "\n" + stackTrace);
                // The same exception is rethrown, so a caller still sees the original failure
                // type.
                throw e;
            }
        }
    }

    /**
     * Rebuilds the per-surveyor counters from stored POINT forms, once per database. It scans the
     * forms oldest first and aggregates, for each surveyor code, the largest sequence and the
     * newest location. It then merges these with existing rows in one transaction that also writes
     * the "1" flag, so later calls return at the first check.
     */
    public static void migrateRuntimeState() {
        SQLiteDatabase db = UnifiedDatabase.requireDatabase();
        boolean initialized;
        try (Cursor flagCursor = db.rawQuery("SELECT value FROM schema_meta WHERE key=? LIMIT 1", new String[]{"collection_runtime_state_initialized_v2"})) {
            // A flag that is missing, unreadable or not exactly "1" counts as "not yet migrated".
            // This includes the case where schema_meta does not exist, so the scan runs.
            initialized = flagCursor.moveToPosition(0) && Objects.equals(flagCursor.getString(0), "1");
        } catch (Throwable th) {
            initialized = false;
        }
        if (initialized) {
            return;
        }
        // LinkedHashMap keeps the codes in first-seen order, which is also the order of the writes
        // below.
        final LinkedHashMap<String, RuntimeAggregate> runtimeByCode = new LinkedHashMap<>();
        // Rows come oldest first, by update_time read as an integer and then by id. A later row
        // therefore wins the >= location test below.
        try (Cursor formCursor = db.rawQuery("SELECT form_json, update_time FROM graphic_object\n                WHERE object_type='POINT' AND form_json IS NOT NULL AND form_json<>''\n                ORDER BY CAST(update_time AS INTEGER), id", null)) {
            while (formCursor.moveToNext()) {
                JSONObject form;
                try {
                    String raw = formCursor.getString(0);
                    // A NULL column is parsed as "", which throws and lands in the catch, so that
                    // row is skipped.
                    form = new JSONObject(raw == null ? "" : raw);
                } catch (Throwable th2) {
                    form = null;
                }
                // A row whose form JSON fails to parse, lacks 房地信息, or whose 编号
                // CollectionNumber.parseCollectionNumber rejects is skipped and contributes nothing.
                if (form == null) {
                    continue;
                }
                JSONObject parcelInfo = form.optJSONObject("房地信息");
                if (parcelInfo == null) {
                    continue;
                }
                String number = parcelInfo.optString("编号");
                CollectionNumber parsedNumber = CollectionNumber.parseCollectionNumber(number);
                if (parsedNumber == null) {
                    continue;
                }
                String updateTime = formCursor.getString(1);
                if (updateTime == null) {
                    updateTime = "";
                }
                // When toLongOrNull gives null, the row counts as time 0. Because the test is >=, it
                // still replaces an earlier row that also had time 0.
                Long parsedTime = StringsKt.toLongOrNull(updateTime);
                long updatedAt = parsedTime != null ? parsedTime : 0L;
                String code = parsedNumber.surveyorCode;
                RuntimeAggregate aggregate = runtimeByCode.get(code);
                // A new aggregate starts at sequence 0, with a blank location and time 0. The
                // first row with a non-negative time therefore always sets its location.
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
                int sequence = parsedNumber.sequence;
                // Example: sequences 3, 9 and 5 for one code leave maxSequence at 9 and lastNumber
                // formatted from 9. A sequence of 0 or less never raises the counter.
                if (sequence > aggregate.maxSequence) {
                    aggregate.maxSequence = sequence;
                    aggregate.lastNumber = CollectionNumber.formatCollectionNumber(parsedNumber.surveyorCode, sequence);
                }
                // The newest record decides the location fields.
                if (updatedAt >= aggregate.locationUpdatedAt) {
                    // All four location fields come from the same row, even when some of them are
                    // blank. Blank values are filled from stored state at merge time, not here.
                    String county = parcelInfo.optString("坐落-县");
                    aggregate.county = StringsKt.trim(county).toString();
                    String town = parcelInfo.optString("坐落-镇");
                    aggregate.town = StringsKt.trim(town).toString();
                    String village = parcelInfo.optString("坐落-村");
                    aggregate.village = StringsKt.trim(village).toString();
                    String groupName = parcelInfo.optString("坐落-组");
                    aggregate.groupName = StringsKt.trim(groupName).toString();
                    aggregate.locationUpdatedAt = updatedAt;
                }
            }
        }
        // One transaction covers every counter row and the flag, so a failure leaves none of them
        // written and the scan runs again on the next init.
        db.beginTransaction();
        try {
            for (Map.Entry<String, RuntimeAggregate> entry : runtimeByCode.entrySet()) {
                String code = entry.getKey();
                RuntimeAggregate aggregate = entry.getValue();
                CollectionRuntimeState storedState = UnifiedDatabase.readRuntimeState(code);
                // The counter never goes down. A stored 12 against an aggregated 9 keeps 12, and
                // last_number is rebuilt from that maximum, not taken from the aggregate.
                int maxSequence = Math.max(storedState != null ? storedState.maxSequence : 0, aggregate.maxSequence);
                ContentValues contentValues = new ContentValues();
                contentValues.put("surveyor_code", code);
                contentValues.put("max_sequence", Integer.valueOf(maxSequence));
                contentValues.put("last_number", CollectionNumber.formatCollectionNumber(code, maxSequence));
                String county = aggregate.county;
                // An aggregated location value that is blank does not overwrite the
                // stored one. With no stored row, it becomes "".
                if (StringsKt.isBlank(county)) {
                    if (storedState != null) {
                        county = storedState.county;
                    } else {
                        county = null;
                    }
                    if (county == null) {
                        county = "";
                    }
                }
                contentValues.put("county", county);
                String town = aggregate.town;
                if (StringsKt.isBlank(town)) {
                    if (storedState != null) {
                        town = storedState.town;
                    } else {
                        town = null;
                    }
                    if (town == null) {
                        town = "";
                    }
                }
                contentValues.put("town", town);
                String village = aggregate.village;
                if (StringsKt.isBlank(village)) {
                    if (storedState != null) {
                        village = storedState.village;
                    } else {
                        village = null;
                    }
                    if (village == null) {
                        village = "";
                    }
                }
                contentValues.put("village", village);
                String groupName = aggregate.groupName;
                if (StringsKt.isBlank(groupName)) {
                    if (storedState != null) {
                        groupName = storedState.group;
                    } else {
                        groupName = null;
                    }
                    if (groupName == null) {
                        groupName = "";
                    }
                }
                contentValues.put("group_name", groupName);
                // The location timestamp is also merged as the larger of the stored and aggregated
                // values.
                contentValues.put("location_updated_at", Long.valueOf(Math.max(storedState != null ? storedState.locationUpdatedAt : 0L, aggregate.locationUpdatedAt)));
                // The row is updated first, and an insert is tried only when update reports zero rows.
                // A negative result from insert throws, which skips setTransactionSuccessful() and leaves
                // the finally block to run endTransaction().
                if (db.update("collection_runtime_state", contentValues, "surveyor_code=?", new String[]{code}) == 0 && db.insert("collection_runtime_state", null, contentValues) < 0L) {
                    throw new IllegalStateException("Check failed.");
                }
            }
            // The flag is written inside the same transaction as the counters, so it is set only
            // if every row above was written.
            db.execSQL("INSERT OR REPLACE INTO schema_meta(key, value) VALUES(?, ?)", new String[]{"collection_runtime_state_initialized_v2", "1"});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the shared handle, or throws IllegalStateException asking the caller to run init
     * first. It never tries to reopen the database itself.
     */
    public static SQLiteDatabase requireDatabase() {
        SQLiteDatabase db = database;
        if (db != null) {
            return db;
        }
        throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
    }

    /**
     * Builds or upgrades every table inside one beginTransaction()/endTransaction() block. With dropOldTables
     * true, all collection tables are dropped first, while cad_entity is kept. Returns without doing
     * anything when no database is open.
     */
    public static void createTables(boolean dropOldTables) {
        SQLiteDatabase db = database;
        if (db == null) {
            return;
        }
        db.beginTransaction();
        try {
            // cad_entity is created first and is never among the dropped tables. Its min/max
            // columns hold each entity's bounding box, which the bbox indexes below serve for
            // range lookups.
            execSql("CREATE TABLE IF NOT EXISTS cad_entity (id INTEGER PRIMARY KEY AUTOINCREMENT, entity_uuid TEXT UNIQUE, layer_name TEXT NOT NULL, entity_type TEXT NOT NULL, geometry_json TEXT NOT NULL, color INTEGER DEFAULT 7, line_type TEXT DEFAULT 'CONTINUOUS', line_weight REAL DEFAULT 1.0, text_value TEXT, rotation REAL DEFAULT 0, scale_x REAL DEFAULT 1.0, scale_y REAL DEFAULT 1.0, min_x REAL NOT NULL DEFAULT 0, min_y REAL NOT NULL DEFAULT 0, max_x REAL NOT NULL DEFAULT 0, max_y REAL NOT NULL DEFAULT 0, source_file TEXT, create_time TEXT)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_layer ON cad_entity(layer_name)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_bbox ON cad_entity(min_x, max_x, min_y, max_y)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_file ON cad_entity(source_file)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_bbox ON cad_entity(source_file, min_x, max_x, min_y, max_y)");
            execSql("CREATE INDEX IF NOT EXISTS idx_cad_entity_source_layer_bbox ON cad_entity(source_file, layer_name, min_x, max_x, min_y, max_y)");
            // The drops run before any CREATE, so a fresh install builds every collection table
            // from the current definitions.
            if (dropOldTables) {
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
            // project_id defaults to 'default', matching the mapping that readers and writers
            // apply to blank project ids. object_uuid must be present and unique.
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
            if (dropOldTables) {
                execSql("DROP TABLE IF EXISTS parcel_info");
            } else {
                SQLiteDatabase sQLiteDatabase = database;
                boolean parcelInfoExists = false;
                if (sQLiteDatabase != null) {
                    // sqlite_master is checked first so that the copy below never runs against a
                    // table that does not exist.
                    try (Cursor tableCursor = sQLiteDatabase.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=? LIMIT 1", new String[]{"parcel_info"})) {
                        parcelInfoExists = tableCursor.moveToPosition(0);
                    }
                }
                // Move legacy parcel_info forms into graphic_object.
                if (parcelInfoExists) {
                    // Each subquery looks up parcel_info by the row's point_uuid. The table is
                    // dropped right after, so the copy happens at most once per database.
                    execSql("UPDATE graphic_object SET form_json = (SELECT form_json FROM parcel_info WHERE parcel_info.point_uuid = graphic_object.point_uuid), record_id = (SELECT point_uuid FROM parcel_info WHERE parcel_info.point_uuid = graphic_object.point_uuid)");
                    execSql("DROP TABLE IF EXISTS parcel_info");
                }
            }
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_type ON graphic_object(object_type)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_point_uuid ON graphic_object(point_uuid)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_project ON graphic_object(project_id)");
            execSql("CREATE INDEX IF NOT EXISTS idx_graphic_object_project_type ON graphic_object(project_id, object_type)");
            boolean hasDuplicates;
            // Looks for any project and point pair that occurs twice among non-empty point_uuid
            // values. Building the unique index over such data would fail and roll back this whole
            // transaction.
            try (Cursor duplicateCursor = db.rawQuery("SELECT 1 FROM graphic_object\n                    WHERE point_uuid IS NOT NULL AND point_uuid<>''\n                    GROUP BY project_id, point_uuid HAVING COUNT(*)>1 LIMIT 1", null)) {
                hasDuplicates = duplicateCursor.moveToPosition(0);
            }
            if (hasDuplicates) {
                // The index is skipped and an error is logged. findObjectId and loadLatestForm
                // then refuse to act on the duplicated points.
                Log.e("UnifiedDB", "检测到重复的项目+采集点标识，暂不创建唯一索引；保存和删除将被保护性阻止");
            } else {
                // A partial unique index. Rows whose point_uuid is NULL or empty are exempt, so
                // shapes with no point can coexist without limit.
                execSql("CREATE UNIQUE INDEX IF NOT EXISTS idx_graphic_object_project_point_unique\n                        ON graphic_object(project_id, point_uuid)\n                        WHERE point_uuid IS NOT NULL AND point_uuid<>''");
            }
            execSql("CREATE TABLE IF NOT EXISTS family_member (id INTEGER PRIMARY KEY AUTOINCREMENT, project_id TEXT NOT NULL DEFAULT 'default', member_uuid TEXT UNIQUE NOT NULL, point_uuid TEXT NOT NULL, member_name TEXT DEFAULT '', relation TEXT DEFAULT '', id_card TEXT DEFAULT '', phone TEXT DEFAULT '', remark TEXT DEFAULT '')");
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
            // The composite primary key allows one state row per layer per project.
            execSql("CREATE TABLE IF NOT EXISTS map_layer_state (project_id TEXT NOT NULL, layer_name TEXT NOT NULL, visible INTEGER NOT NULL DEFAULT 1, color INTEGER, line_width REAL, updated_at INTEGER, PRIMARY KEY(project_id, layer_name))");
            execSql("CREATE TABLE IF NOT EXISTS collection_runtime_state (surveyor_code TEXT PRIMARY KEY, max_sequence INTEGER NOT NULL DEFAULT 0, county TEXT DEFAULT '', town TEXT DEFAULT '', village TEXT DEFAULT '', group_name TEXT DEFAULT '', last_number TEXT DEFAULT '', location_updated_at INTEGER NOT NULL DEFAULT 0)");
            // holder_id as primary key gives each holder at most one reservation.
            // UNIQUE(surveyor_code, sequence) stops two holders from reserving the same number.
            execSql("CREATE TABLE IF NOT EXISTS collection_number_reservation (holder_id TEXT PRIMARY KEY, surveyor_code TEXT NOT NULL, sequence INTEGER NOT NULL, created_at INTEGER NOT NULL, UNIQUE(surveyor_code, sequence))");
            execSql("CREATE INDEX IF NOT EXISTS idx_collection_number_reservation_code ON collection_number_reservation(surveyor_code, sequence)");
            // Within a project, each holder has at most one pre-number, and each pre-number
            // belongs to at most one holder.
            execSql("CREATE TABLE IF NOT EXISTS collection_pre_number_reservation (project_id TEXT NOT NULL, holder_id TEXT NOT NULL, pre_number TEXT NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY(project_id, holder_id), UNIQUE(project_id, pre_number))");
            execSql("CREATE INDEX IF NOT EXISTS idx_collection_pre_number_reservation_project ON collection_pre_number_reservation(project_id, pre_number)");
            // Reached only if every statement succeeded. The ALTERs above swallow their own
            // errors, but any other failure skips this line, and the finally block rolls back all
            // the DDL.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves one collection form and replaces its whole photo list. beginTransaction() at the start
     * and endTransaction() in finally bracket every write. Any exception inside, including the
     * duplicate check in findObjectId, skips setTransactionSuccessful().
     */
    public static void saveCollection(String projectId, CollectForm collectForm, ArrayList<PhotoAttachment> photos) {
        String pointUuid = collectForm.pointUuid;
        SQLiteDatabase db = requireDatabase();
        // A project id that is blank is stored under "default". The readers map it the
        // same way, so reads and writes meet.
        if (StringsKt.isBlank(projectId)) {
            projectId = "default";
        }
        db.beginTransaction();
        try {
            // These values are shared by both the update and the insert path. The insert path adds
            // the remaining NOT NULL columns.
            ContentValues contentValues = new ContentValues();
            contentValues.put("project_id", projectId);
            contentValues.put("form_json", collectForm.formJson);
            contentValues.put("record_id", pointUuid);
            contentValues.put("update_time", collectForm.updateTime);
            // Can also match a legacy row through record_id, and throws when the point is
            // duplicated.
            Long objectId = findObjectId(projectId, pointUuid);
            int affected;
            if (objectId != null) {
                contentValues.put("point_uuid", pointUuid);
                // point_uuid is set on update as well, which links a legacy row found only through
                // record_id to this point from now on.
                affected = db.update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{projectId, objectId.toString()});
            } else {
                affected = 0;
            }
            // Covers both a point with no row and an update that changed nothing. Either way a new
            // POINT row is created.
            if (affected == 0) {
                contentValues.put("object_uuid", UUID.randomUUID().toString());
                contentValues.put("object_type", "POINT");
                contentValues.put("sub_type", "COLLECT");
                // The form carries no position, so a new row gets a point geometry at posX 0, posY
                // 0.
                contentValues.put("geometry_json", "{\"posX\":0,\"posY\":0}");
                contentValues.put("point_uuid", pointUuid);
                contentValues.put("create_time", collectForm.createTime);
                if (db.insert("graphic_object", null, contentValues) < 0) {
                    throw new IllegalStateException("采集表单写入失败");
                }
            }
            // All photo rows of this point are deleted before re-inserting, so photos must hold
            // the full set. An empty list leaves the point with no photos.
            db.delete("photo_attachment", "project_id=? AND point_uuid=?", new String[]{projectId, pointUuid});
            Iterator<PhotoAttachment> it = photos.iterator();
            while (it.hasNext()) {
                PhotoAttachment photo = it.next();
                ContentValues photoValues = new ContentValues();
                photoValues.put("project_id", projectId);
                String photoUuid = photo.photoUuid;
                String fileName = photo.fileName;
                // A photo with a blank uuid gets a fresh random one. A non-blank uuid already used
                // elsewhere violates UNIQUE, makes the insert fail and throws below.
                if (StringsKt.isBlank(photoUuid)) {
                    photoUuid = UUID.randomUUID().toString();
                }
                photoValues.put("photo_uuid", photoUuid);
                photoValues.put("point_uuid", pointUuid);
                photoValues.put("photo_type", photo.photoType);
                photoValues.put("photo_no", Integer.valueOf(photo.photoNo));
                photoValues.put("file_name", fileName);
                photoValues.put("file_path", photo.filePath);
                photoValues.put("md5", photo.md5);
                Double latitude = photo.latitude;
                // A null coordinate leaves the column unset, so the row stores SQL NULL.
                if (latitude != null) {
                    photoValues.put("latitude", latitude);
                }
                Double longitude = photo.longitude;
                if (longitude != null) {
                    photoValues.put("longitude", longitude);
                }
                photoValues.put("capture_time", photo.captureTime);
                photoValues.put("create_user", photo.createUser);
                photoValues.put("remark", photo.remark);
                // A failed photo insert throws, which rolls back the form write and the earlier
                // photo deletion together.
                if (db.insert("photo_attachment", null, photoValues) < 0) {
                    throw new IllegalStateException(("照片索引写入失败：" + fileName).toString());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Performs the same upsert as saveCollection, but always in project "default", without a
     * transaction and without touching photos. findObjectId can still throw on duplicates. The
     * insert's result, a row id or -1, is only logged.
     */
    public static void upsertParcelInfo(CollectForm collectForm) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("project_id", "default");
        contentValues.put("form_json", collectForm.formJson);
        String pointUuid = collectForm.pointUuid;
        contentValues.put("record_id", pointUuid);
        contentValues.put("update_time", collectForm.updateTime);
        Long objectId = findObjectId("default", pointUuid);
        int affected;
        if (objectId != null) {
            contentValues.put("point_uuid", pointUuid);
            affected = requireDatabase().update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{"default", objectId.toString()});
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
     * Writes the geometry and project of one row, found by id within the given project. A row
     * stored under another project is not matched, and the update count is not checked. form_json
     * and sub_type are left as stored.
     */
    public static void updateObject(String projectId, long objectId, TransformableShape transformableShape) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("project_id", StringsKt.isBlank(projectId) ? "default" : projectId);
        contentValues.put("geometry_json", transformableShape.toJson().toString());
        if (transformableShape instanceof NamedItem) {
            NamedItem pointMarker = (NamedItem) transformableShape;
            // Point links are written only when non-blank, so a marker without them does not clear
            // the links stored in the row.
            if (!StringsKt.isBlank(pointMarker.pointUuid)) {
                contentValues.put("point_uuid", pointMarker.pointUuid);
            }
            String recordId = pointMarker.recordId;
            if (recordId != null && !StringsKt.isBlank(recordId)) {
                contentValues.put("record_id", pointMarker.recordId);
            }
        }
        // update_time is written as "yyyy-MM-dd HH:mm:ss" text from timestampNow.
        contentValues.put("update_time", timestampNow());
        requireDatabase().update("graphic_object", contentValues, "project_id=? AND id=?", new String[]{StringsKt.isBlank(projectId) ? "default" : projectId, String.valueOf(objectId)});
    }

    /**
     * Returns the new row id, or -1 when insert fails. object_type is the name of the shape's tool
     * enum value, which is what loadObjects passes back to parseEntityFromJson.
     */
    public static long insertObject(String projectId, TransformableShape transformableShape) {
        ContentValues contentValues = new ContentValues();
        // A shape that already has an id (one the map's undo brings back) is stored under it again.
        if (transformableShape.createdAt > 0) {
            contentValues.put("id", transformableShape.createdAt);
        }
        contentValues.put("project_id", StringsKt.isBlank(projectId) ? "default" : projectId);
        // A fresh object_uuid is generated on every insert, so a shape stored again under its old
        // id still gets a new uuid.
        contentValues.put("object_uuid", UUID.randomUUID().toString());
        contentValues.put("object_type", transformableShape.getTool().name());
        String subType = transformableShape.label;
        // A label that is blank gets a sub_type from the shape kind: COLLECT for points,
        // ANNOTATION for polylines, lines and text, and "" otherwise.
        if (StringsKt.isBlank(subType)) {
            if (transformableShape instanceof NamedItem) {
                subType = "COLLECT";
            } else if ((transformableShape instanceof Polyline) || (transformableShape instanceof LineShape) || (transformableShape instanceof TextAnnotation)) {
                subType = "ANNOTATION";
            } else {
                subType = "";
            }
        }
        contentValues.put("sub_type", subType);
        contentValues.put("geometry_json", transformableShape.toJson().toString());
        if (transformableShape instanceof NamedItem) {
            NamedItem pointMarker = (NamedItem) transformableShape;
            if (!StringsKt.isBlank(pointMarker.pointUuid)) {
                contentValues.put("point_uuid", pointMarker.pointUuid);
            }
            String recordId = pointMarker.recordId;
            if (recordId != null && !StringsKt.isBlank(recordId)) {
                contentValues.put("record_id", pointMarker.recordId);
            }
        }
        // The two timestamps come from separate calls, so they can differ by a second if the clock
        // ticks between them.
        contentValues.put("create_time", timestampNow());
        contentValues.put("update_time", timestampNow());
        return requireDatabase().insert("graphic_object", null, contentValues);
    }

    /**
     * Returns every POINT form in all projects, ordered by update_time compared as text, newest
     * first. An empty but non-NULL form_json is included.
     */
    public static ArrayList<CollectForm> loadAllForms() {
        ArrayList<CollectForm> forms = new ArrayList<>();
        try (Cursor cursor = requireDatabase().rawQuery("SELECT project_id, point_uuid, form_json, create_time, update_time FROM graphic_object WHERE object_type='POINT' AND form_json IS NOT NULL ORDER BY update_time DESC", null)) {
            while (cursor.moveToNext()) {
                String pointUuid = getStringColumn(cursor, "point_uuid");
                String formJson = getStringColumn(cursor, "form_json");
                String createTime = getStringColumn(cursor, "create_time");
                String updateTime = getStringColumn(cursor, "update_time");
                String projectId = getStringColumn(cursor, "project_id");
                if (StringsKt.isBlank(projectId)) {
                    projectId = "default";
                }
                forms.add(new CollectForm(pointUuid, formJson, createTime, updateTime, projectId));
            }
        }
        return forms;
    }

    public static CollectionRuntimeState readRuntimeState(String surveyorCode) {
        // The code is upper-cased with Locale.ROOT so the lookup does not vary with the device
        // locale. A code that is blank returns null without a query.
        String trimmed = StringsKt.trim(surveyorCode).toString();
        String code = trimmed.toUpperCase(Locale.ROOT);
        if (StringsKt.isBlank(code)) {
            return null;
        }
        // Returns null when no row exists for the normalised code.
        try (Cursor cursor = requireDatabase().rawQuery("SELECT surveyor_code, max_sequence, county, town, village, group_name, last_number, location_updated_at FROM collection_runtime_state WHERE surveyor_code=? LIMIT 1", new String[]{code})) {
            if (!cursor.moveToPosition(0)) {
                return null;
            }
            String storedCode = getStringColumn(cursor, "surveyor_code");
            // Unlike the helper readers, getColumnIndexOrThrow throws when the column is absent
            // instead of defaulting.
            int maxSequence = cursor.getInt(cursor.getColumnIndexOrThrow("max_sequence"));
            String county = getStringColumn(cursor, "county");
            String town = getStringColumn(cursor, "town");
            String village = getStringColumn(cursor, "village");
            String groupName = getStringColumn(cursor, "group_name");
            String lastNumber = getStringColumn(cursor, "last_number");
            long locationUpdatedAt = getLongColumn(cursor, "location_updated_at");
            return new CollectionRuntimeState(storedCode, maxSequence, county, town, village, groupName, lastNumber, locationUpdatedAt);
        }
    }

    /**
     * Returns a project's shapes in id order. Each row is rebuilt by parseEntityFromJson from its
     * object_type, its geometry_json and its id. A row giving null or throwing is left out.
     */
    public static ArrayList<TransformableShape> loadObjects(String projectId) {
        String[] selectionArgs = {StringsKt.isBlank(projectId) ? "default" : projectId};
        ArrayList<TransformableShape> shapes = new ArrayList<>();
        try (Cursor cursor = requireDatabase().rawQuery("SELECT * FROM graphic_object WHERE project_id=? ORDER BY id", selectionArgs)) {
            while (cursor.moveToNext()) {
                long id = getLongColumn(cursor, "id");
                String objectType = getStringColumn(cursor, "object_type");
                String subType = getStringColumn(cursor, "sub_type");
                String geometryJson = getStringColumn(cursor, "geometry_json");
                try {
                    TransformableShape shape = PhotoUtils.parseEntityFromJson(objectType, new JSONObject(geometryJson), id);
                    if (shape != null) {
                        // sub_type is put back into label, the field insertObject stores into
                        // sub_type.
                        shape.label = subType;
                        if (shape instanceof NamedItem) {
                            NamedItem pointMarker = (NamedItem) shape;
                            String storedPointUuid = getStringColumn(cursor, "point_uuid");
                            // The stored point_uuid overrides the value parsed from geometry_json
                            // unless it is blank. record_id is handled the same way.
                            if (StringsKt.isBlank(storedPointUuid)) {
                                storedPointUuid = ((NamedItem) shape).pointUuid;
                            }
                            pointMarker.pointUuid = storedPointUuid;
                            NamedItem pointMarker2 = (NamedItem) shape;
                            String storedRecordId = getStringColumn(cursor, "record_id");
                            if (StringsKt.isBlank(storedRecordId)) {
                                storedRecordId = ((NamedItem) shape).recordId;
                            }
                            pointMarker2.recordId = storedRecordId;
                            // Form fields are applied last, so 编号, 预编号 and the owner name from the
                            // form take precedence over what the geometry held.
                            applyFormJson((NamedItem) shape, getStringColumn(cursor, "form_json"));
                        }
                        shapes.add(shape);
                    }
                } catch (Exception e) {
                    // Rows that cannot be parsed are skipped.
                }
            }
        }
        return shapes;
    }

    /**
     * Throws when the point has more than one row. Otherwise it returns the form with the largest
     * numeric update_time, with the larger id breaking ties, or null when there is no such form.
     */
    public static CollectForm loadLatestForm(String projectId, String pointUuid) {
        if (StringsKt.isBlank(projectId)) {
            projectId = "default";
        }
        // countByPoint returns 0 for a blank point id, so this guard never fires for one.
        if (countByPoint(projectId, pointUuid) > 1) {
            throw new IllegalStateException("检测到重复采集记录，已停止读取以防显示混合数据。");
        }
        try (Cursor cursor = requireDatabase().rawQuery("SELECT project_id, point_uuid, form_json, create_time, update_time\n                FROM graphic_object WHERE project_id=? AND point_uuid=? AND form_json IS NOT NULL\n                ORDER BY CAST(update_time AS INTEGER) DESC, id DESC LIMIT 1", new String[]{projectId, pointUuid})) {
            if (cursor.moveToPosition(0)) {
                String storedPointUuid = getStringColumn(cursor, "point_uuid");
                String formJson = getStringColumn(cursor, "form_json");
                String createTime = getStringColumn(cursor, "create_time");
                String updateTime = getStringColumn(cursor, "update_time");
                String storedProjectId = getStringColumn(cursor, "project_id");
                return new CollectForm(storedPointUuid, formJson, createTime, updateTime, StringsKt.isBlank(storedProjectId) ? "default" : storedProjectId);
            }
            return null;
        }
    }

    /**
     * Returns the point's photos sorted by type and then number, or an empty list. A blank project
     * id maps to "default", as on save.
     */
    public static ArrayList<PhotoAttachment> listPhotos(String projectId, String pointUuid) {
        ArrayList<PhotoAttachment> photos = new ArrayList<>();
        String[] selectionArgs = {StringsKt.isBlank(projectId) ? "default" : projectId, pointUuid};
        try (Cursor cursor = requireDatabase().rawQuery("SELECT * FROM photo_attachment WHERE " + "project_id=? AND point_uuid=?" + " ORDER BY photo_type, photo_no", selectionArgs)) {
            while (cursor.moveToNext()) {
                photos.add(readPhoto(cursor));
            }
        }
        return photos;
    }

    /**
     * Unlike loadLatestForm, duplicate rows are only logged. A row with a non-empty form is
     * preferred, then the newest one, so the reader still gets one point.
     */
    public static NamedItem loadCollectPoint(String projectId, String pointUuid) {
        if (StringsKt.isBlank(projectId)) {
            projectId = "default";
        }
        int count = countByPoint(projectId, pointUuid);
        if (count > 1) {
            Log.e("UnifiedDB", "读取到重复采集记录：projectId=" + projectId + " pointUuid=" + pointUuid + " count=" + count);
        }
        try (Cursor cursor = requireDatabase().rawQuery("SELECT * FROM graphic_object WHERE project_id=? AND point_uuid=?\n                ORDER BY CASE WHEN form_json IS NOT NULL AND form_json<>'' THEN 0 ELSE 1 END,\n                         CAST(update_time AS INTEGER) DESC, id DESC LIMIT 1", new String[]{projectId, pointUuid})) {
            if (cursor.moveToPosition(0)) {
                long id = getLongColumn(cursor, "id");
                String geometryJson = getStringColumn(cursor, "geometry_json");
                // Returns null when no row matches, when geometry_json does not parse, or when the
                // parsed shape is not a NamedItem.
                try {
                    // The row is parsed as a POINT whatever its stored object_type.
                    TransformableShape shape = PhotoUtils.parseEntityFromJson("POINT", new JSONObject(geometryJson), id);
                    NamedItem pointMarker = shape instanceof NamedItem ? (NamedItem) shape : null;
                    if (pointMarker != null) {
                        String storedPointUuid = getStringColumn(cursor, "point_uuid");
                        if (StringsKt.isBlank(storedPointUuid)) {
                            storedPointUuid = pointMarker.pointUuid;
                        }
                        pointMarker.pointUuid = storedPointUuid;
                        String storedRecordId = getStringColumn(cursor, "record_id");
                        if (StringsKt.isBlank(storedRecordId)) {
                            storedRecordId = pointMarker.recordId;
                        }
                        pointMarker.recordId = storedRecordId;
                        applyFormJson(pointMarker, getStringColumn(cursor, "form_json"));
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
    public static void applyFormJson(NamedItem pointMarker, String formJson) {
        String code;
        String rawCode;
        String rawPreNumber;
        String preNumber;
        if (StringsKt.isBlank(formJson)) {
            return;
        }
        JSONObject form;
        try {
            form = new JSONObject(formJson);
        } catch (Throwable th) {
            form = null;
        }
        if (form == null) {
            return;
        }
        JSONObject parcelInfo = form.optJSONObject("房地信息");
        JSONObject ownerInfo = form.optJSONObject("权利人1信息");
        if (parcelInfo != null) {
            rawCode = parcelInfo.optString("编号");
        } else {
            rawCode = null;
        }
        if (rawCode == null) {
            code = "";
        } else {
            code = rawCode;
        }
        // Example: a 编号 of "  " becomes null here, so pointMarker.code keeps its previous value.
        if (StringsKt.isBlank(code)) {
            code = null;
        }
        if (code != null) {
            pointMarker.code = code;
        }
        if (parcelInfo != null) {
            rawPreNumber = parcelInfo.optString("预编号");
        } else {
            rawPreNumber = null;
        }
        if (rawPreNumber == null) {
            preNumber = "";
        } else {
            preNumber = rawPreNumber;
        }
        if (StringsKt.isBlank(preNumber)) {
            preNumber = null;
        }
        if (preNumber != null) {
            pointMarker.preNumber = preNumber;
        }
        String rawOwnerName = null;
        if (ownerInfo != null) {
            rawOwnerName = ownerInfo.optString("姓名");
        }
        String ownerNameOrEmpty = rawOwnerName;
        if (ownerNameOrEmpty == null) {
            ownerNameOrEmpty = "";
        }
        String ownerName = null;
        if (!StringsKt.isBlank(ownerNameOrEmpty)) {
            ownerName = ownerNameOrEmpty;
        }
        if (ownerName != null) {
            pointMarker.ownerName = ownerName;
        }
        // The label is recomputed from getDisplayText after the code, pre-number and owner fields
        // may have changed.
        pointMarker.setLabel(pointMarker.getDisplayText());
        pointMarker.reset();
    }

    /**
     * Maps one cad_entity row. A missing color column gives 0, not the table default of 7, which
     * applies only on insert. Other missing columns give "", 0 or 0.0 through the helpers.
     */
    public static CadEntity readCadEntity(Cursor cursor) {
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
        // A missing photo_no column gives 0, the same value the table uses as its default.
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
     * Runs one statement that returns no rows through compileStatement. It does nothing when no
     * database is open. Errors propagate, which lets the ALTER TABLE calls in createTables fail
     * inside their own try blocks.
     */
    public static void execSql(String sql) {
        SQLiteDatabase db = database;
        if (db != null) {
            db.compileStatement(sql).execute();
        }
    }

    /**
     * Gives local time to the second. Locale.US keeps the digits ASCII, and a new formatter is
     * made on each call because SimpleDateFormat is not thread-safe.
     */
    public static String timestampNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Writes the names of all tables, sorted, to the log so a completed init can be checked. It
     * does nothing when no database is open.
     */
    public static void logTableNames() {
        SQLiteDatabase db = database;
        if (db == null) {
            return;
        }
        ArrayList<String> tableNames = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name == null) {
                    name = "";
                }
                tableNames.add(name);
            }
        }
        Log.i("UnifiedDB", "Tables: ".concat(String.join(", ", tableNames)));
    }

    /**
     * A point id that is blank returns 0 without a query, so the duplicate guards in
     * callers never fire for it.
     */
    public static int countByPoint(String projectId, String pointUuid) {
        if (StringsKt.isBlank(projectId)) {
            projectId = "default";
        }
        if (StringsKt.isBlank(pointUuid)) {
            return 0;
        }
        try (Cursor cursor = requireDatabase().rawQuery("SELECT COUNT(*) FROM graphic_object WHERE project_id=? AND point_uuid=?", new String[]{projectId, pointUuid})) {
            // COUNT(*) always returns one row, so the 0 fallback applies only if the cursor is
            // empty.
            return cursor.moveToPosition(0) ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Returns the single graphic_object id for a point in a project, or null. More than one match
     * throws instead of picking one, so a save never writes into one duplicate while leaving the
     * other. projectId is used as given, so callers map blank projects to "default" first.
     */
    public static Long findObjectId(String projectId, String pointUuid) {
        SQLiteDatabase db = requireDatabase();
        ArrayList<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id FROM graphic_object WHERE project_id=? AND point_uuid=? ORDER BY id", new String[]{projectId, pointUuid})) {
            while (cursor.moveToNext()) {
                ids.add(Long.valueOf(cursor.getLong(0)));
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
        try (Cursor legacyCursor = db.rawQuery("SELECT id FROM graphic_object WHERE project_id=? AND record_id=? ORDER BY id", new String[]{projectId, pointUuid})) {
            while (legacyCursor.moveToNext()) {
                legacyIds.add(Long.valueOf(legacyCursor.getLong(0)));
            }
        }
        if (legacyIds.size() > 1) {
            throw new IllegalStateException("检测到多条旧记录共用同一记录标识，已停止兼容关联以防数据错乱。");
        }
        return legacyIds.size() == 1 ? legacyIds.get(0) : null;
    }

    /**
     * A missing column or a NULL value both give "". Callers therefore test with isBlank rather
     * than checking for null.
     */
    public static String getStringColumn(Cursor cursor, String columnName) {
        String value;
        int columnIndex = cursor.getColumnIndex(columnName);
        return (columnIndex < 0 || (value = cursor.getString(columnIndex)) == null) ? "" : value;
    }

    /**
     * A missing column gives 0. The cursor's own getLong decides what a NULL value reads as.
     */
    public static long getLongColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return cursor.getLong(columnIndex);
        }
        return 0L;
    }

    /**
     * A missing column gives 0.0, which readPhoto treats as "no coordinate".
     */
    public static double getDoubleColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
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
            // The stored counter is taken from last_number, not from max_sequence. A last_number
            // that fails to parse, or that parses to another surveyor code, counts as 0.
            try (Cursor cursor = db.rawQuery("SELECT last_number FROM collection_runtime_state WHERE surveyor_code=? LIMIT 1", new String[]{code})) {
                if (cursor.moveToPosition(0)) {
                    String lastNumber = cursor.getString(0);
                    CollectionNumber stored = CollectionNumber.parseCollectionNumber(lastNumber == null ? "" : lastNumber);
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
            // Example: a stored sequence of 14 and a committed sequence of 10 keep 14. The
            // location fields are still overwritten with the given values, even when they are
            // blank.
            int max = Math.max(storedSequence, parsed.sequence);
            ContentValues contentValues = new ContentValues();
            contentValues.put("surveyor_code", code);
            contentValues.put("max_sequence", Integer.valueOf(max));
            contentValues.put("county", StringsKt.trim(county).toString());
            contentValues.put("town", StringsKt.trim(town).toString());
            contentValues.put("village", StringsKt.trim(village).toString());
            contentValues.put("group_name", StringsKt.trim(groupName).toString());
            contentValues.put("last_number", CollectionNumber.formatCollectionNumber(code, max));
            // Here location_updated_at is the commit time in milliseconds. In migrateRuntimeState
            // it comes from stored update_time values instead.
            contentValues.put("location_updated_at", Long.valueOf(System.currentTimeMillis()));
            if (db.update("collection_runtime_state", contentValues, "surveyor_code=?", new String[]{code}) == 0
                    && db.insert("collection_runtime_state", null, contentValues) < 0L) {
                throw new IllegalStateException("Check failed.");
            }
            // holderId is trimmed first, and a blank holder releases nothing.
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
    public static Integer parseColor(String colorText) {
        try {
            String hex = StringsKt.removePrefix(colorText, "#");
            String redHex = hex.substring(0, 2);
            // Long arithmetic builds the value before the final cast to int. Example: "1A" gives
            // 0x1A << 16 = 0x1A0000, OR 0xFF000000 gives 0xFF1A0000.
            long alphaRed = (long) Integer.parseInt(redHex, 16) << 16 | 0xff000000L;
            String greenHex = hex.substring(2, 4);
            long alphaRedGreen = alphaRed | (long) Integer.parseInt(greenHex, 16) << 8;
            String blueHex = hex.substring(4, 6);
            // A null argument makes removePrefix throw, which the catch also turns into null.
            return Integer.valueOf((int) (Integer.parseInt(blueHex, 16) | alphaRedGreen));
        } catch (Throwable th2) {
            return null;
        }
    }

    /**
     * Each call opens the file in append mode, writes one UTF-8 line prefixed with the current
     * milliseconds, and closes it. An IOException is rethrown unchanged through sneakyThrow, so
     * callers need no throws clause.
     */
    public static final void appendLog(File file, String message) {
        String line = System.currentTimeMillis() + " " + message + "\n";
        Charset charset = Charsets.UTF_8;
        byte[] bytes = line.getBytes(charset);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast to T is unchecked, so the original exception is thrown unchanged.
        // The declared RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
