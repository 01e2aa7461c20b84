package app.photo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun carouselStepJob(
    source: LazyListState,
    pageSize: Int,
    items: List<String>,
    circular: Boolean,
    values: List<Int>,
    selected: Int,
    listener: (Int) -> Unit,
    state: MutableIntState
) {
    // Step only from a settled position; a running scroll would give stale indices.
    if (source.isScrollInProgress) return
    val first = source.firstVisibleItemIndex
    val offset = source.firstVisibleItemScrollOffset
    // Calculate how many items to skip based on the scroll offset
    val steps = if (offset > pageSize / 2) 2 else 1
    // Advance the selection, but not past the last item
    val target = (first + steps).coerceAtMost(items.size - 1)
    state.intValue = target
    // Scroll to the item just before the target, unless the list already rests there: a scroll that does not move
    // still flips isScrollInProgress, which the wheel's snap effect is keyed on, so it would run again every frame.
    if (first != (state.intValue - 1).coerceAtLeast(0) || offset != 0) {
        source.animateScrollToItem((state.intValue - 1).coerceAtLeast(0))
    }
    // List positions lead values by 3; e.g. 5 values, position 2: ((2-3)%5+5)%5 = 4.
    val actualIndex = if (circular && values.size > 1) {
        ((state.intValue - 3) % values.size + values.size) % values.size
    } else {
        state.intValue
    }
    if (actualIndex in values.indices && values[actualIndex] != selected) {
        listener(values[actualIndex])
    }
    // In circular mode, jump by one cycle of values when close to either end
    if (circular && values.size > 1) {
        // Shifting by values.size leaves actualIndex unchanged, so the jump is not animated and
        // selects the same value.
        if (state.intValue <= 2) {
            val newIdx = state.intValue + values.size; source.scrollToItem((newIdx - 1).coerceAtLeast(0)); state.intValue = newIdx
        } else if (state.intValue >= items.size - 3) {
            val newIdx = state.intValue - values.size; source.scrollToItem((newIdx - 1).coerceAtLeast(0)); state.intValue = newIdx
        }
    }
}
