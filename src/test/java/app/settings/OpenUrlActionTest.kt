/*
 * Checks OpenUrlAction from a composed button and by direct calls in a ComponentActivity under
 * Robolectric. A click must start a browsable ACTION_VIEW intent for the given link and show no
 * toast. A null link must start nothing and show nothing. Once no activity can resolve the link,
 * variants 0 and 1 must both show the failure toast.
 */
package app.settings

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.Button
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J6: "打开更新链接" opens the download link of the update check in a browser. */
@RunWith(RobolectricTestRunner::class)
class OpenUrlActionTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val url = "http://127.0.0.1:8000/download/app-3.4.0.apk"
    /**
     * nextStartedActivity takes the next recorded start off the queue, so each read consumes it;
     * null means nothing was started.
     */
    private val started get() = shadowOf(compose.activity).nextStartedActivity

    @Test
    fun updateLinkButtonStartsABrowsableView() {
        compose.setContent {
            @Suppress("UNCHECKED_CAST")
            Button(onClick = OpenUrlAction(url, LocalContext.current, 0) as () -> Unit) {
                // Calls the label lambda directly with the button's RowScope, the current composer
                // and changed flags 0, so the text that onNodeWithText finds is on screen.
                DialogLambdas.openUpdateLinkButtonLambda.invoke(this, currentComposer, 0)
            }
        }
        compose.onNodeWithText("打开更新链接").performClick()
        val intent = started
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noHandlerShowsAToastAndNoLinkDoesNothing() {
        OpenUrlAction(null, compose.activity, 0).invoke()
        assertNull(started)
        assertNull(ShadowToast.getTextOfLatestToast())
        // With activity checking on, starting an unresolvable intent throws
        // ActivityNotFoundException, which OpenUrlAction has to turn into the toast.
        shadowOf(compose.activity.application).checkActivities(true) // nothing resolves the link now
        for (variant in 0..1) {
            // Cleared for each variant, so the toast read is the one this variant showed.
            ShadowToast.reset()
            OpenUrlAction(url, compose.activity, variant).invoke()
            assertEquals("无法打开更新链接", ShadowToast.getTextOfLatestToast())
        }
    }
}
