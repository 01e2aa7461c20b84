package app.photo

import androidx.compose.runtime.MutableIntState

class RetryWaitJob(
    private val scheduler: v.d,
    private val counter: MutableIntState,
) {
    /**
     * The counter's value is read once, when run starts.
     */
    suspend fun run() {
        v.G_2.g(scheduler, counter.intValue)
    }
}
