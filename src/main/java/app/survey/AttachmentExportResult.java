/*
 * Summary of one finished attachment export: the output directory, how many photos were written,
 * the requested, successful and failed record counts, the manifest file, and a completion flag.
 * The class only carries these values and compares them.
 */
package app.survey;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentExportResult {
    public final int failedRecordCount;
    public final boolean isComplete;
    public final File manifestFile;
    public final File outputDir;
    public final int photoCount;
    public final int requestedRecordCount;
    public final int successfulRecordCount;

    /**
     * The positional ints map in order: i to photoCount, i2 to requestedRecordCount, i3 to
     * successfulRecordCount and i4 to failedRecordCount. Callers must keep that order because the
     * compiler cannot catch a swap.
     */
    public AttachmentExportResult(File outputDir, int i, int i2, int i3, int i4, File manifestFile, boolean z) {
        this.outputDir = outputDir;
        this.photoCount = i;
        this.requestedRecordCount = i2;
        this.successfulRecordCount = i3;
        this.failedRecordCount = i4;
        this.manifestFile = manifestFile;
        this.isComplete = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachmentExportResult)) {
            return false;
        }
        AttachmentExportResult attachmentExportResult = (AttachmentExportResult) obj;
        // For the two File fields, areEqual falls through to File.equals, which compares path
        // names, not what is on disk.
        return Intrinsics.areEqual(this.outputDir, attachmentExportResult.outputDir) && this.photoCount == attachmentExportResult.photoCount && this.requestedRecordCount == attachmentExportResult.requestedRecordCount && this.successfulRecordCount == attachmentExportResult.successfulRecordCount && this.failedRecordCount == attachmentExportResult.failedRecordCount && Intrinsics.areEqual(this.manifestFile, attachmentExportResult.manifestFile) && this.isComplete == attachmentExportResult.isComplete;
    }

    public final int hashCode() {
        // Partial fold of outputDir and photoCount, carried into the next line.
        int combineInt = ((this.outputDir.hashCode() * 31) + Integer.hashCode(this.photoCount)) * 31;
        // The fold continues through the three record counts and the manifest file, and
        // Boolean.hashCode(isComplete) is added last. That term is 1231 for true and 1237 for
        // false, so two results that differ only in completion have hashes 6 apart.
        return Boolean.hashCode(this.isComplete) + ((this.manifestFile.hashCode() + ((((combineInt + Integer.hashCode(this.requestedRecordCount)) * 31 + Integer.hashCode(this.successfulRecordCount)) * 31 + Integer.hashCode(this.failedRecordCount)) * 31)) * 31);
    }

    public final String toString() {
        return "AttachmentExportResult(outputDir=" + this.outputDir + ", photoCount=" + this.photoCount + ", requestedRecordCount=" + this.requestedRecordCount + ", successfulRecordCount=" + this.successfulRecordCount + ", failedRecordCount=" + this.failedRecordCount + ", manifestFile=" + this.manifestFile + ", isComplete=" + this.isComplete + ")";
    }
}
