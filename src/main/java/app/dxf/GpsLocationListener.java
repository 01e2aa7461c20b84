/*
 * Turns each location update into callbacks for bearing, altitude and a projected position, and on
 * the first update after setup may choose the projection zone from the longitude. The two
 * BooleanRef fields are shared with the code that built the listener and act as one-shot flags:
 * projectionChecked lets the zone check run at most once, and firstFixReported lets onFirstFix
 * fire once. Projection state lives in static fields of Projections, so a zone set here already
 * affects the project call made on the same update and every later one.
 */
package app.dxf;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import app.storage.StorageUtilsKt;
import app.survey.ProjectionConfig;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class GpsLocationListener implements LocationListener {
    public final Function1 onBearing;
    public final Function1 onAltitude;
    /**
     * When autoProjection is false, projectionChecked is never read or set and no zone is ever
     * chosen here.
     */
    public final boolean autoProjection;
    public final Ref.BooleanRef projectionChecked;
    public final Projections host;
    public final Function0 onProjectionChanged;
    public final Function1 onPosition;
    public final Ref.BooleanRef firstFixReported;
    public final Function0 onFirstFix;

    public GpsLocationListener(Function1 onBearing, Function1 onAltitude, boolean autoProjection, Ref.BooleanRef projectionChecked, Projections host, Function0 onProjectionChanged, Function1 onPosition, Ref.BooleanRef firstFixReported, Function0 onFirstFix) {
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
        Intrinsics.checkNotNullParameter(location, "location");
        // Bearing and altitude are forwarded only when the location reports them; a missing value
        // produces no callback at all rather than a zero.
        boolean hasBearing = location.hasBearing();
        Function1 bearingCallback = this.onBearing;
        if (hasBearing) {
            bearingCallback.invoke(Float.valueOf(location.getBearing()));
        }
        if (location.hasAltitude()) {
            this.onAltitude.invoke(Double.valueOf(location.getAltitude()));
        }
        boolean autoProjection = this.autoProjection;
        Ref.BooleanRef projectionChecked = this.projectionChecked;
        Projections host = this.host;
        if (autoProjection && !projectionChecked.element) {
            // The flag is set before the stored projection is loaded, so the check runs only once
            // even when no zone ends up being applied.
            projectionChecked.element = true;
            ProjectionConfig loadProjection = StorageUtilsKt.loadProjection();
            // A zone is chosen only while the stored projection still has the default meridian
            // according to isDefaultMeridian, so a stored non-default projection is kept.
            if (autoProjection && Projections.isDefaultMeridian(loadProjection.zonePrefix, loadProjection.centralMeridian)) {
                // 3° zone number derived from the longitude; only zones 24..45 are accepted
                long round = Math.round(location.getLongitude() / 3.0d);
                if (24 <= round && round < 46) {
                    // Example: longitude 114.3 gives 114.3 / 3 = 38.1, rounded to zone 38 with
                    // central meridian 114.0. It is applied, kept in lastSeed and saved before
                    // onProjectionChanged fires.
                    double centralMeridian = ((double) round) * 3.0d;
                    host.getClass();
                    Projections.setProjection(centralMeridian);
                    Projections.lastSeed = round;
                    StorageUtilsKt.saveProjection(new ProjectionConfig(round, centralMeridian));
                    this.onProjectionChanged.invoke();
                    Log.i("DxfScreen", "Auto-set projection from GPS: 3° zone " + round + ", CM=" + centralMeridian + "° lon=" + location.getLongitude());
                }
            }
        }
        host.getClass();
        Pair project = Projections.project(location.getLongitude(), location.getLatitude());
        double projectedX = ((Number) project.getFirst()).doubleValue();
        double projectedY = ((Number) project.getSecond()).doubleValue();
        long seed = Projections.lastSeed;
        // Once a zone is set, x is prefixed with zone * 1,000,000
        double seedOffset = seed > 0 ? seed * 1.0E6 : 0.0d;
        long clampedSeed = RangesKt.coerceAtLeast(seed, 0L);
        Double x = clampedSeed > 0 ? clampedSeed * 1.0E6 + projectedX : projectedX;
        Pair position = new Pair(x, Double.valueOf(projectedY));
        this.onPosition.invoke(position);
        // onFirstFix runs after onPosition, so the first position has already been delivered when
        // it fires.
        if (!this.firstFixReported.element) {
            this.firstFixReported.element = true;
            this.onFirstFix.invoke();
        }
        Log.i("DxfScreen", "GPS: lon=" + location.getLongitude() + " lat=" + location.getLatitude() + " → dxf=(" + String.format("%.1f", new Object[]{Double.valueOf(projectedX + seedOffset)}) + ", " + String.format("%.1f", new Object[]{Double.valueOf(projectedY)}) + ") bearing=" + location.getBearing() + " alt=" + location.getAltitude());
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
