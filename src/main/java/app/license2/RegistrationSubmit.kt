/*
 * Submits the surveyor's registration through SurveyorRegistrar on Dispatchers.IO. The status is
 * "submitting" while the request runs, and the response status then picks the next state. Approved
 * and pending both save the profile through LicenseSupport and switch the status to "polling". A
 * rejection keeps the server's message and reason. Any other response, or an exception, returns
 * the status to idle.
 */
package app.license2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import security.LicenseSupport

class RegistrationSubmit(
    private val context: Context,
    private val shortName: String?,
    private val  status: MutableState<String?>,
    private val  message: MutableState<String>,
    private val  phone: MutableState<String?>,
    private val  surveyorName: MutableState<String?>,
    private val  unit: MutableState<String?>,
    private val  rejectReason: MutableState<String>
) {
    suspend operator fun invoke() {
        status.value = "submitting"
        message.value = "正在提交注册信息..."
        try {
            val result = withContext(Dispatchers.IO, SurveyorRegistrar(context, phone, surveyorName, unit, null) as suspend CoroutineScope.() -> RegistrationResponse)
            when (result.status) {
                "approved" -> {
                    // The profile is saved before the status changes. If saving throws, the catch
                    // below resets the status to idle even though the server approved.
                    LicenseSupport.saveProfile(context, surveyorName.value, phone.value, shortName, unit.value)
                    status.value = "polling"
                    message.value = "审核已通过，正在获取授权"
                }
                "rejected" -> {
                    status.value = "rejected"
                    message.value = result.message
                    rejectReason.value = result.reason
                }
                "pending" -> {
                    LicenseSupport.saveProfile(context, surveyorName.value, phone.value, shortName, unit.value)
                    status.value = "polling"
                    message.value = "注册申请已提交，请等待管理员审核"
                }
                else -> {
                    status.value = "idle"
                    message.value = result.message
                }
            }
        } catch (e: Exception) {
            status.value = "idle"
            // The exception message goes into the template as it is, so a null message shows up as
            // the text null.
            message.value = "注册失败：${e.message}"
        }
    }
}
