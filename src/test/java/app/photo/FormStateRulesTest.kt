package app.photo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Small rules of the collect form (J22 / J23 / J25): labels and photo keys, history cap, repeatable-entry delete. */
class FormStateRulesTest {
    @Suppress("UNCHECKED_CAST")
    private fun LabelFormatter.of(value: Any) = (this as (Any) -> Any)(value)

    /** Date picker columns (year plain, month / day two digits), correction pairs "错→正", rights-holder ID photo keys. */
    @Test
    fun labelsAndPhotoKeys() {
        assertEquals("2024", LabelFormatter.YEAR.of(2024))
        assertEquals("03", LabelFormatter.MONTH.of(3))
        assertEquals("12", LabelFormatter.MONTH.of(12))
        assertEquals("07", LabelFormatter.DAY.of(7))
        assertEquals("卅→三十", LabelFormatter.PADDED_4.of("卅" to "三十"))
        assertEquals("rights.2.front.photo", LabelFormatter.PADDED_5.of(2))
        assertEquals("rights.2.back.photo", LabelFormatter.PADDED_6.of(2))
    }

    /** The history count is capped at the limit; values at or below it are left alone. */
    @Test
    fun historyIsTrimmedToTheLimit() = runTest {
        for ((start, expected) in listOf(51 to 50, 50 to 50, 3 to 3)) {
            val history = mutableIntStateOf(start)
            @Suppress("UNCHECKED_CAST")
            (HistoryTrimTask(50, history, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            assertEquals("from $start", expected, history.intValue)
        }
    }

    /** RepeatableDeleteAction (repeatable-entry delete): forgets the pending entry and ends processing always; the
     *  visible flag is cleared only when its flag says so. */
    @Test
    fun repeatableDeleteDialogCloses() {
        for (hide in listOf(true, false)) {
            val pending: MutableState<Any?> = mutableStateOf("rights#1")
            val processing = mutableStateOf(true)
            val visible = mutableStateOf(true)
            RepeatableDeleteAction(hide, pending, processing, visible)()
            assertNull(pending.value)
            assertEquals(false, processing.value)
            assertEquals("hide=$hide", !hide, visible.value)
        }
    }

    /** Field input of the form: ID number (18 characters, upper case), plain text, phone (digits, at most 11) and
     *  date (the picker's "-" dropped) are stored under the field's key. */
    @Test
    fun fieldInputIsNormalisedBeforeItIsStored() {
        val values = mutableMapOf<String, String>()
        PhotoFieldSetter(values, "rights.0.idcard", 0)("11010519491231002x99")
        PhotoFieldSetter(values, "owner.name", 1)(" 张三 ")
        PhotoFieldSetter(values, "rights.0.phone", 2)("138-1234 5678 99")
        PhotoFieldSetter(values, "survey.date", 3)("2024-03-05")
        assertEquals(mapOf("rights.0.idcard" to "11010519491231002X", "owner.name" to " 张三 ",
            "rights.0.phone" to "13812345678", "survey.date" to "20240305"), values)
    }
}
