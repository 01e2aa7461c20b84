/*
 * Phone-number display transformation for Compose text fields, with a shared INSTANCE. filter
 * reduces the typed text to digits and formats them. It returns the formatted string with a
 * PhoneOffsetMapping built from the digits and the formatted string, so cursor positions can be
 * translated.
 */
package app.survey;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import app.storage.StorageUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextTransformer implements VisualTransformation {

    public static final TextTransformer INSTANCE = new TextTransformer();

    @Override
    public final TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String digits = StorageUtilsKt.normalizePhoneDigits(text.getText());
        String formatted = StorageUtilsKt.formatPhoneNumber(digits);
        PhoneOffsetMapping styles = new PhoneOffsetMapping(digits, formatted);
        // The displayed text carries no span or paragraph styles, so any styling on the input is
        // dropped.
        AnnotatedString textInput = new AnnotatedString(formatted, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        return new TransformedText(textInput, styles);
    }
}
