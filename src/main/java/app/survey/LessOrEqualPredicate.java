/*
 * Tests a Pair by its second element only: the value is read as a double, and the result is true
 * when it is at most threshold, so NaN always yields false.
 */
package app.survey;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LessOrEqualPredicate extends Lambda implements Function1 {
    public final double threshold;

    public LessOrEqualPredicate(double threshold) {
        super(1);
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        return ((Number) pair.getSecond()).doubleValue() <= this.threshold;
    }
}
