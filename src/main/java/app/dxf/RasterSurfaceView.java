/*
 * A GLSurfaceView that drives a TileRenderer on an OpenGL ES 3 context and draws only when asked.
 * Frames are queued into the renderer's base or overlay layer according to their owner's ordinal.
 * Camera changes go through the renderer's synchronized shared state. Both paths end by requesting
 * a render.
 */
package app.dxf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RasterSurfaceView extends GLSurfaceView {
    public static final int $stable;
    public final TileRenderer renderer = new TileRenderer();

    static {
        $stable = 0;
    }

    public RasterSurfaceView(Context context) {
        super(context);
        super.setEGLContextClientVersion(3);
        super.setRenderer(this.renderer);
        // 0 is RENDERMODE_WHEN_DIRTY, so nothing is drawn until requestRender is called.
        super.setRenderMode(0);
        // Gives the renderer a way to request its own redraw through this view.
        this.renderer.updateListener = () -> {
            requestRender();
            return Unit.INSTANCE;
        };
    }

    public final void submitFrame(TileBitmap frame) {
        TileRenderer tileRenderer = this.renderer;
        int ordinal = frame.owner.ordinal();
        // Owners with an ordinal other than 0 or 1 are queued nowhere, but they still trigger a
        // redraw.
        if (ordinal == 0) {
            tileRenderer.baseLayer.offer(frame);
        } else if (ordinal == 1) {
            tileRenderer.overlayLayer.offer(frame);
        }
        Function0<Unit> updateListener = tileRenderer.updateListener;
        if (updateListener != null) {
            updateListener.invoke();
        }
        requestRender();
    }

    public final void setCamera(float scale, float panX, float panY) {
        SharedState sharedState = this.renderer.tileSource;
        synchronized (sharedState) {
            // The shared state must already hold a Camera, or the field reads below throw.
            Camera camera = (Camera) sharedState.cachedValue;
            // A new Camera with the next id is built only when scale or pan changes, so an
            // unchanged id means an unchanged camera. A redraw is requested either way.
            if (camera.scale != scale || camera.panX != panX || camera.panY != panY) {
                sharedState.cachedValue = new Camera(((AtomicLong) sharedState.holder).incrementAndGet(), scale, panX, panY);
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
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden view keeps its layout space. A redraw is
        // requested only on becoming visible.
        super.setVisibility(visible ? 0 : 4);
        if (visible) {
            requestRender();
        }
    }
}
