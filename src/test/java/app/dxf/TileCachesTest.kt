package app.dxf

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16 tile memory: the bitmap caches' budget split, what counts against it, what eviction recycles, the bitmap pool. */
@RunWith(RobolectricTestRunner::class)
class TileCachesTest {
    private fun bitmap(side: Int): Bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)

    private fun key(col: Int) = PyramidTileKey("doc", 3, col, 0)

    /**
     * CacheSet: 64 / 96 / 128 MB by heap (<=192, <=384, more), half to the first cache and a quarter to each other.
     * Its tile cache counts bitmap bytes; an eviction recycles the bitmap, an explicit remove does not.
     */
    @Test
    fun tileCacheBudgetAndEviction() {
        val set = CacheSet()
        val heapMb = Runtime.getRuntime().maxMemory() / 1048576L
        val budgetMb = if (heapMb <= 192) 64L else if (heapMb <= 384) 96L else 128L
        assertEquals(budgetMb * 1048576L, set.memoryBudget)
        assertEquals(listOf(set.memoryBudget / 2, set.memoryBudget / 4, set.memoryBudget / 4),
            set.caches.map { it.maxSize().toLong() })

        val cache = TileLruCache(2 * 400L, TileDialogLambda.BITMAP_BYTE_COUNT, TileDialogLambda.BITMAP_RECYCLE)
        val (a, b, c) = List(3) { bitmap(10) } // 400 bytes each
        cache.put(key(0), a); cache.put(key(1), b); cache.put(key(2), c)
        assertTrue(a.isRecycled)
        assertNull(cache.get(key(0)))
        assertEquals(800, cache.size())
        cache.remove(key(1))
        assertFalse(b.isRecycled)
        cache.evictAll()
        assertTrue(c.isRecycled)

        // An entry never counts less than 1; a budget beyond Int is capped.
        val zero = object : Lambda<Int>(2), (Any?, Any?) -> Int { override fun invoke(k: Any?, v: Any?) = 0 }
        val counted = TileLruCache(2L, zero, null)
        repeat(3) { counted.put(key(it), bitmap(1)) }
        assertEquals(listOf(1, 2), counted.snapshot().keys.map { (it as PyramidTileKey).col })
        assertEquals(Int.MAX_VALUE, TileLruCache(1L shl 40, TileDialogLambda.BITMAP_BYTE_COUNT, null).maxSize())
    }

    /** Loaders share the default tile cache: closing one takes out and recycles its own source's tiles alone. */
    @Test
    fun closingALoaderKeepsOtherSourcesTiles() {
        val layout = PyramidLayout(BoundingBox(0.0, 0.0, 256.0, 256.0), 256, 0, 0, 1.0)
        val (closed, open) = listOf("a", "b").map { TileLoader(it, layout) }
        val (own, other) = List(2) { bitmap(4) }
        closed.cache.put(PyramidTileKey("a", 0, 0, 0), own)
        open.cache.put(PyramidTileKey("b", 0, 0, 0), other)
        closed.clear()
        assertTrue(own.isRecycled)
        assertFalse(other.isRecycled)
        assertEquals(other, open.requestTile(0, 0, 0))
        open.clear()
    }

    /** MultiSizeCache units: raster tiles by allocated bytes, chunks by directory + payload length, labels in KiB (floor). */
    @Test
    fun multiSizeCacheUnits() {
        val raster = MultiSizeCache(1000, 0)
        raster.put(RasterTileKey("p", 1, 0, 0), bitmap(10))
        raster.put(RasterTileKey("p", 1, 1, 0), bitmap(10))
        raster.put(RasterTileKey("p", 1, 2, 0), bitmap(10))
        assertEquals(800, raster.size())

        val chunks = MultiSizeCache(10, 2)
        chunks.put(1L, CachedChunk(ByteArray(3), ByteArray(4)))
        chunks.put(2L, CachedChunk(ByteArray(2), ByteArray(2)))
        assertEquals(listOf(2L), chunks.snapshot().keys.toList())

        val labels = MultiSizeCache(2, 3)
        labels.put(TextKey("a", 12f, 0), bitmap(16)) // 1024 bytes = 1 KiB
        labels.put(TextKey("b", 12f, 0), bitmap(15)) // 900 bytes = 0 KiB
        labels.put(TextKey("c", 12f, 0), bitmap(16))
        assertEquals(2, labels.size())
        labels.put(TextKey("d", 12f, 0), bitmap(16))
        assertEquals(listOf("b", "c", "d"), labels.snapshot().keys.map { (it as TextKey).text })
    }

    /** BitmapPool keeps one bitmap for reuse; a second one, or any after release, is recycled; a recycled one is ignored. */
    @Test
    fun bitmapPoolKeepsOne() {
        val pool = BitmapPool()
        val dead = bitmap(2).apply { recycle() }
        pool.release(dead)
        assertTrue(pool.pool.isEmpty())
        val (first, second, third) = List(3) { bitmap(2) }
        pool.release(first)
        pool.release(second)
        assertEquals(listOf(first), pool.pool.toList())
        assertTrue(second.isRecycled)
        pool.released = true
        pool.pool.clear()
        pool.release(third)
        assertTrue(third.isRecycled)
        assertTrue(pool.pool.isEmpty())
    }
}
