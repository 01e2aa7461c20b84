package app.dxf;

/**
 * One immutable view of the raster surface: scale (pixels per world unit) and pan in world units. Each
 * change of scale or pan gets a new instance with the next id, so an unchanged id means an unchanged
 * camera. Also met as Viewport3D (CadSurfaceView) and MapCamera (OverlayRenderTask).
 */
public final class Camera {
    public final long id;
    public final float scale;
    public final float panX;
    public final float panY;

    public Camera(long id, float scale, float panX, float panY) {
        this.id = id;
        this.scale = scale;
        this.panX = panX;
        this.panY = panY;
    }
}
