package app.survey;

import app.storage.StorageUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextTransformer implements L0.I_2 {

    public static final TextTransformer INSTANCE = new TextTransformer();

    @Override
    public final L0.G_2 c(F0.f_2 text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Input is reduced to digits first; the shown text is then built from those digits, not
        // from the raw input.
        String digits = StorageUtilsKt.normalizePhoneDigits(text.a);
        String formatted = StorageUtilsKt.formatPhoneNumber(digits);
        TextStyle styles = new TextStyle(digits, 19, formatted);
        F0.f_2 textInput = new F0.f_2(formatted, null, 6);
        return new L0.G_2(textInput, styles);
    }
}
