/*
 * Drives ZoneAction kind 1 with a typed zone and a prefix flag and returns the status text it
 * writes. Then checks the saved projection and the live Projections state. The shared setup resets
 * Projections to CM 111.0 and seed 0 and deletes the config directory, so each test starts with no
 * saved projection.
 */
package app.photo

import androidx.compose.runtime.mutableStateOf
import app.dxf.Projections
import app.storage.getConfigDir
import app.storage.loadProjection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13 "带号 (24-45)" -> "应用坐标系" (ZoneAction kind 1): a zone 24..45 sets CM = zone * 3, saved; anything else is refused. */
@RunWith(RobolectricTestRunner::class)
class ZoneActionTest {
    /**
     * Runs before and after each test, so a failing assertion cannot leave a saved projection or a
     * nonzero seed behind.
     */
    @Before
    @After
    fun defaultProjection() {
        Projections.setProjection(111.0)
        Projections.lastSeed = 0
        getConfigDir().deleteRecursively()
    }

    private fun apply(zone: String, withPrefix: Boolean): String? {
        val status = mutableStateOf<String?>(null)
        ZoneAction(mutableStateOf(zone), status, mutableStateOf(withPrefix), 1).invoke()
        return status.value
    }

    @Test
    fun applyZone() {
        assertEquals("已应用: 3°带 39 (CM=117.0°)，X坐标加带号 39000000", apply("39", true))
        assertEquals(39L, Projections.lastSeed)
        assertEquals(39L, loadProjection().zonePrefix)
        assertEquals(117.0, loadProjection().centralMeridian, 0.0)
        // A point on the central meridian projects to an easting of 500000 with no prefix added.
        // So zone 39 shows up only in lastSeed and in the saved zonePrefix.
        assertEquals(500000.0, Projections.project(117.0, 30.0).first as Double, 0.01)

        assertEquals("已应用: 3°带 24 (CM=72.0°)，无带号", apply("24", false))
        assertEquals(0L, Projections.lastSeed)
        assertEquals(0L, loadProjection().zonePrefix)
        assertEquals(72.0, loadProjection().centralMeridian, 0.0)

        // Out-of-range, empty, spaced, non-numeric and overflowing input all give the same
        // refusal. The bad value is used as the assertion message.
        for (bad in listOf("23", "46", "", "3 9", "abc", "99999999999")) {
            assertEquals(bad, "带号需在 24-45 之间", apply(bad, true))
        }
        assertEquals(72.0, loadProjection().centralMeridian, 0.0) // refused input changes nothing
        assertEquals(500000.0, Projections.project(72.0, 30.0).first as Double, 0.01)
    }
}
