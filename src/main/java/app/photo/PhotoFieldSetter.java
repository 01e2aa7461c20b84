/*
 * Text-field callback that writes one entry, under token, into a shared map. kind is fixed at
 * construction and chooses how the entered string is changed first. Each call overwrites whatever
 * the map held for token, and a null string throws before anything is written.
 */
package app.photo;

import java.util.Locale;
import java.util.Map;

import app.storage.StorageUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PhotoFieldSetter extends Lambda implements Function1 {
    public final int kind;
    public final String token;
    public final Map values;

    public PhotoFieldSetter(Map values, String token, int kind) {
        super(1);
        this.kind = kind;
        this.values = values;
        this.token = token;
    }

    @Override
    public final Object invoke(Object obj) {
        String strY;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Keeps at most the first 18 characters, then upper-cases them with Locale.ROOT so
                // the result does not depend on the device locale. For example, "ab12cd" is stored
                // as "AB12CD".
                String upperCase = StringsKt.take(str, 18).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                this.values.put(this.token, upperCase);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                this.values.put(this.token, str2);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                // Kind 2 stores the value returned by StorageUtilsKt.normalizePhoneDigits.
                strY = StorageUtilsKt.normalizePhoneDigits(str3);
                this.values.put(this.token, strY);
                return Unit.INSTANCE;
            default:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "v");
                // Any kind other than 0, 1 or 2 lands here and strips every hyphen,
                // case-sensitively: "12-34-56" is stored as "123456".
                strY = StringsKt.replace(str4, "-", "", false);
                this.values.put(this.token, strY);
                return Unit.INSTANCE;
        }
    }
}
