/*
 * Pairs an integer index with its bounding box; two entries are equal only when both the index and
 * the bounds match. Example hash: index 2 gives Integer.hashCode(2) * 31 = 62, which is added to
 * bounds.hashCode().
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class SpatialGridEntry {
   public final int index;
   public final BoundingBox bounds;

   public SpatialGridEntry(int index, BoundingBox bounds) {
      this.index = index;
      this.bounds = bounds;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpatialGridEntry)) {
         return false;
      } else {
         SpatialGridEntry entry = (SpatialGridEntry)other;
         if (this.index != entry.index) {
            return false;
         } else {
            return Intrinsics.areEqual(this.bounds, entry.bounds);
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.bounds.hashCode() + Integer.hashCode(this.index) * 31;
   }

   @Override
   public final String toString() {
      return "SpatialGridEntry(index=" + this.index + ", bounds=" + this.bounds + ")";
   }
}
