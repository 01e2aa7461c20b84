/*
 * Drives the collect form's submit callback against a fresh Robolectric database and checks what
 * it stores. openDb wipes the database directory and re-inits UnifiedDatabase. submit builds
 * SignatureSubmitLambda on the shared scope, calls it, then blocks until that scope's child jobs
 * finish. stored reads the result back by point uuid. The test's two submits must run in order,
 * because the second relies on the record the first stored.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.storage.getDatabaseDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J22: after the record is saved, the collect form's submit callback (SignatureSubmitLambda) completes its map point
 *  (RecordCountUpdateJob -> CollectionCompleter) and stores it in SurveyData.db. */
@RunWith(RobolectricTestRunner::class)
class PointCompletionTest {
    private val scope = CoroutineScope(Job())

    @Before
    fun openDb() {
        // Closing first releases any database an earlier test left open before its files are
        // deleted.
        closeDb()
        getDatabaseDir().deleteRecursively()
        UnifiedDatabase.init2(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun closeDb() {
        // runCatching keeps a failing close from failing the teardown, and the field is cleared
        // either way.
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    private fun submit(point: NamedItem?, counter: androidx.compose.runtime.MutableIntState, mode: androidx.compose.runtime.MutableState<NavTab>,
                       recordId: String, code: String, owner: String, preNumber: String) {
        SignatureSubmitLambda(mutableStateOf("proj"), mutableStateOf("management"), mutableStateOf(point), scope, counter,
            mutableStateOf(true), mutableStateOf(null), mutableStateOf(""), mutableStateOf(null), mode, mutableIntStateOf(3))(
            recordId, code, owner, preNumber)
        // Without this join the asserts could read the database before the launched work has
        // written to it.
        runBlocking { scope.coroutineContext.job.children.toList().joinAll() }
    }

    /**
     * single throws unless exactly one stored item has this uuid, so a duplicate row fails the
     * test.
     */
    private fun stored(uuid: String) = UnifiedDatabase.loadObjects("proj").map { it as NamedItem }.single { it.pointUuid == uuid }

    @Test
    fun savedRecordCompletesItsPoint() {
        val point = NamedItem().apply { posX = 10.0; posY = 20.0 }
        point.createdAt = UnifiedDatabase.insertObject("proj", point)
        val counter = mutableIntStateOf(0)
        val mode = mutableStateOf(NavTab.MAP)
        submit(point, counter, mode, "R-1", "CD0042", "王五", "")
        val saved = stored("R-1")
        assertEquals(listOf("R-1", "CD0042", "王五", "COMPLETED", "CD0042 王五"),
            listOf(saved.recordId, saved.code, saved.ownerName, saved.collectStatus, saved.getDisplayText()))
        // The counter passed as the callback's fifth state goes up by one for each save.
        assertEquals(1, counter.intValue)
        assertEquals(NavTab.MANAGEMENT, mode.value)

        // A copy that was never stored (createdAt 0) updates the stored point of the same record instead.
        val copy = NamedItem().apply { pointUuid = "R-1" }
        // posX 10.0 below shows that the stored point was updated, not this copy, whose
        // coordinates were never set; the pre-number then takes the code's place in the display
        // text.
        submit(copy, counter, mode, "R-1", "CD0042", "王五", "Y-007")
        assertEquals(listOf(10.0, "Y-007 王五"), stored("R-1").let { listOf(it.posX, it.getDisplayText()) })
        assertEquals(2, counter.intValue)
    }
}
