/*
 * Deletes the request's sourceUri through StorageUtilsKt.deleteImageUri as a coroutine body and
 * returns the outcome boxed as a Boolean. invoke builds a fresh instance via create, which copies
 * the request and context but drops the scope argument, and then runs it with Unit.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final PhotoProcessingRequest request;

    public UriResolver(PhotoProcessingRequest request, Continuation continuation, Context context) {
        super(2, continuation);
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((UriResolver) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        return new UriResolver(this.request, continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value. The body never suspends, so the result is produced in a
        // single step.
        ResultKt.throwOnFailure(obj);
        // sourceUri is read from the request when the body runs, not when the instance is built.
        Uri sourceUri = this.request.sourceUri;
        return Boolean.valueOf(StorageUtilsKt.deleteImageUri(this.context, sourceUri));
    }


}
