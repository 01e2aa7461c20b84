/*
 * Function2 that renders one Text showing the central meridian stored in this instance, skipping
 * when the flags and the composer allow it.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import app.compat.Material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MeridianTextContent extends Lambda implements Function2 {

    public final double meridian;

    public MeridianTextContent(double d) {
        super(2);
        this.meridian = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Java's double-to-string conversion builds the label; for example, 117.0 gives "中央经线:
            // 117.0°". The first int is 0, not the 6 that the fixed labels pass.
            Material3.Text("中央经线: " + this.meridian + "°", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
