/*
 * Holds a layer's name, sort position and two flags. It compares and hashes by all four values and
 * prints them in a LayerInfo(...) form.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class LayerInfo {
   public final String name;
   public final int sortOrder;
   public final boolean isCritical;
   public final boolean isDecorative;

   public LayerInfo(String name, int sortOrder, boolean isCritical, boolean isDecorative) {
      this.name = name;
      this.sortOrder = sortOrder;
      this.isCritical = isCritical;
      this.isDecorative = isDecorative;
   }


   public boolean equals(Object other) {

      if(this  == other) {
         return true;
      } else if(!(other instanceof LayerInfo)) {
         return false;
      } else {
         LayerInfo info = (LayerInfo)other;
         // Intrinsics.areEqual compares the names with equals and treats two nulls as equal, which
         // a direct equals call on a null name would not.
         if(!Intrinsics.areEqual(this.name, info.name)) {
            return false;
         } else if(this.sortOrder != info.sortOrder) {
            return false;
         } else if(this.isCritical != info.isCritical) {
            return false;
         } else {
            return this.isDecorative == info.isDecorative;
         }
      }
   }


   public int hashCode() {
      // Combines name, sortOrder and both flags using the multiplier 31. Boolean.hashCode gives
      // 1231 for true and 1237 for false, so flipping either flag changes the hash.
      int hash = (((this.name.hashCode() * 31 + Integer.hashCode(this.sortOrder)) * 31) + Boolean.hashCode(this.isCritical)) * 31;
      return Boolean.hashCode(this.isDecorative) + hash;
   }


   public String toString() {
      return "LayerInfo(name=" + this.name + ", sortOrder=" + this.sortOrder + ", isCritical=" + this.isCritical + ", isDecorative=" + this.isDecorative + ")";
   }
}
