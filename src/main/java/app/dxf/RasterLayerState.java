/*
 * Immutable value describing one raster layer's name, visibility and opacity. Equality and hashing
 * cover all three fields, so two states match only when every field matches.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class RasterLayerState {
    public final String layerName;
    public final boolean visible;
    public final float opacity;

    public RasterLayerState(String layerName, boolean visible, float opacity) {
        // layerName must not be null, and a null fails here before any field is set.
        Intrinsics.checkNotNullParameter(layerName, "layerName");
        this.layerName = layerName;
        this.visible = visible;
        this.opacity = opacity;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RasterLayerState)) return false;
        RasterLayerState other = (RasterLayerState) o;
        String ln = other.layerName;
        if (!Intrinsics.areEqual(this.layerName, ln)) return false;
        if (this.visible != other.visible) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, keeping equals
        // consistent with Float.hashCode.
        return Float.compare(this.opacity, other.opacity) == 0;
    }

    public int hashCode() {
        // Standard 31-multiplier combination in field order: name, visibility, then opacity.
        int h = ((this.layerName.hashCode() * 31) + Boolean.hashCode(this.visible)) * 31;
        return Float.hashCode(this.opacity) + h;
    }

    public String toString() {
        return "RasterLayerState(layerName=" + this.layerName + ", visible=" + this.visible + ", opacity=" + this.opacity + ")";
    }
}
