/*
 * Receives a number, converts it with intValue and stores it in the held MutableIntState; all
 * three kind branches do exactly the same thing.
 */
package app.photo;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntValueConsumer extends Lambda implements Function1 {
        public final int kind;
        /**
         * Written on every invoke; whoever reads this state sees the last value passed in.
         */
        public final MutableIntState consumer;

        public IntValueConsumer(int i, MutableIntState countState) {
            super(1);
            this.kind = i;
            this.consumer = countState;
        }

        @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // intValue truncates a non-integer Number, so 3.7 would be stored as 3.
                int intValue = ((Number) obj).intValue();
                ((MutableIntState) this.consumer).setIntValue(intValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                ((MutableIntState) this.consumer).setIntValue(intValue2);
                return Unit.INSTANCE;
            default:
                int intValue3 = ((Number) obj).intValue();
                ((MutableIntState) this.consumer).setIntValue(intValue3);
                return Unit.INSTANCE;
        }
    }
}
