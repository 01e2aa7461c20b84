package app.dxf

import android.hardware.Sensor
import android.location.Location
import app.storage.getConfigDir
import app.storage.loadProjection
import app.storage.saveProjection
import app.survey.ProjectionConfig
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * J13 coordinate system (3-degree Gauss-Kruger on CGCS2000, zone 24..45, central meridian = zone * 3) and the GPS fix
 * of J19 that can pick the zone and is projected into map coordinates (x prefixed with zone * 1e6); the J19 heading.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectionsTest {
    @Before
    @After
    fun defaultProjection() {
        Projections.setProjection(111.0)
        Projections.lastSeed = 0
        getConfigDir().deleteRecursively()
    }

    private fun x(lon: Double, lat: Double) = Projections.project(lon, lat).first as Double

    private fun fix(lon: Double, lat: Double) = Location("gps").apply { longitude = lon; latitude = lat }

    /** Stored settings -> central meridian: a zone prefix wins, then an explicit meridian, then a zone number 24..45. */
    @Test
    fun centralMeridianAndProjection() {
        assertEquals(114.0, Projections.resolveCentralMeridian(38, 111.0, 0), 0.0)
        assertEquals(117.0, Projections.resolveCentralMeridian(0, 111.0, 39), 0.0)
        assertEquals(111.0, Projections.resolveCentralMeridian(0, 111.0, 46), 0.0)
        assertEquals(135.0, Projections.resolveCentralMeridian(0, 111.0 + 1e-7, 45), 0.0) // within 1e-6 of 111
        assertEquals(114.0, Projections.resolveCentralMeridian(0, 114.0, 39), 0.0)
        assertEquals("CGCS2000_GK_114E", Projections.gaussKrugerCrs(114.5).name)

        // On the central meridian x is the false easting 500000; lat 30 lies 3320113 m north of the equator.
        val p = Projections.project(111.0, 30.0)
        assertEquals(500000.0, p.first as Double, 0.01)
        assertEquals(3320113.0, p.second as Double, 1.0)
        Projections.setProjection(117.0)
        assertEquals(500000.0, x(117.0, 30.0), 0.01)
        assertTrue(x(111.0, 30.0) < 0) // the old meridian is now 6 degrees west
    }

    /** Start-up (StartupSyncContinuation) applies the saved settings; a negative prefix counts as none. */
    @Test
    fun startupAppliesTheSavedProjection() {
        saveProjection(ProjectionConfig(39, 117.0))
        StartupSyncContinuation(Projections.INSTANCE, null).invoke(null, null)
        assertEquals(39L, Projections.lastSeed)
        assertEquals(500000.0, x(117.0, 30.0), 0.01)

        saveProjection(ProjectionConfig(-5, 114.0))
        StartupSyncContinuation(Projections.INSTANCE, null).invoke(null, null)
        assertEquals(0L, Projections.lastSeed)
        assertEquals(500000.0, x(114.0, 30.0), 0.01)
    }

    /**
     * GpsLocationListener with auto projection: only the first fix of a listener may pick the zone, only while no
     * zone was chosen (default 111 / no prefix) and only for zones 24..45; the chosen zone is saved and prefixes x.
     */
    @Test
    fun gpsFixPicksTheZoneOnceAndPrefixesX() {
        val positions = ArrayList<Pair<*, *>>()
        var changed = 0
        var firstFixes = 0
        val bearings = ArrayList<Any?>()
        fun listener() = GpsLocationListener({ bearings.add(it) }, {}, true, Ref.BooleanRef(), Projections.INSTANCE,
            { changed++ }, { positions.add(it as Pair<*, *>) }, Ref.BooleanRef(), { firstFixes++ })

        listener().onLocationChanged(fix(10.0, 30.0)) // zone 3: out of range, nothing chosen
        assertEquals(0, changed)
        assertEquals(x(10.0, 30.0), positions.last().first as Double, 0.0)

        val gps = listener()
        gps.onLocationChanged(fix(117.2, 30.0).apply { bearing = 45f }) // 117.2 / 3 -> zone 39
        assertEquals(1, changed)
        assertEquals(39L, Projections.lastSeed)
        assertEquals(39L, loadProjection().zonePrefix)
        assertEquals(117.0, loadProjection().centralMeridian, 0.0)
        assertEquals(39e6 + x(117.2, 30.0), positions.last().first as Double, 1e-6)
        assertTrue(positions.last().first as Double in 39_500_000.0..39_520_000.0)
        assertEquals(listOf<Any?>(45f), bearings)

        gps.onLocationChanged(fix(120.1, 30.0)) // later fixes never re-pick
        listener().onLocationChanged(fix(120.1, 30.0)) // a chosen zone is kept by a new listener too
        assertEquals(1, changed)
        assertEquals(39L, loadProjection().zonePrefix)
        assertEquals(3, firstFixes) // once per listener
    }

    /** J19 heading: nothing until both sensors have reported; degrees 0..360 (-90 -> 270); one callback per 50 ms at most. */
    @Test
    fun headingFromAccelerometerAndCompass() {
        val headings = ArrayList<Float>()
        val last = Ref.LongRef()
        val compass = OrientationListener(FloatArray(3), Ref.BooleanRef(), FloatArray(3), Ref.BooleanRef(), FloatArray(9),
            FloatArray(3), last) { headings.add(it) }
        fun event(type: Int, vararg values: Float) =
            SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(1).build()

        compass.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)) // lying flat
        assertTrue(headings.isEmpty())
        compass.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)) // north ahead (+y)
        assertEquals(0f, headings.single(), 0.01f)
        last.element = Long.MAX_VALUE / 2 // a callback "just now": the next reading is held back
        compass.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f))
        assertEquals(1, headings.size)
        last.element = 0
        compass.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f)) // north to the right: facing west
        assertEquals(270f, headings.last(), 0.01f)
    }
}
