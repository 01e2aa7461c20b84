/*
 * Consumes a channel of photo requests one at a time: each request runs processPhoto in a child of
 * scope, bounded by the request's uptime deadline, and the result either replaces the image in the
 * URI groups or caches its metadata. On expiry, timeout or fallback, a user message is written to
 * statusState. removeProcessedTask runs in finally for every received item, including skipped,
 * timed-out and throwing ones.
 */
package app.photo

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.survey.PhotoCaptureMetadata
import app.survey.processPhoto
import app.survey.removeProcessedTask
import app.survey.replaceImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 顺序消费照片处理队列；每张照片处理结束后都会清理其处理状态。
 * (The collect form runs it for its photo queue while it is shown.)
 * */
internal class PhotoCollectCoroutine(
    private val queue: ReceiveChannel<PhotoProcessingRequest>,
    private val scope: CoroutineScope,
    private val uriGroups: Map<String, List<Uri>>,
    private val resultCache: MutableMap<String, PhotoCaptureMetadata>,
    private val statusState: MutableState<String>,
    private val context: Context,
    private val resources: PhotoKeyTracker,
    private val cleanupTarget: MutableIntState,
) {
    /**
     * Returns only when the channel is closed; the next item is received only after the current
     * one is fully handled.
     */
    suspend fun collect() {
        for(item in queue){
            try {
                // Deadline 5000 at uptime 5200 gives 0, so the item is skipped without starting
                // work.
                val remainingMs = (item.deadlineUptimeMillis - SystemClock.uptimeMillis()).coerceAtLeast(0L)
                if (remainingMs == 0L) {
                    Log.w("CollectScreen", "Photo processing expired in queue: ${item.sourceUri}")
                    statusState.value = "照片处理超时，已保留原图，可继续保存或重新添加"
                    continue
                }

                // The work runs in scope, so the timeout only stops the wait; that is why the
                // deferred is cancelled explicitly below.
                val deferred = scope.async {
                    processPhoto(item, context)
                }
                val result = withTimeoutOrNull(remainingMs) {
                    deferred.await()
                }

                // Null comes only from the timeout, because await yields a non-null result.
                if (result == null) {
                    deferred.cancel(CancellationException("照片处理超时"))
                    Log.w("CollectScreen", "Photo processing timed out: ${item.sourceUri}")
                    statusState.value = "照片处理超时，已保留原图，可继续保存或重新添加"
                    continue
                }
                handleResult(result, item)
            } finally {
                removeProcessedTask(resources, cleanupTarget, statusState, item.id)
            }
        }
    }


    /**
     * Membership is checked before replaceImage runs. The result counts as not replaced when there
     * is no processed file.
     */
    private suspend fun handleResult(result: PhotoProcessingResult, item: PhotoProcessingRequest) {
        val metadata = result.metadata
        val isCurrentUri = uriGroups[item.key].orEmpty().any { it == item.sourceUri }
        val replaced =
            result.processedFile?.let {
                replaceImage(uriGroups, context, resultCache, item.key, item.sourceUri, it, metadata)
            } ?: false
                // The camera source is removed on the IO dispatcher only after a successful
                // replacement and only when the request asks for it.
                if (replaced && item.deleteCameraSourceAfterReplace) {
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.IO, UriResolver(item, null, context) as suspend CoroutineScope.() -> Any?)
                }
        // Without a replacement, metadata is cached under the source URI string, but only if that
        // URI is still in its group.
        if (!replaced && isCurrentUri) {
            resultCache[item.sourceUri.toString()] = metadata
        }
        // This also triggers when an error is reported even though a processed file was produced.
        if (result.error != null || result.processedFile == null) {
            Log.w("CollectScreen", "Photo processing fell back to original: ${item.sourceUri}", result.error)
            statusState.value = "照片处理失败，已保留原图，请确认后保存"
        }
    }
}
