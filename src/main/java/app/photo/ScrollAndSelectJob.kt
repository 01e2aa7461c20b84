/*
 * Jumps the list to index without animation, and only after that stores zoom in holder.
 */
package app.photo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun scrollAndSelectJob(repo: LazyListState, index: Int, zoom: Int, holder: MutableIntState) {
    repo.scrollToItem(index)
    holder.intValue = zoom
}
