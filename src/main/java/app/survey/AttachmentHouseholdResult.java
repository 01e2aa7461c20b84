/*
 * Holds the outcome of copying one household's photos: the record key and folder it was copied
 * under, how many photos were expected and how many were actually copied, and the errors gathered
 * on the way. isComplete reduces these to one verdict. equals, hashCode and toString cover all
 * five fields in declaration order.
 */
package app.survey;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/** 单户复制结果 */
public final class AttachmentHouseholdResult {

    public final String recordKey;

    public final String folderName;

    public final int expectedPhotoCount;

    public final int copiedPhotoCount;

    /**
     * Must not be null. The constructor does not check it, but isComplete, equals and hashCode all
     * call methods on it.
     */
    public final ArrayList errors;

    public AttachmentHouseholdResult(String recordKey, String folderName, int expectedPhotoCount, int copiedPhotoCount, ArrayList errors) {
        // These Kotlin null checks throw before any field is assigned.
        Intrinsics.checkNotNullParameter(recordKey, "recordKey");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        this.recordKey = recordKey;
        this.folderName = folderName;
        this.expectedPhotoCount = expectedPhotoCount;
        this.copiedPhotoCount = copiedPhotoCount;
        this.errors = errors;
    }

    public final boolean isComplete() {
        // Both conditions must hold. Expected 5, copied 5 and no errors gives true. Copied 4 gives
        // false, and so does 5 of 5 with one error recorded.
        return this.errors.isEmpty() && this.expectedPhotoCount == this.copiedPhotoCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachmentHouseholdResult)) return false;
        AttachmentHouseholdResult other = (AttachmentHouseholdResult) o;
        if (!Intrinsics.areEqual(this.recordKey, other.recordKey)) return false;
        if (!Intrinsics.areEqual(this.folderName, other.folderName)) return false;
        if (this.expectedPhotoCount != other.expectedPhotoCount) return false;
        if (this.copiedPhotoCount != other.copiedPhotoCount) return false;
        if (!this.errors.equals(other.errors)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int _hash = this.recordKey.hashCode();
        int result = ((_hash * 31) + this.folderName.hashCode()) * 31;
        result = (result + Integer.hashCode(this.expectedPhotoCount)) * 31;
        result = (result + Integer.hashCode(this.copiedPhotoCount)) * 31;
        result = result + this.errors.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AttachmentHouseholdResult(recordKey=" + this.recordKey + ", folderName=" + this.folderName + ", expectedPhotoCount=" + this.expectedPhotoCount + ", copiedPhotoCount=" + this.copiedPhotoCount + ", errors=" + this.errors + ")";
    }
}
