package app.survey

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J35 address cache: cached reverse-geocoded entries are paired with their distance from the fix (DistanceCalculator,
 * haversine metres) and kept while within a radius (LessOrEqualPredicate).
 */
class NearbyAddressFilterTest {
    @Suppress("UNCHECKED_CAST")
    private fun distances(lat: Double, lon: Double, vararg entries: GpsAddressEntry) =
        entries.map(DistanceCalculator(lat, lon) as (GpsAddressEntry) -> Pair<GpsAddressEntry, Double>)

    @Suppress("UNCHECKED_CAST")
    private fun within(metres: Double) = LessOrEqualPredicate(metres) as (Pair<GpsAddressEntry, Double>) -> Boolean

    @Test
    fun entriesWithinTheRadiusAreKeptBoundaryIncluded() {
        val here = GpsAddressEntry(30.0, 120.0, "本处", 1)
        val north = GpsAddressEntry(31.0, 120.0, "北一度", 2)
        val east = GpsAddressEntry(30.0, 121.0, "东一度", 3)
        val d = distances(30.0, 120.0, here, north, east)
        assertEquals(0.0, d[0].second, 0.0)
        assertEquals(111_195.0, d[1].second, 1.0)              // one degree of latitude, radius 6371000 m
        assertEquals(111_195.0 * Math.cos(Math.toRadians(30.0)), d[2].second, 50.0) // longitude shrinks with cos(lat)
        assertEquals(listOf(here, north, east), d.filter(within(d[1].second)).map { it.first })
        assertEquals(listOf(here, east), d.filter(within(d[1].second - 0.001)).map { it.first })
        assertFalse(within(1e9)(here to Double.NaN))
    }

    /** Near-antipodal points can round the haversine term above 1; it is clamped, giving half the circumference. */
    @Test
    fun antipodalRoundingIsClampedNotNaN() {
        val far = GpsAddressEntry(58.48543938532081, 24.21472931191361, "对跖点", 1) // the term can round to 1 + 4e-16 here
        val d = distances(-58.485439386320806, -155.7852706890864, far).single().second
        assertEquals(Math.PI * 6_371_000.0, d, 1.0)
    }
}
