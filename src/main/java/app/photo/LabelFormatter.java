/*
 * Turns a single input into a label string, a key string or Unit, according to kind. The seven
 * shared instances use kinds 0 through 6 in declaration order, and invoke casts the argument to
 * the type that kind expects.
 */
package app.photo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LabelFormatter extends Lambda implements Function1 {
        /**
         * Every shared instance passes arity 1, and its kind equals its position in this list.
         */
        public static final LabelFormatter YEAR = new LabelFormatter(1, 0);
        public static final LabelFormatter MONTH = new LabelFormatter(1, 1);
        public static final LabelFormatter DAY = new LabelFormatter(1, 2);
        public static final LabelFormatter PADDED_3 = new LabelFormatter(1, 3);
        public static final LabelFormatter PADDED_4 = new LabelFormatter(1, 4);
        public static final LabelFormatter PADDED_5 = new LabelFormatter(1, 5);
        public static final LabelFormatter PADDED_6 = new LabelFormatter(1, 6);
        public final int kind;

        public LabelFormatter(int arity, int kind) {
            super(arity);
            this.kind = kind;
        }

        @Override
        public final Object invoke(Object p1) {
            switch (kind) {
                case 0:
                    // Plain decimal text with no padding, so 7 gives "7" and 2024 gives "2024".
                    return String.valueOf(((Number) p1).intValue());
                case 1:
                    // Kinds 1 and 2 give the same result: the decimal text padded with '0' to 2 places.
                    return String.valueOf(StringsKt.padStart(String.valueOf(((Number) p1).intValue()), 2, '0'));
                case 2:
                    return String.valueOf(StringsKt.padStart(String.valueOf(((Number) p1).intValue()), 2, '0'));
                case 3:
                    // Returns Unit rather than text; a null argument throws from the check.
                    Intrinsics.checkNotNullParameter((String) p1, "it");
                    return Unit.INSTANCE;
                case 4:
                    Pair it = (Pair) p1;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // For example, first = 3 and second = 7 give "3→7".
                    return it.getFirst() + "→" + it.getSecond();
                case 5:
                    // Builds a key from the number, so 2 gives "rights.2.front.photo".
                    return "rights." + ((Number) p1).intValue() + ".front.photo";
                // Kind 6 and any value not matched above land here and produce the "back" variant
                // of the same key.
                default:
                    return "rights." + ((Number) p1).intValue() + ".back.photo";
            }
        }
    }
