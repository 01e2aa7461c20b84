package app.survey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A process start for the background fix loop: LocationCache (an object) keeps the loop the app starts once a process
 * across the tests Robolectric runs in one sandbox, with the context, and so the LocationManager, of the test that
 * started it; on a device one Application lasts the process. The earlier loop stops, the cache empties.
 */
fun resetLocationCache() {
    fun field(name: String) = LocationCache::class.java.getDeclaredField(name).apply { isAccessible = true }
    (field("scope").get(LocationCache) as CoroutineScope).coroutineContext.job.cancelChildren()
    (field("started").get(LocationCache) as AtomicBoolean).set(false)
    field("cached").set(LocationCache, null)
}
