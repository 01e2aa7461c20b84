/*
 * Builds an AuthServerClient for the captured URL and calls checkVersion inside a coroutine body.
 * create makes a new instance carrying the same URL and keeps the scope in L$0. invoke then runs
 * invokeSuspend once with Unit, and the body completes without suspending.
 */
package app.settings;

import app.auth.AuthServerClient;
import app.compat.Kotlin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that runs a version check against the server at $url and returns the outcome as a kotlin.Result
 * (runCatching).
 */
public final class DatabaseImportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $url;

    public DatabaseImportCoroutine(String url, Continuation continuation) {
        super(2, continuation);
        this.$url = url;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((DatabaseImportCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DatabaseImportCoroutine coroutine = new DatabaseImportCoroutine(this.$url, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the client is created.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String url = this.$url;
        Object result;
        // A new client is made on each run, so a failure in its constructor and a failure in
        // checkVersion both end up in the failure Result.
        try {
            result = Kotlin.success(new AuthServerClient(url).checkVersion());
        } catch (Throwable th) {
            result = Kotlin.failure(th);
        }
        return result;
    }
}
