package app.dxf

import app.geometry.isValidBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Basemap lower layer (J16 view, J15 restore): tile ranges of the raster pyramid, tile window counts, valid bounds,
 * the spatial grid and the zoom-level grids a DxfDocument picks per scale.
 */
class TileAndGridRulesTest {
    private fun box(minX: Double, minY: Double, maxX: Double, maxY: Double) = BoundingBox(minX, minY, maxX, maxY)

    private fun line(x1: Double, y1: Double, x2: Double, y2: Double) = Line("0", "h", x1, y1, x2, y2, null)

    /** PyramidLayout: span = tileSize / (2^zoom * resolution); first/last tile by floor/ceil, counts inclusive. */
    @Test
    fun pyramidTileRangeAndWindowCount() {
        // The class comment's example: 256 px, zoom 2, resolution 1 -> span 64; x 0..200 gives cols 0..3, 4 of them.
        val range = PyramidLayout(box(0.0, 0.0, 200.0, 64.0), 256, 0, 5, 1.0).tileRangeAt(2)
        assertEquals(TileGrid2(2, 0, 0, 3, 0, 4, 1), range)
        // Negative world coordinates floor away from zero: -10 lies in tile -1; zoom 0 (span 256) puts 300 in tile 1.
        assertEquals(TileGrid2(0, -1, -1, 1, 0, 3, 2), PyramidLayout(box(-10.0, -1.0, 300.0, 100.0), 256, 0, 5, 1.0).tileRangeAt(0))

        assertEquals(5000L, RasterTileWindow(3, 0, 99, 0, 49).tileCount())
        assertEquals(1L, RasterTileWindow(3, 7, 7, 2, 2).tileCount())
        assertEquals(0L, RasterTileWindow(3, 5, 4, 0, 9).tileCount()) // inverted column range: empty
        assertEquals(0L, RasterTileWindow(3, 0, 9, 1, 0).tileCount())
        assertEquals(4_294_967_296L, RasterTileWindow(20, 0, 65535, 0, 65535).tileCount()) // no int overflow
    }

    /** Bounds are valid when finite, not inverted and every magnitude is below 1e12; touching boxes intersect. */
    @Test
    fun boundsValidityAndIntersection() {
        assertTrue(isValidBounds(box(5.0, 5.0, 5.0, 5.0))) // zero size allowed
        assertFalse(isValidBounds(box(0.0, 0.0, Double.NaN, 1.0)))
        assertFalse(isValidBounds(box(Double.NEGATIVE_INFINITY, 0.0, 1.0, 1.0)))
        assertFalse(isValidBounds(box(2.0, 0.0, 1.0, 1.0)))
        assertFalse(isValidBounds(box(0.0, 0.0, 1.0e12, 1.0)))
        assertTrue(isValidBounds(box(-9.9e11, 0.0, 1.0, 1.0)))

        assertTrue(box(0.0, 0.0, 1.0, 1.0).intersects(box(1.0, 1.0, 2.0, 2.0)))
        assertFalse(box(0.0, 0.0, 1.0, 1.0).intersects(box(1.0001, 0.0, 2.0, 1.0)))

        // Entity bounds the grids index: a line whichever way it was drawn, a circle's full square; a shift moves x only.
        assertEquals(box(2.0, 1.0, 4.0, 3.0), line(4.0, 1.0, 2.0, 3.0).bounds())
        val circle = Circle("0", "c1", 3.0, -1.0, 2.0, null)
        assertEquals(box(1.0, -3.0, 5.0, 1.0), circle.bounds())
        assertEquals(box(11.0, -3.0, 15.0, 1.0), circle.translateX(10.0).bounds())
        assertEquals(box(1.0, -3.0, 5.0, 1.0), circle.bounds())
    }

    /**
     * SpatialGrid.query: cells under the area (clamped to the grid), each entry once in first-seen order, overflow
     * entries tested one by one, and nothing at all for an invalid area.
     */
    @Test
    fun spatialGridQuery() {
        val overflow = listOf(SpatialGridEntry(9, box(-100.0, -100.0, 100.0, 100.0)), SpatialGridEntry(8, box(50.0, 50.0, 60.0, 60.0)))
        val grid = SpatialGrid(10.0, 0.0, 0.0, 3, 2, box(0.0, 0.0, 30.0, 20.0), overflow)
        grid.cells[0].add(1)            // row 0, col 0
        grid.cells[1].addAll(listOf(2, 1)) // row 0, col 1 (1 spans two cells)
        grid.cells[5].add(3)            // row 1, col 2
        assertEquals(listOf(1, 2, 9), grid.query(box(5.0, 5.0, 15.0, 5.0)))
        // An area reaching past the grid is clamped to the edge cells: it still finds row 1, col 2.
        assertEquals(listOf(3, 9), grid.query(box(25.0, 15.0, 40.0, 40.0)))
        // Outside the grid only the overflow entries are tested.
        assertEquals(listOf(9, 8), grid.query(box(55.0, 55.0, 56.0, 56.0)))
        assertEquals(emptyList<Int>(), grid.query(box(0.0, 0.0, Double.NaN, 1.0)))
    }

    /**
     * DxfDocument.query: the viewport box is moved by the project origin (local -> global) and a coarse-to-fine grid
     * is picked by scale (<1: 200, <8: 50, <32: 5, else 0.5 units a cell); a non-finite scale reads the base grid.
     * Lines at x 0, 3, 30 and 100 (local) share a 200-unit cell, the first three a 50-unit cell, the first two a
     * 5-unit cell, and only the first lies in the 0.5-unit cells under the box 0..2.
     */
    @Test
    fun documentQueryPicksTheGridForTheScale() {
        val entities = listOf(0.0, 3.0, 30.0, 100.0).map { x -> line(500000.0 + x, 3000000.0, 500000.5 + x, 3000001.0) }
        val meta = QdMapMeta(1, " ", "d", "h", "f.dxf", "t", 4, 0, box(500000.0, 3000000.0, 500100.5, 3000001.0),
            500000.0, 3000000.0, -1L, 117.0, null, 1, "s", "l", false, 0)
        // The short constructor with bit 0x100 takes the context from the meta: blank project id -> "default",
        // a zone prefix <= 0 -> none.
        val doc = DxfDocument(arrayListOf<Any>(), entities, 0L, SpatialGrid.EMPTY, meta.bounds, linkedMapOf<Any, Any>(), meta, null, null, 0x100)
        assertEquals(ProjectCoordinateContext("default", 500000.0, 3000000.0, null, 117.0, null), doc.coordinateContext)

        val local = box(0.0, 0.0, 2.0, 2.0)
        assertEquals(listOf(0, 1, 2, 3), doc.query(local, 0.5f))
        assertEquals(listOf(0, 1, 2), doc.query(local, 1f))
        assertEquals(listOf(0, 1), doc.query(local, 8f))
        assertEquals(listOf(0), doc.query(local, 32f))
        assertEquals(emptyList<Int>(), doc.query(local, Float.NaN)) // base grid (EMPTY here)
        assertEquals(listOf(3), doc.query(box(99.0, 0.0, 100.0, 1.0), 32f))
    }
}
