/*
 * Value holder for an address with optional latitude and longitude, compared, hashed and printed
 * field by field.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

/** 拍摄照片生成的水印元数据。*/
public final class PhotoWatermarkInfo {
    public final String address;
    public final Double latitude;
    public final Double longitude;

    public PhotoWatermarkInfo(String address, Double latitude, Double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoWatermarkInfo)) {
            return false;
        }
        PhotoWatermarkInfo photoWatermarkInfo = (PhotoWatermarkInfo) obj;
        return Intrinsics.areEqual(this.address, photoWatermarkInfo.address) && Intrinsics.areEqual(this.latitude, photoWatermarkInfo.latitude) && Intrinsics.areEqual(this.longitude, photoWatermarkInfo.longitude);
    }

    public final int hashCode() {
        // address is dereferenced directly, so it must be non-null for hashing; each null
        // coordinate adds 0. With both coordinates null the result is address.hashCode() * 961,
        // that is 31 * 31.
        int addressHash = this.address.hashCode() * 31;
        Double lat = this.latitude;
        int latHash = (addressHash + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        return latHash + (lon != null ? lon.hashCode() : 0);
    }

    public final String toString() {
        return "PhotoWatermarkInfo(address=" + this.address + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
