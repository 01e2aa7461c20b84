package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.survey.BasemapStorage
import app.survey.IdCardRecognizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdCardRecognizeJob(
    private val cardSide: Int,
    private val statusText: MutableState<String?>,
    private val context: Context,
    private val imageUri: Uri,
    private val params: Map<String, Any?>,
    private val resultText: MutableState<String?>,
    private val doneFlag: MutableState<Boolean?>,
) {
    suspend fun CoroutineScope.run() {
        statusText.value = "正在识别..."
        // Exceptions thrown by the recognizer end up in result instead of propagating.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                IdCardRecognizer(context, imageUri)
            }
        }
        // A recognizer that returns null without throwing takes the failure path.
        val recognized = result.getOrNull()
        if (recognized != null) {
            BasemapStorage.recognizeRights(
                params,
                statusText,
                context,
                resultText,
                doneFlag,
                cardSide,
                recognized,
                "识别完成",
            )
        } else {
            val error = result.exceptionOrNull()
            // The detail is empty when there was no exception or the exception had no message.
            statusText.value = "失败：" + (error?.message ?: "")
        }
    }
}
