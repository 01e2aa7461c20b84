/*
 * Loads a batch of tile bitmaps into a TileLoader's cache from a coroutine body that never
 * suspends. For each PyramidTileKey it reads the bitmap only if the loader is open, the key is not
 * cached and no other load has claimed it in pending; it stores the result under the loader's lock
 * and always releases the claim. If the loader is still open after the batch, its listener is
 * invoked once.
 */
package app.dxf;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

import app.survey.SurveyRecordUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TileBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList tiles;

    public final TileLoader cache;

    public TileBitmapLoader(ArrayList tiles, TileLoader cache, Continuation continuation) {
        super(2, continuation);
        this.tiles = tiles;
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        // Rethrows if the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.tiles;
        TileLoader loader = this.cache;
        Iterator<Object> it = arrayList.iterator();
        while (it.hasNext()) {
            PyramidTileKey key = (PyramidTileKey) it.next();
            // pending.add runs last, so a key already claimed makes add return false and is
            // skipped, and two batches holding the same key read it once.
            if (!loader.closed && loader.cache.get(key) == null && loader.pending.add(key)) {
                try {
                    // If the read throws, the finally clause still frees the claim, but the rest
                    // of the batch and the listener call are skipped.
                    bitmap = SurveyRecordUtils.readTile(loader.source, key.zoom, key.col, key.row);
                    Object lock = loader.lock;
                    boolean stored;
                    synchronized (lock) {
                        // closed is checked again under the lock because the loader may close
                        // during the read.
                        if (loader.closed || bitmap == null) {
                            stored = false;
                        } else {
                            loader.cache.put(key, bitmap);
                            stored = true;
                        }
                    }
                    // a bitmap that was not handed to the cache is released here
                    if (!stored && bitmap != null) {
                        if (bitmap.isRecycled()) {
                            bitmap = null;
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                } finally {
                    // The claim is dropped whether or not the tile was stored, so a later batch
                    // can retry the key.
                    loader.pending.remove(key);
                }
            }
        }
        // Fires once per batch, even when nothing new was stored.
        if (!this.cache.closed) {
            Function0 listener = this.cache.listener;
            if (listener != null) {
                listener.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Runs the whole body before returning, as invokeSuspend has no suspension point.
        TileBitmapLoader loader = (TileBitmapLoader) create(obj, continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TileBitmapLoader(this.tiles, this.cache, continuation);
    }
}
