/*
 * Answers area queries over a uniform grid of cells, each cell a list of entries, plus a separate
 * list of entries outside the grid that are tested by their bounds. query turns the area into a
 * clamped range of cells, unions their contents with the matching outside entries and removes
 * duplicates.
 */
package app.dxf;

import app.geometry.Geometry;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SpatialGrid {
   /**
    * A one-cell grid with zero-size bounds and no overflow entries.
    */
   public static final SpatialGrid EMPTY = new SpatialGrid(1.0D, 0.0D, 0.0D, 1, 1, new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D), CollectionsKt.emptyList());
   public final double cellSize;
   public final double originX;
   public final double originY;
   public final int columns;
   public final int rows;
   public final BoundingBox bounds;
   public final List overflowEntries;
   /**
    * Cells are stored row by row: the cell at row r and column c is at index r * columns + c.
    */
   public final List[] cells;

   public final List query(BoundingBox area) {
      if(!Geometry.isValidBounds(area)) {
         // An area that Geometry.isValidBounds rejects gives an empty list without any cell or
         // overflow entry being examined.
         return CollectionsKt.emptyList();
      } else {
         // A LinkedHashSet drops an item found in more than one cell and keeps the order in which
         // items were first found.
         AbstractCollection result = new LinkedHashSet();
         if(area.intersects(this.bounds)) {
            // Cell indexes are clamped so that an area overhanging the grid still visits the edge
            // cells. With origin 0, cell size 10 and 5 columns, minX 25 and maxX 60 give columns 2
            // through 4.
            int firstColumn = RangesKt.coerceIn((int)Math.floor((area.minX - this.originX) / this.cellSize), 0, this.columns - 1);
            int lastColumn = RangesKt.coerceIn((int)Math.floor((area.maxX - this.originX) / this.cellSize), 0, this.columns - 1);
            int firstRow = RangesKt.coerceIn((int)Math.floor((area.minY - this.originY) / this.cellSize), 0, this.rows - 1);
            int lastRow = RangesKt.coerceIn((int)Math.floor((area.maxY - this.originY) / this.cellSize), 0, this.rows - 1);
            if(firstRow <= lastRow) {
               int row = firstRow;

               while(true) {
                  if(firstColumn <= lastColumn) {
                     int column = firstColumn;

                     while(true) {
                        int cellIndex = row * this.columns + column;
                        // getOrNull returns null for an index past the end of cells instead of
                        // throwing.
                        List cell = (List)ArraysKt.getOrNull(this.cells, cellIndex);
                        if(cell != null) {
                           result.addAll(cell);
                        }

                        if(column == lastColumn) {
                           break;
                        }

                        ++column;
                     }
                  }

                  if(row == lastRow) {
                     break;
                  }

                  ++row;
               }
            }
         }

         // Entries outside the grid are checked one by one.
         for(SpatialGridEntry entry : (List<SpatialGridEntry>)this.overflowEntries) {
            // Overflow entries are checked even when the area misses the grid bounds.
            if(entry.bounds.intersects(area)) {
               result.add(entry.index);
            }
         }

         return CollectionsKt.toList(result);
      }
   }

   public SpatialGrid(double cellSize, double originX, double originY, int columns, int rows, BoundingBox bounds, List overflowEntries) {
      super();
      Intrinsics.checkNotNullParameter(overflowEntries, "overflowEntries");
      this.cellSize = cellSize;
      this.originX = originX;
      this.originY = originY;
      this.columns = columns;
      this.rows = rows;
      this.bounds = bounds;
      this.overflowEntries = overflowEntries;
      // Every cell starts as its own empty ArrayList.
      int cellCount = columns * rows;
      List[] cells = new List[cellCount];

      for(int index = 0; index < cellCount; ++index) {
         cells[index] = new ArrayList();
      }

      this.cells = cells;
   }
}
