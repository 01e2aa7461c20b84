/*
 * Suspend lambda that returns UnifiedDatabase.readRuntimeState(key) as its result. invoke builds a
 * fresh instance through create and runs its single step at once.
 */
package app.survey;

import app.survey.db.UnifiedDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadByKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;

    public LoadByKeyCoroutine(String key, Continuation continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // A new instance per call keeps the same key with a fresh continuation, so the lambda can
        // be started more than once.
        return new LoadByKeyCoroutine(this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((LoadByKeyCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before the database is read.
        ResultKt.throwOnFailure(result);
        return UnifiedDatabase.readRuntimeState(this.key);
    }
}
