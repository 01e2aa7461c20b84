package app.photo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J22 / J23: scroll jobs of the date-picker wheels and the photo pager, run on real lazy lists under Compose. */
@RunWith(RobolectricTestRunner::class)
class PickerScrollJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var scope: CoroutineScope
    private lateinit var wheel: LazyListState

    private fun run(block: suspend CoroutineScope.() -> Unit) {
        compose.runOnIdle { scope.launch(block = block) }
        compose.waitForIdle()
    }

    /** A wheel of [rows] rows, 40 dp each, three rows visible (the centre row is the first visible + 1). */
    private fun showWheel(rows: Int) = compose.setContent {
        scope = rememberCoroutineScope()
        wheel = rememberLazyListState()
        LazyColumn(Modifier.height(120.dp), state = wheel) {
            items(rows) { Box(Modifier.size(40.dp)) { Text("$it") } }
        }
    }

    private val rowPx get() = wheel.layoutInfo.visibleItemsInfo.first().size

    /** Plain wheel: the settled row below the first visible one is selected (two below when the first is more than
     *  half scrolled away), centred, and reported unless it is already the selected value. */
    @Test
    fun plainWheelSelectsTheCentredRow() {
        val years = (2000..2011).toList()
        showWheel(years.size)
        val picked = mutableListOf<Int>()
        val centre = mutableIntStateOf(0)
        run { wheel.scrollToItem(4) }
        run { carouselStepJob(wheel, rowPx, years.map { "$it" }, false, years, 2000, { picked += it }, centre) }
        assertEquals(5, centre.intValue); assertEquals(4, wheel.firstVisibleItemIndex); assertEquals(listOf(2005), picked)
        run { wheel.scrollToItem(4, rowPx * 3 / 4) }
        run { carouselStepJob(wheel, rowPx, years.map { "$it" }, false, years, 2006, { picked += it }, centre) }
        assertEquals(6, centre.intValue); assertEquals(5, wheel.firstVisibleItemIndex)
        assertEquals(listOf(2005), picked) // 2006 was already selected
    }

    /** Looping wheel (rows = values repeated, row r shows value (r - 3) mod n): near either end the wheel jumps one
     *  cycle without changing the value. */
    @Test
    fun loopingWheelJumpsOneCycleNearTheEnds() {
        val months = (1..5).toList()
        val rows = List(15) { "${months[((it - 3) % 5 + 5) % 5]}" }
        showWheel(rows.size)
        val picked = mutableListOf<Int>()
        val centre = mutableIntStateOf(0)
        run { carouselStepJob(wheel, rowPx, rows, true, months, 1, { picked += it }, centre) }
        assertEquals(listOf(4), picked)      // row 1 shows value index 3
        assertEquals(6, centre.intValue); assertEquals(5, wheel.firstVisibleItemIndex)
        assertEquals("4", rows[centre.intValue])
        run { wheel.scrollToItem(12) }       // scrolled to the end: first visible 12, centre row 13 >= 15 - 3
        run { carouselStepJob(wheel, rowPx, rows, true, months, 4, { picked += it }, centre) }
        assertEquals(listOf(4, 1), picked)
        assertEquals(8, centre.intValue); assertEquals(7, wheel.firstVisibleItemIndex)
    }

    /** Tapping a wheel row centres it and selects its value (mapped back on a looping wheel; rows past the values
     *  select nothing); scrollAndSelectJob places the wheel, then sets the centre. */
    @Test
    fun tappedRowIsCentredAndSelected() {
        showWheel(15)
        val months = (1..5).toList()
        val picked = mutableListOf<Any?>()
        val centre = mutableIntStateOf(0)
        run { AutoScrollAction(4, true, months, { v: Any? -> picked += v }, scope, centre, wheel)() }
        assertEquals(4, centre.intValue); assertEquals(3, wheel.firstVisibleItemIndex); assertEquals(listOf<Any?>(2), picked)
        run { AutoScrollAction(0, true, months, { v: Any? -> picked += v }, scope, centre, wheel)() }
        assertEquals(0, wheel.firstVisibleItemIndex); assertEquals(listOf<Any?>(2, 3), picked)
        run { AutoScrollAction(7, false, months, { v: Any? -> picked += v }, scope, centre, wheel)() }
        assertEquals(7, centre.intValue); assertEquals(6, wheel.firstVisibleItemIndex); assertEquals(2, picked.size)
        run { scrollAndSelectJob(wheel, 9, 10, centre) }
        assertEquals(9, wheel.firstVisibleItemIndex); assertEquals(10, centre.intValue)
    }

    /** Photo viewer: RetryWaitJob moves the pager to the page in the counter, SyncPageIndexAction copies the pager's
     *  page back; ClearCacheJob scrolls the form back to the top. */
    @Test
    fun pagerFollowsTheCounterAndFormScrollsToTop() {
        lateinit var pager: PagerState
        lateinit var form: ScrollState
        compose.setContent {
            scope = rememberCoroutineScope()
            pager = rememberPagerState { 5 }
            form = rememberScrollState()
            Column {
                HorizontalPager(pager, Modifier.size(100.dp)) { Text("照片 $it") }
                Column(Modifier.height(100.dp).verticalScroll(form)) { repeat(10) { Box(Modifier.size(50.dp)) } }
            }
        }
        val counter: MutableIntState = mutableIntStateOf(3)
        run { RetryWaitJob(pager, counter).run() }
        assertEquals(3, pager.currentPage)
        run { pager.scrollToPage(1) }
        @Suppress("UNCHECKED_CAST")
        run(SyncPageIndexAction(pager, counter, null) as suspend CoroutineScope.() -> Unit)
        assertEquals(1, counter.intValue)
        run { form.scrollTo(300) }
        run { ClearCacheJob(form).run() }
        assertEquals(0, form.value)
    }
}
