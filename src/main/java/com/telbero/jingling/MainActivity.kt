/*
 * Starts the survey app and keeps the shared MemoryBudget in step with the system's memory
 * signals. onCreate seeds the OCR config from assets and decides whether the permission dialog is
 * needed. It checks this until a stored flag is set, creates storage directories when no dialog is
 * needed, and hands the decision to AppScreen through a BooleanRef. onTrimMemory shrinks the
 * default caches and lowers MemoryBudget.totalBytes by pressure level, and onStart puts the full
 * budget back. The companion builds a FormConfig from form_config.json, preferring the external
 * copy to the bundled asset.
 */
package com.telbero.jingling

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.LifecycleEventObserver
import android.util.LruCache
import androidx.compose.runtime.Composable
import app.dxf.CacheDefaults
import app.dxf.MemoryBudget
import app.storage.getAppRootDir
import app.survey.AppScreen
import app.survey.FormConfig
import app.survey.FormGroupConfig
import app.survey.LocationCache
import app.survey.PhotoConfig
import app.survey.PhotoItem
import androidx.core.content.ContextCompat
import java.io.File
import org.json.JSONObject
import survey.SurveyUtils

/**
 * MainActivity - The Composition Root.
 * 
 * Responsibilities:
 * 1. Enable edge-to-edge display.
 * 2. Perform minimum required startup (permissions & config loading).
 */
class MainActivity : ComponentActivity() {
    
