/*
 * Immutable record of ten int counters and one long query time, with value equality, a matching
 * hash and a readable toString. Equality and hashing cover every field, so two snapshots compare
 * equal only when each value matches. The second constructor builds a snapshot from a bit mask
 * that zeroes the chosen arguments.
 */
package app.dxf;

public final class FrameStats {
   /**
    * Values are stored exactly as passed; no field is checked for sign or range, and none is
    * derived from another.
    */
   public final int candidateCount;
   public final int visibleCount;
   public final int drawnEntityCount;
   public final int drawnTextCount;
   public final int skippedTextCount;
   public final int skippedShortLineCount;
   /**
    * The only long field. It is compared and printed like the int counters, but it is hashed
    * through Long.hashCode.
    */
   public final long qdmapQueryTimeMs;
   public final int pyramidTileHit;
   public final int pyramidTileMiss;
   public final int runtimeTileHit;
   public final int runtimeTileMiss;

   public FrameStats(int candidateCount, int visibleCount, int drawnEntityCount, int drawnTextCount, int skippedTextCount, int skippedShortLineCount, long qdmapQueryTimeMs, int pyramidTileHit, int pyramidTileMiss, int runtimeTileHit, int runtimeTileMiss) {
      this.candidateCount = candidateCount;
      this.visibleCount = visibleCount;
      this.drawnEntityCount = drawnEntityCount;
      this.drawnTextCount = drawnTextCount;
      this.skippedTextCount = skippedTextCount;
      this.skippedShortLineCount = skippedShortLineCount;
      this.qdmapQueryTimeMs = qdmapQueryTimeMs;
      this.pyramidTileHit = pyramidTileHit;
      this.pyramidTileMiss = pyramidTileMiss;
      this.runtimeTileHit = runtimeTileHit;
      this.runtimeTileMiss = runtimeTileMiss;
   }


   public boolean equals(Object other) {

      // The same reference returns true at once, and an object of any other class, null included,
      // returns false.
      if(this  == other) {
         return true;
      } else if(!(other instanceof FrameStats)) {
         return false;
      } else {
         FrameStats stats = (FrameStats)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if(this.candidateCount != stats.candidateCount) {
            return false;
         } else if(this.visibleCount != stats.visibleCount) {
            return false;
         } else if(this.drawnEntityCount != stats.drawnEntityCount) {
            return false;
         } else if(this.drawnTextCount != stats.drawnTextCount) {
            return false;
         } else if(this.skippedTextCount != stats.skippedTextCount) {
            return false;
         } else if(this.skippedShortLineCount != stats.skippedShortLineCount) {
            return false;
         } else if(this.qdmapQueryTimeMs != stats.qdmapQueryTimeMs) {
            return false;
         } else if(this.pyramidTileHit != stats.pyramidTileHit) {
            return false;
         } else if(this.pyramidTileMiss != stats.pyramidTileMiss) {
            return false;
         } else if(this.runtimeTileHit != stats.runtimeTileHit) {
            return false;
         } else {
            return this.runtimeTileMiss == stats.runtimeTileMiss;
         }
      }
   }


   public int hashCode() {
      // Starts from candidateCount, then for each later field in order multiplies the running
      // total by 31 and adds that field's hash; int overflow wraps. Equal snapshots get equal
      // hashes because both use the same eleven fields.
      int hash = (Integer.hashCode(this.candidateCount) * 31 + Integer.hashCode(this.visibleCount)) * 31;
      hash = (hash + Integer.hashCode(this.drawnEntityCount)) * 31;
      hash = (hash + Integer.hashCode(this.drawnTextCount)) * 31;
      hash = (hash + Integer.hashCode(this.skippedTextCount)) * 31;
      hash = (hash + Integer.hashCode(this.skippedShortLineCount)) * 31;
      // Long.hashCode folds the upper 32 bits of the time into the lower ones by XOR, so 0 ms and
      // 1 ms give 0 and 1, and 4294967296 ms also gives 1.
      hash = (Long.hashCode(this.qdmapQueryTimeMs) + hash) * 31;
      hash = (hash + Integer.hashCode(this.pyramidTileHit)) * 31;
      hash = (hash + Integer.hashCode(this.pyramidTileMiss)) * 31;
      hash = (hash + Integer.hashCode(this.runtimeTileHit)) * 31;
      return Integer.hashCode(this.runtimeTileMiss) + hash;
   }


   public String toString() {
      // Produces text such as FrameStats(candidateCount=1, visibleCount=2, ...), with every field
      // listed in declaration order.
      StringBuilder builder = new StringBuilder("FrameStats(candidateCount=");
      builder.append(this.candidateCount).append(", visibleCount=").append(this.visibleCount).append(", drawnEntityCount=").append(this.drawnEntityCount).append(", drawnTextCount=").append(this.drawnTextCount).append(", skippedTextCount=").append(this.skippedTextCount).append(", skippedShortLineCount=").append(this.skippedShortLineCount).append(", qdmapQueryTimeMs=").append(this.qdmapQueryTimeMs).append(", pyramidTileHit=").append(this.pyramidTileHit).append(", pyramidTileMiss=").append(this.pyramidTileMiss).append(", runtimeTileHit=").append(this.runtimeTileHit).append(", runtimeTileMiss=");
      return builder.append(this.runtimeTileMiss).append(")").toString();
   }

   // Each set bit of defaultMask replaces the matching argument with zero; skippedShortLineCount is always zero.
   public FrameStats(int candidateCount, int visibleCount, int drawnEntityCount, int drawnTextCount, int skippedTextCount, long qdmapQueryTimeMs, int pyramidTileHit, int pyramidTileMiss, int runtimeTileHit, int runtimeTileMiss, int defaultMask) {
      // Arguments keep their positions, but skippedShortLineCount has no parameter, so the time
      // comes sixth and bit 0x20 is never read. For example, mask 0x41 zeroes candidateCount and
      // the query time and keeps all other values.
      this((defaultMask & 1) != 0 ? 0 : candidateCount, (defaultMask & 2) != 0 ? 0 : visibleCount,
              (defaultMask & 4) != 0 ? 0 : drawnEntityCount, (defaultMask & 8) != 0 ? 0 : drawnTextCount,
              (defaultMask & 0x10) != 0 ? 0 : skippedTextCount, 0, (defaultMask & 0x40) != 0 ? 0L : qdmapQueryTimeMs,
              (defaultMask & 0x80) != 0 ? 0 : pyramidTileHit, (defaultMask & 0x100) != 0 ? 0 : pyramidTileMiss,
              (defaultMask & 0x200) != 0 ? 0 : runtimeTileHit, (defaultMask & 0x400) != 0 ? 0 : runtimeTileMiss);
   }
}
