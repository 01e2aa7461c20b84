package app.settings;

import android.content.Context;

import base.Failures;
import base.Unit;
import concurrent.CoroutineScope;
import continuations.Continuation;
import functions.Function2;
import app.license.LicenseExportHelper;
import shared.ResultKt;
import suspending.SuspendLambda2;

/**
 * Coroutine that refreshes the license for $context and returns the outcome wrapped in Failures
 * instead of throwing it.
 */
public final class ContextJobCoroutine extends SuspendLambda2 implements Function2 {
    public Object L$0;
    public final Context $context;

    public ContextJobCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ContextJobCoroutine) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets a fresh instance that carries the same context and stores the scope it was
        // started with.
        ContextJobCoroutine contextJobCoroutine = new ContextJobCoroutine(this.$context, continuation);
        contextJobCoroutine.L$0 = obj;
        return contextJobCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before the refresh starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Context context = this.$context;
        Object result;
        try {
            result = LicenseExportHelper.refreshLicense(context);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return new Failures(result);
    }
}
