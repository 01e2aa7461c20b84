/*
 * Tests the start-up integrity report against a seeded database and attachment folder. Before each
 * test the database is closed and the app root and draft folder are wiped, so every test starts
 * empty. The helpers write graphic_object and photo_attachment rows through raw SQL and drop draft
 * files. Each test must open the database and call ensureDirectories before the report can be
 * written.
 */
package app.audit

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.storage.ensureDirectories
import app.storage.getAppRootDir
import app.storage.getAttachmentsDir
import app.storage.getExportDir
import app.survey.db.UnifiedDatabase
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import java.security.MessageDigest
import javax.imageio.ImageIO

/**
 * J2 start-up audit as ActivityInitLambda runs it after opening the database: DataAuditKt.generateIntegrityReport
 * writes exports/采集数据完整性报告.json (plus a time-stamped copy) listing id mismatches, orphan and shared photo rows,
 * missing or altered photos, unreferenced attachment files and invalid drafts. (The v7 schema itself:
 * UnifiedDatabaseTest.)
 */
@RunWith(RobolectricTestRunner::class)
class IntegrityReportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun fresh() {
        // Closes any database an earlier test left open before its folders are deleted.
        closeDb()
        getAppRootDir().deleteRecursively()
        File(context.filesDir, "collect_drafts").deleteRecursively()
    }

    @After
    fun closeDb() {
        // A failing close is ignored, so the field is still cleared for the next init2.
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /**
     * Each byte becomes two lower-case hex digits, the same form the report uses for digests.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /**
     * args fill the ? placeholders in order, so a null form_json is bound as SQL NULL.
     */
    private fun sql(sql: String, vararg args: Any?) = UnifiedDatabase.requireDatabase().execSQL(sql, arrayOf(*args))

    /**
     * point_uuid and record_id are separate arguments; a test can make them differ, as pt1 with
     * record pt2 does, to produce an id mismatch.
     */
    private fun point(point: String, record: String, form: String?) =
        sql("INSERT INTO graphic_object(project_id, object_uuid, object_type, geometry_json, point_uuid, form_json, record_id) VALUES('P1',?,'POINT','{}',?,?,?)",
            "o-$point", point, form, record)

    /**
     * The digest goes into the md5 column, which also holds "sha256:" values.
     */
    private fun photo(uuid: String, point: String, path: String, digest: String) =
        sql("INSERT INTO photo_attachment(project_id, photo_uuid, point_uuid, photo_type, file_path, md5) VALUES('P1',?,?,'房屋',?,?)",
            uuid, point, path, digest)

    private fun draft(name: String, json: String) =
        File(context.filesDir, "collect_drafts/$name").apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * optString gives "" for a missing key, so absent fields still line up by position.
     */
    private fun JSONArray.strings(key: String) = (0 until length()).map { getJSONObject(it).optString(key) }

    /** One problem of each kind, and the cases that must not be reported beside them. */
    @Test
    fun reportListsEachProblemOnce() {
        UnifiedDatabase.init2(context)
        ensureDirectories()
        point("pt1", "pt2", "{}")
        point("pt3", "pt3", null)
        val good = File(getAttachmentsDir(), "good.png")
        // A real 4x4 PNG, so the attachment holds valid image bytes.
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", good)
        val digest = hex(MessageDigest.getInstance("SHA-256").digest(good.readBytes()))
        val other = File(getAttachmentsDir(), "other.png").apply { writeBytes(good.readBytes()) }
        val orphan = File(getAttachmentsDir(), "orphan.bin").apply { writeText("x") }
        // ph1 stores the digest in upper case and is not reported, so digests are compared
        // ignoring case.
        photo("ph1", "pt1", good.path, "sha256:" + digest.uppercase())
        // A second row on good.png with a different digest: it makes the shared-path entry (two
        // references) and the one content mismatch.
        photo("ph2", "pt1", good.path, "sha256:" + "0".repeat(64))
        // ghost has no point row and the file does not exist, so ph3 counts both as an orphan
        // index and as missing.
        photo("ph3", "ghost", "/nowhere/a.jpg", "")
        // other.png is referenced here, so orphan.bin is the only unreferenced file; its
        // non-sha256 digest is not flagged.
        photo("ph4", "pt3", other.path, "legacy-md5")
        // Without schemaVersion, a draft is treated as too old.
        draft("a_old.json", """{"projectId":"P1","pointRecordId":"pt1"}""")
        draft("b_bad.json", "{")
        draft("c_noids.json", """{"schemaVersion":2,"projectId":"P1","pointRecordId":" "}""")
        draft("d_saved.json", """{"schemaVersion":2,"projectId":"P1","pointRecordId":"pt1","editingRecordId":"zz"}""")
        draft("e_new.json", """{"schemaVersion":2,"projectId":"P1","pointRecordId":"pt3","editingRecordId":"pt9"}""")
        draft("f_ok.json", """{"schemaVersion":2,"projectId":"P1","pointRecordId":"pt1","editingRecordId":"pt1"}""")
        // An empty editingRecordId marks a new-record draft and is valid.
        draft("g_newok.json", """{"schemaVersion":2,"projectId":"P1","pointRecordId":"pt7","editingRecordId":""}""")
        // Not listed although its content is as broken as b_bad.json's, so only .json drafts are
        // counted.
        draft("h_notes.txt", "{")

        val file = DataAuditKt.generateIntegrityReport(context)!!
        assertEquals(File(getExportDir(), "采集数据完整性报告.json"), file)
        val report = JSONObject(file.readText())
        val summary = report.getJSONObject("summary")
        // Expected counts, in the order of the key list that follows.
        assertEquals(listOf(0, 1, 1, 1, 2, 1, 5), listOf("duplicateBusinessKeys", "mismatchedRecordIds", "orphanPhotoIndexes",
            "sharedPhotoPaths", "missingOrCorruptPhotos", "orphanAttachmentFiles", "invalidDrafts").map { summary.getInt(it) })
        assertEquals(listOf("pt2"), report.getJSONArray("mismatchedRecordIds").strings("recordId"))
        assertEquals(listOf("ph3"), report.getJSONArray("orphanPhotoIndexes").strings("photoUuid"))
        val shared = report.getJSONArray("sharedPhotoPaths").getJSONObject(0)
        assertEquals(listOf(good.path, "2", "P1:pt1,P1:pt1"), listOf("filePath", "referenceCount", "owners").map { shared.getString(it) })
        val broken = report.getJSONArray("missingOrCorruptPhotos")
        assertEquals(listOf("ph2", "ph3"), broken.strings("photoUuid"))
        assertEquals(listOf("照片内容与保存摘要不一致", "文件缺失"), broken.strings("issue"))
        assertEquals(listOf("sha256:$digest", ""), broken.strings("actualDigest"))
        val orphanEntry = report.getJSONArray("orphanAttachmentFiles").getJSONObject(0)
        assertEquals(orphan.absolutePath, orphanEntry.getString("filePath"))
        assertEquals(hex(MessageDigest.getInstance("SHA-256").digest("x".toByteArray())), orphanEntry.getString("sha256"))
        val drafts = report.getJSONArray("invalidDrafts")
        assertEquals(listOf("a_old.json", "b_bad.json", "c_noids.json", "d_saved.json", "e_new.json"), drafts.strings("fileName"))
        assertEquals(listOf("草稿版本过旧，缺少稳定业务键", "草稿 JSON 无法解析", "草稿缺少项目或点位记录标识",
            "已保存记录草稿的编辑标识不匹配", "新记录草稿的编辑标识指向其他记录"), drafts.strings("issue"))
        // An unparsable draft's entry carries no projectId.
        assertFalse(drafts.getJSONObject(1).has("projectId"))
        // The time-stamped copy is named with an 8-digit date and 6-digit time.
        assertTrue(getExportDir().list()!!.any { it.matches(Regex("采集数据完整性报告_\\d{8}_\\d{6}\\.json")) })
    }

    /** A second run replaces the report (no .tmp left); no report without an open database or an exports folder. */
    @Test
    fun rerunReplacesReportAndFailuresGiveNull() {
        // No database open yet gives null.
        assertNull(DataAuditKt.generateIntegrityReport(context))
        UnifiedDatabase.init2(context)
        // With the database open but no exports folder, it still gives null and the folder is not
        // created.
        assertNull(DataAuditKt.generateIntegrityReport(context))
        assertFalse(getExportDir().exists())

        ensureDirectories()
        val first = DataAuditKt.generateIntegrityReport(context)!!
        // Overwriting the report proves the next run replaces it rather than keeping it.
        first.writeText("old")
        val second = DataAuditKt.generateIntegrityReport(context)!!
        assertEquals(first, second)
        // fresh() removed every draft, so none are reported.
        assertEquals(0, JSONObject(second.readText()).getJSONObject("summary").getInt("invalidDrafts"))
        assertFalse(File(getExportDir(), second.name + ".tmp").exists())
    }
}
