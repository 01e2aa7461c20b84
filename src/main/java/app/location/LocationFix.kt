package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat

/** True when the app holds fine or coarse location permission. */
fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * A usable position fix: finite coordinates within the valid latitude / longitude ranges, and not the 0,0 a provider
 * reports when it has no position.
 */
fun isValidFix(loc: Location): Boolean {
    val lat = loc.latitude
    val lon = loc.longitude
    if (!lat.isFinite() || !lon.isFinite()) return false
    if (lat < -90.0 || lat > 90.0 || lon < -180.0 || lon > 180.0) return false
    return !(lat == 0.0 && lon == 0.0)
}
