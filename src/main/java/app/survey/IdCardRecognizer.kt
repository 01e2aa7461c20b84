/*
 * Turns a photo of an ID card front into a name, address and ID number by posting it to the
 * licence server. recognize checks the stored licence first. It then shrinks and re-encodes the
 * image as JPEG where it can, or else reads the raw file bytes, and passes them with the licence
 * number to requestFront. requestFront sends JSON with the device identity and the Base64 image
 * over HttpURLConnection, and turns the reply into an IdCardFrontInfo or an IllegalStateException.
 */
package app.survey

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.device.DeviceInfoProvider
import app.license.LicenseExportHelper
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt
import org.json.JSONObject

internal class IdCardRecognizer(
    private val context: Context,
    private val imageUri: Uri
) {
    /**
     * The licence is checked before any image work: a missing payload throws first, then an
     * invalid snapshot throws with its own message.
     */
    suspend fun recognize(): IdCardFrontInfo {
        val snapshot = LicenseExportHelper.loadLicense(context)
        val payload = snapshot.payload
            ?: throw IllegalStateException("未获取到本机授权，请先激活")

        if (!snapshot.valid) {
            throw IllegalStateException(snapshot.message)
        }

        // A failed decode, a failed compress or an exception here each leaves compressedJpeg null,
        // and the original file bytes are sent instead.
        val compressedJpeg = PhotoUtils.decodeSampledBitmap(
            context = context,
            uri = imageUri,
            maxSize = 1600
        )?.let { decoded ->
            val safeDecodedMaxSize = decoded.width.coerceAtMost(decoded.height)
            // 仅当短边超过 1600 时才缩放
            if (safeDecodedMaxSize > 1600) {
                // Scale comes from the short edge: a 2000×3000 bitmap gets 1600/2000 = 0.8 and
                // becomes 1600×2400, and coerceAtLeast(1) keeps each side at least one pixel.
                val scale = 1600.toFloat() / safeDecodedMaxSize.toFloat()
                Bitmap.createScaledBitmap(
                    decoded,
                    (decoded.width * scale).roundToInt().coerceAtLeast(1),
                    (decoded.height * scale).roundToInt().coerceAtLeast(1),
                    true
                ).also { decoded.recycle() }
            } else {
                decoded
            }
        }?.let { resized ->
            try {
                // Quality is 88, which coerceIn(60, 95) leaves unchanged. The bitmap, scaled or
                // not, is recycled in finally whether or not compression succeeds.
                ByteArrayOutputStream().use { output ->
                    if (resized.compress(
                            Bitmap.CompressFormat.JPEG,
                            88.coerceIn(60, 95),
                            output
                        )
                    ) {
                        output.toByteArray()
                    } else {
                        null
                    }
                }
            } catch (_: Exception) {
                null
            } finally {
                resized.recycle()
            }
        }

        // The fallback buffer starts at 8192 bytes, or at available() if that is larger; a null
        // stream throws.
        val requestJpegBytes = compressedJpeg ?: context.contentResolver.openInputStream(imageUri)?.use { input ->
            ByteArrayOutputStream(maxOf(8192, input.available())).use { output ->
                input.copyTo(output, 8192)
                output.toByteArray()
            }
        } ?: throw IllegalStateException("无法读取图片")

        return requestFront(payload.licenseNo, requestJpegBytes)
    }

    /**
     * The OCR request proper: the JPEG of the ID card front goes to the server's /api/v1/ocr/idcard/front with the
     * licence number and this device; the name, address and ID number come back. A refusal throws with the server's
     * detail.
     */
    fun requestFront(licenseNo: String, requestJpegBytes: ByteArray): IdCardFrontInfo {
        // NO_WRAP keeps the Base64 text on one line inside the JSON string.
        val imageBase64 = Base64.encodeToString(requestJpegBytes, Base64.NO_WRAP)

        val info = DeviceInfoProvider.machineInfo(context)
        val prefs = context.getSharedPreferences("qdjl_license_store", Context.MODE_PRIVATE)
        val storedBaseUrl = prefs.getString("server_url", "http://203.0.113.1:8000")
        // A missing or blank stored URL falls back to the default. Trailing slashes are trimmed so
        // that a URL ending in "/" does not put a double slash before the path.
        val baseUrl = if (storedBaseUrl.isNullOrBlank()) {
            "http://203.0.113.1:8000"
        } else {
            storedBaseUrl
        }.trimEnd('/')
        val endpoint = "$baseUrl/api/v1/ocr/idcard/front"

        val payloadJson = JSONObject()
            .put("appId", "com.example.surveyapp")
            .put("licenseNo", licenseNo)
            .put("deviceId", info.deviceId)
            .put("machineCode", info.machineCode)
            .put("deviceName", info.deviceName)
            .put("imageBase64", imageBase64)

        val conn = (URL(endpoint).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 30000
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
        }

        try {
            conn.outputStream.use { output ->
                output.write(payloadJson.toString().toByteArray(Charsets.UTF_8))
            }

            val status = conn.responseCode
            // Error replies are read from errorStream, which can be null. An empty or blank body
            // becomes "{}" so parsing still works, but a body that is not JSON makes JSONObject
            // throw.
            val body = if (status in 200..299) {
                conn.inputStream
            } else {
                conn.errorStream
            }?.bufferedReader()?.use { it.readText() }.orEmpty()

            val json = JSONObject(body.ifBlank { "{}" })
            if (conn.responseCode !in 200..299) {
                // A non-2xx reply throws with the server's "detail" text, or with text such as
                // "HTTP 403" when detail is absent.
                val detail = json.optString("detail")
                throw IllegalStateException(
                    detail.ifBlank { "HTTP ${conn.responseCode}" }
                )
            }

            val name = json.optString("name").trim()
            val address = json.optString("address").trim()
            val idCardNumber = json.optString("idCardNumber").trim()

            // optString gives "" for absent keys, so the result is accepted when any one of the
            // three fields is non-blank, and the others may be empty.
            if (name.isBlank() && address.isBlank() && idCardNumber.isBlank()) {
                throw IllegalStateException("未识别出有效身份证信息")
            }

            return IdCardFrontInfo(name, address, idCardNumber)
        } finally {
            conn.disconnect()
        }
    }
}
