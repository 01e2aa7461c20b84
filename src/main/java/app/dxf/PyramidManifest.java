/*
 * Holds twenty-two values as an immutable record with value semantics: two bounds boxes, hashes,
 * identifiers, versions, origin coordinates, zoom limits, tile settings, counts and a map keyed
 * however the caller fills it. The constructor stores each argument as given, and nothing changes
 * afterwards. equals, hashCode and toString all walk the fields in one fixed order, so two
 * manifests match only when every field matches, generatedAt included.
 */
package app.dxf;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PyramidManifest {
    public final BoundingBox docBounds;
    public final String docHash;
    public final int entityCount;
    public final long generatedAt;
    public final int maxZoom;
    public final int minZoom;
    public final String proj4;
    public final BoundingBox rawBounds;
    public final double originX;
    public final double originY;
    public final String projectId;
    public final int rendererVersion;
    public final int schemaVersion;
    public final String sourceFile;
    public final String styleHash;
    public final Double centralMeridian;
    public final String tileFormat;
    public final int tileOverdraw;
    public final int tileSize;
    public final String layerHash;
    public final long zonePrefix;
    public final Map zoomLevels;

    /**
     * References are stored as passed, with no checks, so the zoomLevels map is shared with the
     * caller, and later changes to it affect equals and hashCode. Only rawBounds, centralMeridian
     * and proj4 are handled as possibly null. The other object fields are dereferenced in equals,
     * hashCode and toString, so they are expected to be non-null.
     */
    public PyramidManifest(String manifestSourceFile, BoundingBox manifestDocBounds, int manifestSchemaVersion, String manifestProjectId, String manifestDocHash, BoundingBox manifestRawBounds, double manifestOriginX, double manifestOriginY, long manifestZonePrefix, Double manifestCentralMeridian, String manifestProj4, int manifestRendererVersion, String manifestStyleHash, String manifestLayerHash, int manifestTileSize, int manifestTileOverdraw, int manifestMinZoom, int manifestMaxZoom, String manifestTileFormat, long manifestGeneratedAt, int manifestEntityCount, Map manifestZoomLevels) {
        this.sourceFile = manifestSourceFile;
        this.docBounds = manifestDocBounds;
        this.schemaVersion = manifestSchemaVersion;
        this.projectId = manifestProjectId;
        this.docHash = manifestDocHash;
        this.rawBounds = manifestRawBounds;
        this.originX = manifestOriginX;
        this.originY = manifestOriginY;
        this.zonePrefix = manifestZonePrefix;
        this.centralMeridian = manifestCentralMeridian;
        this.proj4 = manifestProj4;
        this.rendererVersion = manifestRendererVersion;
        this.styleHash = manifestStyleHash;
        this.layerHash = manifestLayerHash;
        this.tileSize = manifestTileSize;
        this.tileOverdraw = manifestTileOverdraw;
        this.minZoom = manifestMinZoom;
        this.maxZoom = manifestMaxZoom;
        this.tileFormat = manifestTileFormat;
        this.generatedAt = manifestGeneratedAt;
        this.entityCount = manifestEntityCount;
        this.zoomLevels = manifestZoomLevels;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PyramidManifest)) {
            return false;
        }
        PyramidManifest pyramidManifest = (PyramidManifest) other;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, matching
        // Double.hashCode. The three nullable fields use the null-safe areEqual. Because
        // generatedAt is compared as well, two manifests built from identical inputs at different
        // times are unequal.
        if (!this.sourceFile.equals(pyramidManifest.sourceFile) || !this.docBounds.equals(pyramidManifest.docBounds) || this.schemaVersion != pyramidManifest.schemaVersion || !this.projectId.equals(pyramidManifest.projectId) || !this.docHash.equals(pyramidManifest.docHash) || !Intrinsics.areEqual(this.rawBounds, pyramidManifest.rawBounds) || Double.compare(this.originX, pyramidManifest.originX) != 0 || Double.compare(this.originY, pyramidManifest.originY) != 0 || this.zonePrefix != pyramidManifest.zonePrefix || !Intrinsics.areEqual(this.centralMeridian, pyramidManifest.centralMeridian) || !Intrinsics.areEqual(this.proj4, pyramidManifest.proj4) || this.rendererVersion != pyramidManifest.rendererVersion || !this.styleHash.equals(pyramidManifest.styleHash) || !this.layerHash.equals(pyramidManifest.layerHash) || this.tileSize != pyramidManifest.tileSize || this.tileOverdraw != pyramidManifest.tileOverdraw || this.minZoom != pyramidManifest.minZoom || this.maxZoom != pyramidManifest.maxZoom || !this.tileFormat.equals(pyramidManifest.tileFormat) || this.generatedAt != pyramidManifest.generatedAt || this.entityCount != pyramidManifest.entityCount || !this.zoomLevels.equals(pyramidManifest.zoomLevels)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the multiply-by-31 chain in the same field order as equals. For example, with a
        // sourceFile hash of 1 and a docBounds hash of 2, the first step gives 2 + 1*31 = 33. That
        // is multiplied by 31 and schemaVersion's hash is added, and so on through every field.
        int combineString = ((((this.docBounds.hashCode() + (this.sourceFile.hashCode() * 31)) * 31 + Integer.hashCode(this.schemaVersion)) * 31 + this.projectId.hashCode()) * 31 + this.docHash.hashCode()) * 31;
        BoundingBox boundingBox = this.rawBounds;
        // A null rawBounds, centralMeridian or proj4 contributes 0, so null and an object hashing
        // to 0 collide here while still differing in equals.
        int combineDouble = ((combineString + (boundingBox == null ? 0 : boundingBox.hashCode())) * 31 + Double.hashCode(this.originX)) * 31;
        int combineDouble2 = (combineDouble + Double.hashCode(this.originY)) * 31;
        int combineLong = (combineDouble2 + Long.hashCode(this.zonePrefix)) * 31;
        Double meridianValue = this.centralMeridian;
        int hashCode = (combineLong + (meridianValue == null ? 0 : meridianValue.hashCode())) * 31;
        String proj4Value = this.proj4;
        int combineString2 = ((((hashCode + (proj4Value != null ? proj4Value.hashCode() : 0)) * 31 + Integer.hashCode(this.rendererVersion)) * 31 + this.styleHash.hashCode()) * 31 + this.layerHash.hashCode()) * 31;
        int iCombineInt = (combineString2 + Integer.hashCode(this.tileSize)) * 31;
        int iCombineInt2 = (iCombineInt + Integer.hashCode(this.tileOverdraw)) * 31;
        int iCombineInt3 = (iCombineInt2 + Integer.hashCode(this.minZoom)) * 31;
        int iCombineInt4 = (iCombineInt3 + Integer.hashCode(this.maxZoom)) * 31;
        return this.zoomLevels.hashCode() + ((((iCombineInt4 + this.tileFormat.hashCode()) * 31 + Long.hashCode(this.generatedAt)) * 31 + Integer.hashCode(this.entityCount)) * 31);
    }

    public final String toString() {
        // Lists every field in the constructor's order, and a null nullable field prints as null.
        return "PyramidManifest(sourceFile=" + this.sourceFile + ", docBounds=" + this.docBounds + ", schemaVersion=" + this.schemaVersion + ", projectId=" + this.projectId + ", docHash=" + this.docHash + ", rawBounds=" + this.rawBounds + ", originX=" + this.originX + ", originY=" + this.originY + ", zonePrefix=" + this.zonePrefix + ", centralMeridian=" + this.centralMeridian + ", proj4=" + this.proj4 + ", rendererVersion=" + this.rendererVersion + ", styleHash=" + this.styleHash + ", layerHash=" + this.layerHash + ", tileSize=" + this.tileSize + ", tileOverdraw=" + this.tileOverdraw + ", minZoom=" + this.minZoom + ", maxZoom=" + this.maxZoom + ", tileFormat=" + this.tileFormat + ", generatedAt=" + this.generatedAt + ", entityCount=" + this.entityCount + ", zoomLevels=" + this.zoomLevels + ")";
    }
}
