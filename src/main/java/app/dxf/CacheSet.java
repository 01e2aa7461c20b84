/*
 * Sizes a memory budget from the heap limit and splits it over three TileLruCache instances: half
 * goes to the first and a quarter to each of the other two.
 */
package app.dxf;

import java.util.ArrayList;

public final class CacheSet {
   public final long memoryBudget;
   public final ArrayList<TileLruCache> caches;
   public final TileLruCache primaryCache;
   public final TileLruCache secondaryCache;

   public CacheSet() {
      // 64, 96 or 128 MB, depending on the heap limit
      long maxMemoryMb = Runtime.getRuntime().maxMemory() / 1048576L;
      // The heap size is truncated to whole megabytes before the thresholds apply. A 256 MB heap
      // gives 96 MB, so the primary cache gets 48 MB and the other two get 24 MB each; a heap of
      // exactly 192 MB still gives 64 MB.
      this.memoryBudget = (maxMemoryMb <= 192L ? 64L : maxMemoryMb <= 384L ? 96L : 128L) * 1048576L;
      ArrayList caches = new ArrayList();
      this.caches = caches;
      TileLruCache primaryCache = new TileLruCache(memoryBudget / 2, TileDialogLambda.BITMAP_BYTE_COUNT,
              TileDialogLambda.BITMAP_RECYCLE);
      caches.add(primaryCache);
      this.primaryCache = primaryCache;
      long quarterBudget = memoryBudget / 4;
      TileLruCache secondaryCache = new TileLruCache(quarterBudget, TileDialogLambda.BITMAP_BYTE_COUNT_OUTER,
              TileDialogLambda.BITMAP_RECYCLE_OUTER);
      caches.add(secondaryCache);
      this.secondaryCache = secondaryCache;
      this.caches.add(new TileLruCache(quarterBudget, TileDialogLambda.BITMAP_BYTE_COUNT_ALT,
              TileDialogLambda.BITMAP_RECYCLE_ALT));
   }
}
