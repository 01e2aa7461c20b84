package app.storage

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import app.license.LicenseExportHelper
import app.license2.FeatureType
import app.survey.MapState
import app.survey.ProjectionConfig
import app.survey.SurveyRecord
import app.survey.SurveyRecordUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Where the app keeps its files. Everything the surveyor may copy off the device lives under the app root on
 * external storage (the app asks for all-files access): config/ (form_config.json override, ocr_config.json,
 * id_address_corpus.json, map_state.json, projection.json, active_package.json), basemap_packages/, bak/,
 * exports/, attachments/, database/ (SurveyData.db), license/ (license.json) and map_data/ (tiles/).
 * Collect drafts stay private in filesDir/collect_drafts, processed photos waiting for a save in
 * filesDir/camera_temp.
 */

/** Name of the app root folder on external storage; camera shots go to Pictures/ under the same name. */
private const val APP_DIR_NAME = "QDJL"

/** Display-name prefix of the camera shots this app inserts into MediaStore; only those are ever deleted. */
private const val CAMERA_PREFIX = "QDJL_"

private const val DRAFT_DIR_NAME = "collect_drafts"

fun getAppRootDir(): File = File(Environment.getExternalStorageDirectory(), APP_DIR_NAME)

fun getConfigDir(): File = File(getAppRootDir(), "config")

fun getExportDir(): File = File(getAppRootDir(), "exports")

fun getAttachmentsDir(): File = File(getAppRootDir(), "attachments")

fun getDatabaseDir(): File = File(getAppRootDir(), "database")

fun getMapDataDir(): File = File(getAppRootDir(), "map_data")

fun licenseDir(): File = File(getAppRootDir(), "license")

/**
 * Processed photos wait here until the record is saved; syncPhotoAttachments copies them into the attachments and
 * deletes them. Kept in filesDir, not cacheDir, so the system cannot drop photos a draft still refers to.
 */
fun getCameraTempDir(context: Context): File {
    val dir = File(context.filesDir, "camera_temp")
    if (!dir.exists()) dir.mkdirs()
    return dir
}

/** Creates the root, config, export, attachments and database folders; false when any of them is not a folder. */
fun ensureDirectories(): Boolean {
    val dirs = listOf(getAppRootDir(), getConfigDir(), getExportDir(), getAttachmentsDir(), getDatabaseDir())
    // Every folder is tried even after one fails, so a single bad path does not leave the others missing.
    var ok = true
    for (dir in dirs) {
        if (!dir.isDirectory && !dir.mkdirs() && !dir.isDirectory) ok = false
    }
    return ok
}

/** A phone number as stored: its digits only, at most 11 (a mainland mobile number). */
fun normalizePhoneDigits(input: String): String = input.filter { it.isDigit() }.take(11)

/**
 * A phone number as shown: its digits in groups of 3, 4 and 4 separated by spaces ("138 1234 5678"); a shorter
 * number gives the groups it fills ("138 12").
 */
fun formatPhoneNumber(phone: String): String {
    val digits = normalizePhoneDigits(phone)
    val sb = StringBuilder()
    for (i in digits.indices) {
        if (i == 3 || i == 7) sb.append(' ')
        sb.append(digits[i])
    }
    return sb.toString()
}

/**
 * A MediaStore entry for the next camera shot (Pictures/QDJL on Android 10+), or null when none can be created.
 * The camera app writes the photo into it.
 */
fun createCameraPhotoUri(context: Context): Uri? {
    return try {
        val name = CAMERA_PREFIX + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + APP_DIR_NAME)
        }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        Log.w("StorageUtils", "createCameraPhotoUri failed", e)
        null
    }
}

/**
 * Deletes an image the app made itself and no longer needs: a camera shot it inserted into MediaStore
 * (createCameraPhotoUri) or a processed photo in the camera temp folder. Anything else (a gallery pick, a saved
 * attachment, which syncPhotoAttachments cleans up on save) is left alone. True when something was deleted.
 */
fun deleteImageUri(context: Context, uri: Uri): Boolean {
    return try {
        when (uri.scheme?.lowercase(Locale.ROOT)) {
            "file" -> {
                val file = File(uri.path ?: return false)
                val tempDir = getCameraTempDir(context).canonicalPath + File.separator
                file.canonicalPath.startsWith(tempDir) && file.delete()
            }
            "content" -> isOwnCameraShot(context, uri) && context.contentResolver.delete(uri, null, null) > 0
            else -> false
        }
    } catch (e: Exception) {
        Log.w("StorageUtils", "deleteImageUri failed: $uri", e)
        false
    }
}

private fun isOwnCameraShot(context: Context, uri: Uri): Boolean {
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            return cursor.getString(0)?.startsWith(CAMERA_PREFIX) == true
        }
    }
    return false
}

/** The folder of the collect drafts, filesDir/collect_drafts. */
private fun draftDir(context: Context): File = File(context.filesDir, DRAFT_DIR_NAME)

/**
 * The draft file of one collect point and record; key is "projectId:recordId". The key is hashed so any project or
 * record id gives a valid, distinct file name.
 */