    /**
     * onStart is the only place here that resets totalBytes to budgetBytes, undoing any reduction
     * onTrimMemory made while the app was away.
     */
    override fun onStart() {
        super.onStart()
        // Restore full memory budget when coming to the foreground
        MemoryBudget.totalBytes = MemoryBudget.budgetBytes
        MemoryBudget.splitBudgets()
        MemoryBudget.memoryListener?.setGpuBudget(MemoryBudget.vectorBytes)
        Log.i("BasemapMemCtrl", "Foreground: restored budget to ${MemoryBudget.totalBytes / (1024 * 1024)}MB")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Proactive per-cache trimming to free attributed memory
        val budgetSet = CacheDefaults.defaultCaches
        // Branch order matters: TRIM_MEMORY_UI_HIDDEN (20) is numerically above RUNNING_CRITICAL
        // (15), so it must be tested first to get 0.75. Background levels such as BACKGROUND (40),
        // MODERATE (60) and COMPLETE (80) fall into the 0.25 branch. RUNNING_MODERATE (5) keeps
        // 1.0.
        val trimFraction = when {
            level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> 0.75
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> 0.25
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> 0.5
            else -> 1.0
        }
        // Worked example: with memoryBudget 64 MiB, fraction 0.5 and four caches, each cache is
        // trimmed to 8 MiB. With no caches the loop body never runs, so the division by size is
        // never reached.
        val caches = budgetSet.caches
        for (cache in caches) {
            // Each cache gets an equal share of the scaled budget, clamped to [0, Int.MAX_VALUE]
            (cache as LruCache<Any?, Any?>).trimToSize(
                (budgetSet.memoryBudget * trimFraction / caches.size).toLong()
                    .coerceAtLeast(0L)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
            )
        }

        val prevTotal = MemoryBudget.totalBytes
        Log.d("BasemapMemCtrl", "onTrimMemory level=$level")
        // Each reduced value is taken from budgetBytes rather than the current totalBytes, so
        // repeated callbacks do not compound. For example, 40 MiB at RUNNING_LOW gives 20 MiB. A
        // 20 MiB budget halves to 10 MiB and is raised to the 16 MiB floor.
        val newBudget: Int = when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                // Foreground pressure: reduce budget (50%)
                val reduced = (MemoryBudget.budgetBytes * 0.50f).toInt()
                if (reduced < 16 * 1024 * 1024) 16 * 1024 * 1024 else reduced
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                // Severe pressure: shrink very tight (30%)
                val reduced = (MemoryBudget.budgetBytes * 0.30f).toInt()
                if (reduced < 8 * 1024 * 1024) 8 * 1024 * 1024 else reduced
            }
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                // App in background: shrink aggressively (25%)
                val reduced = (MemoryBudget.budgetBytes * 0.25f).toInt()
                if (reduced < 4 * 1024 * 1024) 4 * 1024 * 1024 else reduced
            }
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                // Moderate pressure in background: shrink to 70%
                val reduced = (MemoryBudget.budgetBytes * 0.70f).toInt()
                if (reduced < 24 * 1024 * 1024) 24 * 1024 * 1024 else reduced
            }
            else -> MemoryBudget.budgetBytes
        }
        // Levels matched by else, such as UI_HIDDEN or COMPLETE, yield budgetBytes and skip this
        // assignment. totalBytes then keeps any earlier reduction until onStart restores it.
        if (newBudget != MemoryBudget.budgetBytes) {
            MemoryBudget.totalBytes = newBudget
        }
        // The split and the GPU budget push run on every callback, even when totalBytes did not
        // change.
        MemoryBudget.splitBudgets()
        MemoryBudget.memoryListener?.setGpuBudget(MemoryBudget.vectorBytes)

        // Trigger immediate map recompose on low-memory levels
        val listener = MemoryBudget.memoryListener
        // The check is numeric, so RUNNING_CRITICAL, UI_HIDDEN and the background levels also
        // trigger the update, not just RUNNING_LOW.
        if (listener != null && level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            listener.updateListener?.invoke()
        }
    }

    companion object {
        /**
         * The activity is needed only for its assets. A missing required key ("groups", "fields",
         * "id", "label", "title") makes the JSONObject getters throw, and that exception
         * propagates to the caller. A missing asset propagates too.
         */
        fun loadFormConfig(activity: MainActivity): FormConfig {
            val externalConfig = File(getAppRootDir(), "config")
            if (!externalConfig.exists()) {
                externalConfig.mkdirs()
            }
            val externalFormFile = File(externalConfig, "form_config.json")

            var jsonString: String? = null

            // Any read error on the external file leaves jsonString null, so the bundled asset is
            // used instead.
            if (externalFormFile.exists()) {
                try {
                    jsonString = externalFormFile.readText(Charsets.UTF_8)
                } catch (e: Exception) {
                    // Unreadable external file: fall back to the bundled asset
                }
            }

            if (jsonString == null) {
                jsonString = activity.assets.open("form_config.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
            }

            // A leading byte order mark would stop JSONObject from parsing. replace removes every
            // U+FEFF, including any inside string values.
            val cleanedJson = jsonString!!.replace("\uFEFF", "")

            val root = JSONObject(cleanedJson)
            val groupsJson = root.getJSONArray("groups")
            val formGroups = ArrayList<FormGroupConfig>()
            for (g in 0 until groupsJson.length()) {
                val groupObj = groupsJson.getJSONObject(g)
                val isRepeatable = groupObj.optBoolean("repeatable", false)
                val fieldsJson = groupObj.getJSONArray("fields")
                val fields = ArrayList<PhotoItem>()
                for (f in 0 until fieldsJson.length()) {
                    val obj = fieldsJson.getJSONObject(f)
                    // A null entry in options becomes an empty string, and blank options are
                    // dropped when the PhotoItem is built. For example, ["A", "", " "] yields
                    // ["A"].
                    val opts = mutableListOf<String>()
                    obj.optJSONArray("options")?.let { arr ->
                        for (k in 0 until arr.length()) opts.add(arr.optString(k) ?: "")
                    }
                    fields.add(
                        PhotoItem(
                            id = obj.getString("id"),
                            label = obj.getString("label"),
                            type = obj.optString("type", "text"),
                            required = obj.optBoolean("required", false),
                            options = opts.filter { !it.isBlank() },
                            defaultValue = obj.optString("defaultValue", ""),
                            fullWidth = obj.optBoolean("fullWidth", false)
                        )
                    )
                }
                
                // minCount defaults to 1. maxCount is null when the key is absent. A blank or
                // missing itemNamePattern becomes null.
                val opMin = groupObj.optInt("minCount", 1)
                val opMax = if (groupObj.has("maxCount")) groupObj.optInt("maxCount") else null
                val opPattern = groupObj.optString("itemNamePattern", "").ifBlank { null }

                // Group photos default perItem to true, while top-level photoTypes default it to
                // false. Both default maxCount to 5. A group without "photos" gets null, whereas a
                // missing photoTypes gives an empty list.
                val opPhotos = if (groupObj.has("photos")) {
                    val arr = groupObj.getJSONArray("photos")
                    (0 until arr.length()).map { idx ->
                        val photoObj = arr.getJSONObject(idx)
                        PhotoConfig(
                            photoObj.getString("id"),
                            photoObj.getString("label"),
                            photoObj.optInt("maxCount", 5),
                            photoObj.optBoolean("perItem", true)
                        )
                    }
                } else null

                formGroups.add(
                    FormGroupConfig(
                        groupObj.getString("id"),
                        groupObj.getString("title"),
                        isRepeatable,
                        opMin,
                        opMax,
                        opPattern,
                        fields,
                        opPhotos?.let { ArrayList(it) }
                    )
                )
            }
            // Parse top-level photoTypes
            val photoTypes = if (root.has("photoTypes")) {
                val ptsJson = root.getJSONArray("photoTypes")
                (0 until ptsJson.length()).map { idx ->
                    val ptObj = ptsJson.getJSONObject(idx)
                    PhotoConfig(
                        ptObj.getString("id"),
                        ptObj.getString("label"),
                        ptObj.optInt("maxCount", 5),
                        ptObj.optBoolean("perItem", false)
                    )
                }
            } else emptyList()

            return FormConfig(formGroups, photoTypes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge display
        enableEdgeToEdge()

        // Set global app context
        SurveyUtils.appContext = applicationContext
        
        // Prefetch location at app startup
        LocationCache.prefetchOnce(applicationContext)

        // 处理 OCR 配置文件：如果不存在，则从 assets 复制到外部存储，供用户后续修改
        // 写入失败时忽略，下次进入 MainActivity 时会重新处理
        runCatching {
            val externalConfig = java.io.File(app.storage.getAppRootDir(), "config")
            if (!externalConfig.exists()) {
                externalConfig.mkdirs()
            }
            val configFile = java.io.File(externalConfig, "ocr_config.json")
            if (!configFile.exists()) {
                val content = assets.open("ocr_config.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
                configFile.writeText(content, Charsets.UTF_8)
            }
        }

        // 首次启动权限判定
        val hasPermProperty = kotlin.jvm.internal.Ref.BooleanRef()
        // hasPermProperty ends true only when the dialog is needed. Once initial_permission_done
        // is stored, the runtime checks are skipped on every later launch.
        val isInitialized = getSharedPreferences(
                "investigator_config",
                Context.MODE_PRIVATE
        ).getBoolean("initial_permission_done", false)

        if (isInitialized) {
            hasPermProperty.element = false
        } else {
            val cameraPerm =
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                ) ==
                        PackageManager.PERMISSION_GRANTED
            val fineLoc =
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                        PackageManager.PERMISSION_GRANTED
            val coarseLoc =
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) ==
                        PackageManager.PERMISSION_GRANTED

            // On Android 11 and later, storage counts as granted only with all-files access.
            // Earlier versions check WRITE_EXTERNAL_STORAGE.
            val hasStoragePerm =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }

            // READ_MEDIA_IMAGES exists only from Android 13, so older versions treat media access
            // as granted.
            val hasMediaPerm =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                } else true
            // Either fine or coarse location is enough. The flag is stored only when every check
            // passes, so a single missing permission keeps the dialog on this launch.
            if (cameraPerm && (fineLoc || coarseLoc) && hasStoragePerm && hasMediaPerm
            ) {
                // Initial five permissions all previously granted, set flag and skip dialogue
                getSharedPreferences("investigator_config", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("initial_permission_done", true)
                        .apply()
                hasPermProperty.element = false
            } else {
                hasPermProperty.element = true
            }
        }
        // Create required external directories if basic permissions exist; skip if some are missing.
        if (!hasPermProperty.element) {
            app.storage.ensureDirectories()
        }

        // Observe the activity lifecycle
        lifecycle.addObserver(LifecycleEventObserver { _, _ -> })

        // Bind interface and input subsystem using compose
        setContent {
            (AppScreen(this@MainActivity, hasPermProperty, 2) as @Composable () -> Unit)()
        }
    }


}
