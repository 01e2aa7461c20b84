package app.survey

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.license2.FeatureType
import app.storage.getAppRootDir
import app.storage.getConfigDir
import app.storage.validateAttachment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

/**
 * J14 "导入" -> "导入底图": behind the DXF_IMPORT gate the picked file goes to importBasemap -> BasemapImporter:
 * a .qdpack 3.2 is verified (QdPackImport.importQd3), installed under basemap_packages/<package_id> and activated
 * (BasemapStorage); a .qdmap is installed through QdMapUtils. Packages are SQLite files built here.
 */
@RunWith(RobolectricTestRunner::class)
class BasemapImportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val packages get() = File(getAppRootDir(), "basemap_packages")
    private val activeFile get() = File(getConfigDir(), "active_package.json")

    @Before
    fun clean() {
        getAppRootDir().deleteRecursively()
    }

    private fun sha(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /** Merkle root as the package format defines it: pairs hashed left|right, an odd last node paired with itself. */
    private fun root(leaves: List<ByteArray>): ByteArray =
        if (leaves.size == 1) leaves[0] else root(leaves.chunked(2) { sha(it[0], it.getOrElse(1) { _ -> it[0] }) })

    /** A vector map (2 layers, 5 entities, 3 labels); with [packageId] also the QDPACK 3.2 package_meta and [chunks] DOM chunks. */
    private fun buildPackage(
        name: String, packageId: String? = "pkgA", mode: String = "full", chunks: Int = 1, userVersion: Int = 302,
        appId: Int = 1363431499, tileSize: String = "256", tamperChunk: Boolean = false,
    ): File {
        val file = File(context.cacheDir, name).apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE project_meta(key TEXT PRIMARY KEY, value TEXT)")
            db.execSQL("CREATE TABLE map_layer(id INTEGER PRIMARY KEY, name TEXT, color TEXT, is_critical INTEGER, is_decorative INTEGER, sort_order INTEGER)")
            db.execSQL("CREATE TABLE map_entity(id INTEGER PRIMARY KEY, layer_name TEXT)")
            db.execSQL("CREATE TABLE map_label(id INTEGER PRIMARY KEY, layer_name TEXT)")
            val projectMeta = mutableListOf("project_id" to "projA", "zone_prefix" to "38")
            if (packageId == null) projectMeta += "doc_hash" to "abc"
            projectMeta.forEach { (k, v) -> db.execSQL("INSERT INTO project_meta VALUES(?,?)", arrayOf(k, v)) }
            db.execSQL("INSERT INTO map_layer VALUES(1,'JZD','#FF0000',0,0,1)")
            db.execSQL("INSERT INTO map_layer VALUES(2,'ZD','',1,0,2)")
            repeat(5) { db.execSQL("INSERT INTO map_entity(layer_name) VALUES('ZD')") }
            repeat(3) { db.execSQL("INSERT INTO map_label(layer_name) VALUES('JZD')") }
            if (packageId == null) return@use
            db.execSQL("CREATE TABLE package_meta(key TEXT PRIMARY KEY, value TEXT)")
            db.execSQL("CREATE TABLE raster_chunk(layer_id INTEGER, zoom_level INTEGER, chunk_id INTEGER, directory_blob BLOB, payload_blob BLOB, content_hash BLOB)")
            val meta = linkedMapOf("format" to "qdpack", "format_version" to "3.2", "package_id" to packageId,
                "project_id" to "projA", "content_mode" to mode, "min_zoom" to "0", "max_zoom" to "5", "tile_size" to tileSize)
            val coreHash = sha(listOf("content_mode", "format", "format_version", "max_zoom", "min_zoom", "project_id", "tile_size")
                .joinToString(",", "{", "}") { JSONObject.quote(it) + ":" + JSONObject.quote(meta[it]) }.toByteArray())
            val leaves = mutableListOf(coreHash)
            for (i in 0 until chunks) {
                val directory = ByteArray(100 + i) { (it + i).toByte() }
                val payload = ByteArray(2000) { (it * 7 + i).toByte() }
                val hash = sha(directory, payload)
                if (tamperChunk) payload[0] = (payload[0] + 1).toByte()
                db.execSQL("INSERT INTO raster_chunk VALUES(1,3,?,?,?,?)", arrayOf(i, directory, payload, hash))
                leaves += hash
            }
            meta["core_meta_hash"] = hex(coreHash)
            meta["content_root"] = "sha256:" + hex(root(leaves))
            meta.forEach { (k, v) -> db.execSQL("INSERT INTO package_meta VALUES(?,?)", arrayOf(k, v)) }
            db.execSQL("PRAGMA application_id = $appId")
            db.execSQL("PRAGMA user_version = $userVersion")
        }
        return file
    }

    /** Runs the job as the picker result does; returns the status message and whether the callback ran. */
    private fun import(file: File): Pair<String, Boolean> {
        val message = mutableStateOf("")
        val busy = mutableStateOf(false)
        val type = mutableStateOf(PackageType.SIGNATURE_DATABASE)
        var called = false
        runBlocking { importBasemap(Uri.fromFile(file), { called = true }, type, busy, context, message) }
        assertFalse(busy.value)
        assertEquals(PackageType.BASEMAP_PACKAGE, type.value)
        return message.value to called
    }

    private fun installed() = packages.list().orEmpty().sorted()

    /**
     * The gate refuses without a licence (always here). Behind it, a .qdpack with two DOM chunks (batch hashing) is
     * verified and installed as the active package; importing the same id again replaces it in place.
     */
    @Test
    fun qdpackIsVerifiedInstalledAndActivated() {
        val status = mutableStateOf("")
        assertFalse(validateAttachment(context, status, FeatureType.DxfImport))
        assertEquals("未激活", status.value)

        val pack = buildPackage("城区.qdpack", chunks = 2)
        assertEquals("底图导入完成：2 个图层，5 个实体，3 条标注，DOM 2 个分包" to true, import(pack))
        assertEquals(listOf("pkgA"), installed())
        assertTrue(File(packages, "pkgA/main.qdpack").readBytes().contentEquals(pack.readBytes()))
        val state = JSONObject(File(packages, "pkgA/install_state.json").readText())
        assertEquals(listOf("pkgA", "projA", "城区.qdpack", "full"),
            listOf("packageId", "projectId", "sourceFileName", "contentMode").map { state.getString(it) })
        assertEquals(hex(sha(pack.readBytes())), state.getString("transferSha256"))
        assertEquals("pkgA", JSONObject(activeFile.readText()).getString("packageId"))

        val vectorOnly = buildPackage("城区.qdpack", mode = "vector", chunks = 0)
        assertEquals("底图导入完成：2 个图层，5 个实体，3 条标注" to true, import(vectorOnly))
        assertEquals(listOf("pkgA"), installed())
        assertEquals("vector", JSONObject(File(packages, "pkgA/install_state.json").readText()).getString("contentMode"))
    }

    /** A .qdmap (no package_meta) is installed as "qdmap_" + its doc hash, made active, and the older package goes. */
    @Test
    fun qdmapIsInstalledAndReplacesTheOlderPackage() {
        assertTrue(import(buildPackage("a.qdpack")).second)
        assertEquals("底图导入完成：2 个图层，5 个实体，3 条标注" to true, import(buildPackage("旧图.QDMAP", packageId = null)))
        assertEquals(listOf("qdmap_abc"), installed())
        assertTrue(File(packages, "qdmap_abc/main.qdmap").isFile)
        assertEquals("旧图.QDMAP", JSONObject(File(packages, "qdmap_abc/install_state.json").readText()).getString("sourceFileName"))
        assertEquals("qdmap_abc", JSONObject(activeFile.readText()).getString("packageId"))
    }

    /**
     * Verification failures (format version, application id, core meta, chunk content, DOM in a vector pack) and a
     * file of another type end in "导入失败: ..." with nothing installed, no staged copy left and no callback.
     */
    @Test
    fun badPackagesAreRejectedAndNothingIsInstalled() {
        val cases = listOf(
            buildPackage("v301.qdpack", userVersion = 301) to "这是开发态 QDPACK 3.1，手机端仅支持正式 QDPACK 3.2",
            buildPackage("v303.qdpack", userVersion = 303) to "不支持的 QDPACK 格式版本：303（当前支持 302/3.2）",
            buildPackage("app.qdpack", appId = 0x7f000001) to "不是地图助手 QDPACK 文件（application_id=0x7f000001）",
            buildPackage("tile.qdpack", tileSize = "512") to "移动端仅支持 256×256 QDPACK 瓦片",
            buildPackage("tamper.qdpack", tamperChunk = true) to "QDPACK raster_chunk 内容校验失败",
            buildPackage("vec.qdpack", mode = "vector") to "纯矢量 QDPACK 不应包含 DOM chunk",
            File(context.cacheDir, "notes.txt").apply { writeText("x".repeat(200)) } to "请选择 .qdpack 或 .qdmap 底图数据包",
        )
        for ((file, reason) in cases) {
            assertEquals(file.name, "导入失败: $reason" to false, import(file))
        }
        assertEquals(listOf<String>(), installed())
        assertFalse(activeFile.exists())
    }

    /**
     * Each .qdpack import first clears what an interrupted one left: staged files and dirs go; a parked
     * ".previous_<id>_<stamp>" is moved back when <id> is missing (the id may hold '_'), dropped when <id> exists,
     * and left alone when no id can be read from its name. This runs even when the package then fails.
     */
    @Test
    fun leftoversOfAnInterruptedImportAreCleared() {
        packages.mkdirs()
        File(packages, ".importing_1.qdpack").writeText("x")
        File(packages, ".staging_pkgC_2/x").apply { parentFile!!.mkdirs() }.writeText("x")
        File(packages, ".previous_my_pkg_123/main.qdpack").apply { parentFile!!.mkdirs() }.writeText("parked")
        File(packages, ".previous_pkgB_5").mkdirs()
        File(packages, "pkgB").mkdirs()
        File(packages, ".previous_noid").mkdirs()

        assertEquals("导入失败: QDPACK raster_chunk 内容校验失败" to false, import(buildPackage("t.qdpack", tamperChunk = true)))
        assertEquals(listOf(".previous_noid", "my_pkg", "pkgB"), installed())
        assertEquals("parked", File(packages, "my_pkg/main.qdpack").readText())
    }
}
