/*
 * Shared one-argument function objects, each picked by its kind: seven turn a number into a
 * two-digit lowercase hex string of its low byte, and two report whether the argument is a
 * TextElement. invoke dispatches on kind on every call, so the constants differ only in that
 * field.
 */
package app.dxf;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Constants extends Lambda implements Function1 {
    /**
     * All constants are built with arity 1 to match Function1; kind 7 has no constant and would
     * reach the default branch.
     */
    public static final Constants HEX_FORMAT_0 = new Constants(1, 0);
    public static final Constants HEX_FORMAT_1 = new Constants(1, 1);
    public static final Constants HEX_FORMAT_2 = new Constants(1, 2);
    public static final Constants HEX_FORMAT_3 = new Constants(1, 3);
    public static final Constants HEX_FORMAT_4 = new Constants(1, 4);
    public static final Constants HEX_FORMAT_5 = new Constants(1, 5);
    public static final Constants IS_TILE_CHECK = new Constants(1, 6);
    public static final Constants HEX_FORMAT_8 = new Constants(1, 8);
    public static final Constants IS_DEFAULT_CHECK = new Constants(1, 9);
    public final int kind;

    public Constants(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * Kinds 0-5 and 8 all format the low byte of a Number as two lowercase hex digits. For
     * example, 255 and -1 give "ff", and 300 gives "2c".
     */
    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                // byteValue keeps only the low eight bits before formatting, and a non-Number
                // argument throws ClassCastException.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 1:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 2:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 3:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 4:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 5:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            case 6:
                // Kind 6 takes any object without a cast, so null simply yields false.
                return p1 instanceof TextElement;
            case 8:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p1).byteValue())}, 1));
            default:
                {
                    // Kind 9 and any other unlisted kind cast to MapEntity and reject null through
                    // checkNotNullParameter, which makes them stricter about the argument than
                    // kind 6.
                    MapEntity it = (MapEntity) p1;
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it instanceof TextElement;
                }
        }
    }
}
