@file:JvmName("FoundationPager")

package app.compat

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Java-callable forms of androidx.compose.foundation.pager functions whose JVM names are mangled for value classes.

/**
 * HorizontalPager(state, modifier, beyondViewportPageCount = .., userScrollEnabled = .., pageContent = ..)
 * (PagerKt.HorizontalPager-oI3XNZo); the other parameters keep their defaults.
 */
@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier,
    beyondViewportPageCount: Int,
    userScrollEnabled: Boolean,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    androidx.compose.foundation.pager.HorizontalPager(
        state = state,
        modifier = modifier,
        beyondViewportPageCount = beyondViewportPageCount,
        userScrollEnabled = userScrollEnabled,
        pageContent = pageContent,
    )
}
