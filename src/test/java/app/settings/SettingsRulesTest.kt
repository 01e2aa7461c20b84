package app.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.survey.delayedTrigger
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13's zone-from-GPS trigger (delayedTrigger with LocationWatermarkTask mode 0). */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    @Test
    fun zoneFromGpsFiresOnceWhileWantedAndNotWithoutPermission() = runTest {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val zone = mutableStateOf<Any?>("")
        val found = mutableStateOf<Any?>(false)
        val status = mutableStateOf<Any?>(null)
        val task = LocationWatermarkTask(context, zone, found, status, 0)
        val wanted = mutableStateOf(true)
        val fired = mutableStateOf(false)
        val started = mutableStateOf(false)

        // No location permission (the gate): nothing runs and the trigger is re-armed.
        fired.value = true
        delayedTrigger(true, task, wanted, fired, started)
        assertFalse(fired.value)
        assertNull(status.value)

        // Wanted and allowed: after 3 s the task runs once; without a GPS or network fix it says so.
        delayedTrigger(false, task, wanted, fired, started)
        assertTrue(fired.value)
        assertTrue(started.value)
        assertEquals("未获取到GPS定位，请确保已开启GPS", status.value)
        status.value = null
        delayedTrigger(false, task, wanted, fired, started)
        assertNull(status.value)
        // Not wanted any more (a zone was typed): re-armed, not run.
        wanted.value = false
        delayedTrigger(false, task, wanted, fired, started)
        assertFalse(fired.value)
        assertNull(status.value)
    }
}
