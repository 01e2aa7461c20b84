package app.dxf;

/**
 * Where one overlay bitmap sits in the view's world frame. A pixel (px, py) of the bitmap shows
 * the world point (px / scale - originX, originY - py / scale), so the bitmap spans world x from
 * -originX to width / scale - originX and world y from originY - height / scale up to originY.
 * Built by OverlayRenderTask; TileRenderer draws the bitmap over that area at the current Camera.
 */
public final class OverlayWorldGeometry {
    public final int width;
    public final int height;
    public final float scale;
    public final float originX;
    public final float originY;

    public OverlayWorldGeometry(int width, int height, float scale, float originX, float originY) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.originX = originX;
        this.originY = originY;
    }
}
