/*
 * Runs the suspend block built by LoadBitmapFromUri on the IO dispatcher and stores its result as
 * the produced state's value.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImageFromUriJob(result: ProduceStateScope<Any?>, context: android.content.Context, uri: android.net.Uri) {
    result.value = withContext(Dispatchers.IO,
        LoadBitmapFromUri(context, uri, null) as suspend CoroutineScope.() -> Any?
    )
}
