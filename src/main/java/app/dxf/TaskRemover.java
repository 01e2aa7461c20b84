/*
 * Releases one tile key from its cache's inFlight set when invoked. kind 1 then also runs the
 * cache's callback, if the cache is not closed and a callback is set. kind 0 and every other kind
 * only remove the key.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskRemover extends Lambda implements Function0 {
    public final int kind;
    public final TileCache cache;
    public final RasterTileKey key;

    public TaskRemover(TileCache tileCache, RasterTileKey rasterTileKey, int i) {
        super(0);
        this.kind = i;
        this.cache = tileCache;
        this.key = rasterTileKey;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.cache.inFlight.remove(this.key);
                return unit;
            case 1:
                this.cache.inFlight.remove(this.key);
                if (!this.cache.closed) {
                    // The key is removed before the callback runs, so the callback already sees it
                    // out of inFlight.
                    Function0 editorAction = this.cache.callback;
                    if (editorAction != null) {
                        editorAction.invoke();
                    }
                }
                return unit;
            default:
                this.cache.inFlight.remove(this.key);
                return unit;
        }
    }
}
