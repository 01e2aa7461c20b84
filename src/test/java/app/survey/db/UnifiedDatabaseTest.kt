/*
 * Exercises UnifiedDatabase against a real SurveyData.db file in the database directory: each test
 * starts from an empty directory, calls init2 to create or upgrade the schema, then drives saves,
 * loads, map objects and numbering, and checks rows directly with SQL through requireDatabase.
 * UnifiedDatabase.database is a shared handle, so fresh closes it before wiping the directory and
 * closeDb closes and clears it after every test. The form and photo helpers build records with
 * only the fields the assertions read set to varying values.
 */
package app.survey.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.storage.getDatabaseDir
import app.survey.CollectForm
import app.survey.PhotoAttachment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import android.database.sqlite.SQLiteDatabase as PlainSQLite

/**
 * J2 (open SurveyData.db, schema v7) and the J22 store: UnifiedDatabase through the SQLCipher stand-in
 * (stubs/net/zetetic, Robolectric's SQLite underneath).
 */
@RunWith(RobolectricTestRunner::class)
class UnifiedDatabaseTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the path is recomputed from getDatabaseDir on each use; it names the file init2
     * opens and the legacy test writes before init2 runs.
     */
    private val dbFile get() = File(getDatabaseDir(), "SurveyData.db")

    @Before
    fun fresh() {
        // Closes any handle left by an earlier test before its file is deleted underneath it.
        closeDb()
        getDatabaseDir().deleteRecursively()
        // Only this test's start-up lines remain in the log, so the later "init complete" and
        // "existsBeforeOpen" checks read this run alone.
        File(context.cacheDir, "unified_db_init.log").delete()
    }

    @After
    fun closeDb() {
        // A close that throws is ignored so that the handle is still cleared on the next line.
        runCatching { UnifiedDatabase.database?.close() }
        // Clearing is what lets the next init2 open a new connection; with a handle present, init2
        // keeps it, as the assertSame below shows.
        UnifiedDatabase.database = null
    }

    /**
     * Stands for an app restart: a new handle on the same file, with schema checks run again.
     */
    private fun reopen() {
        closeDb()
        UnifiedDatabase.init2(context)
    }

    /**
     * Returns the first column of each row as a string, in cursor order; use closes the cursor.
     */
    private fun query(sql: String, vararg args: String): List<String> =
        UnifiedDatabase.requireDatabase().rawQuery(sql, arrayOf<String>(*args)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * 编号 and 权利人1信息.姓名 are what come back as the point's code and ownerName, e.g. "AB0001" and
     * "张三" give the display text "AB0001 张三"; the time is used for both create and update time.
     */
    private fun form(point: String, number: String, owner: String, time: String, county: String = "") =
        CollectForm(point, """{"房地信息":{"编号":"$number","预编号":"","坐落-县":"$county"},"权利人1信息":{"姓名":"$owner"}}""",
            time, time, "")

    /**
     * The latitude is the only field varied besides type and number: 0.0 and null both load back
     * as null, 36.5 stays 36.5.
     */
    private fun photo(uuid: String, type: String, no: Int, lat: Double?) =
        PhotoAttachment(0, uuid, "P1", type, no, "$uuid.jpg", "/x/$uuid.jpg", "m", lat, null, "t", "u", "")

    /** J2 as ActivityInitLambda runs it at start-up: a new file gets every v7 table and the version in schema_meta and prefs; init again is a no-op, a reopen keeps the data. */
    @Test
    fun initCreatesSchemaV7AndReopenKeepsData() {
        UnifiedDatabase.init2(context)
        assertTrue(dbFile.length() > 0)
        val tables = query("SELECT name FROM sqlite_master WHERE type='table'")
        listOf("schema_meta", "cad_entity", "graphic_object", "family_member", "photo_attachment", "map_layer_state",
            "collection_runtime_state", "collection_number_reservation", "collection_pre_number_reservation")
            .forEach { assertTrue("$it in $tables", it in tables) }
        assertEquals(listOf("7"), query("SELECT value FROM schema_meta WHERE key='db_schema_version'"))
        assertEquals(listOf("1"), query("SELECT value FROM schema_meta WHERE key='collection_runtime_state_initialized_v2'"))
        assertEquals(7, context.getSharedPreferences("investigator_config", 0).getInt("db_schema_version", 0))
        assertTrue(File(context.cacheDir, "unified_db_init.log").readText().contains("init complete"))

        val handle = UnifiedDatabase.database
        UnifiedDatabase.init2(context)
        // A second init2 on an open database keeps the same handle instead of reopening.
        assertSame(handle, UnifiedDatabase.database)

        UnifiedDatabase.saveCollection("", form("P1", "AB0003", "张三", "100"), arrayListOf())
        reopen()
        assertEquals("P1", UnifiedDatabase.loadLatestForm("default", "P1")!!.pointUuid)
        assertEquals(listOf("7"), query("SELECT value FROM schema_meta WHERE key='db_schema_version'"))
        assertTrue(File(context.cacheDir, "unified_db_init.log").readText().contains("existsBeforeOpen: true"))
    }

    /** J22 save: a second save of the same point updates its one row and replaces its whole photo list; a blank project is "default". */
    @Test
    fun saveCollectionUpdatesOneRowAndReplacesPhotos() {
        UnifiedDatabase.init2(context)
        // A blank project " " is stored as "default", which is why the loads below with "" and
        // "default" both find it.
        UnifiedDatabase.saveCollection(" ", form("P1", "AB0001", "张三", "100"),
            arrayListOf(photo("c", "OWNER", 1, 36.5), photo("b", "HOUSE", 2, null), photo("a", "HOUSE", 1, 0.0)))
        assertEquals("AB0001 张三", UnifiedDatabase.loadCollectPoint("", "P1")!!.getDisplayText())
        val photos = UnifiedDatabase.listPhotos("default", "P1")
        // Photos come back as a, b, c, not in the c, b, a order they were passed in.
        assertEquals(listOf("a", "b", "c"), photos.map { it.photoUuid })
        assertEquals(listOf(null, null, 36.5), photos.map { it.latitude })

        // Same point, later time: this must update the existing row, not add one, and drop photos
        // a, b and c.
        UnifiedDatabase.saveCollection("default", form("P1", "AB0001", "李四", "200"), arrayListOf(photo("d", "房屋", 1, null)))
        assertEquals(1, UnifiedDatabase.countByPoint("", "P1"))
        val latest = UnifiedDatabase.loadLatestForm("", "P1")!!
        assertTrue(latest.formJson.contains("李四"))
        assertEquals("200", latest.updateTime)
        assertEquals("default", latest.projectId)
        assertEquals(listOf("d"), UnifiedDatabase.listPhotos("", "P1").map { it.photoUuid })
        assertEquals(listOf("P1"), UnifiedDatabase.loadAllForms().map { it.pointUuid })
        assertNull(UnifiedDatabase.loadLatestForm("other", "P1"))
    }

    /** Map objects: a point placed on the map, moved, then given a form, is one row that loads back with its position and form fields. */
    @Test
    fun pointObjectInsertUpdateAndLoad() {
        UnifiedDatabase.init2(context)
        val point = NamedItem().apply { posX = 10.0; posY = 20.0; pointUuid = "P9" }
        // The returned row id is what later loads back as the object's createdAt.
        val id = UnifiedDatabase.insertObject("proj", point)
        assertTrue(id > 0)
        assertEquals(listOf("COLLECT"), query("SELECT sub_type FROM graphic_object WHERE id=?", id.toString()))
        point.posX = 15.0
        UnifiedDatabase.updateObject("proj", id, point)
        // Attaches the form to the row created by insertObject, since both carry pointUuid P9; the
        // count stays 1.
        UnifiedDatabase.saveCollection("proj", form("P9", "CD0042", "王五", "300"), arrayListOf())
        assertEquals(1, UnifiedDatabase.countByPoint("proj", "P9"))

        val loaded = UnifiedDatabase.loadObjects("proj").single() as NamedItem
        assertEquals(id, loaded.createdAt)
        assertEquals(15.0, loaded.posX, 0.0)
        assertEquals("P9", loaded.pointUuid)
        assertEquals("CD0042", loaded.code)
        assertEquals("王五", loaded.ownerName)
        val point2 = UnifiedDatabase.loadCollectPoint("proj", "P9")!!
        assertEquals(20.0, point2.posY, 0.0)
        assertEquals("CD0042 王五", point2.getDisplayText())
        // "" resolves to "default", not "proj", so no objects are found.
        assertTrue(UnifiedDatabase.loadObjects("").isEmpty())
        assertNull(UnifiedDatabase.loadCollectPoint("proj", "nope"))
    }

    /**
     * Upgrade of an older file: it is not dropped, parcel_info forms move into graphic_object, and the runtime state
     * per surveyor is built once from the stored numbers (highest sequence, location from the newest form). Two rows
     * for one point keep the unique index off, and then save and read stop instead of mixing them.
     */
    @Test
    fun legacyFileIsMigratedAndDuplicatesStopSaveAndRead() {
        getDatabaseDir().mkdirs()
        // An old-schema file with no project column and no unique point index; point D gets two
        // rows on purpose.
        PlainSQLite.openOrCreateDatabase(dbFile, null).use { old ->
            old.execSQL("CREATE TABLE graphic_object (id INTEGER PRIMARY KEY AUTOINCREMENT, object_uuid TEXT UNIQUE NOT NULL, object_type TEXT NOT NULL, geometry_json TEXT NOT NULL, point_uuid TEXT, create_time TEXT, update_time TEXT)")
            old.execSQL("CREATE TABLE parcel_info (point_uuid TEXT, form_json TEXT)")
            for ((i, p) in listOf("A", "B", "D", "D").withIndex())
                // Row i has posX i and update_time 100 × (i + 1): A 100, B 200, the two D rows 300
                // and 400.
                old.execSQL("INSERT INTO graphic_object(object_uuid, object_type, geometry_json, point_uuid, update_time) VALUES('u$i', 'POINT', '{\"posX\":$i,\"posY\":0}', '$p', '${100 * (i + 1)}')")
            old.execSQL("INSERT INTO parcel_info VALUES('A', ?)", arrayOf(form("A", "ab0012", "甲", "", "旧县").formJson))
            old.execSQL("INSERT INTO parcel_info VALUES('B', ?)", arrayOf(form("B", "AB0005", "乙", "", " 新县 ").formJson))
        }
        UnifiedDatabase.init2(context)
        val tables = query("SELECT name FROM sqlite_master WHERE type='table'")
        assertTrue("parcel_info" !in tables)
        assertEquals(listOf("default"), query("SELECT DISTINCT project_id FROM graphic_object"))
        assertTrue(UnifiedDatabase.loadLatestForm("", "A")!!.formJson.contains("ab0012"))
        assertEquals("甲", UnifiedDatabase.loadCollectPoint("", "A")!!.ownerName)
        // The prefix " ab " is trimmed and uppercased. From A's "ab0012" and B's "AB0005" the
        // highest sequence is 12, stored as "AB0012". The county comes from B, whose row time 200
        // beats A's 100, trimmed to "新县".
        val state = UnifiedDatabase.readRuntimeState(" ab ")!!
        assertEquals(12, state.maxSequence)
        assertEquals("AB0012", state.lastNumber)
        assertEquals("新县", state.county)
        assertEquals(200L, state.locationUpdatedAt)

        try {
            // The save must throw rather than choose one of D's two rows.
            UnifiedDatabase.saveCollection("", form("D", "AB0013", "丁", "500"), arrayListOf(photo("p", "房屋", 1, null)))
            fail("save over duplicates")
        } catch (expected: IllegalStateException) {
        }
        // Nothing is written on that failure, photos included.
        assertEquals(listOf<String>(), query("SELECT photo_uuid FROM photo_attachment"))
        try {
            UnifiedDatabase.loadLatestForm("", "D")
            fail("read over duplicates")
        } catch (expected: IllegalStateException) {
        }
        // The point itself still loads despite the duplicate rows; only the form read and the save
        // stop.
        assertNotNull(UnifiedDatabase.loadCollectPoint("", "D"))
    }

    /** J22 numbering: committing a number raises the surveyor's counter (never lowers it), rewrites the location and releases the holder's reservation. */
    @Test
    fun commitCollectionNumberKeepsCounterAndReleasesReservation() {
        UnifiedDatabase.init2(context)
        val db = UnifiedDatabase.requireDatabase()
        // Two reservations under prefix AB, held by draft1 for sequence 9 and draft2 for sequence
        // 10.
        db.execSQL("INSERT INTO collection_number_reservation VALUES('draft1', 'AB', 9, 1)", arrayOf())
        db.execSQL("INSERT INTO collection_number_reservation VALUES('draft2', 'AB', 10, 1)", arrayOf())
        // Number, location and holder are all trimmed and the number uppercased; only draft1's
        // reservation is released.
        UnifiedDatabase.commitCollectionNumber("ab0009", " 东县 ", "镇", "村", " 1组 ", " draft1 ")
        var state = UnifiedDatabase.readRuntimeState("AB")!!
        assertEquals(9, state.maxSequence)
        assertEquals("东县", state.county)
        assertEquals("1组", state.group)
        assertEquals(listOf("draft2"), query("SELECT holder_id FROM collection_number_reservation"))

        // Sequence 4 is below 9, so the counter and lastNumber stay, but the location is still
        // replaced with 西县.
        UnifiedDatabase.commitCollectionNumber("AB0004", "西县", "", "", "", "")
        state = UnifiedDatabase.readRuntimeState("ab")!!
        assertEquals(9, state.maxSequence)
        assertEquals("AB0009", state.lastNumber)
        assertEquals("西县", state.county)

        // "AB12" changes neither the location nor draft2's reservation, so a number in this shape
        // is not committed.
        UnifiedDatabase.commitCollectionNumber("AB12", "x", "", "", "", "draft2")
        assertEquals("西县", UnifiedDatabase.readRuntimeState("AB")!!.county)
        assertEquals(listOf("draft2"), query("SELECT holder_id FROM collection_number_reservation"))
        // A prefix that has never been committed has no state row.
        assertNull(UnifiedDatabase.readRuntimeState("CD"))
    }
}
