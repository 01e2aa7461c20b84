/*
 * Holds one drawing layer's name, colour, visibility, entity count, two flags and sort order as an
 * immutable value with field-by-field equality, hashing and text form. The six-argument
 * constructor fills defaults from a bit mask, sets visible to true and sets sort order to 0. copy
 * builds a changed instance instead of mutating one, which is how LayerStateTask flips visibility
 * inside a new layer list.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class DxfLayer {
    public final int entityCount;
    public final boolean isCritical;
    public final boolean isDecorative;
    public final String name;
    public final int sortOrder;
    public final String color;
    public final boolean visible;

    /**
     * Bits 8, 16 and 32 of defaultsMask reset entityCount to 0, isCritical to false and
     * isDecorative to false, and other bits are ignored. For example, a mask of 24 gives
     * entityCount 0 and isCritical false but keeps the given isDecorative.
     */
    public DxfLayer(String layerName, String layerColor, int layerEntityCount, boolean layerIsCritical, boolean layerIsDecorative, int defaultsMask) {
        this(layerName, layerColor, true, (defaultsMask & 8) != 0 ? 0 : layerEntityCount, (defaultsMask & 16) != 0 ? false : layerIsCritical, (defaultsMask & 32) != 0 ? false : layerIsDecorative, 0);
    }

    /**
     * Only mask bit 8 is read, and when set the old entityCount is kept. Other bits have no
     * effect, and newVisible always replaces visible.
     */
    public static DxfLayer copy(DxfLayer dxfLayer, boolean newVisible, int newEntityCount, int mask) {
        if ((mask & 8) != 0) {
            newEntityCount = dxfLayer.entityCount;
        }
        int entityCountForCopy = newEntityCount;
        String layerName = dxfLayer.name;
        String layerColor = dxfLayer.color;
        // name, colour, both flags and sortOrder are carried over unchanged from the source layer.
        return new DxfLayer(layerName, layerColor, newVisible, entityCountForCopy, dxfLayer.isCritical, dxfLayer.isDecorative, dxfLayer.sortOrder);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DxfLayer)) {
            return false;
        }
        DxfLayer dxfLayer = (DxfLayer) other;
        // All seven fields must match, and names and colours are compared null-safely through
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.name, dxfLayer.name) || !Intrinsics.areEqual(this.color, dxfLayer.color) || this.visible != dxfLayer.visible || this.entityCount != dxfLayer.entityCount || this.isCritical != dxfLayer.isCritical || this.isDecorative != dxfLayer.isDecorative || this.sortOrder != dxfLayer.sortOrder) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the same seven fields as equals with the multiply-by-31 chain, so equal layers
        // always get equal hashes.
        int hash = (this.name.hashCode() * 31 + this.color.hashCode()) * 31;
        hash = (hash + Boolean.hashCode(this.visible)) * 31;
        hash = (hash + Integer.hashCode(this.entityCount)) * 31;
        hash = (hash + Boolean.hashCode(this.isCritical)) * 31;
        return Integer.hashCode(this.sortOrder) + (hash + Boolean.hashCode(this.isDecorative)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DxfLayer(name=");
        sb.append(this.name);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", entityCount=");
        sb.append(this.entityCount);
        sb.append(", isCritical=");
        sb.append(this.isCritical);
        sb.append(", isDecorative=");
        sb.append(this.isDecorative);
        sb.append(", sortOrder=");
        return sb.append(this.sortOrder).append(")").toString();
    }

    /**
     * Stores every value as given, with no checks. The mask constructor and copy both end here.
     */
    public DxfLayer(String layerName, String layerColor, boolean layerVisible, int layerEntityCount, boolean layerIsCritical, boolean layerIsDecorative, int layerSortOrder) {
        this.name = layerName;
        this.color = layerColor;
        this.visible = layerVisible;
        this.entityCount = layerEntityCount;
        this.isCritical = layerIsCritical;
        this.isDecorative = layerIsDecorative;
        this.sortOrder = layerSortOrder;
    }
}
