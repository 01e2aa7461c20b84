/*
 * Compresses the photos of the selected survey records, or of every record when none is selected.
 * It then clears the busy flag and reports the success and failure counts.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.MutableState
import app.support.ImageConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun compressPhotos(
    context: Context,
    selectedRecordKeys: MutableState<Set<String>>,
    items: MutableState<List<SurveyRecord>>,
    busyFlag: MutableState<Boolean>,
    messageState: MutableState<String>
) {
    val targets = if (selectedRecordKeys.value.isEmpty()) {
        items.value
    } else {
        // Matches are made by the key that buildRecordKey produces for each record.
        items.value.filter { it.buildRecordKey() in selectedRecordKeys.value }
    }

    val config = ImageConfigLoader.load(context)
    // PhotoCompressTask runs on the IO dispatcher with the configured minimum side and returns the
    // success and skip counts.
    val (ok, skip) = withContext(Dispatchers.IO,
        PhotoCompressTask(targets, config.minSide, null) as suspend CoroutineScope.() -> Pair<Int, Int>
    )

    busyFlag.value = false
    messageState.value = "压缩完成：成功${ok}张，失败${skip}张"
}
