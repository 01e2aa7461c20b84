/*
 * An immutable copy of the seven numbers that relate a screen to an offscreen buffer: screen size,
 * buffer pixel size, and the scale and pan the buffer was drawn with. RasterViewport builds one
 * per mapping call, so a whole computation reads one consistent set of values even while its
 * volatile fields change.
 */
package app.dxf;

public final class ViewportBufferGeometry {
    public final float screenWidth;
    public final float screenHeight;
    public final int bufferWidth;
    public final int bufferHeight;
    public final float bufferScale;
    public final float bufferPanX;
    public final float bufferPanY;

    public ViewportBufferGeometry(float screenWidth, float screenHeight, int bufferWidth, int bufferHeight, float bufferScale, float bufferPanX, float bufferPanY) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.bufferWidth = bufferWidth;
        this.bufferHeight = bufferHeight;
        this.bufferScale = bufferScale;
        this.bufferPanX = bufferPanX;
        this.bufferPanY = bufferPanY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewportBufferGeometry)) {
            return false;
        }
        ViewportBufferGeometry viewportBufferGeometry = (ViewportBufferGeometry) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the Float.hashCode values used below.
        if (Float.compare(this.screenWidth, viewportBufferGeometry.screenWidth) != 0 || Float.compare(this.screenHeight, viewportBufferGeometry.screenHeight) != 0 || this.bufferWidth != viewportBufferGeometry.bufferWidth || this.bufferHeight != viewportBufferGeometry.bufferHeight || Float.compare(this.bufferScale, viewportBufferGeometry.bufferScale) != 0 || Float.compare(this.bufferPanX, viewportBufferGeometry.bufferPanX) != 0 || Float.compare(this.bufferPanY, viewportBufferGeometry.bufferPanY) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order, multiplying by 31 before each addition,
        // so swapping width and height changes the result. Example: fields that hash to 1, 0, 0,
        // 0, 0, 0, 0 give 31^6.
        int result = ((Float.hashCode(this.screenWidth) * 31) + Float.hashCode(this.screenHeight)) * 31;
        result = (result + Integer.hashCode(this.bufferWidth)) * 31;
        result = (result + Integer.hashCode(this.bufferHeight)) * 31;
        result = (result + Float.hashCode(this.bufferScale)) * 31;
        return Float.hashCode(this.bufferPanY) + ((result + Float.hashCode(this.bufferPanX)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewportBufferGeometry(screenWidth=");
        sb.append(this.screenWidth);
        sb.append(", screenHeight=");
        sb.append(this.screenHeight);
        sb.append(", bufferWidth=");
        sb.append(this.bufferWidth);
        sb.append(", bufferHeight=");
        sb.append(this.bufferHeight);
        sb.append(", bufferScale=");
        sb.append(this.bufferScale);
        sb.append(", bufferPanX=");
        sb.append(this.bufferPanX);
        sb.append(", bufferPanY=");
        sb.append(this.bufferPanY);
        sb.append(")");
        return sb.toString();
    }
}
