/*
 * Caps a TileRenderer's atlas entries at 192, since LruCache counts each entry as one by default,
 * and hands slots back to the renderer whenever an entry leaves.
 */
package app.dxf;

import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentCache extends LruCache<TextureKey, AtlasEntry> {
    public final TileRenderer owner;

    public SegmentCache(TileRenderer tileRenderer) {
        super(192);
        this.owner = tileRenderer;
    }

    @Override
    public final void entryRemoved(boolean evicted, TextureKey key, AtlasEntry oldValue, AtlasEntry newValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        // Runs on eviction, replacement and explicit removal alike, so the fade start never
        // outlives its entry.
        this.owner.fadeStarts.remove(key);
        TileRenderer tileRenderer = this.owner;
        // Return the slot to the free list only if it belongs to the current texture
        if (oldValue.texture == tileRenderer.textureId) {
            int i2 = tileRenderer.cacheSize;
            int slot = oldValue.slot;
            // With cacheSize 128, slot 130 is dropped and not reused.
            if (slot < i2) {
                tileRenderer.freeSlots.addLast(Integer.valueOf(slot));
            }
        }
    }
}
