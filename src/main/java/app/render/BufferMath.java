package app.render;

import app.dxf.BoundingBox;
import app.dxf.ViewportBufferGeometry;

/**
 * World-space arithmetic of the off-screen vector buffer (RasterViewport) the RenderThread draws
 * into. A buffer pixel (px, py) shows the world point (px / bufferScale - bufferPanX,
 * bufferPanY - py / bufferScale), the same mapping the view uses for the screen (screen y grows
 * downward and world y upward).
 */
public final class BufferMath {

    private BufferMath() {
    }

    /**
     * The local world rectangle the buffer covers. For example, a 1250 x 1000 px buffer at scale 2
     * with pan (10, 300) covers x from -10 to 615 and y from -200 to 300.
     */
    public static BoundingBox bufferBounds(ViewportBufferGeometry geometry) {
        double scale = geometry.bufferScale;
        double minX = -(double) geometry.bufferPanX;
        double maxY = geometry.bufferPanY;
        return new BoundingBox(minX, maxY - geometry.bufferHeight / scale, minX + geometry.bufferWidth / scale, maxY);
    }

    /**
     * Whether the buffer holds the whole view at (scale, offsetX, offsetY) plus a margin on every
     * side, given as a fraction of the view's world width and height (0 means the view exactly).
     * The view is geometry.screenWidth x geometry.screenHeight px. A buffer without a scale covers
     * nothing.
     */
    public static boolean coversViewport(ViewportBufferGeometry geometry, float scale, float offsetX, float offsetY,
            float margin) {
        if (!(geometry.bufferScale > 0f) || !(scale > 0f)) {
            return false;
        }
        double viewWidth = geometry.screenWidth / (double) scale;
        double viewHeight = geometry.screenHeight / (double) scale;
        double marginX = viewWidth * margin;
        double marginY = viewHeight * margin;
        double left = -(double) offsetX - marginX;
        double right = -(double) offsetX + viewWidth + marginX;
        double top = (double) offsetY + marginY;
        double bottom = (double) offsetY - viewHeight - marginY;
        BoundingBox buffer = bufferBounds(geometry);
        return buffer.minX <= left && right <= buffer.maxX && buffer.minY <= bottom && top <= buffer.maxY;
    }
}
