package app.survey

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The phone fields (registration, rights holders) show digits as 3-4-4 groups (TextTransformer); the cursor maps
 *  between typed digits and the shown text. */
class PhoneFieldFormatTest {
    @Test
    fun phoneIsShownInGroupsAndTheCursorFollowsTheDigits() {
        val full = TextTransformer.INSTANCE.filter(AnnotatedString("138a1234-567899"))
        assertEquals("138 1234 5678", full.text.text)
        val map = full.offsetMapping
        assertEquals(listOf(0, 3, 5, 8, 10, 13), listOf(0, 3, 4, 7, 8, 11).map(map::originalToTransformed))
        assertEquals(listOf(0, 3, 3, 4, 7, 11, 11), listOf(0, 3, 4, 5, 9, 13, 20).map(map::transformedToOriginal))
        val part = TextTransformer.INSTANCE.filter(AnnotatedString("13812"))
        assertEquals("138 12", part.text.text)
        assertEquals(6, part.offsetMapping.originalToTransformed(5))
        assertEquals("", TextTransformer.INSTANCE.filter(AnnotatedString("")).text.text)
    }
}
