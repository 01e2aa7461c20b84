/*
 * Checks that the collect form's state lands in a JSON draft file when the screen stops and when
 * the form is left, and that nothing is written while the form is busy. The helper effect builds a
 * PhotoDisposableEffect over the shared state holders and a target file. Calling it with null
 * hooks it to a Screen's lifecycle and returns the DisposableEffectResult that unhooks it.
 * Screen.stopAndResume then drives the stop that triggers the write. The helper action builds a
 * SaveRecordsAction whose mode chooses between saving the draft and dropping it before its
 * callback runs.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.compose.runtime.DisposableEffectResult
import androidx.test.core.app.ApplicationProvider
import app.dxf.SurveyPoint
import app.storage.draftFile
import app.survey.SurveyRecord
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J26: the collect form is written to its draft file when the screen stops (StopSaveObserver, registered by the
 *  form's DisposableEffect PhotoDisposableEffect) and on leaving it (SaveRecordsAction). */
@RunWith(RobolectricTestRunner::class)
class DraftAutosaveTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Point id 7, record id "P-0007" and project "proj-a" come back in the draft as pointId,
     * pointRecordId and projectId.
     */
    private val point = SurveyPoint(7, 500.0, 300.0, "P-0007", "7", "", "", "", "", "proj-a")
    private val photo = Uri.parse("file:///data/camera_temp/house_1.jpg")

    // The form's state holders, as the collect screen keeps them.
    private val photoJobs = mutableIntStateOf(0)
    /**
     * saving, checked and loading, together with photoJobs, gate the write:
     * noDraftWhileTheFormIsBusy expects a draft only when photoJobs is 0, saving false, checked
     * true and loading false.
     */
    private val saving = mutableStateOf(false)
    private val checked = mutableStateOf(true)
    private val loading = mutableStateOf(false)
    private val values = mutableStateMapOf("owner.name" to "张三", "rights.0.phone" to "13800000000")
    private val counts = mutableStateMapOf("rights" to 2)
    /**
     * Each photo section maps to its URIs; the draft keeps them as strings under imageUris.
     */
    private val images = mutableStateMapOf("house" to listOf(photo))
    private val editingId = mutableStateOf<String?>(null)
    /**
     * Receives the message when writing the draft fails.
     */
    private val tip = mutableStateOf<String?>(null)

    /**
     * With these int states the draft holds 1, 0, 2 and 3 as housePhotoCount, boundaryPhotoCount,
     * familySlotCount and activeTabIndex.
     */
    private fun effect(owner: LifecycleOwner, file: File, record: SurveyRecord? = null, point: SurveyPoint? = this.point) =
        PhotoDisposableEffect(owner, photoJobs, saving, checked, loading, counts, values, images, context, file,
            editingId, mutableStateOf(null), mutableIntStateOf(1), mutableIntStateOf(0), mutableIntStateOf(2), tip,
            record, null, point, mutableStateMapOf<String, Any?>(), mutableIntStateOf(3), mutableStateOf("李四"),
            mutableStateOf("13900000000"), mutableStateOf("P-0007_张三"))

    /**
     * Same holders as effect but with no record; mode comes last, and then runs once the draft has
     * been saved or dropped.
     */
    private fun action(file: File, mode: Int, then: () -> Unit) =
        SaveRecordsAction(then, photoJobs, saving, checked, loading, counts, values, images, context, file, editingId,
            mutableStateOf(null), mutableIntStateOf(1), mutableIntStateOf(0), mutableIntStateOf(2), null, null, point,
            mutableStateMapOf<String, Any?>(), mutableIntStateOf(3), mutableStateOf("李四"), mutableStateOf("13900000000"),
            mutableStateOf("P-0007_张三"), mode)

    /**
     * A bare LifecycleOwner whose registry the test moves by hand.
     */
    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
        // Going from RESUMED down to CREATED dispatches pause and then stop, which fires the
        // observer; going back to RESUMED lets the next call stop again.
        fun stopAndResume() {
            lifecycle.currentState = Lifecycle.State.CREATED
            lifecycle.currentState = Lifecycle.State.RESUMED
        }
    }

    @Test
    fun stoppingTheScreenWritesTheDraft() {
        val file = draftFile(context, 7, "proj-a:P-0007")
        val screen = Screen().apply { lifecycle.currentState = Lifecycle.State.RESUMED }
        // Invoking the effect with null registers the observer; the returned result is kept so it
        // can be disposed later.
        val registration = effect(screen, file)(null) as DisposableEffectResult
        screen.stopAndResume()
        val draft = JSONObject(file.readText())
        assertEquals(File(context.filesDir, "collect_drafts"), file.parentFile)
        assertEquals(2, draft.getInt("schemaVersion"))
        assertEquals(listOf("proj-a", "P-0007", 7L, ""),
            listOf(draft.getString("projectId"), draft.getString("pointRecordId"), draft.getLong("pointId"),
                draft.getString("editingRecordId")))
        assertEquals("13800000000", draft.getJSONObject("values").getString("rights.0.phone"))
        assertEquals(2, draft.getJSONObject("counts").getInt("rights"))
        assertEquals(photo.toString(), draft.getJSONObject("imageUris").getJSONArray("house").getString(0))
        assertEquals(listOf(1, 0, 2, 3), listOf("housePhotoCount", "boundaryPhotoCount", "familySlotCount",
            "activeTabIndex").map { draft.getInt(it) })
        // No .tmp sibling may be left behind once the draft is written.
        assertFalse(File(file.path + ".tmp").exists())

        registration.dispose()            // the form left the screen: later stops write nothing
        // The file is deleted first, so any later write would show up as the file coming back.
        file.delete()
        screen.stopAndResume()
        assertFalse(file.exists())
    }

    /** No draft while a photo is processed, a save or a load runs, or before the existing record was checked. */
    @Test
    fun noDraftWhileTheFormIsBusy() {
        val file = draftFile(context, 7, "proj-a:P-0007")
        val screen = Screen().apply { lifecycle.currentState = Lifecycle.State.RESUMED }
        effect(screen, file)(null)
        // Each lambda turns on a single busy condition; the line after the stop resets all four,
        // so only one holds at each stop.
        for (busy in listOf({ photoJobs.intValue = 1 }, { saving.value = true }, { checked.value = false },
                { loading.value = true })) {
            busy()
            screen.stopAndResume()
            photoJobs.intValue = 0; saving.value = false; checked.value = true; loading.value = false
        }
        assertFalse(file.exists())
        // Once every flag is clear, the same stop writes the draft.
        screen.stopAndResume()
        assertTrue(file.exists())
    }

    /** The edited record's project wins over the point's; a blank project is stored as "default"; a failed write is
     *  shown in the tip text and does not throw. */
    @Test
    fun draftProjectAndWriteFailure() {
        // The record's last argument, "proj-b", must win over the point's "proj-a".
        val record = SurveyRecord("R-1", "R-1_张三", "001", "", "张三", null, 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "proj-b")
        val file = draftFile(context, 7, "proj-b:R-1")
        val screen = Screen().apply { lifecycle.currentState = Lifecycle.State.RESUMED }
        effect(screen, file, record)(null)
        screen.stopAndResume()
        assertEquals("proj-b", JSONObject(file.readText()).getString("projectId"))
        // Point 8 has a null record id and a blank project " ", so the draft stores "default" and
        // an empty pointRecordId.
        val blank = draftFile(context, 8, ":")
        effect(screen, blank, point = SurveyPoint(8, 0.0, 0.0, null, "8", "", "", "", "", " "))(null)
        screen.stopAndResume()
        assertEquals(listOf("default", ""), JSONObject(blank.readText()).let {
            listOf(it.getString("projectId"), it.getString("pointRecordId")) })
        // The parent "not_a_dir" is a regular file, so the draft cannot be created; the failure
        // has to reach tip rather than throw.
        val blocked = File(File(context.filesDir, "not_a_dir").apply { writeText("x") }, "draft.json")
        // The earlier effects are never disposed, so this stop rewrites their drafts as well.
        effect(screen, blocked)(null)
        screen.stopAndResume()
        assertTrue(tip.value, tip.value!!.startsWith("草稿暂存失败："))
    }

    /** Leaving the form: mode 0 saves the draft, then goes on; mode 2 (after the record was saved) deletes the draft
     *  and its .tmp and goes on without writing one. A file outside the drafts folder is never deleted. */
    @Test
    fun leavingTheFormSavesOrDropsTheDraft() {
        val file = draftFile(context, 7, "proj-a:P-0007")
        val steps = mutableListOf<String>()
        // Mode 0 writes before calling then, so the callback already sees the file.
        action(file, 0) { steps += "then:" + file.exists() }()
        assertEquals(listOf("then:true"), steps)
        // A stale .tmp is planted so the test can check that mode 2 removes it too.
        File(file.path + ".tmp").writeText("{")
        action(file, 2) { steps += "then:" + file.exists() }()
        assertEquals(listOf("then:true", "then:false"), steps)
        assertFalse(File(file.path + ".tmp").exists())
        // Named like a draft but placed directly in filesDir, outside collect_drafts, so mode 2
        // must leave it.
        val outside = File(context.filesDir, "draft_7_x.json").apply { writeText("{}") }
        action(outside, 2) {}()
        assertTrue(outside.exists())
    }
}
