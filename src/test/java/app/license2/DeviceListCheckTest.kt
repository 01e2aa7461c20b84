/*
 * Drives DeviceListCheck under runTest's virtual clock. Each test sets the status and unit text,
 * calls the check once, and reads back suggestions, expanded and loading. The outcomes are an
 * immediate clear, a fetched list, nothing at all when cancelled during the pause, or a clear
 * after a failed fetch. The @Before method sets SurveyUtils.appContext before every test.
 */
package app.license2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import survey.SurveyUtils

/** Unit suggestions on the registration form (J3), fetched from the stand-in server after a 280 ms pause. */
@RunWith(RobolectricTestRunner::class)
class DeviceListCheckTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val server = StandInServer { context }

    private val status = mutableStateOf<String?>("idle")
    private val unit = mutableStateOf("县")
    private val suggestions = mutableStateOf(listOf("县自然资源局"))
    private val expanded = mutableStateOf(true)
    private val loading = mutableStateOf(false)
    /**
     * A new check over the same five holders, so it reads what the test set and its writes are
     * visible afterwards.
     */
    private fun check() = DeviceListCheck(status, unit, suggestions, expanded, loading)

    @Before
    fun appContext() {
        SurveyUtils.appContext = context
    }

    @Test
    fun outsideIdleOrRejectedOrWithBlankUnitTheListIsCleared() = runTest {
        // Two statuses other than idle or rejected, then idle with a unit of only spaces, which
        // counts as blank.
        for ((state, name) in listOf("submitting" to "县", "polling" to "县", "idle" to "  ")) {
            status.value = state; unit.value = name
            suggestions.value = listOf("县自然资源局"); expanded.value = true
            check()()
            assertEquals(0L, currentTime) // cleared at once, no wait and no request
            assertEquals(emptyList<String>(), suggestions.value)
            assertFalse(expanded.value)
        }
    }

    @Test
    fun suggestionsOpenTheListUnlessOneMatchesExactly() = runTest {
        // No returned name equals the typed text, so expanded turns true and loading is reset
        // after the fetch.
        unit.value = "自然资源"; expanded.value = false
        check()()
        assertEquals(listOf("县自然资源局", "市自然资源局"), suggestions.value)
        assertTrue(expanded.value)
        assertFalse(loading.value)

        status.value = "rejected"; unit.value = "市自然资源局"; expanded.value = false
        check()()
        assertEquals(listOf("市自然资源局"), suggestions.value)
        assertFalse(expanded.value) // an exact match leaves the flag as it was
    }

    @Test
    fun typingAgainWithin280msSkipsTheRequestAndAFailedFetchClearsTheList() = runTest {
        // Launched as a child so it can be cancelled: 279 ms of virtual time is one short of the
        // 280 ms pause, so loading has not been set.
        val job = launch { check()() }
        advanceTimeBy(279); runCurrent()
        assertFalse(loading.value)
        job.cancel(); advanceUntilIdle()
        assertEquals(listOf("县自然资源局"), suggestions.value)

        // The assertions expect a fetch from loopback port 1 to fail, which empties the list and
        // closes it.
        context.getSharedPreferences("qdjl_license_store", 0).edit().putString("server_url", "https://127.0.0.1:1").commit()
        check()()
        assertEquals(emptyList<String>(), suggestions.value)
        assertFalse(expanded.value)
        assertFalse(loading.value)
    }
}
