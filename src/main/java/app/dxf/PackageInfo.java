/*
 * Immutable value record describing one package: its identifiers, content mode and root, an
 * optional transfer checksum, a chunk count and a byte size. The four other strings are
 * null-checked at construction, leaving transferSha256 as the only nullable field. equals compares
 * it with Intrinsics.areEqual, and hashCode folds it in as 0 when null.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInfo {
    public final String packageId;
    public final String projectId;
    public final String contentMode;
    public final String contentRoot;
    public final String transferSha256;
    public final int chunkCount;
    public final long byteSize;

    /**
     * Each null check throws for its parameter name before any field is assigned.
     */
    public PackageInfo(String packageId, String projectId, String contentMode, String contentRoot, String transferSha256, int chunkCount, long byteSize) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(contentMode, "contentMode");
        Intrinsics.checkNotNullParameter(contentRoot, "contentRoot");
        this.packageId = packageId;
        this.projectId = projectId;
        this.contentMode = contentMode;
        this.contentRoot = contentRoot;
        // Not checked, so a package may come without a transfer hash.
        this.transferSha256 = transferSha256;
        this.chunkCount = chunkCount;
        this.byteSize = byteSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackageInfo)) {
            return false;
        }
        PackageInfo packageInfo = (PackageInfo) other;
        if (!Intrinsics.areEqual(this.packageId, packageInfo.packageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.projectId, packageInfo.projectId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentMode, packageInfo.contentMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentRoot, packageInfo.contentRoot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transferSha256, packageInfo.transferSha256)) {
            return false;
        }
        if (this.chunkCount != packageInfo.chunkCount) {
            return false;
        }
        return this.byteSize == packageInfo.byteSize;
    }

    @Override
    public int hashCode() {
        // The four required strings are dereferenced without null checks, relying on the
        // constructor's checks.
        int result = ((this.packageId.hashCode() * 31) + this.projectId.hashCode()) * 31;
        result = (result + this.contentMode.hashCode()) * 31;
        result = (result + this.contentRoot.hashCode()) * 31;
        result = (result + (this.transferSha256 == null ? 0 : this.transferSha256.hashCode())) * 31;
        int result2 = (result + Integer.hashCode(this.chunkCount)) * 31;
        return Long.hashCode(this.byteSize) + result2;
    }

    @Override
    public String toString() {
        // The output begins with QdPackV32Info instead of the class name, so logged instances
        // carry that label.
        return "QdPackV32Info(packageId=" + this.packageId + ", projectId=" + this.projectId + ", contentMode=" + this.contentMode + ", contentRoot=" + this.contentRoot + ", transferSha256=" + this.transferSha256 + ", chunkCount=" + this.chunkCount + ", byteSize=" + this.byteSize + ")";
    }
}
