/*
 * Describes one CAD entity as an immutable value. It holds a numeric id and UUID, the layer and
 * entity type, and geometry stored as JSON text. It also holds the drawing style (color, line
 * type, line weight), optional text with its rotation and X/Y scale, the min and max X and Y
 * extents, and the source file and creation time. equals compares all eighteen fields, hashCode
 * folds the same fields in the same order with multiplier 31, and toString prints every field.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class CadEntity {

    public final long id;

    public final String entityUuid;

    public final String layerName;

    public final String entityType;

    public final String geometryJson;

    public final int color;

    public final String lineType;

    public final double lineWeight;

    /**
     * May be null. equals uses a null-aware comparison, and hashCode counts a null as 0.
     */
    public final String textValue;

    public final double rotation;

    public final double scaleX;

    public final double scaleY;

    /**
     * The four extents, like every double field, are compared with Double.compare in equals.
     */
    public final double minX;

    public final double minY;

    public final double maxX;

    public final double maxY;

    /**
     * sourceFile and createTime, like textValue, may be null without breaking hashCode.
     */
    public final String sourceFile;

    public final String createTime;

    public CadEntity(long id, String entityUuid, String layerName, String entityType, String geometryJson, int color, String lineType, double lineWeight, String textValue, double rotation, double scaleX, double scaleY, double minX, double minY, double maxX, double maxY, String sourceFile, String createTime) {
        this.id = id;
        this.entityUuid = entityUuid;
        this.layerName = layerName;
        this.entityType = entityType;
        this.geometryJson = geometryJson;
        this.color = color;
        this.lineType = lineType;
        this.lineWeight = lineWeight;
        this.textValue = textValue;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.sourceFile = sourceFile;
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CadEntity)) return false;
        CadEntity other = (CadEntity) o;
        if (this.id != other.id) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals.
        if (!Intrinsics.areEqual(this.entityUuid, other.entityUuid)) return false;
        if (!Intrinsics.areEqual(this.layerName, other.layerName)) return false;
        if (!Intrinsics.areEqual(this.entityType, other.entityType)) return false;
        if (!Intrinsics.areEqual(this.geometryJson, other.geometryJson)) return false;
        if (this.color != other.color) return false;
        if (!Intrinsics.areEqual(this.lineType, other.lineType)) return false;
        // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, where == would do
        // the opposite. This matches Double.hashCode, so equal entities always share a hash.
        if (Double.compare(this.lineWeight, other.lineWeight) != 0) return false;
        if (!Intrinsics.areEqual(this.textValue, other.textValue)) return false;
        if (Double.compare(this.rotation, other.rotation) != 0) return false;
        if (Double.compare(this.scaleX, other.scaleX) != 0) return false;
        if (Double.compare(this.scaleY, other.scaleY) != 0) return false;
        if (Double.compare(this.minX, other.minX) != 0) return false;
        if (Double.compare(this.minY, other.minY) != 0) return false;
        if (Double.compare(this.maxX, other.maxX) != 0) return false;
        if (Double.compare(this.maxY, other.maxY) != 0) return false;
        if (!Intrinsics.areEqual(this.sourceFile, other.sourceFile)) return false;
        if (!Intrinsics.areEqual(this.createTime, other.createTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the upper and lower 32 bits of id together. Int overflow in the
        // running value simply wraps, and field order changes the result.
        int _hash = Long.hashCode(this.id);
        // entityUuid, layerName, entityType, geometryJson and lineType are hashed without a null
        // guard, so hashCode throws if any of them is null.
        _hash = ((_hash * 31) + this.entityUuid.hashCode()) * 31;
        _hash = (_hash + this.layerName.hashCode()) * 31;
        _hash = (_hash + this.entityType.hashCode()) * 31;
        _hash = (_hash + this.geometryJson.hashCode()) * 31;
        _hash = (_hash + Integer.hashCode(this.color)) * 31;
        _hash = (_hash + this.lineType.hashCode()) * 31;
        _hash = (_hash + Double.hashCode(this.lineWeight)) * 31;
        _hash = (_hash + (this.textValue == null ? 0 : this.textValue.hashCode())) * 31;
        _hash = (_hash + Double.hashCode(this.rotation)) * 31;
        _hash = (_hash + Double.hashCode(this.scaleX)) * 31;
        _hash = (_hash + Double.hashCode(this.scaleY)) * 31;
        _hash = (_hash + Double.hashCode(this.minX)) * 31;
        _hash = (_hash + Double.hashCode(this.minY)) * 31;
        _hash = (_hash + Double.hashCode(this.maxX)) * 31;
        _hash = (_hash + Double.hashCode(this.maxY)) * 31;
        _hash = (_hash + (this.sourceFile == null ? 0 : this.sourceFile.hashCode())) * 31;
        return _hash + (this.createTime == null ? 0 : this.createTime.hashCode());
    }

    @Override
    public String toString() {
        // The full geometryJson string is included, so the text grows with the size of the
        // geometry.
        return "CadEntity(id=" + this.id + ", entityUuid=" + this.entityUuid + ", layerName=" + this.layerName + ", entityType=" + this.entityType + ", geometryJson=" + this.geometryJson + ", color=" + this.color + ", lineType=" + this.lineType + ", lineWeight=" + this.lineWeight + ", textValue=" + this.textValue + ", rotation=" + this.rotation + ", scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", minX=" + this.minX + ", minY=" + this.minY + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ", sourceFile=" + this.sourceFile + ", createTime=" + this.createTime + ")";
    }
}
