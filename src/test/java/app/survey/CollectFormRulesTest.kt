/*
 * Drives the collect form in PointDetailHost under Robolectric and the Compose test rule to check
 * its save-time checks, a refused location permission, editing a saved record, draft writing and
 * loading, and per-key photo limits. Each test starts from wiped storage, a freshly initialised
 * UnifiedDatabase, saved investigator prefs and granted fine location. It then opens a point by
 * setting the shared PointDetailStates and composing the host. Interaction goes through small
 * helpers: until polls frame by frame, click and inDialog pick nodes behind or inside a dialog,
 * and owner fills the first owner page. Results are read back as the record JSON that
 * SurveyRecordUtils loads.
 */
package app.survey

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.dxf.SurveyPoint
import app.photo.IdAddressCorpusCounter
import app.settings.InvestigatorPrefs
import app.storage.draftFile
import app.storage.getAppRootDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.File

/**
 * The collect form's rules and error paths behind J21-J26: the answers of the address check and the required-field
 * question, a refused location permission, editing a record from MANAGEMENT, the draft written on ON_STOP and which
 * draft a form takes, and the photo limits.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class CollectFormRulesTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Outside the compose rule: once the form is disposed, the main looper runs Compose's pending snapshot apply,
     * which Robolectric's reset would drop and leave stalled for the next test.
     */
    @get:Rule(order = 0)
    val settle = object : ExternalResource() {
        override fun after() = shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Order 1 nests this rule inside settle. StandardTestDispatcher queues the form's coroutines
     * instead of running them at once, so they run only as the test clock moves or waitForIdle
     * drains them.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())

    /**
     * JUnit builds a new test-class instance for each test, so every test gets fresh states.
     * openPoint writes into them and the assertions read them back.
     */
    private val states = PointDetailStates()
    /**
     * The address test feeds this text to the counter six times and then types an address that
     * differs from it in one character. For that input the test expects the address check dialog.
     */
    private val home = "江苏省南京市玄武区孝陵卫街道钟灵村"

    /**
     * closeDb runs before the root dir is deleted so no open database handle points into it. The
     * drafts folder lives in filesDir and is removed separately. init2 then recreates the database
     * in the emptied storage.
     */
    @Before
    fun freshStorage() {
        SurveyUtils.appContext = context
        closeDb()
        getAppRootDir().deleteRecursively()
        context.filesDir.resolve("collect_drafts").deleteRecursively()
        UnifiedDatabase.init2(context)
        // The tests wait for ZDC0001 on the form, which begins with the investigator code saved
        // here.
        InvestigatorPrefs.save(context, "张调查", "13800000000", "ZDC", "", "某测绘院")
        // Fine location is granted by default; the permission test denies it itself before the
        // form opens.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun closeDb() {
        // The main looper is idled first so main-thread work still pending finishes before the
        // database is closed. runCatching keeps a failing close from failing the test. Nulling the
        // field lets init2 open the database again; freshStorage reuses this method for the same
        // cleanup.
        shadowOf(Looper.getMainLooper()).idle()
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /**
     * All states are set before setContent so that the first composition already sees an open
     * detail for project p1 and the given point.
     */
    private fun openPoint(point: NamedItem) {
        states.category.value = "p1"
        states.selectedPoint.value = point
        states.detailOpen.value = true
        compose.setContent { PointDetailHost(states, loadFormConfig(context), context) }
    }

    /**
     * pointUuid and recordId get the same value. createdAt is taken from insertObject's return,
     * and the draft test later uses it to find the draft file.
     */
    private fun newPoint(uuid: String) = NamedItem().apply { pointUuid = uuid; recordId = uuid }
        .also { it.createdAt = UnifiedDatabase.insertObject("p1", it) }

    /**
     * fetchSemanticsNodes on an empty match returns an empty list instead of failing, so this can
     * be polled.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * There are at most 400 rounds, each of which advances one frame, waits for idle, checks and
     * then sleeps 25 ms. That gives work on other threads about 10 s in all before the
     * AssertionError.
     */
    private fun until(condition: () -> Boolean) {
        repeat(400) {
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /** Waits for a form message frame by frame: the message clears after a moment of the test clock. */
    private fun message(text: String) {
        compose.mainClock.autoAdvance = false
        // With autoAdvance off, only until's per-frame steps move the clock. The finally block
        // restores it so later steps and the next test do not run on a frozen clock.
        try { until { shown(text) } } finally { compose.mainClock.autoAdvance = true }
    }

    /**
     * hasText matches the whole text. Splitting on the dialog ancestor keeps a label that is both
     * behind and inside an open dialog down to one node, as onNode requires.
     */
    private fun click(label: String) = compose.onNode(hasText(label) and !hasAnyAncestor(isDialog())).performClick()
    private fun inDialog(label: String) = compose.onNode(hasText(label) and hasAnyAncestor(isDialog())).performClick()

    /**
     * The text fields are addressed by position on the owner page: index 0 is the name and index 3
     * is the address. An empty name leaves the field blank.
     */
    private fun owner(name: String, address: String) {
        click("权利人")
        until { shown("权利人1信息") }
        val fields = compose.onAllNodes(hasSetTextAction())
        if (name.isNotEmpty()) fields[0].performTextInput(name)
        fields[3].performTextInput(address)
    }

    /**
     * This returns null while the record has not been saved, which is what the first assertNull in
     * the address test relies on.
     */
    private fun saved(recordId: String) = SurveyRecordUtils.loadRecordJson("p1", recordId)

    @Test
    fun addressCheckReturnToEditThenKeepOriginal() {
        runBlocking {
            // The counter's result is cast to a suspend lambda and run six times on this scope
            // with home under rights.0.address before the form opens.
            @Suppress("UNCHECKED_CAST")
            repeat(6) { (IdAddressCorpusCounter(null, context, mapOf("rights.0.address" to home)) as suspend CoroutineScope.() -> Any?)(this) }
        }
        openPoint(newPoint("pt-a"))
        until { shown("ZDC0001") }
        owner("张三", "江苏省南京市玄武区孝陵卫街道钟零村")
        click("保存")
        until { shown("通讯地址建议核对") }
        // "返回修改" must close the dialog without saving and keep the form open; the next save offers
        // "保持原文继续保存", which stores the typed address unchanged.
        inDialog("返回修改")
        until { !shown("通讯地址建议核对") }
        assertNull(saved("pt-a"))
        assertEquals(true, states.detailOpen.value)
        click("保存")
        until { shown("保持原文继续保存") }
        inDialog("保持原文继续保存")
        until { states.detailOpen.value == false }
        assertEquals("江苏省南京市玄武区孝陵卫街道钟零村", saved("pt-a")!!.getJSONObject("权利人1信息").getString("通信地址"))
    }

    @Test
    fun continueWithoutOwnerAndWithoutLocationPermission() {
        // The permission is denied before the form opens, so saving has to request it.
        shadowOf(context as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openPoint(newPoint("pt-b"))
        until { shown("ZDC0001") }
        click("保存")
        until { shown("以下必填项未填写：权利人1·姓名。") }
        inDialog("继续保存")
        // The location permission is asked for; refused, the save goes on without a location.
        until { shadowOf(compose.activity).lastRequestedPermission != null }
        // No system dialog exists, so the result goes straight into the activity result registry
        // under the request code Robolectric recorded. The value -1 is
        // PackageManager.PERMISSION_DENIED.
        compose.activity.activityResultRegistry.dispatchResult(shadowOf(compose.activity).lastRequestedPermission.requestCode, Activity.RESULT_OK, Intent().putExtra(
            ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(-1)))
        until { states.detailOpen.value == false }
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.single())
        // The required-field warning was answered with "继续保存", so the record is saved with an
        // empty owner name.
        assertEquals("", saved("pt-b")!!.getJSONObject("权利人1信息").getString("姓名"))
    }

    @Test
    fun editFromManagementLoadsTheRecordAndSavesItBack() {
        val point = newPoint("rec-1")
        // A saved record with its own number and pre-number exists before the form opens. The
        // later asserts show the form keeps ZDC0007 instead of assigning a new number.
        UnifiedDatabase.saveCollection("p1", CollectForm("rec-1",
            """{"房地信息":{"编号":"ZDC0007","预编号":"P-7"},"权利人1信息":{"姓名":"赵六","通信地址":"南京"}}""", "1", "1", "p1"), ArrayList())
        // As the "编辑" of a MANAGEMENT card sets the states (ContentState).
        states.source.value = "management"
        states.navTab.value = NavTab.MANAGEMENT
        states.editRecord.value = SurveyRecordUtils.listAllRecords().single()
        openPoint(UnifiedDatabase.loadCollectPoint("p1", "rec-1")!!)
        message("已载入记录，可进行编辑")
        assertTrue(shown("P-7"))
        click("权利人")
        until { shown("赵六") }
        // Text field 2 on the owner page receives the phone number, which is saved under 联系电话.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("13900000000")
        click("保存")
        until { states.detailOpen.value == false }
        val form = saved("rec-1")!!
        assertEquals("ZDC0007", form.getJSONObject("房地信息").getString("编号"))
        assertEquals("13900000000", form.getJSONObject("权利人1信息").getString("联系电话"))
        // Only one record exists after the save, so editing updated the record instead of adding a
        // second one.
        assertEquals(1, SurveyRecordUtils.listAllRecords().size)
        // Back to MANAGEMENT with its list reloaded.
        assertEquals(NavTab.MANAGEMENT, states.navTab.value)
        assertEquals(1, states.listRefresh.intValue)
        assertNull(states.selectedPoint.value)
        assertFalse(point.collectStatus == "DRAFT")
    }

    @Test
    fun stopWritesTheDraftAndOnlyThePointsOwnDraftIsTaken() {
        val point = newPoint("pt-c")
        openPoint(point)
        until { shown("ZDC0001") }
        // Text field 1 receives the parcel code, which the draft stores under
        // property.0.parcel_code.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("320102009")
        // Moving to CREATED stops the activity, and the draft must already be on disk right after
        // this call.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        val draft = draftFile(context, point.createdAt, "p1:pt-c")
        assertEquals("320102009", JSONObject(draft.readText()).getJSONObject("values").getString("property.0.parcel_code"))
        // loadDraft takes a draft of schema 2 for the same project and record only.
        val values = mutableStateMapOf<String, String>()
        // Fresh states are passed for everything except values, the only map inspected. The
        // project and record arguments are what loadDraft matches against the draft.
        fun load(file: File, project: String, record: String) = runBlocking {
            loadDraft(file, values, SurveyPoint(point.createdAt, 0.0, 0.0, "pt-c", "", "", "", "", "DRAFT", "p1"), mutableStateMapOf(),
                mutableStateMapOf(), mutableStateMapOf(), mutableIntStateOf(0), mutableIntStateOf(1), mutableIntStateOf(1),
                mutableIntStateOf(1), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf<String?>(null), context,
                mutableStateOf(""), project, record, true)
        }
        assertFalse(load(draft, "p2", "pt-c"))
        assertFalse(load(draft, "p1", "other"))
        // This is a copy of the real draft with only schemaVersion set to 1.
        val old = File(context.cacheDir, "old.json").apply { writeText(JSONObject(draft.readText()).put("schemaVersion", 1).toString()) }
        assertFalse(load(old, "p1", "pt-c"))
        // All three refused loads left values untouched, so a refused draft writes nothing.
        assertTrue(values.isEmpty())
        assertTrue(load(draft, "p1", "pt-c"))
        assertEquals("320102009", values["property.0.parcel_code"])
    }

    @Test
    fun photoLimitsPerKey() {
        val config = loadFormConfig(context)
        // The values for these four keys are 5, 10, 1 and 5. The value 1 for the front key is the
        // limit that the add calls below run into.
        assertEquals(5, SurveyUtils.findPageForKey(config, "property.house.1.photo"))
        assertEquals(10, SurveyUtils.findPageForKey(config, "property.signature.1.photo"))
        assertEquals(1, SurveyUtils.findPageForKey(config, "rights.0.front.photo"))
        assertEquals(5, SurveyUtils.findPageForKey(config, "source.2.photo"))
        val photos = mutableStateMapOf<String, List<Uri>>()
        val tip = mutableStateOf("")
        // This returns the URIs actually added for the front key. The file URIs under /x need not
        // exist for this check.
        fun add(vararg names: String) = runBlocking {
            addPhotos(photos, config, emptyMap(), context, this, mutableStateMapOf(), tip, mutableIntStateOf(0), emptyMap(),
                mutableStateOf<Any?>(null), mutableStateOf(false), "rights.0.front.photo", names.map { Uri.parse("file:///x/$it.jpg") })
        }
        // Two photos are offered against a limit of one, so one is taken and the tip text is set.
        assertEquals(1, add("a", "b").size)
        assertEquals("最多可添加1张照片", tip.value)
        assertEquals(0, add("a").size)                      // already listed
        assertEquals(listOf(Uri.parse("file:///x/a.jpg")), photos["rights.0.front.photo"])
    }
}
