package app.settings

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: the licence card copies one licence into its states (the stand-in never grants one, so no real licence here). */
@RunWith(RobolectricTestRunner::class) // Compose's MutableState is the Android (Parcelable) one
class LicenseStateUpdaterTest {
    private val number = mutableStateOf<Any?>("old")
    private val customer = mutableStateOf<Any?>("old")
    private val machine = mutableStateOf<Any?>("old")
    private val source = mutableStateOf<Any?>("old")
    private val expiry = mutableStateOf<Any?>("old")
    private val activated = mutableStateOf<Any?>(false)

    private fun update(machineCode: String) = LicenseStateUpdater(
        "QD-2024-001", "示例测绘院", machineCode, "在线授权", "2026-12-31",
        number, customer, machine, source, expiry, activated).invoke()

    /** State writes outside a composition post Compose's apply step to the main looper: run it before the test ends. */
    @After
    fun runPostedSnapshotApply() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun everyFieldIsWrittenAndTheMachineCodeKeepsOnlyDigits() {
        update("AB-12-34")
        assertEquals(listOf("QD-2024-001", "示例测绘院", "1234", "在线授权", "2026-12-31", true),
            listOf(number.value, customer.value, machine.value, source.value, expiry.value, activated.value))
        update("AB-CD") // no digits: stored empty, not left at the previous licence's code
        assertEquals("", machine.value)
    }
}
