package app.photo;

import app.survey.RangePair;

public final class LabelFormatter extends U1.Lambda implements T1.Function1 {
        /**
         * Each constant differs only in kind. Arity is always 1.
         */
        public static final LabelFormatter PLAIN = new LabelFormatter(1, 0);
        public static final LabelFormatter PADDED_1 = new LabelFormatter(1, 1);
        public static final LabelFormatter PADDED_2 = new LabelFormatter(1, 2);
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
                    // Any non-Number argument throws ClassCastException, and a null argument
                    // throws NullPointerException.
                    return String.valueOf(((Number) p1).intValue());
                case 1:
                    // Kinds 1 and 2 give the same result: d1 with 2 applied to the decimal text.
                    return String.valueOf(c2.j_2.d1(String.valueOf(((Number) p1).intValue()), 2));
                case 2:
                    return String.valueOf(c2.j_2.d1(String.valueOf(((Number) p1).intValue()), 2));
                case 3:
                    // Kind 3 only checks the string is not null and produces nothing.
                    U1.Intrinsics.e((String) p1, "it");
                    return G1.Unit.INSTANCE;
                case 4:
                    RangePair it = (RangePair) p1;
                    U1.Intrinsics.e(it, "it");
                    // For example, a = 3 and b = 7 give "3→7".
                    return it.a + "→" + it.b;
                case 5:
                    return C.ErrorMessages.surround(((Number) p1).intValue(), "rights.", ".front.photo");
                default:
                    // Kind 6 and any higher kind use the ".back.photo" suffix. Kind 5 uses
                    // ".front.photo".
                    return C.ErrorMessages.surround(((Number) p1).intValue(), "rights.", ".back.photo");
            }
        }
    }
