/*
 * Resolves a latitude and longitude pair, or null, by running LocationFetcher on the IO dispatcher
 * with the application context.
 */
package app.survey

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppContext(context: Context): Pair<Double, Double>? {
    val applicationContext = context.applicationContext
    return withContext(Dispatchers.IO) { LocationFetcher(applicationContext).fetch() }
}
