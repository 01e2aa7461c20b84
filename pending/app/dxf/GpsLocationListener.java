package app.dxf;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import app.storage.StorageUtilsKt;
import app.survey.PhotoUtils;
import app.survey.ProjectionConfig;
import app.dxf.entities.QdPackImport;

/**
 * Receives location updates and forwards bearing, altitude and a projected position. On the first
 * update with autoProjection on, it may also pick a 3° zone from the longitude.
 */
public final class GpsLocationListener implements LocationListener {
    public final T1.c_2 onBearing;
    public final T1.c_2 onAltitude;
    public final boolean autoProjection;
    public final U1.p_2 projectionChecked;
    public final DxfHost host;
    public final T1.a_2 onProjectionChanged;
    public final T1.c_2 onPosition;
    public final U1.p_2 firstFixReported;
    public final T1.a_2 onFirstFix;

    public GpsLocationListener(T1.c_2 onBearing, T1.c_2 onAltitude, boolean autoProjection, U1.p_2 projectionChecked, DxfHost host, T1.a_2 onProjectionChanged, T1.c_2 onPosition, U1.p_2 firstFixReported, T1.a_2 onFirstFix) {
        this.onBearing = onBearing;
        this.onAltitude = onAltitude;
        this.autoProjection = autoProjection;
        this.projectionChecked = projectionChecked;
        this.host = host;
        this.onProjectionChanged = onProjectionChanged;
        this.onPosition = onPosition;
        this.firstFixReported = firstFixReported;
        this.onFirstFix = onFirstFix;
    }

    @Override
    public final void onLocationChanged(Location location) {
        U1.i_2.e(location, "location");
        boolean hasBearing = location.hasBearing();
        T1.c_2 bearingCallback = this.onBearing;
        if (hasBearing) {
            bearingCallback.k(Float.valueOf(location.getBearing()));
        }
        if (location.hasAltitude()) {
            this.onAltitude.k(Double.valueOf(location.getAltitude()));
        }
        boolean autoProjection = this.autoProjection;
        U1.p_2 projectionChecked = this.projectionChecked;
        DxfHost host = this.host;
        // The flag is set before the projection is loaded, so the zone check runs at most once per
        // flag, even when the longitude falls outside the accepted zones.
        if (autoProjection && !projectionChecked.a) {
            projectionChecked.a = true;
            ProjectionConfig loadProjection = StorageUtilsKt.loadProjection();
            if (autoProjection && QdPackImport.isSentinel(loadProjection.zonePrefix, loadProjection.centralMeridian)) {
                // 3° zone number derived from the longitude; only zones 24..45 are accepted
                long round = Math.round(location.getLongitude() / 3.0d);
                // Example: longitude 117.2 gives 117.2 / 3 = 39.07, so zone 39 with central
                // meridian 117.0. The accepted range covers longitudes from 70.5 up to but not
                // including 136.5.
                if (24 <= round && round < 46) {
                    double centralMeridian = ((double) round) * 3.0d;
                    host.getClass();
                    DxfHost.setProjection(centralMeridian);
                    // This is set before the projection step below, so this same fix already gets
                    // the new zone prefix.
                    DxfHost.lastSeed = round;
                    StorageUtilsKt.saveProjection(new ProjectionConfig(round, centralMeridian));
                    this.onProjectionChanged.a();
                    Log.i("DxfScreen", "Auto-set projection from GPS: 3° zone " + round + ", CM=" + centralMeridian + "° lon=" + location.getLongitude());
                }
            }
        }
        host.getClass();
        G1.g_2 project = DxfHost.project(location.getLongitude(), location.getLatitude());
        double projectedX = ((Number) project.a).doubleValue();
        double projectedY = ((Number) project.b).doubleValue();
        long seed = DxfHost.lastSeed;
        // Once a zone is set, x is prefixed with zone * 1,000,000
        double seedOffset = seed > 0 ? seed * 1.0E6 : 0.0d;
        // Example: seed 39 and projected x 500123.4 give x = 39500123.4. A zero or negative seed
        // leaves x unprefixed, which matches seedOffset; only the log line uses seedOffset.
        long clampedSeed = PhotoUtils.maxLong(seed, 0);
        Double x = clampedSeed > 0 ? clampedSeed * 1.0E6 + projectedX : projectedX;
        G1.g_2 position = new G1.g_2(x, Double.valueOf(projectedY));
        this.onPosition.k(position);
        // onFirstFix fires once, after the first position has been delivered through onPosition.
        if (!this.firstFixReported.a) {
            this.firstFixReported.a = true;
            this.onFirstFix.a();
        }
        Log.i("DxfScreen", "GPS: lon=" + location.getLongitude() + " lat=" + location.getLatitude() + " → dxf=(" + String.format("%.1f", new Object[]{Double.valueOf(projectedX + seedOffset)}) + ", " + String.format("%.1f", new Object[]{Double.valueOf(projectedY)}) + ") bearing=" + location.getBearing() + " alt=" + location.getAltitude());
    }

    @Override
    public final void onProviderDisabled(String provider) {
        U1.i_2.e(provider, "provider");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        U1.i_2.e(provider, "provider");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
