/*
 * Value record for one file to copy into an attachment export: the file on disk, its path relative
 * to the export folder, and an expected digest string. Image-content validation has no field of
 * its own. Instead, hashCode mixes in a constant true and toString always prints
 * validateImageContent=true, so every instance reports it the same way.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AttachmentExportFile {
    public final String expectedDigest;
    public final String relativePath;
    public final File sourceFile;

    public AttachmentExportFile(File sourceFile, String relativePath, String expectedDigest) {
        Intrinsics.checkNotNullParameter(expectedDigest, "expectedDigest");
        this.sourceFile = sourceFile;
        this.relativePath = relativePath;
        this.expectedDigest = expectedDigest;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachmentExportFile)) {
            return false;
        }
        AttachmentExportFile attachmentExportFile = (AttachmentExportFile) obj;
        // Equality uses only the three fields; the constant validation flag plays no part in it.
        return this.sourceFile.equals(attachmentExportFile.sourceFile) && this.relativePath.equals(attachmentExportFile.relativePath) && Intrinsics.areEqual(this.expectedDigest, attachmentExportFile.expectedDigest);
    }

    public final int hashCode() {
        // Boolean.hashCode(true) is the constant 1231, so it shifts every hash by the same amount
        // and never tells two instances apart.
        return Boolean.hashCode(true) + (((((this.sourceFile.hashCode() * 31) + this.relativePath.hashCode()) * 31) + this.expectedDigest.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder2 = new StringBuilder("AttachmentExportFile(sourceFile=");
        stringBuilder2.append(this.sourceFile);
        stringBuilder2.append(", relativePath=");
        stringBuilder2.append(this.relativePath);
        stringBuilder2.append(", expectedDigest=");
        return stringBuilder2.append(this.expectedDigest).append(", validateImageContent=true)").toString();
    }
}
