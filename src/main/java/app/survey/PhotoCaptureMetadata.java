/*
 * Value holder for optional capture coordinates, a captureTimeMillis long and an address, with
 * equality, hashing and toString over all four fields.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

/** 相机拍摄瞬间采集的照片元数据。*/
public final class PhotoCaptureMetadata {
    public final Double latitude;
    public final Double longitude;
    public final long captureTimeMillis;
    /**
     * equals compares it with Intrinsics.areEqual, but hashCode calls address.hashCode() directly,
     * so hashing requires it to be non-null.
     */
    public final String address;

    public PhotoCaptureMetadata(Double latitude, Double longitude, long captureTimeMillis, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.captureTimeMillis = captureTimeMillis;
        this.address = address;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoCaptureMetadata)) {
            return false;
        }
        PhotoCaptureMetadata photoCaptureMetadata = (PhotoCaptureMetadata) obj;
        return Intrinsics.areEqual(this.latitude, photoCaptureMetadata.latitude) && Intrinsics.areEqual(this.longitude, photoCaptureMetadata.longitude) && this.captureTimeMillis == photoCaptureMetadata.captureTimeMillis && Intrinsics.areEqual(this.address, photoCaptureMetadata.address);
    }

    public final int hashCode() {
        Double lat = this.latitude;
        int latHash = (lat == null ? 0 : lat.hashCode()) * 31;
        Double lon = this.longitude;
        // Order is latitude, longitude, captureTimeMillis, address, each null coordinate counting
        // as 0. With both coordinates null, latHash is 0 and the result is
        // Long.hashCode(captureTimeMillis) * 31 + address.hashCode().
        return this.address.hashCode() + (Long.hashCode(this.captureTimeMillis) + (latHash + (lon != null ? lon.hashCode() : 0)) * 31) * 31;
    }

    public final String toString() {
        return "PhotoCaptureMetadata(latitude=" + this.latitude + ", longitude=" + this.longitude + ", captureTimeMillis=" + this.captureTimeMillis + ", address=" + this.address + ")";
    }
}
