package app.dxf;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value record describing a tile pyramid. Equality and hashing cover every field.
 */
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

    public PyramidManifest(String str, BoundingBox boundingBox, int i, String str2, String str3, BoundingBox boundingBox2, double d, double d2, long j, Double d3, String str4, int i2, String str5, String str6, int i3, int i4, int i5, int i6, String str7, long j2, int i7, Map linkedHashMap) {
        this.sourceFile = str;
        this.docBounds = boundingBox;
        this.schemaVersion = i;
        this.projectId = str2;
        this.docHash = str3;
        this.rawBounds = boundingBox2;
        this.originX = d;
        this.originY = d2;
        this.zonePrefix = j;
        this.centralMeridian = d3;
        this.proj4 = str4;
        this.rendererVersion = i2;
        this.styleHash = str5;
        this.layerHash = str6;
        this.tileSize = i3;
        this.tileOverdraw = i4;
        this.minZoom = i5;
        this.maxZoom = i6;
        this.tileFormat = str7;
        this.generatedAt = j2;
        this.entityCount = i7;
        this.zoomLevels = linkedHashMap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PyramidManifest)) {
            return false;
        }
        PyramidManifest pyramidManifest = (PyramidManifest) obj;
        // rawBounds, centralMeridian and proj4 are the only fields compared null-safely. A null in
        // any other object field makes equals throw.
        if (!this.sourceFile.equals(pyramidManifest.sourceFile) || !this.docBounds.equals(pyramidManifest.docBounds) || this.schemaVersion != pyramidManifest.schemaVersion || !this.projectId.equals(pyramidManifest.projectId) || !this.docHash.equals(pyramidManifest.docHash) || !Intrinsics.areEqual(this.rawBounds, pyramidManifest.rawBounds) || Double.compare(this.originX, pyramidManifest.originX) != 0 || Double.compare(this.originY, pyramidManifest.originY) != 0 || this.zonePrefix != pyramidManifest.zonePrefix || !Intrinsics.areEqual(this.centralMeridian, pyramidManifest.centralMeridian) || !Intrinsics.areEqual(this.proj4, pyramidManifest.proj4) || this.rendererVersion != pyramidManifest.rendererVersion || !this.styleHash.equals(pyramidManifest.styleHash) || !this.layerHash.equals(pyramidManifest.layerHash) || this.tileSize != pyramidManifest.tileSize || this.tileOverdraw != pyramidManifest.tileOverdraw || this.minZoom != pyramidManifest.minZoom || this.maxZoom != pyramidManifest.maxZoom || !this.tileFormat.equals(pyramidManifest.tileFormat) || this.generatedAt != pyramidManifest.generatedAt || this.entityCount != pyramidManifest.entityCount || !this.zoomLevels.equals(pyramidManifest.zoomLevels)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the same field set as equals. The three nullable fields hash to 0 when null.
     */
    public final int hashCode() {
        int combineString = ((((this.docBounds.hashCode() + (this.sourceFile.hashCode() * 31)) * 31 + Integer.hashCode(this.schemaVersion)) * 31 + this.projectId.hashCode()) * 31 + this.docHash.hashCode()) * 31;
        BoundingBox boundingBox = this.rawBounds;
        int combineDouble = ((combineString + (boundingBox == null ? 0 : boundingBox.hashCode())) * 31 + Double.hashCode(this.originX)) * 31;
        int combineDouble2 = (combineDouble + Double.hashCode(this.originY)) * 31;
        int combineLong = (combineDouble2 + Long.hashCode(this.zonePrefix)) * 31;
        Double d = this.centralMeridian;
        int hashCode = (combineLong + (d == null ? 0 : d.hashCode())) * 31;
        String str = this.proj4;
        int combineString2 = ((((hashCode + (str != null ? str.hashCode() : 0)) * 31 + Integer.hashCode(this.rendererVersion)) * 31 + this.styleHash.hashCode()) * 31 + this.layerHash.hashCode()) * 31;
        int iCombineInt = (combineString2 + Integer.hashCode(this.tileSize)) * 31;
        int iCombineInt2 = (iCombineInt + Integer.hashCode(this.tileOverdraw)) * 31;
        int iCombineInt3 = (iCombineInt2 + Integer.hashCode(this.minZoom)) * 31;
        int iCombineInt4 = (iCombineInt3 + Integer.hashCode(this.maxZoom)) * 31;
        return this.zoomLevels.hashCode() + ((((iCombineInt4 + this.tileFormat.hashCode()) * 31 + Long.hashCode(this.generatedAt)) * 31 + Integer.hashCode(this.entityCount)) * 31);
    }

    public final String toString() {
        return "PyramidManifest(sourceFile=" + this.sourceFile + ", docBounds=" + this.docBounds + ", schemaVersion=" + this.schemaVersion + ", projectId=" + this.projectId + ", docHash=" + this.docHash + ", rawBounds=" + this.rawBounds + ", originX=" + this.originX + ", originY=" + this.originY + ", zonePrefix=" + this.zonePrefix + ", centralMeridian=" + this.centralMeridian + ", proj4=" + this.proj4 + ", rendererVersion=" + this.rendererVersion + ", styleHash=" + this.styleHash + ", layerHash=" + this.layerHash + ", tileSize=" + this.tileSize + ", tileOverdraw=" + this.tileOverdraw + ", minZoom=" + this.minZoom + ", maxZoom=" + this.maxZoom + ", tileFormat=" + this.tileFormat + ", generatedAt=" + this.generatedAt + ", entityCount=" + this.entityCount + ", zoomLevels=" + this.zoomLevels + ")";
    }
}
