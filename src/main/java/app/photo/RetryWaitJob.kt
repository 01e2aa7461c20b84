/*
 * Animates the pager to the page number that counter holds when run is called.
 */
package app.photo

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

class RetryWaitJob(
    private val scheduler: PagerState,
    private val counter: MutableIntState,
) {
    suspend fun run() {
        scheduler.animateScrollToPage(counter.intValue)
    }
}
