/*
 * Answers membership tests against bit masks stored per int key. Each mask has its own origin and
 * size, held in four parallel SparseArrays under the same key as the mask.
 */
package app.dxf;

import android.util.SparseArray;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

public final class SparseMaskIndex implements TileFilter {
   public final SparseArray bitmaps;
   public final SparseArray originXs;
   public final SparseArray originYs;
   public final SparseArray widths;
   public final SparseArray heights;

   // Reads the bit for (x, y) from the mask stored under key, relative to that mask's origin.
   @Override
   public boolean test(int key, int x, int y) {
            BitSet mask = (BitSet)this.bitmaps.get(key);
            // A key with no mask tests false, whatever its origin or size entries hold.
            if(mask == null) {
               return false;
            } else {
               // Absent origin or size entries default to 0, and a zero width or height makes
               // every test for that key false.
               Integer originX = (Integer)this.originXs.get(key, Integer.valueOf(0));
               Integer originY = (Integer)this.originYs.get(key, Integer.valueOf(0));
               Integer width = (Integer)this.widths.get(key, Integer.valueOf(0));
               Integer height = (Integer)this.heights.get(key, Integer.valueOf(0));
               Intrinsics.checkNotNull(originX);
               int column = x - originX.intValue();
               Intrinsics.checkNotNull(originY);
               int row = y - originY.intValue();
               Intrinsics.checkNotNull(width);
               if(width.intValue() > 0) {
                  Intrinsics.checkNotNull(height);
                  if(height.intValue() > 0) {
                     if(column >= 0 && column < width.intValue() && row >= 0 && row < height.intValue()) {
                        // Bits are laid out row by row from the origin. With origin (10, 20) and
                        // width 8, point (13, 22) gives column 3, row 2 and bit 19.
                        long bitIndex = (long)row * (long)width.intValue() + (long)column;
                        // The product is computed as a long so large sizes don't wrap, and an
                        // index above Integer.MAX_VALUE returns false instead of being cast.
                        if(bitIndex <= 2147483647L && mask.get((int)bitIndex)) {
                           return true;
                        }

                        return false;
                     }

                     return false;
                  }
               }

               return false;
            }
         }
      

   public SparseMaskIndex(SparseArray bitmaps, SparseArray originXs, SparseArray originYs, SparseArray widths, SparseArray heights) {
            super();
            this.bitmaps = bitmaps;
            this.originXs = originXs;
            this.originYs = originYs;
            this.widths = widths;
            this.heights = heights;
         }
      
}
