package app.photo

import androidx.compose.foundation.lazy.LazyListState

suspend fun previousPageJob(repo: LazyListState, index: Int) {
    // Suspends until the animation ends, leaving the item before index first visible.
    repo.animateScrollToItem((index - 1).coerceAtLeast(0)) // Clamp to first item
}
