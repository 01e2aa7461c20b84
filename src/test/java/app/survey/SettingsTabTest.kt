/*
 * Drives the SETTINGS tab through SettingsHost under Robolectric and checks each user action
 * against what it leaves behind: the shared host states, the SharedPreferences, the files under
 * the app root and the database. Each test composes the tab once with showTab and finds cards,
 * fields and buttons by their visible text. Some tests also drive the main looper or the test
 * clock to let background work finish. Fresh storage before each test and a looper drain plus
 * database close after it keep one test's files and database out of the next.
 */
package app.survey

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceInfoProvider
import app.license2.AppVersionCheck
import app.license2.LicenseEnvelope
import app.license2.LicenseSnapshot
import app.license2.StandInServer
import app.storage.getAppRootDir
import app.storage.getAttachmentsDir
import app.storage.getConfigDir
import app.storage.getDatabaseDir
import app.storage.loadProjection
import app.store.LicenseStore
import app.survey.db.UnifiedDatabase
import app.theme.ThemeColors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.File

/** J5, J6, J9-J13 from the SETTINGS tab, composed as AppScreen composes it (SettingsHost). */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * Read on every use, so the same application context serves the rules, the prefs and the
     * storage helpers.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 makes the server rule the outer rule: it starts before the compose rule sets up and
     * stops after it tears down, so the tab never runs without the server.
     */
    @get:Rule(order = 0)
    val server = StandInServer { context }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * JUnit 4 builds a new test instance per test method, so every test starts from
     * SettingsHostStates' defaults: SETTINGS tab, no licence, revision 0.
     */
    private val states = SettingsHostStates()
    /**
     * A getter, so each read fetches the preferences the tab itself writes the investigator
     * profile and photo switches to.
     */
    private val prefs get() = context.getSharedPreferences("investigator_config", Context.MODE_PRIVATE)

    /**
     * The database is closed and nulled so the next init2 or reset opens a new one. The root
     * folder is deleted so no file from an earlier test survives. runCatching keeps a failing
     * close from aborting the setup.
     */
    @Before
    fun freshStorage() {
        SurveyUtils.appContext = context
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
        getAppRootDir().deleteRecursively()
    }

    @After
    fun idleMainLooper() {
        // Runs main-thread work the tab posted during the test before the database is closed under
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /**
     * Set inside setContent, so it is only usable after showTab; j6 draws it into a bitmap to
     * sample pixels.
     */
    private lateinit var root: View

    private fun showTab() {
        compose.setContent {
            root = LocalView.current
            SettingsHost(states)
        }
        // Waits until the first composition settles, so a test's first lookup sees the whole tab.
        compose.waitForIdle()
    }

    /**
     * Scrolls first because the card may lie below the visible part of the tab. onNodeWithText
     * fails if the text matches no node or more than one.
     */
    private fun open(card: String) = compose.onNodeWithText(card).performScrollTo().performClick()

    /**
     * Asserts nothing, so it can serve as a polling condition inside waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Excluding editable nodes makes a button match even when a text field holds the same words as
     * its label.
     */
    private fun inDialog(text: String): SemanticsNodeInteraction =
        compose.onNode(hasText(text) and hasAnyAncestor(isDialog()) and !hasSetTextAction())

    /**
     * hasText checks both a field's label and its current value. A field can therefore be found by
     * its value and, once cleared, by its label, as j9 does.
     */
    private fun dialogField(text: String): SemanticsNodeInteraction =
        compose.onNode(hasSetTextAction() and hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * Same lookup as dialogField but anywhere on the tab, scrolled into view.
     */
    private fun field(text: String) = compose.onNode(hasSetTextAction() and hasText(text)).performScrollTo()

    @Test
    fun j5LicenceCardShowsStatusAndMachineCodeRefreshesAndReactivates() {
        // A stored licence that cannot be verified (this tree holds no licence key): the card shows why it is invalid.
        LicenseStore.save(context, LicenseEnvelope("RS256", "e30=", "c2ln"))
        // Composed only after the save, so the host's first loadLicense picks up the stored
        // envelope.
        showTab()
        open("授权信息")
        compose.onNodeWithText("授权签名无效").assertExists()
        // The card shows the same machine code that DeviceInfoProvider computes for this context.
        compose.onNodeWithText(DeviceInfoProvider.machineInfo(context).machineCode).assertExists()

        compose.onNodeWithText("联网刷新").performScrollTo().performClick()
        // The refresh goes through the server, so the test polls until the snapshot holds an
        // envelope again and the card still reports it as invalid.
        compose.waitUntil(10_000) { (states.license.value as LicenseSnapshot).envelope != null && shown("授权签名无效") }
        assertFalse((states.license.value as LicenseSnapshot).valid)

        compose.onNodeWithText("重新激活").performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("未激活") }
        // The local licence is gone and AppScreen's licence state says so (AppScreen then shows the registration panel).
        val appLicense = states.license.value as LicenseSnapshot
        assertEquals(null, appLicense.envelope)
        assertEquals("未激活", appLicense.message)
        // Reactivation also removes the envelope key from the licence store's preferences, not
        // just from the UI state.
        assertFalse(context.getSharedPreferences("qdjl_license_store", 0).contains("license_envelope"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j6UpdateCheckShowsTheNewerVersionAndOpensItsLink() {
        // NATIVE graphics mode makes root.draw render real pixels, which the contrast check below
        // needs.
        showTab()
        open("关于")
        compose.onNodeWithText("尚未检查更新").performScrollTo()
        compose.onNodeWithText("检查更新").performScrollTo().performClick()
        // The version text comes from the server rule's update response, so the wait covers the
        // network round trip.
        compose.waitUntil(10_000) { shown("发现可用版本：v3.4.0") }
        compose.onNodeWithText("更新内容：修复若干问题").assertExists()
        compose.onNodeWithText("已获取最新版本信息").assertExists()
        assertEquals("3.4.0", (states.updateInfo.value as AppVersionCheck).versionName)

        // The label can be read: its colour stands out from the button's own colour (what most of the button shows).
        val bounds = compose.onNodeWithText("打开更新链接").performScrollTo().fetchSemanticsNode().boundsInRoot
        val page = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Takes the most frequent pixel colour inside the label's bounds as the button fill. The
        // text covers fewer pixels than the background behind it.
        val button = Color((bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> page.getPixel(x, y) }
        }.groupingBy { it }.eachCount().maxBy { it.value }.key)
        val label = Color(ThemeColors.buttonTextColor.toULong())
        // WCAG contrast ratio with 4.5 as the minimum for normal text. For example, a label of
        // luminance 1.0 on a fill of 0.2 gives 1.05 / 0.25 = 4.2 and fails.
        val contrast = (maxOf(button.luminance(), label.luminance()) + 0.05f) / (minOf(button.luminance(), label.luminance()) + 0.05f)
        assertTrue("contrast $contrast", contrast >= 4.5f)
        compose.onNodeWithText("打开更新链接").assertIsEnabled().performClick()
        // Robolectric records the intent the click started instead of opening a browser.
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The download link is built on the server rule's own URL, so the expected value follows
        // whatever port it bound.
        assertEquals(server.server.url() + "/download/app-3.4.0.apk", intent.dataString)
    }

    @Test
    fun updateWithoutAddressCannotBeOpened() {
        // The launch check's result (AppScreen's updateInfoState) without a download address.
        states.updateInfo.value = AppVersionCheck(true, 340, "3.4.0", "", "", false, false)
        showTab()
        open("关于")
        compose.onNodeWithText("更新地址暂不可用，请稍后重新检查。").performScrollTo()
        compose.onNodeWithText("打开更新链接").assertIsNotEnabled()
    }

    @Test
    fun j9SwitchUserSavesTheProfileAndTheCardShowsIt() {
        // commit writes synchronously, so the profile is on disk before the host's first
        // SettingsStore.load.
        prefs.edit().putString("investigator_code", "LS").putString("investigator_name", "李四")
            .putString("investigator_phone", "13900000000").putString("surveying_unit", "县不动产登记中心").commit()
        showTab()
        compose.onNodeWithText("李四").assertExists()
        compose.onNodeWithText("切换用户").performClick()
        // The dialog starts from the shown profile; saving needs code, name, phone and unit (the reviewer may be empty).
        dialogField("李四").performTextClearance()
        // With the name cleared, one required value is empty and Save must be disabled.
        inDialog("保存").assertIsNotEnabled()
        dialogField("调查员").performTextInput("张三")
        dialogField("LS").performTextClearance()
        // The padding spaces are typed on purpose; the saved code below is "ZS", so the dialog
        // trims them.
        dialogField("调查员代码").performTextInput(" ZS ")
        dialogField("审核人").performTextInput("王五")
        inDialog("保存").assertIsEnabled().performClick()

        compose.waitUntil(5_000) { shown("张三") }
        assertFalse(shown("李四"))
        compose.onNode(hasText("王五") and !hasSetTextAction()).assertExists()
        assertEquals("ZS", prefs.getString("investigator_code", null))
        assertEquals("张三", prefs.getString("investigator_name", null))
        assertEquals("王五", prefs.getString("reviewer", null))
        // The card shows the phone in groups; saved untouched from the dialog, it stays digits.
        compose.onNodeWithText("139 0000 0000").assertExists()
        assertEquals("13900000000", prefs.getString("investigator_phone", null))
        // One save bumps the revision once, and that is what makes SettingsHost reload the
        // settings.
        assertEquals(1, states.settingsRevision.intValue)
    }

    @Test
    fun j9CodeAndReviewerEntriesEachSaveTheirOwnValue() {
        prefs.edit().putString("investigator_code", "LS").putString("reviewer", "王五").commit()
        showTab()
        field("LS").performTextClearance()
        // The code entry keeps letters only, as the dialog's code field does.
        field("调查员代码").performTextInput(" ZS 1")
        // Index 0 is the code entry's Save and index 1 the reviewer's, so this relies on their
        // order on the tab.
        compose.onAllNodesWithText("保存")[0].performScrollTo().performClick()
        // The revision moves only once the save has gone through, so it marks completion.
        compose.waitUntil(5_000) { states.settingsRevision.intValue == 1 }
        assertEquals("ZS", prefs.getString("investigator_code", null))
        compose.onNode(hasText("ZS") and !hasSetTextAction()).assertExists()

        field("王五").performTextClearance()
        field("审核人").performTextInput("赵六")
        compose.onAllNodesWithText("保存")[1].performScrollTo().performClick()
        compose.waitUntil(5_000) { states.settingsRevision.intValue == 2 }
        assertEquals("赵六", prefs.getString("reviewer", null))
        // Saving the reviewer leaves the code saved earlier untouched.
        assertEquals("ZS", prefs.getString("investigator_code", null))
        compose.onNode(hasText("赵六") and !hasSetTextAction()).assertExists()
    }

    @Test
    fun j10PhotoSwitchesPersist() {
        showTab()
        open("照片设置")
        // The switches are picked by position; index 0 must start on before it is turned off.
        compose.onAllNodes(isToggleable())[0].performScrollTo().assertIsOn().performClick()
        compose.onAllNodes(isToggleable())[2].performScrollTo().performClick()
        compose.waitForIdle()
        // The default passed is true, so reading false proves the tab wrote false rather than
        // leaving the key unset.
        assertEquals(false, prefs.getBoolean("image_compress_enabled", true))
        assertEquals(false, prefs.getBoolean("boundary_watermark_enabled", true))
        // The back control leaves the tab for the map; coming back reads the switches from the prefs again.
        compose.onNodeWithContentDescription("返回").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(NavTab.MAP, states.navTab.value)
        // Setting the tab back recomposes the content with the switches read again from the prefs.
        states.navTab.value = NavTab.SETTINGS
        open("照片设置")
        compose.onAllNodes(isToggleable())[0].assertIsOff()
        // The untouched middle switch keeps its default on state.
        compose.onAllNodes(isToggleable())[1].assertIsOn()
        compose.onAllNodes(isToggleable())[2].assertIsOff()
    }

    @Test
    fun j11BackupCopiesTheDatabaseUnderBak() {
        // init2 creates SurveyData.db, which the backup copies.
        UnifiedDatabase.init2(context)
        showTab()
        open("数据管理")
        compose.onNodeWithText("备份").performScrollTo().performClick()
        // single requires exactly one copy, and listFiles!! throws if the bak folder was never
        // created.
        val copy = File(getAppRootDir(), "bak").listFiles()!!.single()
        assertTrue(copy.name.startsWith("SurveyData_"))
        // Equal sizes show the backup is a full copy of the database file.
        assertEquals(File(getDatabaseDir(), "SurveyData.db").length(), copy.length())
        compose.onNodeWithText("备份成功: " + copy.absolutePath).assertExists()
    }

    @Test
    fun j12SystemInitialisationWipesOnlyAfterTheTypedConfirmation() {
        UnifiedDatabase.init2(context)
        // A table the fresh schema does not have; its absence after the reset shows the database
        // was recreated.
        UnifiedDatabase.database!!.execSQL("CREATE TABLE leftover(x)", arrayOf())
        File(getAttachmentsDir(), "P1").apply { mkdirs() }.resolve("a.jpg").writeText("photo")
        // A package folder and a loose file under basemap_packages; the reset should remove only
        // the folder.
        File(getAppRootDir(), "basemap_packages/pack1").apply { mkdirs() }.resolve("main.qdpack").writeText("pack")
        File(getAppRootDir(), "basemap_packages/notes.txt").writeText("loose")
        File(getConfigDir(), "active_package.json").apply { parentFile!!.mkdirs() }.writeText("{\"packageId\":\"pack1\"}")
        showTab()
        open("数据管理")
        // Disabled until the exact confirmation phrase is typed.
        compose.onNodeWithText("初始化系统").performScrollTo().assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("请输入「确认初始化」")).performTextInput("确认初始")
        compose.onNodeWithText("初始化系统").assertIsNotEnabled()
        // The partly filled field is now found by its current text, and one more character
        // completes the phrase.
        compose.onNode(hasSetTextAction() and hasText("确认初始")).performTextInput("化")
        compose.onNodeWithText("初始化系统").assertIsEnabled().performClick()
        // "取消" closes the dialog and nothing is wiped.
        inDialog("取消").performClick()
        compose.waitForIdle()
        // The package folder still exists, so cancelling wiped nothing.
        assertTrue(File(getAppRootDir(), "basemap_packages/pack1").exists())
        compose.onNodeWithText("初始化系统").performClick()
        compose.onNodeWithText("初始化确认").assertExists()
        inDialog("确认初始化").performClick()

        // resetExportData ends on Dispatchers.Main: the main looper runs that step.
        compose.waitUntil(10_000) {
            // Idles the looper on every poll, so the main-thread step can run while the test
            // waits.
            shadowOf(Looper.getMainLooper()).idle()
            // Completion is shown by the granted flag reading true with a new database open.
            states.permissionsGranted.value == true && UnifiedDatabase.database != null
        }
        // The reset sends navigation to the map.
        assertEquals(NavTab.MAP, states.navTab.value)
        val bak = File(getAppRootDir(), "bak").listFiles()!!.map { it.name }
        assertTrue(bak.toString(), bak.any { it.startsWith("SurveyData_") })
        // The attachments backup keeps the photo's relative path and contents.
        assertEquals("photo", File(getAppRootDir(), "bak").listFiles()!!
            .single { it.name.startsWith("attachments_") }.resolve("P1/a.jpg").readText())
        assertEquals(0, getAttachmentsDir().listFiles()!!.size)
        assertFalse(File(getAppRootDir(), "basemap_packages/pack1").exists())
        assertTrue(File(getAppRootDir(), "basemap_packages/notes.txt").exists())
        assertFalse(File(getConfigDir(), "active_package.json").exists())
        // Zero rows for the table name show the leftover table is gone.
        UnifiedDatabase.database!!.rawQuery("SELECT count(*) FROM sqlite_master WHERE name='leftover'", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        // The tab has closed (AppScreen drops the whole main screen meanwhile); back on it, the data-management card
        // shows the result.
        compose.waitForIdle()
        // Returning to SETTINGS recomposes the tab, so the card can show the reset's result
        // message.
        states.navTab.value = NavTab.SETTINGS
        open("数据管理")
        compose.onNodeWithText("已重置所有导出数据，正式导出目录和底图已保留，附件自动备份后已清空").performScrollTo()
    }

    @Test
    fun failedInitialisationIsShownAndKeepsTheAttachments() {
        UnifiedDatabase.init2(context)
        File(getAttachmentsDir(), "P1").apply { mkdirs() }.resolve("a.jpg").writeText("photo")
        // bak is a plain file: the attachments cannot be backed up, so the reset stops before it empties them.
        getAppRootDir().mkdirs()
        // A plain file named bak blocks creating the backup folder, so the attachment backup
        // fails.
        File(getAppRootDir(), "bak").writeText("")
        showTab()
        open("数据管理")
        // Typing the whole phrase at once enables the button just as typing it in two steps does.
        compose.onNode(hasSetTextAction() and hasText("请输入「确认初始化」")).performScrollTo().performTextInput("确认初始化")
        compose.onNodeWithText("初始化系统").performScrollTo().performClick()
        inDialog("确认初始化").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only the granted flag is polled: after a failed reset there is no new database to
            // wait for.
            states.permissionsGranted.value == true
        }
        compose.waitForIdle()
        states.navTab.value = NavTab.SETTINGS
        open("数据管理")
        // Substring match, because the failure message carries the error detail after the fixed
        // prefix.
        compose.onNode(hasText("初始化失败：", substring = true)).performScrollTo()
        // The reset stopped before emptying the attachments, so the photo is intact.
        assertEquals("photo", File(getAttachmentsDir(), "P1/a.jpg").readText())
    }

    @Test
    fun j13ZoneFromGpsAndApplied() {
        val app = context as Application
        // Without the granted permission the tab could not read the location fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A last-known fix at longitude 117.2 is what the coordinate card reads.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.8
            longitude = 117.2
        })
        showTab()
        open("坐标系")
        // Moves the paused test clock 3.5 s ahead, so delayed work the card schedules runs without
        // real waiting.
        compose.mainClock.advanceTimeBy(3_500)
        // A 3° zone: 117.2 / 3 ≈ 39.07 rounds to zone 39, and 39 × 3 gives the 117.0° central
        // meridian shown next.
        compose.waitUntil(5_000) { shown("GPS 定位成功，带号=39 (lon=117.2000)") }
        compose.onNodeWithText("中央经线: 117.0°").assertExists()
        compose.onNodeWithText("应用坐标系").performScrollTo().performClick()
        compose.onNodeWithText("已应用: 3°带 39 (CM=117.0°)，无带号").assertExists()
        // Applying writes the projection, and loadProjection reads back the same 117.0 central
        // meridian.
        assertEquals(117.0, loadProjection().centralMeridian, 0.0)

    }
}
