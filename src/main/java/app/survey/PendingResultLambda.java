/*
 * Coroutine body that returns SurveyRecordUtils.listAllRecords(). invoke builds a fresh copy
 * through create and runs it with Unit. invokeSuspend first rethrows a failure carried in the
 * resume result.
 */
package app.survey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PendingResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public PendingResultLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PendingResultLambda)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Ignores scope and always passes 2 as the arity, whatever value the original was built
        // with.
        return new PendingResultLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return SurveyRecordUtils.listAllRecords();
    }
}
