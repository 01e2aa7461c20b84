package app.survey

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J35: the background GPS fix (AppContextLoader.loadAppContext -> LocationFetcher) under ShadowLocationManager. */
@RunWith(RobolectricTestRunner::class)
class LocationFetcherTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val lm get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun fix(provider: String, lat: Double, lon: Double, time: Long = System.currentTimeMillis()) =
        Location(provider).apply {
            latitude = lat; longitude = lon; this.time = time
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }

    /** Runs loadAppContext off the main thread while the main looper (getCurrentLocation's executor) is run. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun load(): Pair<Double, Double>? {
        val job = CoroutineScope(Dispatchers.IO).async { loadAppContext(app) }
        val looper = shadowOf(Looper.getMainLooper())
        while (!job.isCompleted) {
            looper.idle()
            // Move the clock only to a waiting task (getCurrentLocation's 30 s timeout), so fresh fixes stay fresh.
            val next = looper.nextScheduledTaskTime
            if (next > Duration.ZERO) looper.idleFor(next.minusMillis(SystemClock.uptimeMillis())) else Thread.sleep(2)
        }
        return job.getCompleted()
    }

    /** A current GPS fix wins over the network one, even when the network fix is newer. */
    @Test
    fun currentGpsFixIsReturned() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val now = System.currentTimeMillis()
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30.25, 120.5, now - 5_000))
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.0, 121.0, now))
        assertEquals(30.25 to 120.5, load())
    }

    /** Fine or coarse permission is enough; without either no fix is read at all. */
    @Test
    fun noLocationPermissionGivesNull() {
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30.0, 120.0))
        assertNull(load())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(30.0 to 120.0, load())
    }

    /** An unusable GPS fix (non-finite, out of range, or the 0,0 "no position") falls through to the network fix. */
    @Test
    fun invalidGpsFixFallsThroughToNetwork() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.0, 121.0))
        for ((lat, lon) in listOf(0.0 to 0.0, Double.NaN to 120.0, 30.0 to Double.POSITIVE_INFINITY,
                90.5 to 120.0, 30.0 to -180.5)) {
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, lat, lon))
            assertEquals("gps $lat,$lon", 31.0 to 121.0, load())
        }
        for (edge in listOf(90.0 to 180.0, -90.0 to -180.0, 0.0 to 5.0)) {
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, edge.first, edge.second))
            assertEquals(edge, load())
        }
    }

    /** No current fix within the wait: the newest valid last-known fix of either provider, else null. */
    @Test
    fun staleFixesFallBackToNewestValidLastKnown() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertNull(load())
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30.0, 120.0, time = 1_000))
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.0, 121.0, time = 2_000))
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 3_600_000) // both fixes are now an hour old
        assertEquals(31.0 to 121.0, load())
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 0.0, 0.0, time = 3_000))
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 3_600_000)
        assertEquals(30.0 to 120.0, load())
    }
}
