package app.photo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.dxf.SurveyPoint
import app.storage.getDatabaseDir
import app.survey.CollectForm
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J22 pre-numbers (预编号): PreNumberGenerator gives a draft the next pre-number of its project, kept per draft in
 *  collection_pre_number_reservation of SurveyData.db. */
@RunWith(RobolectricTestRunner::class)
class PreNumberGeneratorTest {
    @Before
    fun openDb() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        UnifiedDatabase.init2(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    private fun preNumber(draft: String?, own: String = "", form: Map<String, String> = emptyMap(), project: String = "proj") =
        runBlocking {
            val point = SurveyPoint(1, 0.0, 0.0, draft, "", "", own, "", "EMPTY", project)
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, PreNumberGenerator(point, form, null) as suspend CoroutineScope.() -> Any) as String
        }

    private fun savedPoint(uuid: String, preNumber: String) =
        UnifiedDatabase.saveCollection("proj", CollectForm(uuid, """{"房地信息":{"预编号":" $preNumber "}}""", "1", "1", "proj"), arrayListOf())

    private fun reservations() =
        UnifiedDatabase.requireDatabase().rawQuery("SELECT holder_id || '=' || pre_number FROM collection_pre_number_reservation ORDER BY holder_id", arrayOf()).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** The next number follows the naturally highest one in use (forms, map points, other drafts' reservations; the
     *  draft's own point not counted), keeps its zero padding, and stays with the draft. */
    @Test
    fun draftGetsTheNextPreNumberAndKeepsIt() {
        savedPoint("P1", "Y-9")
        UnifiedDatabase.insertObject("proj", NamedItem().apply { pointUuid = "P2"; preNumber = "Y-010" })
        savedPoint("P9", "Y-99")                                     // the draft's own point
        assertEquals("Y-011", preNumber("P9"))
        assertEquals("Y-011", preNumber("P9", own = "Y-500"))      // kept
        assertEquals("Y-100", preNumber("P8"))                     // P9's point counts for others
        assertEquals("Y-101", preNumber("P7"))                     // so does P8's reservation
        assertEquals(listOf("P7=Y-101", "P8=Y-100", "P9=Y-011"), reservations())
        assertEquals("Y-001", preNumber("Q1", project = "other", form = mapOf("property.0.number" to " Y-001 ")))
    }

    /** Nothing in use: the draft's own pre-number (else the form's) is taken; without a draft id it is only trimmed and
     *  nothing is reserved. */
    @Test
    fun withoutNumbersInUseThePreferredOneIsTaken() {
        assertEquals("Z-7", preNumber(null, own = " Z-7 "))
        assertEquals(emptyList<String>(), reservations())
        assertEquals("Z-8", preNumber("D1", form = mapOf("property.0.number" to "Z-8")))
        assertEquals(listOf("D1=Z-8"), reservations())
    }
}
