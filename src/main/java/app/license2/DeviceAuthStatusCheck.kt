/*
 * Makes one status query. It sets the status to "polling", then loads the registration status and
 * licence snapshot through DeviceInfoLoader on Dispatchers.IO. If the request is approved and the
 * snapshot is valid, the status becomes "approved" and the listener is notified. A rejection
 * records a reason. A pending answer leaves the status at "polling" with a waiting message.
 */
package app.license2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceAuthStatusCheck(
    private val ItemListener: (LicenseSnapshot) -> Unit,
    private val deviceInfo: LicenseSnapshot,
    private val statusText: MutableState<String?>,
    private val message: MutableState<String>,
    private val context: Context,
    private val service: MachineInfo,
    private val reason: MutableState<String>
) {
    suspend operator fun invoke() {
        statusText.value = "polling"
        message.value = "正在查询设备授权状态..."
        try {
            val (r, svc) = withContext(Dispatchers.IO, DeviceInfoLoader(context, this.service, null) as suspend CoroutineScope.() -> Pair<RegistrationStatus, LicenseSnapshot>)
            when {
                r.status == "approved" -> {
                    if (svc.valid) {
                        statusText.value = "approved"
                        message.value = "审核已通过，授权获取成功"
                        ItemListener(svc)
                    } else {
                        message.value = "审核已通过，正在生成授权..."
                    }
                }
                r.status == "rejected" -> {
                    statusText.value = "rejected"
                    message.value = "注册申请未通过审核"
                    // A blank reason from the server is replaced with a fixed placeholder text.
                    reason.value = if (r.reason.isBlank()) "管理员未填写原因" else r.reason
                }
                else -> {
                    message.value = "等待审核中"
                }
            }
        } catch (e: Exception) {
            val msg = e.message ?: ""
            // A disabled-device error leaves the status at "polling" and shows a notice. Any other
            // error sets the status to idle.
            if (msg.contains("设备已停用", false) ||
                msg.contains("设备未绑定或已停用", false)
            ) {
                message.value = "该设备已被停用，请联系管理员重新启用（将继续检测）"
            } else {
                statusText.value = "idle"
                // A snapshot message that is blank, including one made only of whitespace, clears
                // the message to empty.
                message.value = if (deviceInfo.message.isBlank()) {
                    ""
                } else {
                    deviceInfo.message
                }
            }
        }
    }
}
