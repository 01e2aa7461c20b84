/*
 * LruCache whose entry sizes come from a supplied function and which reports evictions to an
 * optional listener.
 */
package app.dxf;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import android.util.LruCache;

public final class TileLruCache extends LruCache {
    public final Function2 sizeFn;
    public final Function2 removeListener;

    public TileLruCache(long maxSize, Function2 sizeFn, Function2 removeListener) {
        // LruCache takes an int limit, so larger sizes are capped; for example 3,000,000,000
        // becomes 2,147,483,647.
        super((int) RangesKt.coerceAtMost(maxSize, 2147483647L));
        this.sizeFn = sizeFn;
        this.removeListener = removeListener;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Only evictions notify the listener; explicit removal and replacement by put do not.
        if (evicted) {
            Function2 lambda = this.removeListener;
            if (lambda != null) {
                ((Function2) lambda).invoke(key, oldValue);
            }
        }
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        int n = ((Number) ((Function2) this.sizeFn).invoke(key, value)).intValue();
        // Results below 1 count as 1, so every entry uses part of the budget.
        return n < 1 ? 1 : n;
    }
}
