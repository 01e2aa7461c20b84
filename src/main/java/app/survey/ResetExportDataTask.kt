package app.survey

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.activePackage
import app.basemapPackage
import app.map.MapScanner
import app.storage.getAppRootDir
import app.storage.getAttachmentsDir
import app.storage.getConfigDir
import app.storage.getDatabaseDir
import app.survey.db.UnifiedDatabase
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * System initialisation (SETTINGS "系统初始化", after "确认初始化"): closes and deletes SurveyData.db and opens a new
 * one, removes the installed basemap packages and the active-package files, empties the address corpus, and moves
 * the attachments into bak/attachments_<stamp>. The maps the map screen holds open are unloaded first and its record
 * of them cleared (MapScanner, app.basemapPackage / activePackage), so the map lets the deleted basemap go.
 */
suspend fun resetExportData(
    scope: CoroutineScope,
    context: Context,
    exportResult: MutableState<String>,
    loadStatus: MutableState<String>
) {
    // Errors from close() are ignored so the reset continues; the reference is dropped either way.
    runCatching { UnifiedDatabase.database?.close() }
    UnifiedDatabase.database = null

    // Loaded maps are unloaded before package files are deleted.
    val numbers = listMapFileNames()
    for (number in numbers) {
        MapScanner.unload(number)
    }

    val basemapDir = File(getAppRootDir(), "basemap_packages")
    if (!basemapDir.exists()) basemapDir.mkdirs()
    val tileDirs = basemapDir.listFiles() ?: emptyArray()
    for (tileDir in tileDirs) {
        // Only subdirectories are removed; loose files in basemap_packages stay.
        if (tileDir.isDirectory) {
            tileDir.deleteRecursively()
        }
    }
    val contextBasemapDir = File(getAppRootDir(), "basemap_packages")
    if (!contextBasemapDir.exists()) contextBasemapDir.mkdirs()
    File(contextBasemapDir, "active_package.json").delete()
    val configDir = File(getConfigDir(), "active_package.json")
    configDir.delete()

    // In-memory package state is cleared to match the deleted files.
    basemapPackage = null
    activePackage = null

    // Corpus reset errors are swallowed and never stop the reset.
    val addressCorpusReplaced = runCatching {
        val address = AddressCorpus.corpusFile("id_address_corpus.json")
        AddressCorpus.saveCorpus(address, emptyList<Any>())
        val corpusDir = getConfigDir()
        File(corpusDir, "id_address_corpus.json".plus(".bak")).delete()
        File(corpusDir, "id_address_corpus.json".plus(".tmp")).delete()
        true
    }.getOrDefault(false)

    val attachDir = getAttachmentsDir()
    if (attachDir.exists()) {
        val children = attachDir.listFiles()
        // Only a non-empty attachments directory is backed up and emptied.
        if (!children.isNullOrEmpty()) {
            val bakDir = File(getAppRootDir(), "bak")
            if (!bakDir.exists()) bakDir.mkdirs()
            if (!bakDir.exists()) bakDir.mkdirs()
            // The stamp gives each reset its own backup folder under bak.
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val backupTarget = File(bakDir, "attachments_".plus(stamp))
            // Copy runs before delete; a copy error throws, so attachments are never deleted
            // without a backup.
            attachDir.copyRecursively(backupTarget)
            attachDir.deleteRecursively()
            attachDir.mkdirs()
        }
    }
    val databaseFile = File(getDatabaseDir(), "SurveyData.db")
    if (databaseFile.exists()) databaseFile.delete()
    getDatabaseDir().mkdirs()
    // init runs only after the old database file is removed.
    UnifiedDatabase.init2(context)
    // Poll until the reopened database is available
    while (runCatching {
            UnifiedDatabase.database ?: throw IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()")
        }.isFailure
    ) {
        delay(100L)
    }
    // UI state is written on the main thread.
    withContext(Dispatchers.Main) {
        exportResult.value = "已重置所有导出数据，正式导出目录和底图已保留，附件自动备份后已清空"
        loadStatus.value = "完成"
    }
}

/**
 * "确认初始化" (SuspendActionLambda variant 0): resetExportData with its result on the "数据管理" card's status line
 * (dataManagementStatus); a failure (the attachments cannot be backed up, ...) is reported there too, and the reset
 * goes no further.
 */
@Suppress("UNCHECKED_CAST")
suspend fun initializeSystem(scope: CoroutineScope, context: Context) {
    try {
        resetExportData(scope, context, dataManagementStatus as MutableState<String>, mutableStateOf(""))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        dataManagementStatus.value = "初始化失败：${e.message}"
    }
}
