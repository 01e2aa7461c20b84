package app.photo

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: picking photos in a record's photo section (selection toggle, tap on a selected photo, opening the viewer). */
@RunWith(RobolectricTestRunner::class)
class PhotoSelectionTest {
    private val a = Uri.parse("content://media/external/images/1")
    private val b = Uri.parse("content://media/external/images/2")
    private val c = Uri.parse("file:///sdcard/attachments/3.jpg")

    /** A tap selects the photo; a second tap on the same photo clears the selection; another photo takes it over. */
    @Test
    fun toggleSelectsAndDeselects() {
        for (kind in 0..1) {
            val selected = mutableStateOf<Uri?>(null)
            UriToggleAction(a, selected, kind)(); assertEquals(a, selected.value)
            UriToggleAction(a, selected, kind)(); assertNull(selected.value)
            UriToggleAction(a, selected, kind)(); UriToggleAction(b, selected, kind)()
            assertEquals("kind $kind", b, selected.value)
        }
    }

    /** Tap on the selected photo: the action gets it while it is still selected, then the selection clears. Tap on
     *  another photo: the other action gets it and the selection stays. */
    @Test
    fun tapOnSelectedPhotoRunsActionThenClears() {
        for (kind in 0..1) {
            val selected = mutableStateOf<Uri?>(a)
            val onSelected = mutableListOf<Pair<Uri, Uri?>>()
            val onOther = mutableListOf<Uri>()
            UriSelectAction(a, @JvmSerializableLambda { u: Uri -> onSelected += u to selected.value },
                @JvmSerializableLambda { u: Uri -> onOther += u }, selected, kind)()
            assertEquals(listOf(a to a), onSelected)
            assertNull(selected.value)
            selected.value = b
            UriSelectAction(a, @JvmSerializableLambda { u: Uri -> onSelected += u to selected.value },
                @JvmSerializableLambda { u: Uri -> onOther += u }, selected, kind)()
            assertEquals(listOf(a), onOther)
            assertEquals(b, selected.value)
            assertEquals("kind $kind", 1, onSelected.size)
        }
    }

    /** Opening the viewer publishes the section's list and the tapped photo's position (0 when absent or no list). */
    @Test
    fun viewerOpensOnTheTappedPhoto() {
        val photos = mapOf("house" to listOf(a, b))
        for (mode in 0..2) {
            val list = mutableStateOf<List<Uri>?>(null)
            val index = mutableIntStateOf(-1)
            UriListSelector(photos, "house", list, index, mode)(b)
            assertEquals(listOf(a, b), list.value); assertEquals(1, index.intValue)
            UriListSelector(photos, "house", list, index, mode)(c)
            assertEquals(0, index.intValue)
            UriListSelector(photos, "boundary", list, index, mode)(a)
            assertEquals("mode $mode", emptyList<Uri>(), list.value); assertEquals(0, index.intValue)
        }
    }
}
