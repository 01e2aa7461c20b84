package app.survey

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.location.addressGeocoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import survey.SurveyUtils
import java.time.Duration
import java.util.Locale

/** J35: the background GPS fix and address cache (LocationCache -> loadAppContext -> LocationFetcher) under
 *  ShadowLocationManager and ShadowGeocoder. */
@RunWith(RobolectricTestRunner::class)
class LocationFetcherTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val lm get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun fix(provider: String, lat: Double, lon: Double, time: Long = System.currentTimeMillis()) =
        Location(provider).apply {
            latitude = lat; longitude = lon; this.time = time
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }

    /** Runs block off the main thread while the main looper (getCurrentLocation's executor) is run. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onIo(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val looper = shadowOf(Looper.getMainLooper())
        while (!job.isCompleted) {
            looper.idle()
            // Move the clock only to a waiting task (getCurrentLocation's 30 s timeout), so fresh fixes stay fresh.
            val next = looper.nextScheduledTaskTime
            if (next > Duration.ZERO) looper.idleFor(next.minusMillis(SystemClock.uptimeMillis())) else Thread.sleep(2)
        }
        return job.getCompleted()
    }

    private fun load() = onIo { loadAppContext(app) }

    private fun geocoderAnswers(vararg lines: String) {
        SurveyUtils.appContext = app
        shadowOf(addressGeocoder).setFromLocation(lines.map { Address(Locale.CHINA).apply { setAddressLine(0, it) } })
    }

    private fun gpsAt(lat: Double, lon: Double) =
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, lat, lon))

    /** J35 as the app runs it (LocationCache.fetchLocation, the body of the background loop): the fix is reverse
     *  geocoded (first line, trimmed) and cached; when no fix can be had, the fresh cached snapshot is given. */
    @Test
    fun fixIsGeocodedAndCached() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        gpsAt(30.2741, 120.1551)
        geocoderAnswers(" 浙江省杭州市西湖区文三路 ", "另一条")
        val snapshot = onIo { LocationCache.fetchLocation(app) }!!
        assertEquals(listOf(30.2741, 120.1551, "浙江省杭州市西湖区文三路"),
            listOf(snapshot.latitude, snapshot.longitude, snapshot.address))
        assertSame(snapshot, LocationCache.getCachedLocation())
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertSame(snapshot, onIo { LocationCache.fetchLocation(app) })
    }

    /** Geocoder finds nothing: the nearest non-blank address resolved within 200 m and the last 45 minutes (not
     *  later than now) stands in; else "". */
    @Test
    fun withoutGeocoderResultTheNearestRecentAddressIsUsed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val now = System.currentTimeMillis()
        LocationCache.recordLocation(40.0, 110.0, "旧地址（46 分钟前）", now - 46 * 60_000)
        LocationCache.recordLocation(40.0015, 110.0, "北 167 米", now - 10 * 60_000)
        LocationCache.recordLocation(40.0010, 110.0, "北 111 米", now - 44 * 60_000)
        LocationCache.recordLocation(40.0005, 110.0, "  ", now)                          // blank: not kept
        LocationCache.recordLocation(40.0, 110.0, "时钟回拨后的记录", now + 10 * 60_000)     // in the future: skipped
        LocationCache.recordLocation(40.0, 110.0025, "东 213 米", now)
        geocoderAnswers()
        gpsAt(40.0, 110.0)
        assertEquals("北 111 米", onIo { LocationCache.fetchLocation(app) }!!.address)
        gpsAt(40.01, 110.0)
        assertEquals("", onIo { LocationCache.fetchLocation(app) }!!.address)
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
