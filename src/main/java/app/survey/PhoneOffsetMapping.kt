package app.survey

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor mapping of the phone field's display form: [formatted] is [digits] with separators put in
 * (formatPhoneNumber). An offset in the typed digits maps to the place just after that many digits in the shown
 * text, and back by counting the digits before the place; both are kept inside their texts.
 */
class PhoneOffsetMapping(private val digits: String, private val formatted: String) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0) return 0
        var seen = 0
        for (i in formatted.indices) {
            if (formatted[i].isDigit()) {
                seen++
                if (seen == offset) return i + 1
            }
        }
        return formatted.length
    }

    override fun transformedToOriginal(offset: Int): Int {
        val end = offset.coerceIn(0, formatted.length)
        var count = 0
        for (i in 0 until end) {
            if (formatted[i].isDigit()) count++
        }
        return count.coerceAtMost(digits.length)
    }
}
