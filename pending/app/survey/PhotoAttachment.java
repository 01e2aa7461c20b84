package app.survey;

/** 现场采集照片信息。*/
public final class PhotoAttachment {
    public final long photoId;
    public final String photoUuid;
    public final String pointUuid;
    public final String photoType;
    public final int photoNo;
    public final String fileName;
    public final String filePath;
    public final String md5;
    public final Double latitude;
    public final Double longitude;
    public final String captureTime;
    public final String createUser;
    public final String remark;

    /**
     * Each String argument goes through U1.i_2.e with its own name before any field is assigned.
     * latitude and longitude are the only reference arguments left out, and equals and hashCode
     * allow them to be null.
     */
    public PhotoAttachment(long photoId, String photoUuid, String pointUuid, String photoType, int photoNo, String fileName, String filePath, String md5, Double latitude, Double longitude, String captureTime, String createUser, String remark) {
        U1.i_2.e(photoUuid, "photoUuid");
        U1.i_2.e(pointUuid, "pointUuid");
        U1.i_2.e(photoType, "photoType");
        U1.i_2.e(fileName, "fileName");
        U1.i_2.e(filePath, "filePath");
        U1.i_2.e(md5, "md5");
        U1.i_2.e(captureTime, "captureTime");
        U1.i_2.e(createUser, "createUser");
        U1.i_2.e(remark, "remark");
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
        // Every field takes part in equality, photoId included. Two records that differ only in
        // photoId are not equal.
        if (this.photoId != photoAttachment.photoId) {
            return false;
        }
        if (!U1.i_2.a(this.photoUuid, photoAttachment.photoUuid)) {
            return false;
        }
        if (!U1.i_2.a(this.pointUuid, photoAttachment.pointUuid)) {
            return false;
        }
        if (!U1.i_2.a(this.photoType, photoAttachment.photoType)) {
            return false;
        }
        if (this.photoNo != photoAttachment.photoNo) {
            return false;
        }
        if (!U1.i_2.a(this.fileName, photoAttachment.fileName)) {
            return false;
        }
        if (!U1.i_2.a(this.filePath, photoAttachment.filePath)) {
            return false;
        }
        if (!U1.i_2.a(this.md5, photoAttachment.md5)) {
            return false;
        }
        if (!U1.i_2.a(this.latitude, photoAttachment.latitude)) {
            return false;
        }
        if (!U1.i_2.a(this.longitude, photoAttachment.longitude)) {
            return false;
        }
        if (!U1.i_2.a(this.captureTime, photoAttachment.captureTime)) {
            return false;
        }
        if (!U1.i_2.a(this.createUser, photoAttachment.createUser)) {
            return false;
        }
        return U1.i_2.a(this.remark, photoAttachment.remark);
    }

    public final int hashCode() {
        int idHash = C.j_2.d(C.j_2.d(C.j_2.d(Long.hashCode(this.photoId) * 31, 31, this.photoUuid), 31, this.pointUuid), 31, this.photoType);
        int fileHash = C.j_2.d(C.j_2.d(C.j_2.d(m.i_2.b(this.photoNo, idHash, 31), 31, this.fileName), 31, this.filePath), 31, this.md5);
        Double lat = this.latitude;
        // A null latitude adds 0 at this step, and a null longitude does the same below. This
        // keeps hashCode consistent with the null-tolerant equals.
        int latHash = (fileHash + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        // remark is dereferenced with no null branch, so hashCode needs a non-null remark.
        return this.remark.hashCode() + C.j_2.d(C.j_2.d((latHash + (lon != null ? lon.hashCode() : 0)) * 31, 31, this.captureTime), 31, this.createUser);
    }

    public final String toString() {
        return C.j_2.o(new StringBuilder("PhotoAttachment(id=").append(this.photoId).append(", photoUuid=").append(this.photoUuid)
                .append(", pointUuid=").append(this.pointUuid).append(", photoType=").append(this.photoType).append(", photoNo=").append(this.photoNo)
                .append(", fileName=").append(this.fileName).append(", filePath=").append(this.filePath).append(", md5=").append(this.md5)
                .append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", captureTime=").append(this.captureTime)
                .append(", createUser=").append(this.createUser).append(", remark="), this.remark, ")");
    }

    // Bits in mask select default values for arguments that were left out
    public PhotoAttachment(String photoUuid, String pointUuid, String photoType, int photoNo, String fileName, String filePath, String md5, Double latitude, Double longitude, String captureTime, String createUser, String remark, int mask) {
        // photoId is always 0 here. Mask bits 0x10, 0x80, 0x800 and 0x1000 replace photoNo with 0
        // and md5, createUser and remark with "". Example: mask 0x1800 blanks createUser and
        // remark and keeps photoNo and md5 as passed. Other bits change nothing.
        this(0L, photoUuid, pointUuid, photoType, (mask & 0x10) != 0 ? 0 : photoNo, fileName, filePath, (mask & 0x80) != 0 ? "" : md5, latitude, longitude, captureTime, (mask & 0x800) != 0 ? "" : createUser, (mask & 0x1000) != 0 ? "" : remark);
    }
}