fun draftFile(context: Context, pointId: Long, key: String): File {
    val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
    val hex = digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    return File(draftDir(context), "draft_" + pointId + "_" + hex + ".json")
}

/** Deletes a draft file (and a half-written .tmp beside it); files outside the drafts folder are not touched. */
fun deleteDraft(context: Context, file: File) {
    if (file.parentFile?.absolutePath != draftDir(context).absolutePath) return
    file.delete()
    File(file.path + ".tmp").delete()
}

/**
 * Reloads the record list shown on the records screen: every saved record of the database
 * (SurveyRecordUtils.listAllRecords, newest first) read on the IO dispatcher, then set into records.
 */
suspend fun loadDraftRecords(records: MutableState<List<SurveyRecord>>) {
    records.value = withContext(Dispatchers.IO) { SurveyRecordUtils.listAllRecords() }
}

/** The number of collect drafts (*.json in filesDir/collect_drafts). */
fun countCollectDrafts(activity: Activity): Int {
    val files = draftDir(activity).listFiles() ?: return 0
    return files.count { it.isFile && it.extension.equals("json", ignoreCase = true) }
}

/**
 * Deletes processed photos left in the camera temp folder by an earlier run of the app that no collect draft refers
 * to; photos of this run, and any a draft still lists, stay. Returns how many were deleted.
 */
fun deleteStaleFiles(activity: Activity): Int {
    val tempFiles = getCameraTempDir(activity).listFiles() ?: return 0
    val processStart = System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis())
    val draftTexts = (draftDir(activity).listFiles() ?: emptyArray())
        .filter { it.isFile && it.extension.equals("json", ignoreCase = true) }
        .mapNotNull { runCatching { it.readText(Charsets.UTF_8) }.getOrNull() }
    var deleted = 0
    for (file in tempFiles) {
        if (!file.isFile || file.lastModified() >= processStart) continue
        // A draft lists photos as uri strings; org.json writes "/" as "\/", so the escaped forms are looked for too.
        val names = listOf(file.absolutePath, Uri.fromFile(file).toString())
        val referenced = draftTexts.any { text ->
            names.any { text.contains(it) || text.contains(JSONObject.quote(it).trim('"')) }
        }
        if (!referenced && file.delete()) deleted++
    }
    return deleted
}

/** Writes the map view settings to config/map_state.json, the file RestoreDxfJob reads back. */
fun saveMapState(state: MapState) {
    try {
        val layers = JSONObject()
        for ((name, visible) in state.layerVisibility) {
            layers.put(name.toString(), visible == true)
        }
        val json = JSONObject()
            .put("sourceFile", state.sourceFile)
            .put("projectId", state.projectId)
            .put("originX", state.originX)
            .put("originY", state.originY)
            .put("layerVisibility", layers)
            .put("annotationsVisible", state.annotationsVisible)
            .put("scale", state.scale.toDouble())
            .put("panX", state.panX.toDouble())
            .put("panY", state.panY.toDouble())
        writeConfigFile("map_state.json", json.toString())
    } catch (e: Exception) {
        Log.w("StorageUtils", "saveMapState failed", e)
    }
}

/** The saved coordinate system (config/projection.json); the unset default ProjectionConfig() when none is saved. */
fun loadProjection(): ProjectionConfig {
    return try {
        val file = File(getConfigDir(), "projection.json")
        if (!file.isFile) return ProjectionConfig()
        val json = JSONObject(file.readText(Charsets.UTF_8).removePrefix("\ufeff"))
        val defaults = ProjectionConfig()
        ProjectionConfig(
            json.optLong("zonePrefix", defaults.zonePrefix),
            json.optDouble("centralMeridian", defaults.centralMeridian)
        )
    } catch (e: Exception) {
        ProjectionConfig()
    }
}

/** Saves the coordinate system to config/projection.json. */
fun saveProjection(config: ProjectionConfig) {
    try {
        val json = JSONObject()
            .put("zonePrefix", config.zonePrefix)
            .put("centralMeridian", config.centralMeridian)
        writeConfigFile("projection.json", json.toString())
    } catch (e: Exception) {
        Log.w("StorageUtils", "saveProjection failed", e)
    }
}

/** Writes a config file through a .tmp file beside it, so a failed write leaves the old file whole. */
private fun writeConfigFile(name: String, text: String) {
    val dir = getConfigDir()
    if (!dir.exists()) dir.mkdirs()
    val target = File(dir, name)
    val temp = File(dir, "$name.tmp")
    temp.writeText(text, Charsets.UTF_8)
    if (!temp.renameTo(target)) {
        target.delete()
        if (!temp.renameTo(target)) {
            temp.delete()
            throw IllegalStateException("$name 无法写入")
        }
    }
}

/**
 * Licence gate of a feature (import, export, batch watermark / compress ...): true when the current licence is valid
 * and includes [feature]; otherwise the reason from LicenseExportHelper.checkFeature goes to [status] and the caller
 * stops.
 */
fun validateAttachment(context: Context, status: MutableState<String>, feature: FeatureType): Boolean {
    val message = LicenseExportHelper.checkFeature(context, feature)
    if (message != null) {
        status.value = message
        return false
    }
    return true
}
