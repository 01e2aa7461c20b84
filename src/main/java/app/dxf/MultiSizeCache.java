/*
 * Sizes cache entries differently by mode, so maxSize must use the same unit as the chosen mode.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class MultiSizeCache extends LruCache {
    public final int mode;

    /**
     * Modes 0 and 1 count bitmap bytes. Mode 2 counts chunk array lengths. Any other mode counts
     * whole kilobytes.
     */
    public MultiSizeCache(int maxSize, int mode) {
        super(maxSize);
        this.mode = mode;
    }

    public final int sizeOf(Object key, Object value) {
        switch(this.mode) {
            case 0:
                RasterTileKey k = (RasterTileKey)key;
                Bitmap v = (Bitmap)value;
                Intrinsics.checkNotNullParameter(k, "key");
                Intrinsics.checkNotNullParameter(v, "value");
                return v.getAllocationByteCount();
            case 1:
                k = (RasterTileKey)key;
                v = (Bitmap)value;
                Intrinsics.checkNotNullParameter(k, "key");
                Intrinsics.checkNotNullParameter(v, "value");
                return v.getAllocationByteCount();
            case 2:
                ((Number)key).longValue();
                CachedChunk chunk = (CachedChunk)value;
                Intrinsics.checkNotNullParameter(chunk, "value");
                // The sum of the two array lengths. For example, a 16-element directory and a
                // 1000-element payload count as 1016.
                return chunk.directory.length + chunk.payload.length;
            default:
                TextKey textKey = (TextKey)key;
                Bitmap bitmap = (Bitmap)value;
                Intrinsics.checkNotNullParameter(textKey, "key");
                Intrinsics.checkNotNullParameter(bitmap, "value");
                // Integer division truncates, so a 5000-byte bitmap counts as 4, and one under
                // 1024 bytes counts as 0.
                return bitmap.getAllocationByteCount() / 1024;
        }
    }
}
