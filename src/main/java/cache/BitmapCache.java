package cache;

import android.util.LruCache;

import app.dxf.BoundingBox;
import app.dxf.CacheDefaults;
import app.dxf.MultiSizeCache;
import app.dxf.TileKey;

/**
 * One of MapRenderer's two bitmap caches, picked by variant. 1: the text-label bitmaps (TextKey ->
 * Bitmap) in a MultiSizeCache counted in KiB, an eighth of the heap. 2: the bitmaps of the vector
 * tile grid (TileKey -> Bitmap), the process-wide TileLruCache of CacheDefaults (a quarter of the
 * cache budget), together with the world bounds of each grid tile.
 */
public final class BitmapCache {
    public final int variant;
    public final LruCache cache;

    public BitmapCache(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.cache = new MultiSizeCache((int) (Runtime.getRuntime().maxMemory() / 1024L / 8L), 3);
                break;
            default:
                this.cache = CacheDefaults.defaultCaches.secondaryCache;
                break;
        }
    }

    /**
     * World bounds of a grid tile. zoomLevel is log2(scale) in sixteenths, so one 512 px tile
     * spans 512 / 2^(zoomLevel / 16) units; tiles count right and up from the origin. Example:
     * zoomLevel 16 gives 256 units, so tile (16, 1, -1) spans x 256..512 and y -256..0.
     */
    public final BoundingBox tileBounds(TileKey key) {
        // Same float arithmetic as MapRenderer.drawTileGrid, so the bounds match the tiles it picks.
        float resolution = Math.max((float) Math.pow(2.0, key.zoomLevel / 16.0), 0.001f);
        double size = 512 / resolution;
        return new BoundingBox(key.tileX * size, key.tileY * size, (key.tileX + 1) * size, (key.tileY + 1) * size);
    }
}
