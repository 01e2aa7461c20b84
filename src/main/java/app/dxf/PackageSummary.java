/*
 * Immutable value holding a source file name, three counts, a zone prefix, bounds and optional
 * metadata, with equality over all seven fields. sourceFile and bounds are null-checked at
 * construction, while meta may be null and then hashes as 0. hashCode folds the fields in the
 * order sourceFile, layerCount, entityCount, labelCount, zonePrefix, bounds, meta, multiplying by
 * 31 between steps, so equal summaries always hash equally.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSummary {
   public final String sourceFile;
   public final long zonePrefix;
   public final int labelCount;
   public final int layerCount;
   public final BoundingBox bounds;
   public final int entityCount;
   public final QdMapMeta meta;

   /**
    * Parameter order is layerCount, entityCount, labelCount, then zonePrefix; the three adjacent
    * int counts can be swapped by a caller without any compile error.
    */
   public PackageSummary(String sourceFile, int layerCount, int entityCount, int labelCount, long zonePrefix, BoundingBox bounds, QdMapMeta meta) {
      Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
      Intrinsics.checkNotNullParameter(bounds, "bounds");
      this.sourceFile = sourceFile;
      this.layerCount = layerCount;
      this.entityCount = entityCount;
      this.labelCount = labelCount;
      this.zonePrefix = zonePrefix;
      this.bounds = bounds;
      this.meta = meta;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PackageSummary)) {
         return false;
      } else {
         PackageSummary summary = (PackageSummary)other;
         if (!Intrinsics.areEqual(this.sourceFile, summary.sourceFile)) {
            return false;
         } else if (this.layerCount != summary.layerCount) {
            return false;
         } else if (this.entityCount != summary.entityCount) {
            return false;
         } else if (this.labelCount != summary.labelCount) {
            return false;
         } else if (this.zonePrefix != summary.zonePrefix) {
            return false;
         } else if (!Intrinsics.areEqual(this.bounds, summary.bounds)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.meta, summary.meta);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = (this.sourceFile.hashCode() * 31 + Integer.hashCode(this.layerCount)) * 31;
      int withEntities = (hash + Integer.hashCode(this.entityCount)) * 31;
      hash = (withEntities + Integer.hashCode(this.labelCount)) * 31;
      long zonePrefix = this.zonePrefix;
      // The nesting multiplies each earlier field by 31 once for every later field, and
      // Long.hashCode folds the two 32-bit halves of zonePrefix with XOR; int overflow simply
      // wraps.
      return (this.meta == null ? 0 : this.meta.hashCode()) + (this.bounds.hashCode() + (hash + Long.hashCode(zonePrefix)) * 31) * 31;
   }

   @Override
   public final String toString() {
      // The text starts with QdMapPackageSummary, not the class name, so anything matching on this
      // output must use that prefix.
      return "QdMapPackageSummary(sourceFile=" + this.sourceFile + ", layerCount=" + this.layerCount + ", entityCount=" + this.entityCount + ", labelCount=" + this.labelCount + ", zonePrefix=" + this.zonePrefix + ", bounds=" + this.bounds + ", meta=" + this.meta + ")";
   }
}
