/*
 * An immutable scale and pan triple with value equality, hashing and a readable text form.
 */
package app.dxf;

public final class ViewportTransform {
    public final float scale;
    public final float panX;
    public final float panY;

    public ViewportTransform(float f, float f2, float f3) {
        this.scale = f;
        this.panX = f2;
        this.panY = f3;
    }

    /**
     * Float.compare per field means NaN equals NaN while 0.0f and -0.0f differ, so a pan of -0.0
     * is not equal to one of 0.0.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewportTransform)) {
            return false;
        }
        ViewportTransform viewportTransform = (ViewportTransform) obj;
        if (Float.compare(this.scale, viewportTransform.scale) != 0) {
            return false;
        }
        if (Float.compare(this.panX, viewportTransform.panX) != 0) {
            return false;
        }
        return Float.compare(this.panY, viewportTransform.panY) == 0;
    }

    @Override
    public final int hashCode() {
        // This equals ((scale*31)+panX)*31+panY over Float.hashCode values, matching equals field
        // for field.
        return Float.hashCode(this.panY) + ((Float.hashCode(this.scale) * 31) + Float.hashCode(this.panX)) * 31;
    }

    @Override
    public final String toString() {
        // The text is labelled DxfViewportTransform rather than with the class name.
        return "DxfViewportTransform(scale=" + this.scale + ", panX=" + this.panX + ", panY=" + this.panY + ")";
    }
}
