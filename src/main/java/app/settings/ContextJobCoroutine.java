/*
 * Calls LicenseExportHelper.refreshLicense with the captured Context inside a coroutine body.
 * invoke makes a fresh instance through create, which copies $context and stores the scope in L$0.
 * It then calls invokeSuspend once with Unit; the body has no suspension point, so it finishes
 * within that call.
 */
package app.settings;

import android.content.Context;

import app.compat.Kotlin;
import app.license.LicenseExportHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that refreshes the license for $context and returns the outcome as a kotlin.Result
 * (runCatching) instead of throwing it.
 */
public final class ContextJobCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Context $context;

    public ContextJobCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ContextJobCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContextJobCoroutine contextJobCoroutine = new ContextJobCoroutine(this.$context, continuation);
        contextJobCoroutine.L$0 = obj;
        return contextJobCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is already a failure, before any refresh work starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Context context = this.$context;
        Object result;
        // Any Throwable from refreshLicense, errors included, becomes a failure Result instead of
        // reaching the caller.
        try {
            result = Kotlin.success(LicenseExportHelper.refreshLicense(context));
        } catch (Throwable th) {
            result = Kotlin.failure(th);
        }
        return result;
    }
}
