package app.survey

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Fetches a location every 30 seconds while the scope stays active, and checks every 5 seconds
 * while fetching is not allowed.
 */
suspend fun CoroutineScope.retryLocation(context: Context) {
    while (isActive) {
        if (LocationCache.allowed.get()) {
            // Failures are swallowed so that one error does not end the loop.
            runCatching { LocationCache.fetchLocation(context) }
        } else {
            delay(5000)
            continue
        }
        delay(30000)
    }
}
