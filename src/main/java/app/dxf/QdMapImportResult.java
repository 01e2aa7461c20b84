/*
 * Immutable record of one map import's outcome: the source file, the layer, entity and label
 * counts, a zone prefix, project id, document hash and raster pack count. It provides
 * field-by-field equality, hashing and a text form listing every field.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class QdMapImportResult {
    public final String sourceFile;
    public final int layerCount;
    public final int entityCount;
    public final int labelCount;
    public final long zonePrefix;
    public final String projectId;
    public final String docHash;
    public final int rasterPackCount;

    public QdMapImportResult(String sourceFile, int layerCount, int entityCount,
                             int labelCount, long zonePrefix, String projectId,
                             String docHash, int rasterPackCount) {
        super();
        // projectId and docHash must be non-null and are rejected here, while sourceFile is not
        // checked and may be null.
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(docHash, "docHash");
        this.sourceFile = sourceFile;
        this.layerCount = layerCount;
        this.entityCount = entityCount;
        this.labelCount = labelCount;
        this.zonePrefix = zonePrefix;
        this.projectId = projectId;
        this.docHash = docHash;
        this.rasterPackCount = rasterPackCount;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QdMapImportResult)) return false;
        QdMapImportResult r = (QdMapImportResult) other;
        // Intrinsics.areEqual handles null, so two results with null sourceFile and otherwise
        // equal fields are equal.
        if (!Intrinsics.areEqual(sourceFile, r.sourceFile)) return false;
        if (layerCount != r.layerCount) return false;
        if (entityCount != r.entityCount) return false;
        if (labelCount != r.labelCount) return false;
        if (zonePrefix != r.zonePrefix) return false;
        if (!Intrinsics.areEqual(projectId, r.projectId)) return false;
        if (!Intrinsics.areEqual(docHash, r.docHash)) return false;
        return rasterPackCount == r.rasterPackCount;
    }

    @Override public int hashCode() {
        // A null sourceFile contributes 0; projectId and docHash are dereferenced directly below,
        // which relies on the constructor's null checks.
        int r = (sourceFile == null ? 0 : sourceFile.hashCode()) * 31;
        r = (r + Integer.hashCode(layerCount)) * 31;
        r = (r + Integer.hashCode(entityCount)) * 31;
        r = (r + Integer.hashCode(labelCount)) * 31;
        r = (r + Long.hashCode(zonePrefix)) * 31;
        // projectId and docHash are folded into the same multiply-by-31 chain in one expression,
        // keeping the field order used by equals.
        r = (((r + projectId.hashCode()) * 31) + docHash.hashCode()) * 31;
        return Integer.hashCode(rasterPackCount) + r;
    }

    @Override public String toString() {
        // A null sourceFile is printed as the text null.
        return new StringBuilder("QdMapImportResult(sourceFile=").append(sourceFile)
                .append(", layerCount=").append(layerCount)
                .append(", entityCount=").append(entityCount)
                .append(", labelCount=").append(labelCount)
                .append(", zonePrefix=").append(zonePrefix)
                .append(", projectId=").append(projectId)
                .append(", docHash=").append(docHash)
                .append(", rasterPackCount=").append(rasterPackCount).append(")").toString();
    }
}
