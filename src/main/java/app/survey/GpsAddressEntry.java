/*
 * Value holder for a latitude/longitude pair, the address found for it and a resolvedAt long, with
 * equality, hashing and toString over all four fields.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class GpsAddressEntry {
    public final double latitude;
    public final double longitude;
    public final String address;
    public final long resolvedAt;

    /**
     * The coordinates are primitives and cannot be null. Only address is passed to Intrinsics.checkNotNullParameter.
     */
    public GpsAddressEntry(double latitude, double longitude, String address, long resolvedAt) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.resolvedAt = resolvedAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpsAddressEntry)) {
            return false;
        }
        GpsAddressEntry gpsAddressEntry = (GpsAddressEntry) obj;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Double.hashCode in hashCode, so equal objects always hash alike.
        return Double.compare(this.latitude, gpsAddressEntry.latitude) == 0 && Double.compare(this.longitude, gpsAddressEntry.longitude) == 0 && Intrinsics.areEqual(this.address, gpsAddressEntry.address) && this.resolvedAt == gpsAddressEntry.resolvedAt;
    }

    public final int hashCode() {
        // Hash chain in declaration order: ((lat * 31 + lon) * 31 + address) * 31 + resolvedAt,
        // each term being that field's hashCode.
        return Long.hashCode(this.resolvedAt) + ((Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude)) * 31 + this.address.hashCode()) * 31;
    }

    public final String toString() {
        return "GpsAddressEntry(latitude=" + this.latitude + ", longitude=" + this.longitude + ", address=" + this.address + ", resolvedAt=" + this.resolvedAt + ")";
    }
}
