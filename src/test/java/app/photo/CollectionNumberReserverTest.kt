package app.photo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dxf.SurveyPoint
import app.storage.getDatabaseDir
import app.survey.InvestigatorInfo
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J22 numbering: CollectionNumberReserver hands each draft the next free number of its surveyor, on SurveyData.db. */
@RunWith(RobolectricTestRunner::class)
class CollectionNumberReserverTest {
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

    private suspend fun reserve(code: String, draft: String?): String {
        val info = InvestigatorInfo("调查员", "", code, "", "")
        val point = SurveyPoint(1, 0.0, 0.0, draft, "", "", "", "", "EMPTY", "default")
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, CollectionNumberReserver(info, point, null) as suspend CoroutineScope.() -> Any) as String
    }

    private fun reservations(): List<String> =
        UnifiedDatabase.requireDatabase().rawQuery("SELECT holder_id || ':' || surveyor_code || sequence FROM collection_number_reservation ORDER BY holder_id", arrayOf()).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * A draft keeps its number, other drafts get the next free one after the surveyor's last used number, a number
     * committed with the draft frees its reservation, and a draft that changes surveyor gives its old number up.
     */
    @Test
    fun eachDraftGetsTheNextFreeNumber() = runTest {
        assertEquals("AB0001", reserve(" ab ", "d1"))
        assertEquals("AB0001", reserve("AB", " d1 "))
        assertEquals("AB0002", reserve("AB", "d2"))
        assertEquals(listOf("d1:AB1", "d2:AB2"), reservations())

        UnifiedDatabase.commitCollectionNumber("AB0001", "", "", "", "", "d1")
        UnifiedDatabase.commitCollectionNumber("AB0007", "", "", "", "", "")
        assertEquals("AB0008", reserve("AB", "d3"))
        assertEquals("AB0002", reserve("AB", "d2"))

        assertEquals("CD0001", reserve("cd", "d2"))
        assertEquals(listOf("d2:CD1", "d3:AB8"), reservations())
    }

    /** No number for a code that is not letters only or for a draft without an id, and none once 9999 is used. */
    @Test
    fun noNumberForBadInputOrWhenExhausted() = runTest {
        assertEquals("", reserve("A1", "d1"))
        assertEquals("", reserve("AB", " "))
        assertEquals("", reserve("AB", null))
        UnifiedDatabase.commitCollectionNumber("AB9999", "", "", "", "", "")
        assertEquals("", reserve("AB", "d1"))
        assertEquals(listOf<String>(), reservations())
    }
}
