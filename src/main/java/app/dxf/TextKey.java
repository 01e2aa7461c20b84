/*
 * Value key built from text content, size and color for hash-based lookups; text must be non-null.
 * Equality uses Float.compare for the size, so NaN sizes match each other and 0.0f differs from
 * -0.0f, which agrees with Float.hashCode.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class TextKey {
   public final float textSize;
   public final String text;
   public final int color;

   public TextKey(String text, float textSize, int color) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.textSize = textSize;
      this.color = color;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextKey)) {
         return false;
      } else {
         TextKey key = (TextKey)other;
         if (!Intrinsics.areEqual(this.text, key.text)) {
            return false;
         } else if (Float.compare(this.textSize, key.textSize) != 0) {
            return false;
         } else {
            return this.color == key.color;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is computed as (text hash * 31 + size hash) * 31 + color hash.
      return Integer.hashCode(this.color) + ((this.text.hashCode() * 31) + Float.hashCode(this.textSize)) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TextKey(text=");
      builder.append(this.text).append(", textSize=").append(this.textSize).append(", color=").append(this.color).append(")");
      return builder.toString();
   }
}
