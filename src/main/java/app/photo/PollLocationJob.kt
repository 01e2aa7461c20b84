/*
 * Primes LocationCache, then every 2 s copies its cached fix into location and placeName until the
 * coroutine is cancelled.
 */
package app.photo

import androidx.compose.runtime.MutableState
import app.survey.LocationCache
import kotlinx.coroutines.delay

suspend fun pollLocationJob(context: android.content.Context, location: MutableState<Any?>, placeName: MutableState<Any?>) {
    LocationCache.prefetch(context)
    while (true) {
        val loc = LocationCache.getCachedLocation()
        if (loc != null) {
            location.value = Pair(loc.latitude, loc.longitude)
            val name = loc.address
            // Blank addresses become null; with no cached fix, both states keep their last values.
            placeName.value = if (name.isBlank()) null else name
        }
        delay(2000)
    }
}
