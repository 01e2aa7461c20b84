package app.photo

import androidx.compose.foundation.ScrollState

class ClearCacheJob(
    private val database: ScrollState,
) {
    // Animates the scroll position back to the top.
    suspend fun run() {
        // Suspends until the animation ends or the coroutine is cancelled.
        database.animateScrollTo(0)
    }
}
