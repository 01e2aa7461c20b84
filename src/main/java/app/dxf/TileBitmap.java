/*
 * Holds a bitmap with its owner and source, and hands the bitmap to the supplied recycler when
 * released.
 */
package app.dxf;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

public final class TileBitmap {
    public volatile boolean released;
    public final LabelKind owner;
    public final Bitmap bitmap;
    public final OverlayWorldGeometry source;
    public final Function1 recycler;

    public TileBitmap(LabelKind polyLabel, Bitmap bitmap, OverlayWorldGeometry renderer, Function1 recycler) {
        this.owner = polyLabel;
        this.bitmap = bitmap;
        this.source = renderer;
        this.recycler = recycler;
    }

    /**
     * The synchronized check of the released flag makes repeated or concurrent calls invoke the
     * recycler at most once.
     */
    public final synchronized void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        this.recycler.invoke(this.bitmap);
    }
}
