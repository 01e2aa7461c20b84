package app.dxf;

import android.graphics.Bitmap;

import app.survey.SurveyRecordUtils;

/**
 * Coroutine step that loads one tile bitmap into the loader's cache.
 */
public final class BitmapLoadContinuation extends M1.i_2 implements T1.e_2 {
    public final TileLoader loader;
    public final PyramidTileKey tile;

    public BitmapLoadContinuation(TileLoader loader, PyramidTileKey tile, K1.d continuation) {
        super(2, continuation);
        this.loader = loader;
        this.tile = tile;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        d2.w_2 scope = (d2.w_2) obj;
        BitmapLoadContinuation created = (BitmapLoadContinuation) l((K1.d) obj2, scope);
        G1.n_2 unit = G1.n_2.a;
        created.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new BitmapLoadContinuation(this.loader, this.tile, continuation);
    }

    @Override
    public final Object o(Object obj) {
        boolean stored;
        try {
            a.a_2.B0(obj);
            try {
                // Loading happens outside the lock. Only the closed check and the cache insert are
                // guarded, so a close during the load keeps the bitmap out of the cache.
                Bitmap bitmap = SurveyRecordUtils.loadTileBitmap(this.loader.source, this.tile.zoom, this.tile.col, this.tile.row);
                TileLoader tileLoader = this.loader;
                synchronized (tileLoader.lock) {
                    if (tileLoader.closed || (bitmap == null)) {
                        stored = false;
                    } else {
                        stored = true;
                        tileLoader.cache.put(this.tile, bitmap);
                    }
                }
                // The listener is notified outside the lock.
                if (stored) {
                    MapListener listener = this.loader.job;
                    if (listener != null) {
                        listener.onTileReady();
                    }
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    // Discard bitmaps that were not handed to the cache.
                    bitmap.recycle();
                }
                return G1.n_2.a;
            } finally {
                // Runs on both success and failure, so the tile can be requested again.
                this.loader.pending.remove(this.tile);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
