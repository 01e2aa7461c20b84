package app.survey

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.license2.FeatureType
import app.storage.getDatabaseDir
import app.storage.validateAttachment
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * J29 "导入" -> "导入签章数据库": behind the SIGN_DB_IMPORT gate the picked SQLite file goes to importSignatures ->
 * ImportSignatureDbLambda -> SignatureImporter, which turns each ZD parcel row (with its HJXX household rows) into a
 * collect point and its form in UnifiedDatabase (SQLCipher stand-in). The source database is built here.
 */
@RunWith(RobolectricTestRunner::class)
class SignatureImportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val code1 = "110101001002JC00012"
    private val id1 get() = UUID.nameUUIDFromBytes("signature:$code1".toByteArray()).toString()
    private val id2 get() = UUID.nameUUIDFromBytes("signature:ZD-7".toByteArray()).toString()

    @Before
    fun openDb() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /** SpatiaLite-style geometry: 0, byte-order flag, srid, then the box minX, minY, maxX, maxY. */
    private fun geom(flag: Int, vararg box: Double): ByteArray {
        val buffer = ByteBuffer.allocate(38).order(if (flag == 0) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
        buffer.put(0).put(flag.toByte()).putInt(4490)
        box.forEach { buffer.putDouble(it) }
        return buffer.array()
    }

    private fun buildDb(owner1: String = " 张三 ", withHjxx: Boolean = true): File {
        val file = File(context.cacheDir, "sign.db").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE ZD(" + SignatureImporter.memberColumns.joinToString(",") { "$it TEXT" } + ", geom BLOB)")
            fun zd(ybh: String, zddm: String, owner: String, geom: ByteArray?) {
                val values = SignatureImporter.memberColumns.map { c ->
                    when (c) { "YBH" -> ybh; "ZDDM" -> zddm; "GYQLR" -> owner; "QXMC" -> "东县"; "PZZDMJ" -> "120.5"; else -> "" }
                }
                db.execSQL("INSERT INTO ZD VALUES(" + "?,".repeat(values.size) + "?)", (values + geom).toTypedArray())
            }
            zd("Y1", code1, owner1, geom(1, 10.0, 20.0, 30.0, 40.0))
            zd("Y2", " ZD-7 ", "李四", geom(0, 0.0, 0.0, 100.0, 50.0))
            zd("Y3", "  ", "空代码", geom(1, 0.0, 0.0, 1.0, 1.0))
            zd("Y4", "X", "坏字节序", geom(2, 0.0, 0.0, 1.0, 1.0))
            zd("Y5", "Y", "无穷", geom(1, 0.0, 0.0, Double.POSITIVE_INFINITY, 1.0))
            if (withHjxx) {
                db.execSQL("CREATE TABLE HJXX(FID INTEGER, YBH TEXT, XM TEXT, ZJH TEXT, YHZGX TEXT, HKLB TEXT, SFJJZZCY TEXT, BZ TEXT)")
                db.execSQL("INSERT INTO HJXX VALUES(2,'Y1','王小','2','子','农业','是','')")
                db.execSQL("INSERT INTO HJXX VALUES(1,'Y1',' 张三 ','1','户主','农业','是','')")
                db.execSQL("INSERT INTO HJXX VALUES(3,'Y1','  ',NULL,'','','','')")
            }
        }
        return file
    }

    private class Run(val status: String, val called: Boolean, val list: List<Any?>)

    private fun import(file: File): Run {
        val progress = mutableStateOf(PackageType.BASEMAP_PACKAGE)
        val lock = mutableStateOf(false)
        val list: MutableState<List<Any?>> = mutableStateOf(listOf("before"))
        val status = mutableStateOf("")
        var called = false
        runBlocking { importSignatures({ called = true }, progress, lock, context, Uri.fromFile(file), list, status) }
        assertFalse(lock.value)
        assertEquals(PackageType.SIGNATURE_DATABASE, progress.value)
        assertTrue(context.cacheDir.list().orEmpty().none { it.startsWith("signature_import_") })
        return Run(status.value, called, list.value)
    }

    private fun form(id: String) = JSONObject(UnifiedDatabase.loadLatestForm("default", id)!!.formJson)

    /**
     * The gate refuses without a licence. Behind it: rows with a code and a usable box become points at the box
     * centre with their forms (short 编号 from a 19-character ZDDM, household members in FID order, blank ones
     * dropped); a blank code, an unknown byte order or an infinite bound skip the row.
     */
    @Test
    fun importWritesPointsAndForms() {
        val status = mutableStateOf("")
        assertFalse(validateAttachment(context, status, FeatureType.SignDbImport))
        assertEquals("未激活", status.value)

        val run = import(buildDb())
        assertEquals("签章数据库导入完成：新增 2 条，更新 0 条，跳过 3 条", run.status)
        assertTrue(run.called)
        assertEquals(2, run.list.size)

        val point = UnifiedDatabase.loadCollectPoint("default", id1)!!
        assertEquals(listOf(20.0, 30.0), listOf(point.posX, point.posY))
        assertEquals("00012 张三", point.getDisplayText())
        val point2 = UnifiedDatabase.loadCollectPoint("", id2)!!
        assertEquals(listOf(50.0, 25.0, "ZD-7"), listOf(point2.posX, point2.posY, point2.code))

        val form = form(id1)
        val land = form.getJSONObject("房地信息")
        assertEquals(listOf("00012", code1, "Y1", "东县"), listOf("编号", "宗地代码", "预编号", "坐落-县").map { land.getString(it) })
        assertEquals("张三", form.getJSONObject("权利人1信息").getString("姓名"))
        assertEquals("120.5", form.getJSONObject("权属来源1").getString("面积"))
        assertEquals("张三", form.getJSONObject("签章ZD属性").getString("GYQLR"))
        assertEquals(listOf("张三", "王小"), (1..2).map { form.getJSONObject("家庭成员$it").getString("姓名") })
        assertEquals("户口簿", form.getJSONObject("家庭成员2").getString("数据来源"))
        assertFalse(form.has("家庭成员3"))
        assertFalse(form(id2).has("家庭成员1"))
    }

    /**
     * A second import reaches the same points (name-based ids): rows are updated, not added; the imported fields and
     * household members are replaced, while fields and members entered on the phone stay and new members are
     * numbered after them.
     */
    @Test
    fun reimportUpdatesAndKeepsFieldEdits() {
        import(buildDb())
        val edited = form(id1).put("现场核查", JSONObject().put("结论", "属实"))
            .put("家庭成员5", JSONObject().put("姓名", "外来").put("数据来源", "现场"))
        UnifiedDatabase.requireDatabase().execSQL("UPDATE graphic_object SET form_json=? WHERE point_uuid=?", arrayOf(edited.toString(), id1))
        val created = UnifiedDatabase.loadLatestForm("", id1)!!.createTime

        assertEquals("签章数据库导入完成：新增 0 条，更新 2 条，跳过 3 条", import(buildDb(owner1 = "王五")).status)
        assertEquals(listOf(1, 1), listOf(id1, id2).map { UnifiedDatabase.countByPoint("", it) })
        assertEquals(2, UnifiedDatabase.loadAllForms().size)
        val form = form(id1)
        assertEquals("王五", form.getJSONObject("权利人1信息").getString("姓名"))
        assertEquals("属实", form.getJSONObject("现场核查").getString("结论"))
        assertEquals(listOf("外来", "张三", "王小"), listOf(5, 6, 7).map { form.getJSONObject("家庭成员$it").getString("姓名") })
        assertFalse(form.has("家庭成员1") || form.has("家庭成员2"))
        assertEquals(created, UnifiedDatabase.loadLatestForm("", id1)!!.createTime)
        assertEquals("王五", UnifiedDatabase.loadCollectPoint("", id1)!!.ownerName)
    }

    /** No HJXX table only means no household members; a file that is not SQLite fails the job with the list kept. */
    @Test
    fun missingHouseholdTableAndUnreadableFile() {
        assertEquals("签章数据库导入完成：新增 2 条，更新 0 条，跳过 3 条", import(buildDb(withHjxx = false)).status)
        assertFalse(form(id1).has("家庭成员1"))

        val junk = File(context.cacheDir, "junk.db").apply { writeText("not a database ".repeat(100)) }
        val run = import(junk)
        assertTrue(run.status, run.status.startsWith("签章数据库导入失败: "))
        assertFalse(run.called)
        assertEquals(listOf("before"), run.list)
    }
}
