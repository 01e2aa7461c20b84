package app.settings;

import H.z2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the central meridian label from a value that is fixed at construction.
 */
public final class MeridianTextContent extends Lambda implements Function2 {

    public final double meridian;

    public MeridianTextContent(double d) {
        super(2);
        this.meridian = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.C()) {
            // The double is appended with Java's default formatting, so 117 prints as "117.0°".
            // This call passes 0 where the literal-text calls pass 6.
            z2.b("中央经线: " + this.meridian + "°", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
