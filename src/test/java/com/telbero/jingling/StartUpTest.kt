package com.telbero.jingling

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.license2.StandInServer
import app.location.addressGeocoder
import app.storage.getAppRootDir
import app.storage.getExportDir
import app.survey.LocationCache
import app.survey.db.UnifiedDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import survey.SurveyUtils
import java.io.File
import java.util.Locale

/**
 * J2 and J35: with the permissions granted, MainActivity's start-up opens the survey database, loads the form, audits,
 * and caches the GPS fix with its address.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val server = StandInServer { context }

    /**
     * Granted before the start (all-files access reads the first storage volume, which Robolectric leaves unset). A GPS
     * fix and its geocoder answer are there before every start too: the background fix loop starts once a JVM
     * (LocationCache.prefetchOnce), in whichever of these tests creates MainActivity first, with that test's context.
     */
    @get:Rule(order = 1)
    val granted = object : ExternalResource() {
        override fun before() {
            ShadowEnvironment.addExternalDir("sdcard")
            shadowOf(context as android.app.Application).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
            )
            shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 30.2741; longitude = 120.1551; time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
            SurveyUtils.appContext = context
            shadowOf(addressGeocoder).setFromLocation(listOf(Address(Locale.CHINA).apply { setAddressLine(0, "浙江省杭州市西湖区文三路") }))
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** J35: from the start a background loop fetches the GPS fix, reverse geocodes it and caches both. */
    @Test
    fun j35StartUpCachesTheGpsFixAndItsAddress() {
        compose.waitUntil(15_000) { LocationCache.getCachedLocation() != null }
        val cached = LocationCache.getCachedLocation()!!
        assertEquals(listOf(30.2741, 120.1551, "浙江省杭州市西湖区文三路"), listOf(cached.latitude, cached.longitude, cached.address))
    }

    @Test
    fun j2StartUpOpensTheDatabaseAtSchema7LoadsTheFormAndWritesTheIntegrityReport() {
        val report = File(getExportDir(), "采集数据完整性报告.json")
        compose.waitUntil(10_000) { UnifiedDatabase.database != null && report.isFile }
        assertTrue(context.getSharedPreferences("investigator_config", 0).getBoolean("initial_permission_done", false))
        UnifiedDatabase.database!!.rawQuery("SELECT value FROM schema_meta WHERE key='db_schema_version'", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("7", it.getString(0))
        }
        // The form comes from the bundled asset; a form_config.json under config/ wins over it.
        val bundled = MainActivity.loadFormConfig(compose.activity)
        assertTrue(bundled.groups.isNotEmpty())
        File(getAppRootDir(), "config/form_config.json").writeText(
            "\uFEFF{\"groups\":[{\"id\":\"g1\",\"title\":\"本地表单\",\"fields\":[{\"id\":\"f1\",\"label\":\"编号\"}]}]}",
        )
        val local = MainActivity.loadFormConfig(compose.activity)
        val group = local.groups.single() as app.survey.FormGroupConfig
        assertEquals("本地表单", group.title)
        assertEquals(1, group.minCount)
        assertTrue((local.photoTypes as List<*>).isEmpty())
    }
}
