package app.settings;

import base.Failures;
import base.Unit;
import concurrent.CoroutineScope;
import continuations.Continuation;
import functions.Function2;
import app.auth.AuthServerClient;
import shared.ResultKt;
import suspending.SuspendLambda2;

/**
 * Coroutine that runs a version check against the server at $url and returns the result wrapped in
 * Failures.
 */
public final class DatabaseImportCoroutine extends SuspendLambda2 implements Function2 {
    public Object L$0;
    public final String $url;

    public DatabaseImportCoroutine(String url, Continuation continuation) {
        super(2, continuation);
        this.$url = url;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((DatabaseImportCoroutine) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets a fresh instance that carries the same url and stores its scope.
        DatabaseImportCoroutine coroutine = new DatabaseImportCoroutine(this.$url, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any request is made.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String url = this.$url;
        Object result;
        try {
            // A new client is built for every run. A Throwable from either the constructor or the
            // check becomes a failure value instead of propagating.
            result = new AuthServerClient(url).checkVersion();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return new Failures(result);
    }
}
