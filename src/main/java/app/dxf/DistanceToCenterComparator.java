/*
 * Sorts TileKey values so that tiles nearest the screen center come first, using the same
 * world-to-screen mapping for both keys. The x value is shifted by originX and then scaled, and
 * the y value is negated, shifted by originY and then scaled.
 */
package app.dxf;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders tiles by squared screen distance of their centers from the view center.
public final class DistanceToCenterComparator implements Comparator {
   public final MapRenderer transform;
   public final float originX;
   public final float scale;
   public final float originY;
   public final float width;
   public final float height;

   @Override
   public int compare(Object first, Object second) {
            TileKey firstKey = (TileKey)first;
            MapRenderer transform = this.transform;
            // Bounds are looked up from transform.tileCache on every comparison, so a sort repeats
            // the lookup for a key each time that key is compared.
            BoundingBox firstBounds = transform.tileCache.tileBounds(firstKey);
            double firstCenterX = (firstBounds.minX + firstBounds.maxX) * 0.5;
            float originX = this.originX;
            float scale = this.scale;
            // Y is negated so that a larger world y maps to a smaller screen y before originY and
            // scale are applied.
            double firstCenterY = -((firstBounds.minY + firstBounds.maxY) * 0.5);
            float originY = this.originY;
            float width = this.width;
            double firstDx = (firstCenterX + originX) * scale - width / 2.0;
            float height = this.height;
            double firstDy = (firstCenterY + originY) * scale - height / 2.0;
            Double firstDistSq = firstDy * firstDy + firstDx * firstDx;
            TileKey secondKey = (TileKey)second;
            BoundingBox secondBounds = transform.tileCache.tileBounds(secondKey);
            double secondScreenX = ((secondBounds.minX + secondBounds.maxX) * 0.5 + originX) * scale;
            double secondScreenY = (-((secondBounds.minY + secondBounds.maxY) * 0.5) + originY) * scale;
            double secondDx = secondScreenX - width / 2.0;
            double secondDy = secondScreenY - height / 2.0;
            // Take bounds of 0 to 10 on both axes, originX 0, originY 20, scale 2 and a 100 by 100
            // view. Center (5, 5) maps to (10, 30), giving offsets of -40 and -20 and a squared
            // distance of 2000. Smaller values sort first.
            return ComparisonsKt.compareValues(firstDistSq, Double.valueOf(secondDy * secondDy + secondDx * secondDx));
         }
      

   public DistanceToCenterComparator(MapRenderer transform, float originX, float scale, float originY, float width, float height) {
            super();
            this.transform = transform;
            this.originX = originX;
            this.scale = scale;
            this.originY = originY;
            this.width = width;
            this.height = height;
         }
      
}
