/*
 * Loads one pyramid tile as a coroutine body. It reads the bitmap from the loader's source and
 * caches it under the loader's lock, unless the loader is closed or the read returned null. After
 * a store it notifies the loader's listener, and it recycles any bitmap that was not stored. In
 * every outcome, including a throw from readTile, the tile is removed from the loader's pending
 * set.
 */
package app.dxf;

import android.graphics.Bitmap;

import app.survey.SurveyRecordUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TileLoader loader;
    public final PyramidTileKey tile;

    public BitmapLoadContinuation(TileLoader loader, PyramidTileKey tile, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
        this.tile = tile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Builds a fresh copy bound to the given continuation and runs its body at once; the
        // return value of invokeSuspend is dropped and Unit is returned.
        BitmapLoadContinuation created = (BitmapLoadContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapLoadContinuation(this.loader, this.tile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean stored;
        try {
            ResultKt.throwOnFailure(obj);
            try {
                Bitmap bitmap = SurveyRecordUtils.readTile(this.loader.source, this.tile.zoom, this.tile.col, this.tile.row);
                TileLoader tileLoader = this.loader;
                // The closed check and the cache insert happen in one hold of the lock, so other
                // code holding that lock never sees them split.
                synchronized (tileLoader.lock) {
                    if (tileLoader.closed || (bitmap == null)) {
                        stored = false;
                    } else {
                        stored = true;
                        tileLoader.cache.put(this.tile, bitmap);
                    }
                }
                // The listener runs after the lock has been released.
                if (stored) {
                    Function0 listener = this.loader.listener;
                    if (listener != null) {
                        listener.invoke();
                    }
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    // Discard bitmaps that were not handed to the cache.
                    bitmap.recycle();
                }
                return Unit.INSTANCE;
            } finally {
                this.loader.pending.remove(this.tile);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, escape without a throws
     * clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
