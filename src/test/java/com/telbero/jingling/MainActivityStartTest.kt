package com.telbero.jingling

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.dxf.Projections
import app.license2.StandInServer
import app.location.addressGeocoder
import app.photo.ZoneAction
import app.storage.getAppRootDir
import app.survey.LocationCache
import app.survey.resetLocationCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Locale

/**
 * The start: MainActivity created, started and resumed under Robolectric with the stand-in server up (the README's
 * start command runs `start`), then J1 (first-run permissions) into the registration panel and the stand-in's refusal,
 * and J35 after that first-run grant.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityStartTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val server = StandInServer { context }

    /**
     * Android's all-files access check reads the first external storage volume, which Robolectric leaves unset. And a
     * process start for the background fix loop (resetLocationCache).
     */
    @get:Rule(order = 1)
    val storageVolume = object : ExternalResource() {
        override fun before() {
            ShadowEnvironment.addExternalDir("sdcard")
            resetLocationCache()
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The README's start command: the first screen (the permission page, nothing granted yet) drawn to a PNG. */
    @Test
    fun start() {
        compose.waitUntil(10_000) { shown("首次使用需授权") }
        val png = File("target/start/first-screen.png").absoluteFile
        png.parentFile!!.mkdirs()
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("First screen drawn to " + png.path)
        compose.onNodeWithText("⚙  去授权").assertExists()
    }

    /** The coordinate system applied in SETTINGS ("应用坐标系": zone 38 with its prefix) is in force after a restart. */
    @Test
    fun savedCoordinateSystemIsAppliedWhenTheAppStartsAgain() {
        ZoneAction(mutableStateOf("38"), mutableStateOf(""), mutableStateOf(true), 1).invoke()
        // A new process: nothing applied yet.
        Projections.lastSeed = 0
        Projections.setProjection(111.0)
        compose.activityRule.scenario.recreate()
        compose.waitUntil(10_000) { Projections.lastSeed == 38L }
        assertEquals(500_000.0, Projections.project(114.0, 30.0).first as Double, 0.01)
    }

    @Test
    fun j1GrantingThePermissionsLeadsToTheRegistrationPanelAndTheServersRefusalThenJ35CachesTheFix() {
        compose.waitUntil(10_000) { shown("首次使用需授权") }
        compose.onNodeWithText("⚙  去授权").performClick()
        compose.waitForIdle()
        // The system dialog: Robolectric records the request; the user grants it (all-files access is already on).
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        shadowOf(compose.activity.application).grantPermissions(*request.requestedPermissions)
        compose.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { 0 },
        )

        // No licence: the registration panel; the first run is remembered and the app directories exist.
        compose.waitUntil(10_000) { shown("设备注册授权") }
        assertTrue(context.getSharedPreferences("investigator_config", 0).getBoolean("initial_permission_done", false))
        assertTrue(File(getAppRootDir(), "config").isDirectory)
        // The panel asks the stand-in for this device's registration: refused, with the server's reason.
        compose.waitUntil(30_000) { shown("此服务器不受理注册") }
        compose.onNodeWithText("审核未通过").assertExists()
        assertEquals(false, shown("首次使用需授权"))

        // J35 on the first run: the background loop, started without the permission, caches the GPS fix and its
        // address on its next round (every 30 s) after the grant. The fix comes through the main executor: the main
        // looper, which Robolectric runs only when the test idles it (waitUntil does not).
        assertNull(LocationCache.getCachedLocation())
        shadowOf(addressGeocoder).setFromLocation(listOf(Address(Locale.CHINA).apply { setAddressLine(0, "浙江省杭州市西湖区文三路") }))
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        compose.waitUntil(45_000) {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.2741; longitude = 120.1551; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idle()
            LocationCache.getCachedLocation() != null
        }
        val cached = LocationCache.getCachedLocation()!!
        assertEquals(listOf(30.2741, 120.1551, "浙江省杭州市西湖区文三路"), listOf(cached.latitude, cached.longitude, cached.address))
    }
}
