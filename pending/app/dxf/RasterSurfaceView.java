package app.dxf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicLong;

public final class RasterSurfaceView extends GLSurfaceView {
    public static final int $stable;
    public final TileRenderer renderer = new TileRenderer();

    static {
        $stable = 0;
    }

    public RasterSurfaceView(Context context) {
        super(context);
        // GLSurfaceView requires the client version to be set before setRenderer, and
        // setRenderMode to be called after it. Mode 0 draws only when requestRender is called.
        super.setEGLContextClientVersion(3);
        super.setRenderer(this.renderer);
        super.setRenderMode(0);
        this.renderer.updateListener = new B.y_2(2, this);
    }

    public final void submitFrame(TileBitmap frame) {
        TileRenderer tileRenderer = this.renderer;
        // Ordinal 0 feeds the base layer and 1 the overlay layer. Frames with any other owner are
        // dropped but still trigger a redraw.
        int ordinal = frame.owner.ordinal();
        if (ordinal == 0) {
            tileRenderer.baseLayer.e(frame);
        } else if (ordinal == 1) {
            tileRenderer.overlayLayer.e(frame);
        }
        B.y_2 updateListener = tileRenderer.updateListener;
        if (updateListener != null) {
            updateListener.a();
        }
        requestRender();
    }

    public final void setCamera(float x, float y, float zoom) {
        SharedState sharedState = this.renderer.tileSource;
        synchronized (sharedState) {
            Camera camera = (Camera) sharedState.cachedValue;
            // A new Camera with the next id is built only when x, y or zoom changes, so an
            // unchanged id means an unchanged camera. A redraw is requested either way.
            if (camera.x != x || camera.y != y || camera.zoom != zoom) {
                sharedState.cachedValue = new Camera(((AtomicLong) sharedState.holder).incrementAndGet(), x, y, zoom);
            }
        }
        requestRender();
    }

    public final Camera getCurrentCamera$app_release() {
        return (Camera) this.renderer.tileSource.cachedValue;
    }

    public final TileRenderer getRasterRenderer() {
        return this.renderer;
    }

    public final void setRasterVisible(boolean visible) {
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden view keeps its layout space.
        super.setVisibility(visible ? 0 : 4);
        if (visible) {
            requestRender();
        }
    }
}
