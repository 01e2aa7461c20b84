/*
 * Builds a function object that pairs each GpsAddressEntry with its great-circle distance in
 * meters from a fixed origin given in degrees, so a list of entries can be mapped to (entry,
 * distance) pairs.
 */
package app.survey;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class DistanceCalculator extends Lambda implements Function1 {

    public final double originLatitude;

    public final double originLongitude;

    public DistanceCalculator(double originLatitude, double originLongitude) {
        super(1);
        this.originLatitude = originLatitude;
        this.originLongitude = originLongitude;
    }

    // Haversine distance in meters, paired with the entry.
    @Override
    public final Object invoke(Object obj) {
        GpsAddressEntry gpsAddressEntry = (GpsAddressEntry) obj;
        double radians = Math.toRadians(gpsAddressEntry.latitude - this.originLatitude);
        double radians2 = Math.toRadians(gpsAddressEntry.longitude - this.originLongitude);
        // This is the haversine term a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2); the
        // latitudes are converted to radians here because the fields hold degrees.
        double sin = (Math.sin(radians / 2) * Math.sin(radians / 2)) + (Math.cos(Math.toRadians(gpsAddressEntry.latitude)) * Math.cos(Math.toRadians(this.originLatitude)) * Math.sin(radians2 / 2) * Math.sin(radians2 / 2));
        // Clamping a to [0, 1] stops floating-point drift from making sqrt or asin return NaN;
        // 2·asin(√a) is the central angle, scaled by a 6371000 m radius, so one degree of latitude
        // gives about 111195 m.
        return new Pair(gpsAddressEntry, Double.valueOf(Math.asin(Math.sqrt(RangesKt.coerceIn(sin, 0.0d, 1.0d))) * 2 * 6371000.0d));
    }
}
