/*
 * Holds at most one returned Bitmap: release() queues a bitmap only while the pool is not released
 * and is empty, and recycles it otherwise.
 */
package app.dxf;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapPool {
    public boolean released;
    public final ArrayDeque pool = new ArrayDeque();

    public final synchronized void release(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        if (bitmap.isRecycled()) {
            return;
        }
        if (!this.released && this.pool.size() < 1) {
            this.pool.addLast(bitmap);
        } else {
            bitmap.recycle();
        }
    }
}
