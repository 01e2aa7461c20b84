/*
 * Records how an attachment photo was classified: its photo type, an optional subtype and a
 * prefix. equals compares all three fields, and hashCode combines them in the same order.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

/** 附件照片分类结果 */
public final class ClassifiedAttachmentPhoto {

    public final String photoType;

    /**
     * This is the only field that hashCode tolerates as null, hashing it as 0. A null photoType or
     * prefix would make hashCode throw.
     */
    public final String subType;

    public final String prefix;

    public ClassifiedAttachmentPhoto(String photoType, String subType, String prefix) {
        this.photoType = photoType;
        this.subType = subType;
        this.prefix = prefix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassifiedAttachmentPhoto)) return false;
        ClassifiedAttachmentPhoto other = (ClassifiedAttachmentPhoto) o;
        if (!Intrinsics.areEqual(this.photoType, other.photoType)) return false;
        if (!Intrinsics.areEqual(this.subType, other.subType)) return false;
        if (!Intrinsics.areEqual(this.prefix, other.prefix)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int _hash = this.photoType.hashCode() * 31;
        _hash = (_hash + (this.subType == null ? 0 : this.subType.hashCode())) * 31;
        return _hash + this.prefix.hashCode();
    }

    @Override
    public String toString() {
        return "ClassifiedAttachmentPhoto(photoType=" + this.photoType + ", subType=" + this.subType + ", prefix=" + this.prefix + ")";
    }
}
