/*
 * Holds the metadata of one map document as an immutable value: identity and hashes, entity and
 * label counts, bounds, origin, zone prefix, projection settings and raster-pack details. The
 * constructor rejects null for eight references, leaving centralMeridian and proj4 as the only
 * nullable ones. copy derives a new value that changes at most five fields, steered by a bit mask.
 * toMapConfig turns the value into a ProjectCoordinateContext for coordinate work. equals,
 * hashCode and toString each cover all nineteen fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QdMapMeta {

    public final int schemaVersion;
    public final String projectId;
    public final String docId;
    public final String docHash;
    public final String sourceFile;
    public final String createdAt;
    public final int entityCount;
    public final int labelCount;
    public final BoundingBox bounds;
    /**
     * Compared with Double.compare in equals, so NaN equals NaN and 0.0 differs from -0.0,
     * matching Double.hashCode.
     */
    public final double originX;
    public final double originY;

    /**
     * A value of 0 or less is treated as absent by toMapConfig.
     */
    public final long zonePrefix;

    /**
     * May be null; toMapConfig passes it through as is.
     */
    public final Double centralMeridian;

    /**
     * May be null; hashCode maps null to 0 and toString prints it as null.
     */
    public final String proj4;

    public final int rendererVersion;

    public final String styleHash;

    public final String layerHash;

    public final boolean hasRasterPacks;

    public final int rasterPackCount;

    /**
     * A null in any of the eight checked references throws before any field is set, naming that
     * parameter.
     */
    public QdMapMeta(int schemaVersion, String projectId, String docId, String docHash, String sourceFile, String createdAt, int entityCount, int labelCount, BoundingBox bounds, double originX, double originY, long zonePrefix, Double centralMeridian, String proj4, int rendererVersion, String styleHash, String layerHash, boolean hasRasterPacks, int rasterPackCount) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(docHash, "docHash");
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        Intrinsics.checkNotNullParameter(styleHash, "styleHash");
        Intrinsics.checkNotNullParameter(layerHash, "layerHash");
        this.schemaVersion = schemaVersion;
        this.projectId = projectId;
        this.docId = docId;
        this.docHash = docHash;
        this.sourceFile = sourceFile;
        this.createdAt = createdAt;
        this.entityCount = entityCount;
        this.labelCount = labelCount;
        this.bounds = bounds;
        this.originX = originX;
        this.originY = originY;
        this.zonePrefix = zonePrefix;
        this.centralMeridian = centralMeridian;
        this.proj4 = proj4;
        this.rendererVersion = rendererVersion;
        this.styleHash = styleHash;
        this.layerHash = layerHash;
        this.hasRasterPacks = hasRasterPacks;
        this.rasterPackCount = rasterPackCount;
    }

    // A set bit in mask keeps the source's value instead of the given argument
    public static QdMapMeta copy(QdMapMeta source, int entityCount, int labelCount, BoundingBox bounds, double originX, long zonePrefix, int mask) {
        // Bits: 0x40 entityCount, 0x80 labelCount, 0x100 bounds, 0x200 originX, 0x800 zonePrefix;
        // the other fourteen fields always come from source. E.g. mask 0x940 keeps the source's
        // entityCount, bounds and zonePrefix and takes labelCount and originX from the arguments.
        int schemaVersion = source.schemaVersion;
        String projectId = source.projectId;
        String docId = source.docId;
        String docHash = source.docHash;
        String sourceFile = source.sourceFile;
        String createdAt = source.createdAt;
        int newEntityCount = (mask & 0x40) != 0 ? source.entityCount : entityCount;
        int newLabelCount = (mask & 0x80) != 0 ? source.labelCount : labelCount;
        BoundingBox newBounds;
        if ((mask & 0x100) != 0) {
            newBounds = source.bounds;
        } else {
            newBounds = bounds;
        }
        double newOriginX = (mask & 0x200) != 0 ? source.originX : originX;
        // originY has neither a bit nor an argument, so copy can change originX but never originY.
        double originY = source.originY;
        long newZonePrefix = (mask & 0x800) != 0 ? source.zonePrefix : zonePrefix;
        Double centralMeridian = source.centralMeridian;
        String proj4 = source.proj4;
        int rendererVersion = source.rendererVersion;
        String styleHash = source.styleHash;
        String layerHash = source.layerHash;
        boolean hasRasterPacks = source.hasRasterPacks;
        int rasterPackCount = source.rasterPackCount;
        source.getClass();
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(docHash, "docHash");
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        // A null bounds argument passes only when bit 0x100 is set; otherwise this check throws.
        Intrinsics.checkNotNullParameter(newBounds, "bounds");
        Intrinsics.checkNotNullParameter(styleHash, "styleHash");
        Intrinsics.checkNotNullParameter(layerHash, "layerHash");
        return new QdMapMeta(schemaVersion, projectId, docId, docHash, sourceFile, createdAt, newEntityCount, newLabelCount, newBounds, newOriginX, originY, newZonePrefix, centralMeridian, proj4, rendererVersion, styleHash, layerHash, hasRasterPacks, rasterPackCount);
    }

    public final Double getCentralMeridian() {
        return this.centralMeridian;
    }

    public final ProjectCoordinateContext toMapConfig() {
        String str;
        // When projectId is blank, the context falls back to the id "default".
        if (StringsKt.isBlank(this.projectId)) {
            // isBlank also matches whitespace-only ids, so an id of only spaces falls back too.
            str = "default";
        } else {
            str = this.projectId;
        }
        // Non-positive prefixes become null in the context: 0 or -1 give null, 26 gives 26.
        Long lValueOf = Long.valueOf(this.zonePrefix);
        if (lValueOf.longValue() <= 0) {
            lValueOf = null;
        }
        // originX, originY, centralMeridian and proj4 pass through unchanged.
        return new ProjectCoordinateContext(str, this.originX, this.originY, lValueOf, this.centralMeridian, this.proj4);
    }

    public final String getProj4() {
        return this.proj4;
    }

    public final boolean equals(Object obj) {
        // Identity short-circuits first; any object that is not a QdMapMeta, including null, is
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QdMapMeta)) {
            return false;
        }
        QdMapMeta qdMapMeta = (QdMapMeta) obj;
        // Every field takes part; nullable references go through Intrinsics.areEqual, so two nulls
        // are equal.
        return this.schemaVersion == qdMapMeta.schemaVersion && Intrinsics.areEqual(this.projectId, qdMapMeta.projectId) && Intrinsics.areEqual(this.docId, qdMapMeta.docId) && Intrinsics.areEqual(this.docHash, qdMapMeta.docHash) && Intrinsics.areEqual(this.sourceFile, qdMapMeta.sourceFile) && Intrinsics.areEqual(this.createdAt, qdMapMeta.createdAt) && this.entityCount == qdMapMeta.entityCount && this.labelCount == qdMapMeta.labelCount && Intrinsics.areEqual(this.bounds, qdMapMeta.bounds) && Double.compare(this.originX, qdMapMeta.originX) == 0 && Double.compare(this.originY, qdMapMeta.originY) == 0 && this.zonePrefix == qdMapMeta.zonePrefix && Intrinsics.areEqual(this.centralMeridian, qdMapMeta.centralMeridian) && Intrinsics.areEqual(this.proj4, qdMapMeta.proj4) && this.rendererVersion == qdMapMeta.rendererVersion && Intrinsics.areEqual(this.styleHash, qdMapMeta.styleHash) && Intrinsics.areEqual(this.layerHash, qdMapMeta.layerHash) && this.hasRasterPacks == qdMapMeta.hasRasterPacks && this.rasterPackCount == qdMapMeta.rasterPackCount;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; null centralMeridian and proj4
        // add 0, so equal values always hash alike.
        int iF = (Long.hashCode(this.zonePrefix) + (Double.hashCode(this.originY) + (Double.hashCode(this.originX) + (this.bounds.hashCode() + (Integer.hashCode(this.labelCount) + (Integer.hashCode(this.entityCount) + ((((((Integer.hashCode(this.schemaVersion) * 31 + this.projectId.hashCode()) * 31 + this.docId.hashCode()) * 31 + this.docHash.hashCode()) * 31 + this.sourceFile.hashCode()) * 31 + this.createdAt.hashCode()) * 31)) * 31) * 31) * 31) * 31) * 31) * 31;
        Double d = this.centralMeridian;
        int iHashCode = (iF + (d == null ? 0 : d.hashCode())) * 31;
        String str = this.proj4;
        return Integer.hashCode(this.rasterPackCount) + ((((Integer.hashCode(this.rendererVersion) + (iHashCode + (str != null ? str.hashCode() : 0)) * 31) * 31 + this.styleHash.hashCode()) * 31 + this.layerHash.hashCode()) * 31 + Boolean.hashCode(this.hasRasterPacks)) * 31;
    }

    public final String toString() {
        // Prints every field in declaration order in the form QdMapMeta(name=value, ...), with
        // nulls shown as null.
        return new StringBuilder("QdMapMeta(schemaVersion=").append(this.schemaVersion).append(", projectId=").append(this.projectId)
                .append(", docId=").append(this.docId).append(", docHash=").append(this.docHash).append(", sourceFile=").append(this.sourceFile)
                .append(", createdAt=").append(this.createdAt).append(", entityCount=").append(this.entityCount).append(", labelCount=").append(this.labelCount)
                .append(", bounds=").append(this.bounds).append(", originX=").append(this.originX).append(", originY=").append(this.originY)
                .append(", zonePrefix=").append(this.zonePrefix).append(", centralMeridian=").append(this.centralMeridian).append(", proj4=").append(this.proj4)
                .append(", rendererVersion=").append(this.rendererVersion).append(", styleHash=").append(this.styleHash).append(", layerHash=")
                .append(this.layerHash).append(", hasRasterPacks=").append(this.hasRasterPacks).append(", rasterPackCount=").append(this.rasterPackCount).append(")").toString();
    }
}
