/*
 * Follows the same recognition flow keyed by a nullable cardType. The image is read on the IO
 * dispatcher, and a successful result goes to recognizeRights with the ID-card completion text.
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

class IdCardTypeRecognizeJob(
    private val cardType: Int?,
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
            // cardType must be non-null whenever recognition succeeds. The !! is outside
            // runCatching, so a null type throws from run instead of becoming a failure status.
            recognizeRights(
                params,
                statusText,
                context,
                addressCorrection,
                resubmitAfterCorrection,
                cardType!!,
                recognized,
                "身份证识别完成",
            )
        } else {
            // The failure text carries the exception message, or nothing after the prefix when
            // there is none.
            val error = result.exceptionOrNull()
            statusText.value = "识别失败：" + (error?.message ?: "")
        }
    }
}
