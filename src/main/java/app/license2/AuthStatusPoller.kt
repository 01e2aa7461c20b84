/*
 * Polls for registration approval in a loop while the shared status state reads "polling". Each
 * check fetches the registration status and licence snapshot through DeviceInfoFetcher on
 * Dispatchers.IO. If the request is approved and the snapshot is valid, the status becomes
 * "approved" and the listener receives the snapshot. A rejection stores a reason and stops the
 * loop. Any other answer, or an error, only updates the message.
 */
package app.license2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AuthStatusPoller(
    private val ItemListener: (LicenseSnapshot) -> Unit,
    private val  status: MutableState<String?>,
    private val context: Context,
    private val service: MachineInfo,
    private val  message: MutableState<String?>,
    private val  reason: MutableState<String>
) {
    suspend operator fun invoke() {
        // Checks every 5 seconds, at most 120 times, while the status stays "polling"
        var attempt = 0
        while ( status.value == "polling" && attempt < 120) {
            delay(5000)
            // The status is checked again after the delay, so a change made elsewhere during the
            // 5-second wait ends polling without sending another request.
            if ( status.value != "polling") break
            attempt++
            try {
                val (status1, result) = withContext(Dispatchers.IO, DeviceInfoFetcher(context, service, null) as suspend CoroutineScope.() -> Pair<RegistrationStatus, LicenseSnapshot>)
                when (status1.status) {
                    "approved" -> {
                        // An approved but invalid snapshot keeps the loop going, so a later
                        // attempt can pick up the generated licence.
                        if (result.valid) {
                             status.value = "approved"
                            message.value = "审核已通过，授权获取成功"
                            ItemListener(result)
                            return
                        } else {
                            message.value = "审核已通过，正在生成授权..."
                        }
                    }
                    "rejected" -> {
                         status.value = "rejected"
                        message.value = "注册申请未通过审核"
                        reason.value = if (status1.reason.isBlank()) "管理员未填写原因" else status1.reason
                        return
                    }
                    else -> {
                        // The elapsed time counts finished attempts: the third attempt shows 15
                        // seconds.
                        message.value = "等待审核中（已等待 ${attempt * 5} 秒）"
                    }
                }
            } catch (e: Exception) {
                val msg = e.message ?: ""
                message.value = if (msg.contains("设备已停用", false) ||
                    msg.contains("设备未绑定或已停用", false)) {
                    "该设备已被停用，请联系管理员重新启用（将继续检测）"
                } else {
                   "查询状态失败：${e.message}（将继续重试）"
                }
            }
        }
        // The loop also ends after 120 attempts, about 600 seconds. Only a status still at
        // "polling" is reset to idle with the timeout message.
        if ( status.value == "polling") {
             status.value = "idle"
            message.value = "等待审核超时，请检查网络后重试"
        }
    }
}
