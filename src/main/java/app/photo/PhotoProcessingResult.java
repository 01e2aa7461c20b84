/*
 * Outcome of processing one photo: an optional output file, the capture metadata and an optional
 * error, with value equality over all three.
 */
package app.photo;

import java.io.File;

import app.survey.PhotoCaptureMetadata;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoProcessingResult {
    public final Throwable error;
    public final PhotoCaptureMetadata metadata;
    public final File processedFile;

    /**
     * Nothing is checked here. hashCode dereferences metadata directly, so a result with null
     * metadata throws when hashed, while a null processedFile or error hashes as 0.
     */
    public PhotoProcessingResult(File processedFile, PhotoCaptureMetadata metadata, Throwable error) {
        this.processedFile = processedFile;
        this.metadata = metadata;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoProcessingResult)) {
            return false;
        }
        PhotoProcessingResult photoProcessingResult = (PhotoProcessingResult) obj;
        // error is compared with Throwable equality, which is identity unless the exception class
        // overrides equals.
        return Intrinsics.areEqual(this.processedFile, photoProcessingResult.processedFile) && Intrinsics.areEqual(this.metadata, photoProcessingResult.metadata) && Intrinsics.areEqual(this.error, photoProcessingResult.error);
    }

    public final int hashCode() {
        int iHashCode = (((this.processedFile == null ? 0 : this.processedFile.hashCode()) * 31) + this.metadata.hashCode()) * 31;
        return iHashCode + (this.error != null ? this.error.hashCode() : 0);
    }

    public final String toString() {
        return "PhotoProcessingResult(processedFile=" + this.processedFile + ", metadata=" + this.metadata + ", error=" + this.error + ")";
    }
}
