package app.dxf;

import android.graphics.Bitmap;

public final class TileBitmap {
    public volatile boolean released;
    public final LabelKind owner;
    public final Bitmap bitmap;
    public final OverlayWorldGeometry source;
    public final ReleaseReference recycler;

    public TileBitmap(LabelKind polyLabel, Bitmap bitmap, OverlayWorldGeometry renderer, ReleaseReference recycler) {
        this.owner = polyLabel;
        this.bitmap = bitmap;
        this.source = renderer;
        this.recycler = recycler;
    }

    /**
     * Idempotent. The synchronized check of the volatile flag means the recycler receives the
     * bitmap at most once, even when several threads call release.
     */
    public final synchronized void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        this.recycler.invoke(this.bitmap);
    }
}
