/*
 * Value record for one household's slice of an attachment export. It holds the record key, the
 * folder its files go into, the files to copy, the number of photos expected, and the errors
 * collected while preparing it. Equality compares all five fields, with both lists compared by
 * content.
 */
package app.survey;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentExportHousehold {
    public final String recordKey;
    public final String folderName;
    public final ArrayList files;
    /**
     * Stored apart from files, so the expected count and the number of file entries can differ.
     */
    public final int expectedPhotoCount;
    public final ArrayList preparationErrors;

    public AttachmentExportHousehold(String recordKey, String folderName, ArrayList files, int expectedPhotoCount, ArrayList preparationErrors) {
        Intrinsics.checkNotNullParameter(recordKey, "recordKey");
        this.recordKey = recordKey;
        this.folderName = folderName;
        this.files = files;
        this.expectedPhotoCount = expectedPhotoCount;
        this.preparationErrors = preparationErrors;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachmentExportHousehold)) {
            return false;
        }
        AttachmentExportHousehold attachmentExportHousehold = (AttachmentExportHousehold) obj;
        // Only recordKey uses the null-tolerant areEqual; folderName, files and preparationErrors
        // are dereferenced directly.
        return Intrinsics.areEqual(this.recordKey, attachmentExportHousehold.recordKey) && this.folderName.equals(attachmentExportHousehold.folderName) && this.files.equals(attachmentExportHousehold.files) && this.expectedPhotoCount == attachmentExportHousehold.expectedPhotoCount && this.preparationErrors.equals(attachmentExportHousehold.preparationErrors);
    }

    public final int hashCode() {
        // The fields are folded in the order recordKey, folderName, files, expectedPhotoCount,
        // with preparationErrors added last. Adding files before the multiply gives the same value
        // as the usual h*31+x form. Example: recordKey hash 1 and every other value 0 gives
        // 923521.
        return this.preparationErrors.hashCode() + ((((this.files.hashCode() + (((this.recordKey.hashCode() * 31) + this.folderName.hashCode()) * 31)) * 31) + Integer.hashCode(this.expectedPhotoCount)) * 31);
    }

    public final String toString() {
        return "AttachmentExportHousehold(recordKey=" + this.recordKey + ", folderName=" + this.folderName + ", files=" + this.files + ", expectedPhotoCount=" + this.expectedPhotoCount + ", preparationErrors=" + this.preparationErrors + ")";
    }
}
