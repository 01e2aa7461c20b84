package app.dxf;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Coroutine body that loads missing tile bitmaps into a TileLoader cache, then notifies its
 * listener once.
 */
public final class TileBitmapLoader extends M1.i_2 implements T1.e_2 {

    public final ArrayList tiles;

    public final TileLoader cache;

    public TileBitmapLoader(ArrayList tiles, TileLoader cache, K1.d continuation) {
        super(2, continuation);
        this.tiles = tiles;
        this.cache = cache;
    }

    @Override
    public final Object o(Object obj) {
        Bitmap bitmap;
        a.a_2.B0(obj);
        ArrayList arrayList = this.tiles;
        TileLoader loader = this.cache;
        Iterator<Object> it = arrayList.iterator();
        while (it.hasNext()) {
            PyramidTileKey key = (PyramidTileKey) it.next();
            // Skips a key when the loader is closed, already cached, or already pending. A false
            // result from pending.add means another load for that key is in flight.
            if (!loader.closed && loader.cache.get(key) == null && loader.pending.add(key)) {
                try {
                    bitmap = app.survey.A_2.V(loader.source, key.zoom, key.col, key.row);
                    Object lock = loader.lock;
                    boolean stored;
                    // The load above runs outside the lock, so closed is checked again here before
                    // storing.
                    synchronized (lock) {
                        if (loader.closed || bitmap == null) {
                            stored = false;
                        } else {
                            loader.cache.put(key, bitmap);
                            stored = true;
                        }
                    }
                    // a bitmap that was not handed to the cache is released here
                    if (!stored && bitmap != null) {
                        // Avoids recycling a bitmap that is already recycled.
                        if (bitmap.isRecycled()) {
                            bitmap = null;
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                } finally {
                    // Runs even if the load throws, so the key can be requested again later.
                    loader.pending.remove(key);
                }
            }
        }
        // The listener is called only once per batch, and only when the loader is still open.
        if (!this.cache.closed) {
            MapListener listener = this.cache.job;
            if (listener != null) {
                listener.onTilesLoaded();
            }
        }
        return G1.n_2.a;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        K1.d continuation = (K1.d) obj2;
        TileBitmapLoader loader = (TileBitmapLoader) l(continuation, obj);
        G1.n_2 unit = G1.n_2.a;
        loader.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new TileBitmapLoader(this.tiles, this.cache, continuation);
    }
}
