/*
 * A no-argument callback that adds one to a shared MutableIntState each time it runs. Every kind,
 * including the default, performs the same increment, so kind changes nothing about the result.
 */
package app.dxf;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CounterIncrementLambda extends Lambda implements Function0 {
    /**
     * Only selects a switch branch, and all branches are identical.
     */
    public final int kind;
    public final MutableIntState counter;

    public CounterIncrementLambda(int kind, MutableIntState counter) {
        super(0);
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableIntState counter = this.counter;
                // The value is read and then written back. At Integer.MAX_VALUE the sum wraps to
                // Integer.MIN_VALUE.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
