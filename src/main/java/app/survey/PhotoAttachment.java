/*
 * Value holder for one captured photo, linking photoUuid to pointUuid and carrying type, sequence
 * number, file name and path, md5, optional coordinates, capture time, creator and remark. The
 * full constructor takes every field; the mask constructor delegates to it with photoId 0 and
 * replaces photoNo, md5, createUser and remark with defaults when their mask bits are set. equals,
 * hashCode and toString cover all thirteen fields.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

/** 现场采集照片信息。*/
public final class PhotoAttachment {
    /**
     * Any instance built through the mask constructor has 0 here.
     */
    public final long photoId;
    public final String photoUuid;
    public final String pointUuid;
    public final String photoType;
    public final int photoNo;
    public final String fileName;
    public final String filePath;
    public final String md5;
    /**
     * latitude and longitude may be null; equals treats two nulls as equal and hashCode counts
     * null as 0.
     */
    public final Double latitude;
    public final Double longitude;
    public final String captureTime;
    public final String createUser;
    public final String remark;

    /**
     * Each String argument goes through Intrinsics.checkNotNullParameter with its own name before any field is assigned.
     * latitude and longitude are the only reference arguments left out, and equals and hashCode
     * allow them to be null.
     */
    public PhotoAttachment(long photoId, String photoUuid, String pointUuid, String photoType, int photoNo, String fileName, String filePath, String md5, Double latitude, Double longitude, String captureTime, String createUser, String remark) {
        Intrinsics.checkNotNullParameter(photoUuid, "photoUuid");
        Intrinsics.checkNotNullParameter(pointUuid, "pointUuid");
        Intrinsics.checkNotNullParameter(photoType, "photoType");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(md5, "md5");
        Intrinsics.checkNotNullParameter(captureTime, "captureTime");
        Intrinsics.checkNotNullParameter(createUser, "createUser");
        Intrinsics.checkNotNullParameter(remark, "remark");
        this.photoId = photoId;
        this.photoUuid = photoUuid;
        this.pointUuid = pointUuid;
        this.photoType = photoType;
        this.photoNo = photoNo;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.latitude = latitude;
        this.longitude = longitude;
        this.captureTime = captureTime;
        this.createUser = createUser;
        this.remark = remark;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoAttachment)) {
            return false;
        }
        PhotoAttachment photoAttachment = (PhotoAttachment) obj;
        // Fields are checked in declaration order and the first mismatch returns false; photoId
        // and photoNo use !=, the rest Intrinsics.areEqual.
        if (this.photoId != photoAttachment.photoId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoUuid, photoAttachment.photoUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pointUuid, photoAttachment.pointUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoType, photoAttachment.photoType)) {
            return false;
        }
        if (this.photoNo != photoAttachment.photoNo) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, photoAttachment.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, photoAttachment.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.md5, photoAttachment.md5)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, photoAttachment.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, photoAttachment.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.captureTime, photoAttachment.captureTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createUser, photoAttachment.createUser)) {
            return false;
        }
        return Intrinsics.areEqual(this.remark, photoAttachment.remark);
    }

    public final int hashCode() {
        // Standard h = h * 31 + fieldHash chain over photoId, photoUuid, pointUuid and photoType,
        // left multiplied by 31 so photoNo can be added next.
        int idHash = (((Long.hashCode(this.photoId) * 31 + this.photoUuid.hashCode()) * 31 + this.pointUuid.hashCode()) * 31 + this.photoType.hashCode()) * 31;
        // Adding photoNo to idHash gives the same value as idHash + photoNo in the usual chain,
        // then fileName, filePath and md5 follow.
        int fileHash = ((((Integer.hashCode(this.photoNo) + idHash) * 31 + this.fileName.hashCode()) * 31 + this.filePath.hashCode()) * 31 + this.md5.hashCode()) * 31;
        Double lat = this.latitude;
        // A null latitude contributes 0, the same as Intrinsics.areEqual treating nulls as equal
        // in equals.
        int latHash = (fileHash + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        // remark is folded last; all String fields are non-null after the constructor checks, so
        // their hashCode calls cannot fail.
        return this.remark.hashCode() + ((((latHash + (lon != null ? lon.hashCode() : 0)) * 31 + this.captureTime.hashCode()) * 31) + this.createUser.hashCode()) * 31;
    }

    public final String toString() {
        // photoId is printed under the label id rather than photoId.
        return new StringBuilder("PhotoAttachment(id=").append(this.photoId).append(", photoUuid=").append(this.photoUuid)
                .append(", pointUuid=").append(this.pointUuid).append(", photoType=").append(this.photoType).append(", photoNo=").append(this.photoNo)
                .append(", fileName=").append(this.fileName).append(", filePath=").append(this.filePath).append(", md5=").append(this.md5)
                .append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", captureTime=").append(this.captureTime)
                .append(", createUser=").append(this.createUser).append(", remark=").append(this.remark).append(")").toString();
    }

    // Bits in mask select default values for arguments that were left out
    public PhotoAttachment(String photoUuid, String pointUuid, String photoType, int photoNo, String fileName, String filePath, String md5, Double latitude, Double longitude, String captureTime, String createUser, String remark, int mask) {
        // Bit 0x10 sets photoNo to 0, 0x80 md5 to "", 0x800 createUser to "", and 0x1000 remark to
        // ""; other bits have no effect. Example: mask 0x1800 keeps photoNo and md5 but empties
        // createUser and remark. A replaced String may be passed as null because the substitution
        // happens before the delegated null checks.
        this(0L, photoUuid, pointUuid, photoType, (mask & 0x10) != 0 ? 0 : photoNo, fileName, filePath, (mask & 0x80) != 0 ? "" : md5, latitude, longitude, captureTime, (mask & 0x800) != 0 ? "" : createUser, (mask & 0x1000) != 0 ? "" : remark);
    }
}
