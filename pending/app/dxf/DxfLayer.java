package app.dxf;

import hashing.HashUtils;
import lang.Intrinsics;
import support.ErrorMessages;

/**
 * Immutable layer record. Changes are made through copy(), which always keeps name, color,
 * isCritical, isDecorative and sortOrder.
 */
public final class DxfLayer {
    public final int entityCount;
    public final boolean isCritical;
    public final boolean isDecorative;
    public final String name;
    public final int sortOrder;
    public final String color;
    public final boolean visible;

    /**
     * visible is always true and sortOrder always 0 here. Mask bits 8, 16 and 32 replace
     * entityCount, isCritical and isDecorative with 0, false and false.
     */
    public DxfLayer(String str, String str2, int i, boolean z, boolean z2, int i2) {
        this(str, str2, true, (i2 & 8) != 0 ? 0 : i, (i2 & 16) != 0 ? false : z, (i2 & 32) != 0 ? false : z2, 0);
    }

    /**
     * Only mask bit 8 is read, and when set the old entityCount is kept. Other bits have no
     * effect, and z always replaces visible.
     */
    public static DxfLayer copy(DxfLayer dxfLayer, boolean z, int i, int i2) {
        if ((i2 & 8) != 0) {
            i = dxfLayer.entityCount;
        }
        int i3 = i;
        String str = dxfLayer.name;
        String str2 = dxfLayer.color;
        return new DxfLayer(str, str2, z, i3, dxfLayer.isCritical, dxfLayer.isDecorative, dxfLayer.sortOrder);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Compares all seven fields, so a copy with a toggled visible flag never equals the original.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DxfLayer)) {
            return false;
        }
        DxfLayer dxfLayer = (DxfLayer) obj;
        if (!Intrinsics.areEqual(this.name, dxfLayer.name) || !Intrinsics.areEqual(this.color, dxfLayer.color) || this.visible != dxfLayer.visible || this.entityCount != dxfLayer.entityCount || this.isCritical != dxfLayer.isCritical || this.isDecorative != dxfLayer.isDecorative || this.sortOrder != dxfLayer.sortOrder) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same seven fields as equals. Name must be non-null here.
     */
    public final int hashCode() {
        return Integer.hashCode(this.sortOrder) + ErrorMessages.combineBoolean(ErrorMessages.combineBoolean(HashUtils.combineInt(this.entityCount, ErrorMessages.combineBoolean(ErrorMessages.combineString(this.name.hashCode() * 31, 31, this.color), 31, this.visible), 31), 31, this.isCritical), 31, this.isDecorative);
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
        return ErrorMessages.buildString(sb, this.sortOrder, ")");
    }

    public DxfLayer(String str, String str2, boolean z, int i, boolean z2, boolean z3, int i2) {
        this.name = str;
        this.color = str2;
        this.visible = z;
        this.entityCount = i;
        this.isCritical = z2;
        this.isDecorative = z3;
        this.sortOrder = i2;
    }
}
