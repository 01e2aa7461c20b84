package app.survey

import android.content.Context

/**
 * Runs one location fetch and discards its result and any failure.
 */
suspend fun fetchLocationQuietly(context: Context) {
    runCatching { LocationCache.fetchLocation(context.applicationContext) }
}
