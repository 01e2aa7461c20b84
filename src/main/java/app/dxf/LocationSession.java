/*
 * Cleanup handle for a Compose DisposableEffect that, on dispose, stops GPS location updates and,
 * when both are present, unregisters the orientation listener from the sensor manager, then logs
 * the outcome.
 */
package app.dxf;

import android.hardware.SensorManager;
import android.location.LocationManager;
import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;

public final class LocationSession implements DisposableEffectResult {
    public final LocationManager locationManager;
    public final GpsLocationListener locationListener;
    public final OrientationListener sensorListener;
    public final SensorManager sensorManager;

    public LocationSession(LocationManager locationManager, GpsLocationListener locationListener,
                           OrientationListener sensorListener, SensorManager sensorManager) {
        super();
        this.locationManager = locationManager;
        this.locationListener = locationListener;
        this.sensorListener = sensorListener;
        this.sensorManager = sensorManager;
    }

    @Override
    public final void dispose() {
        // One try block covers both steps: if removeUpdates throws, the sensor listener is not
        // unregistered and only the error message is logged.
        try {
            locationManager.removeUpdates(locationListener);
            OrientationListener sl = sensorListener;
            // Either sensor reference may be null, and then only GPS updates are removed.
            if (sl != null && sensorManager != null) {
                sensorManager.unregisterListener(sl);
            }
            Log.i("DxfScreen", "GPS updates stopped");
        } catch (Exception e) {
            Log.e("DxfScreen", "Failed to remove GPS updates: " + e.getMessage());
        }
    }
}
