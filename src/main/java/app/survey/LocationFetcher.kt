/*
 * Gets the device's latitude and longitude, or null without permission or a usable fix. On Android
 * 11 and later it first asks GPS, then the network provider, for a fresh fix. Otherwise, or when
 * neither gives a valid fix, it takes the newest valid last-known location of the two providers.
 */
package app.survey

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import app.location.hasLocationPermission
import app.location.isValidFix
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationFetcher(private val context: Context) {
    @SuppressLint("MissingPermission")
    suspend fun fetch(): Pair<Double, Double>? {
        if (!hasLocationPermission(context)) return null
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            providers.forEach { provider ->
                val loc = currentLocation(lm, provider)
                if (loc != null && isValidFix(loc)) return loc.latitude to loc.longitude
            }
        }
        // A provider that throws is skipped, and the newest valid fix by time wins.
        providers
            .mapNotNull { provider -> runCatching { lm.getLastKnownLocation(provider) }.getOrNull() }
            .filter(::isValidFix)
            .maxByOrNull { it.time }
            ?.let { return it.latitude to it.longitude }
        return null
    }

    private suspend fun currentLocation(lm: LocationManager, provider: String): Location? {
        return suspendCancellableCoroutine { cont ->
            val signal = CancellationSignal()
            try {
                // getCurrentLocation exists only from API 30, which fetch checks. If the request
                // fails to start, the coroutine resumes with null instead of throwing.
                lm.getCurrentLocation(provider, signal, context.mainExecutor, LocationCallbackAdapter(cont))
            } catch (_: Exception) {
                if (cont.isActive) cont.resume(null)
            }
            // Cancelling the coroutine cancels the pending request.
            cont.invokeOnCancellation { signal.cancel() }
        }
    }
}
