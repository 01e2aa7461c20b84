/*
 * invoke casts both arguments to String, so a non-String argument fails the cast.
 * Intrinsics.checkNotNullParameter rejects a null under the names p0 and p1. The int from
 * compareNaturally is returned boxed as an Object.
 */
package app.survey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument reference to SurveyRecordUtils.compareNaturally (the natural pre-number order), shared through INSTANCE.
 */
public final class ComparePreNumbersFunction extends FunctionReferenceImpl implements Function2 {
    public final static app.survey.ComparePreNumbersFunction INSTANCE;
    
    public ComparePreNumbersFunction(int i, Class clazz, String name, String signature, int flags) {
        super(i, clazz, name, signature, flags);
    }

    @Override
    public final Object invoke(Object left, Object right) {
        String first;
        String second;
        first = (String)left;
        second = (String)right;
        Intrinsics.checkNotNullParameter(first, "p0");
        Intrinsics.checkNotNullParameter(second, "p1");
        return SurveyRecordUtils.compareNaturally(first, second);
    }
    
    static {
        // The arity, owner class, member name, signature and flags only describe the target.
        // invoke calls compareNaturally directly whatever they hold.
        INSTANCE = new ComparePreNumbersFunction(2, SurveyRecordUtils.class, "compareNaturally", "compareNaturally(Ljava/lang/String;Ljava/lang/String;)I", 1);
    }
}
