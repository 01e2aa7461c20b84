/*
 * Value object describing one photo to process. It holds the source uri, a map of values, save
 * settings, an optional location, address and capture time, whether to delete the camera source
 * after replacing, and a deadline. equals, hashCode and toString cover all ten fields in
 * constructor order.
 */
package app.photo;

import android.net.Uri;

import java.util.Map;

import app.survey.ImageSaveConfig;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoProcessingRequest {
    public final String gpsAddress;
    public final Pair gpsLocation;
    public final long id;
    public final ImageSaveConfig imageSaveConfig;
    public final Long captureTimeMillis;
    public final boolean deleteCameraSourceAfterReplace;
    public final String key;
    /**
     * Compared and hashed like any other field, so two otherwise identical requests with different
     * deadlines are unequal.
     */
    public final long deadlineUptimeMillis;
    public final Uri sourceUri;
    public final Map values;

    public PhotoProcessingRequest(long id, String key, Uri sourceUri, Map values, ImageSaveConfig imageSaveConfig, Pair gpsLocation, String gpsAddress, Long captureTimeMillis, boolean deleteCameraSourceAfterReplace, long deadlineUptimeMillis) {
        // Only sourceUri is checked here, and a null sourceUri throws before any field is set.
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
        this.id = id;
        this.key = key;
        this.sourceUri = sourceUri;
        this.values = values;
        this.imageSaveConfig = imageSaveConfig;
        this.gpsLocation = gpsLocation;
        this.gpsAddress = gpsAddress;
        this.captureTimeMillis = captureTimeMillis;
        this.deleteCameraSourceAfterReplace = deleteCameraSourceAfterReplace;
        this.deadlineUptimeMillis = deadlineUptimeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoProcessingRequest)) {
            return false;
        }
        PhotoProcessingRequest photoProcessingRequest = (PhotoProcessingRequest) obj;
        // Nullable fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
        // values is compared by map content, not by identity.
        if (this.id != photoProcessingRequest.id || !Intrinsics.areEqual(this.key, photoProcessingRequest.key) || !Intrinsics.areEqual(this.sourceUri, photoProcessingRequest.sourceUri) || !Intrinsics.areEqual(this.values, photoProcessingRequest.values) || !Intrinsics.areEqual(this.imageSaveConfig, photoProcessingRequest.imageSaveConfig) || !Intrinsics.areEqual(this.gpsLocation, photoProcessingRequest.gpsLocation) || !Intrinsics.areEqual(this.gpsAddress, photoProcessingRequest.gpsAddress) || !Intrinsics.areEqual(this.captureTimeMillis, photoProcessingRequest.captureTimeMillis) || this.deleteCameraSourceAfterReplace != photoProcessingRequest.deleteCameraSourceAfterReplace || this.deadlineUptimeMillis != photoProcessingRequest.deadlineUptimeMillis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int idHash = Long.hashCode(this.id);
        // key, sourceUri, values and imageSaveConfig are dereferenced without a null check, so
        // hashCode throws if any of them is null. gpsLocation, gpsAddress and captureTimeMillis
        // contribute 0 when null.
        int hash = (idHash * 31 + this.key.hashCode()) * 31;
        // deadlineUptimeMillis is added last, with no further multiply by 31. Because values is
        // hashed by content, changing the map after the request is stored in a hashed collection
        // changes its hash.
        return Long.hashCode(this.deadlineUptimeMillis) + ((((((((((((((hash + this.sourceUri.hashCode()) * 31) + this.values.hashCode()) * 31) + this.imageSaveConfig.hashCode()) * 31) + (this.gpsLocation == null ? 0 : this.gpsLocation.hashCode())) * 31) + (this.gpsAddress == null ? 0 : this.gpsAddress.hashCode())) * 31) + (this.captureTimeMillis != null ? this.captureTimeMillis.hashCode() : 0)) * 31) + Boolean.hashCode(this.deleteCameraSourceAfterReplace)) * 31);
    }

    public final String toString() {
        return "PhotoProcessingRequest(id=" + this.id + ", key=" + this.key + ", sourceUri=" + this.sourceUri + ", values=" + this.values + ", imageSaveConfig=" + this.imageSaveConfig + ", gpsLocation=" + this.gpsLocation + ", gpsAddress=" + this.gpsAddress + ", captureTimeMillis=" + this.captureTimeMillis + ", deleteCameraSourceAfterReplace=" + this.deleteCameraSourceAfterReplace + ", deadlineUptimeMillis=" + this.deadlineUptimeMillis + ")";
    }
}
