/*
 * Computes one of two values from a shared RasterPackFile when invoked with no arguments. Kind 0
 * reads the embedded layer list from source.file and falls back to an empty list. Any other kind
 * takes the pack list from source.packs and builds a PackSpatialIndex from it. To build the index
 * it finds the overall bounds of all packs, picks one square cell size, and maps packed column/row
 * keys to the packs whose bounds reach each cell. The index also keeps the full pack list.
 */
package app.dxf;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import app.util.RasterPackPaths;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RasterPackLoader extends Lambda implements Function0 {
    public final int kind;
    /**
     * Kind 0 reads the file field of this source; every other kind reads its packs Lazy.
     */
    public final RasterPackFile source;

    public RasterPackLoader(RasterPackFile source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // source.file is stored untyped and cast here. isFile is false for a missing
                    // path or a directory.
                    File file = (File) source.file;
                    boolean isFile = file.isFile();
                    List layers = CollectionsKt.emptyList();
                    // A missing file or a failed load both leave the default empty list. The
                    // exception is only logged, so callers cannot tell the two cases apart.
                    if (isFile) {
                        try {
                            layers = RasterPackPaths.readEmbeddedLayers(file);
                        } catch (Exception e) {
                            Log.w("RasterPackIndex", "Failed to load raster pack index: " + e.getMessage());
                        }
                    }
                    return layers;
                }
            default:
                {
                    // Reading the Lazy computes the pack list on first access and returns the
                    // cached value after that.
                    List packs = (List) ((Lazy) source.packs).getValue();
                    // Throws if the Lazy yields null, before any bounds are read.
                    Intrinsics.checkNotNullParameter(packs, "packs");
                    PackSpatialIndex index;
                    if (packs.isEmpty()) {
                        // No packs gives an index with zero origin, zero cell size and an empty
                        // map, so the grid code below never divides by zero.
                        index = new PackSpatialIndex(0.0, 0.0, 0.0, MapsKt.emptyMap(), packs);
                    } else {
                        Iterator iterator = packs.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Four separate passes find min X, min Y, max X and max Y across all pack
                        // bounds.
                        double minX = ((RasterPackRef) iterator.next()).bounds.minX;
                        while (iterator.hasNext()) {
                            minX = Math.min(minX, ((RasterPackRef) iterator.next()).bounds.minX);
                        }
                        Iterator iterator1 = packs.iterator();
                        if (!iterator1.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        double minY = ((RasterPackRef) iterator1.next()).bounds.minY;
                        while (iterator1.hasNext()) {
                            minY = Math.min(minY, ((RasterPackRef) iterator1.next()).bounds.minY);
                        }
                        Iterator iterator2 = packs.iterator();
                        if (!iterator2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        double maxX = ((RasterPackRef) iterator2.next()).bounds.maxX;
                        while (iterator2.hasNext()) {
                            maxX = Math.max(maxX, ((RasterPackRef) iterator2.next()).bounds.maxX);
                        }
                        Iterator iterator3 = packs.iterator();
                        if (!iterator3.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        double maxY = ((RasterPackRef) iterator3.next()).bounds.maxY;
                        while (iterator3.hasNext()) {
                            maxY = Math.max(maxY, ((RasterPackRef) iterator3.next()).bounds.maxY);
                        }
                        // Split the overall extent into a 32x32 grid and bucket each pack into the cells it covers.
                        double cellSize = Math.max(maxX - minX, Math.max(maxY - minY, 1.0)) / 32.0;
                        // cellSize is the larger extent over 32 and never drops below 1/32. An
                        // extent of 640 by 320 gives 20, and a lone pack of zero size gives
                        // 0.03125, which keeps every division finite.
                        LinkedHashMap map = new LinkedHashMap<>();
                        for (RasterPackRef pack : (List<RasterPackRef>) packs) {
                            // Cell ranges are inclusive at both ends. With minX 0 and cellSize 20,
                            // a pack spanning x 30 to 50 covers columns 1 and 2, and a pack
                            // reaching maxX lands in column 32.
                            int col = (int) Math.floor((pack.bounds.minX - minX) / cellSize);
                            BoundingBox bounds = pack.bounds;
                            int lastCol = (int) Math.floor((bounds.maxX - minX) / cellSize);
                            int row = (int) Math.floor((bounds.minY - minY) / cellSize);
                            int lastRow = (int) Math.floor((bounds.maxY - minY) / cellSize);
                            if (col <= lastCol) {
                                while (true) {
                                    int firstRow;
                                    if (row <= lastRow) {
                                        firstRow = row;
                                        while (true) {
                                            // The column goes in the high 32 bits and the row,
                                            // masked to 32 bits, in the low ones, so column 2 and
                                            // row 1 give 0x0000000200000001. Neither can be
                                            // negative, because the minimums come from all packs.
                                            Long key = row & 0xffffffffL ^ (long) col << 32;
                                            Object cell = map.get(key);
                                            // The first pack to reach a cell creates its list, and
                                            // the LinkedHashMap keeps cells in first-reached
                                            // order.
                                            if (cell == null) {
                                                cell = new ArrayList<>();
                                                map.put(key, cell);
                                            }
                                            ((List) cell).add(pack);
                                            if (row == lastRow) {
                                                break;
                                            }
                                            row++;
                                        }
                                    } else {
                                        firstRow = row;
                                    }
                                    if (col == lastCol) {
                                        break;
                                    }
                                    col++;
                                    // The row restarts at firstRow for each new column. Without
                                    // this reset, later columns would begin at lastRow and cover
                                    // only one row.
                                    row = firstRow;
                                }
                            }
                        }
                        // The index holds the grid origin, the cell size, the cell map and the
                        // original pack list.
                        index = new PackSpatialIndex(minX, minY, cellSize, map, packs);
                    }
                    return index;
                }
        }
    }
}
