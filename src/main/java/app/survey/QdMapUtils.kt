package app.survey

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import android.util.Log
import app.dxf.MetaReader
import app.dxf.QdMapImportResult
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * The picked-file side of a basemap import (BasemapImporter): the file's display name, copying it out of the
 * content resolver, installing a .qdmap as a package, and removing packages a new import has replaced.
 */
object QdMapUtils {

    private const val TAG = "QdMapImport"

    /** Characters a package id may hold (BasemapStorage checks ids against the same set). */
    private val NOT_ID_CHAR = Regex("[^A-Za-z0-9._-]")

    /**
     * The name the provider shows for [uri] (OpenableColumns.DISPLAY_NAME); for a file:// uri the file's name; ""
     * when there is none.
     */
    @JvmStatic
    fun queryDisplayName(context: Context, uri: Uri): String {
        if (uri.scheme == "file") {
            return uri.lastPathSegment ?: ""
        }
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index) ?: ""
                }
            }
        }
        return ""
    }

    /** Copies [uri] into [target]; false when the uri cannot be opened for reading. */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri, target: File): Boolean {
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } ?: return false
        input.use { source ->
            FileOutputStream(target).use { output -> source.copyTo(output) }
        }
        return true
    }

    /**
     * Installs the .qdmap copied to [file] as a package and activates it, the way a .qdpack is installed: the summary
     * is read first (an unreadable file fails before anything is installed), the package id is "qdmap_" plus the
     * document hash, the map goes to main.qdmap beside an install_state.json naming [displayName] as its source file.
     * A failure before activation removes the half-built package directory; a failed cleanup of replaced packages is
     * only logged.
     */
    @JvmStatic
    fun importQdMapPackage(file: File, displayName: String): QdMapImportResult {
        val importStart = SystemClock.elapsedRealtime()
        Log.i(TAG, "开始导入 QDMAP: $displayName")
        val summary = MetaReader.readSummary(file, displayName)
        val meta = summary.meta
        val packageId = ("qdmap_" + meta.docHash).replace(NOT_ID_CHAR, "_").take(96)
        val packageDir = BasemapStorage.createPackageDir(packageId)
        try {
            file.copyTo(File(packageDir, "main.qdmap"), true)
            val state = JSONObject()
            state.put("packageId", packageId)
            state.put("projectId", meta.projectId)
            state.put("sourceFileName", displayName)
            state.put("contentMode", "vector")
            state.put("installedAt", System.currentTimeMillis())
            File(packageDir, "install_state.json").writeText(state.toString(), Charsets.UTF_8)
            BasemapStorage.activatePackage(packageDir, packageId)
        } catch (e: Exception) {
            packageDir.deleteRecursively()
            throw e
        }
        runCatching { cleanupOldPackages(packageId) }.exceptionOrNull()?.let {
            Log.w(TAG, "旧底图包清理失败: " + it.message)
        }
        Log.i(TAG, "QDMAP 导入全部完成 totalMs=" + (SystemClock.elapsedRealtime() - importStart))
        return QdMapImportResult(
            displayName,
            summary.layerCount,
            summary.entityCount,
            summary.labelCount,
            summary.zonePrefix,
            meta.projectId,
            meta.docHash,
            meta.rasterPackCount
        )
    }

    /**
     * Deletes every installed package but [keepPackageId]. Names starting with a dot (an import's staging files and
     * parked previous versions) are left to BasemapImporter's leftover check. Throws when a package cannot be deleted.
     */
    @JvmStatic
    fun cleanupOldPackages(keepPackageId: String) {
        val entries = BasemapStorage.packagesDir().listFiles() ?: return
        var removed = 0
        for (entry in entries) {
            if (!entry.isDirectory || entry.name == keepPackageId || entry.name.startsWith(".")) {
                continue
            }
            if (!entry.deleteRecursively()) {
                throw IOException("无法删除旧底图包 " + entry.name)
            }
            removed++
        }
        if (removed > 0) {
            Log.i(TAG, "已清理 $removed 个旧底图包")
        }
    }
}
