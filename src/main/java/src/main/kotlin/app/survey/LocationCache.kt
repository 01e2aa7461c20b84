/*
 * Holds the latest location snapshot and a short history of resolved addresses. fetchLocation
 * serializes each attempt through a mutex: it gets coordinates, reverse geocodes them, falls back
 * to a nearby recent address, and stores the result. prefetchOnce starts the background retry loop
 * at most once per process. prefetch also launches a one-off quiet fetch on each call.
 */
package app.survey

import android.content.Context
import app.location.reverseGeocodeFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/** 定位与逆地理结果缓存；定位超时时回退到 TTL 内的缓存结果。 */
object LocationCache {
    /**
     * A snapshot older than two minutes is not returned by getCachedLocation.
     */
    private const val TTL_MS = 120_000L
    private const val MAX_RECENT_RECORDS = 40
    @Volatile
    private var cached: GpsAddressSnapshot? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The first compareAndSet flips this flag, so later calls skip starting another retry loop.
     */
    private val started = AtomicBoolean(false)
    /**
     * retryLocation reads this to pause fetching while it is false.
     */
    val allowed = AtomicBoolean(true)
    private val mutex = Mutex()
    @JvmField internal val recentRecords = ArrayList<GpsAddressEntry>()

    fun getCachedLocation(): GpsAddressSnapshot? {
        val now = System.currentTimeMillis()
        cached?.let { snapshot ->
            val age = now - snapshot.updatedAt
            // A negative age, such as a snapshot timestamp later than the clock, also counts as
            // stale.
            if (age in 0..TTL_MS) {
                return snapshot
            }
        }
        return null
    }

    fun recordLocation(latitude: Double, longitude: Double, address: String, timestamp: Long) {
        if (address.isBlank()) return
        synchronized(recentRecords) {
            // Entries resolved more than 24 hours before the new timestamp are dropped before
            // appending. The list is then trimmed from the front to 40 entries, so with 41 entries
            // the oldest is removed.
            val threshold = timestamp - 86_400_000L
            recentRecords.removeAll { it.resolvedAt < threshold }
            recentRecords.add(GpsAddressEntry(latitude, longitude, address, timestamp))
            while (recentRecords.size > MAX_RECENT_RECORDS) {
                recentRecords.removeAt(0)
            }
        }
    }

    fun prefetch(context: Context) {
        prefetchOnce(context)
        scope.launch {
            fetchLocationQuietly(context)
        }
    }

    fun prefetchOnce(context: Context) {
        if (!started.compareAndSet(false, true)) return
        scope.launch {
            retryLocation(context.applicationContext)
        }
    }

    suspend fun fetchLocation(context: Context): GpsAddressSnapshot? = mutex.withLock {
        // A timeout after 12 seconds or a null fix returns the cached snapshot if it is still
        // fresh, and the cache stays unchanged.
        val fetched = withTimeoutOrNull(12000) { loadAppContext(context) }
        if (fetched == null) {
            return@withLock getCachedLocation()
        }
        val currentTimestamp = System.currentTimeMillis()
        val latitude = fetched.first.toDouble()
        val longitude = fetched.second.toDouble()
        var address = reverseGeocodeFirst(latitude, longitude).orEmpty()
        if (!address.isBlank()) {
            recordLocation(latitude, longitude, address, currentTimestamp)
        }
        if (address.isBlank()) {
            // 逆地理失败时，用最近记录中的地址兜底
            synchronized(recentRecords) {
                // A copy is passed so nearestAddress works on a stable list while the lock is
                // held.
                address = nearestAddress(recentRecords.toList(), latitude, longitude, currentTimestamp).orEmpty()
            }
        }
        // The snapshot is cached even if the address is still empty.
        GpsAddressSnapshot(latitude, longitude, address, currentTimestamp).also { cached = it }
    }
}
