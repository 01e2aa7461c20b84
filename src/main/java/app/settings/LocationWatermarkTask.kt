/*
 * Serves as a no-argument callback that writes its outcome into three shared Compose states, whose
 * meaning depends on mode. Mode 0 reads the last known location and stores a zone number, a
 * success flag and a status text. Every other mode runs validateAttachment for one feature before
 * raising a flag.
 */
package app.settings

import android.content.Context

import androidx.compose.runtime.MutableState

import app.license2.FeatureType
import app.storage.validateAttachment

class LocationWatermarkTask(
    private val context: Context,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {

    /**
     * Takes the states in a different order and always uses mode 2, which reaches the else branch.
     */
    constructor(
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        context: Context,
        tertiaryState: MutableState<Any?>
    ) : this(context, primaryState, secondaryState, tertiaryState, 2)

    // mode 0：根据定位计算带号；mode 1：导出明细前校验；其他：批量补水印前校验
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            // runCatching turns any exception here, such as a missing location permission, into
            // the failure message below.
            0 -> Result.runCatching {
                val locationManager = context.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
                // The GPS fix is preferred, and the network provider is asked only when GPS has no
                // cached location.
                val location = locationManager.getLastKnownLocation(
                    android.location.LocationManager.GPS_PROVIDER
                ) ?: locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    val lon = location.longitude
                    // CGCS2000 3°带带号：lon / 3 四舍五入
                    val zone = Math.round(lon / 3.0)
                    // An out-of-range zone leaves primaryState and secondaryState unchanged and
                    // only reports the longitude.
                    if (zone in 24..45) {
                        primaryState.value = zone.toString()
                        secondaryState.value = true
                        tertiaryState.value = "GPS 定位成功，带号=$zone (lon=%.4f)".format(lon)
                    } else {
                        tertiaryState.value = "经度 %.4f 不在 CGCS2000 3°带范围内".format(lon)
                    }
                } else {
                    tertiaryState.value = "未获取到GPS定位，请确保已开启GPS"
                }
            }.onFailure { throwable ->
                tertiaryState.value = "获取定位失败: ${throwable.message}"
            }
            1 -> {
                val canExport = validateAttachment(
                    context,
                    primaryState as MutableState<String>,
                    app.license2.FeatureType.ExcelExportDetail
                )
                // When validation returns false, no state is changed here.
                if (canExport) {
                    secondaryState.value = ""
                    tertiaryState.value = true
                }
            }
            else -> {
                // primaryState is read as an in-progress flag, and while it is true validation is
                // skipped.
                if (primaryState.value as Boolean) {
                    secondaryState.value = "正在批量补水印，请勿重复操作"
                } else if (validateAttachment(context, secondaryState as MutableState<String>, FeatureType.BatchWatermark)) {
                    tertiaryState.value = true
                }
            }
        }
    }
}
