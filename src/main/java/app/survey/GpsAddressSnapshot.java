/*
 * Immutable value pairing a latitude and longitude with an address string and a long timestamp,
 * with equality, hashing and text form over all four fields.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class GpsAddressSnapshot {
    public final double latitude;
    public final double longitude;
    public final String address;
    public final long updatedAt;

    public GpsAddressSnapshot(double latitude, double longitude, String address, long updatedAt) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.updatedAt = updatedAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GpsAddressSnapshot)) {
            return false;
        }
        GpsAddressSnapshot snapshot = (GpsAddressSnapshot) other;
        double lat1 = snapshot.latitude;
        // Double.compare rather than == makes NaN equal to NaN and tells 0.0 apart from -0.0,
        // which matches how Double.hashCode treats those values.
        if (Double.compare(this.latitude, lat1) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, snapshot.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, snapshot.address)) {
            return false;
        }
        if (this.updatedAt != snapshot.updatedAt) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: ((lat * 31 + lon) * 31 +
        // address) * 31 + updatedAt, where each term is that field's own hash.
        int hash = ((Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude)) * 31;
        return Long.hashCode(this.updatedAt) + ((hash + this.address.hashCode()) * 31);
    }

    public final String toString() {
        // Coordinates are appended in Double's default text form, with no rounding.
        StringBuilder sb = new StringBuilder("GpsAddressSnapshot(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(")");
        return sb.toString();
    }
}
