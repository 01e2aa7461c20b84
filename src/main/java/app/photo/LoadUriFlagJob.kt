/*
 * Runs the block built by ThumbnailDecoder on the IO dispatcher, then sets the produced state to a
 * pair of true and that block's result.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadUriFlagJob(state: ProduceStateScope<Any?>, context: android.content.Context, uri: android.net.Uri) {
    state.value = true to withContext(Dispatchers.IO,
        ThumbnailDecoder(context, uri, null) as suspend CoroutineScope.() -> Any?
    )
}
