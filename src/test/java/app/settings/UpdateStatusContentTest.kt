/*
 * Hosts UpdateStatusContent in a composition fed by a StateSetterEffect keyed on a mutable result,
 * then checks the text shown as that result changes. Assigning result recomposes the host and
 * restarts the LaunchedEffect with the new key. The effect copies the check into shown, and the
 * status reads shown. The cases cover no check yet, a newer version, a null result, a blank
 * version name and no update.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.license2.AppVersionCheck
import kotlinx.coroutines.CoroutineScope
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the SETTINGS update card shows the outcome of the update check. */
@RunWith(RobolectricTestRunner::class)
class UpdateStatusContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only hasUpdate and the version name vary between cases.
     */
    private fun check(hasUpdate: Boolean, version: String) =
        AppVersionCheck(hasUpdate, 340, version, "http://127.0.0.1:8000/download/app.apk", "", false, false)

    @Test
    fun statusShowsTheNewerVersionAndAnEmptyResultKeepsTheLastOne() {
        val shown = mutableStateOf<AppVersionCheck?>(null)
        var result by mutableStateOf<AppVersionCheck?>(null)
        compose.setContent {
            // Reading result here subscribes the host to it, so each assignment below recomposes
            // the host and re-keys the effect.
            val r = result
            // The host copies each check result into the shown state (StateSetterEffect), then draws the status.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(r, StateSetterEffect(r, shown, null) as suspend CoroutineScope.() -> Unit)
            // Calls the composable as a plain function with the current composer. Its first
            // argument is a colour as its packed Long value.
            @Suppress("UNCHECKED_CAST")
            (UpdateStatusContent(Color.Black.value.toLong(), shown, 0) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
        // Finders wait for idle first, so the effect and recomposition from the preceding
        // assignment have run before the text is checked.
        fun shows(text: String) = compose.onNodeWithText(text).assertIsDisplayed()
        shows("尚未检查更新")
        result = check(true, "3.4.0"); shows("发现可用版本：v3.4.0")
        result = null; shows("发现可用版本：v3.4.0") // no result: the last one stays
        result = check(true, " "); shows("发现可用更新")
        result = check(false, "3.3.2"); shows("当前已是最新版本")
    }
}
