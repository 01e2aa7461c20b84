/*
 * Recognises an ID card image on the IO dispatcher. On success it passes the result and cardSide
 * to recognizeRights, which updates params, statusText and the address-correction states; on
 * failure only statusText changes. run is an extension on CoroutineScope, so it must be called
 * with a scope as its receiver.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.survey.AddressFieldCorrection
import app.survey.recognizeRights
import app.survey.IdCardRecognizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdCardRecognizeJob(
    private val cardSide: Int,
    private val statusText: MutableState<String>,
    private val context: Context,
    private val imageUri: Uri,
    private val params: MutableMap<String, String>,
    private val addressCorrection: MutableState<AddressFieldCorrection?>,
    private val resubmitAfterCorrection: MutableState<Boolean>,
) {
    suspend fun CoroutineScope.run() {
        statusText.value = "正在识别..."
        val result = runCatching {
            withContext(Dispatchers.IO) {
                IdCardRecognizer(context, imageUri).recognize()
            }
        }
        val recognized = result.getOrNull()
        if (recognized != null) {
            recognizeRights(
                params,
                statusText,
                context,
                addressCorrection,
                resubmitAfterCorrection,
                cardSide,
                recognized,
                "识别完成",
            )
        } else {
            // A null result with no exception also lands here, leaving nothing after the prefix.
            val error = result.exceptionOrNull()
            statusText.value = "失败：" + (error?.message ?: "")
        }
    }
}
