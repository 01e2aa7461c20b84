/*
 * Suspending block that deletes one image URI by calling StorageUtilsKt.deleteImageUri with the
 * captured context. It has no suspension point, so invokeSuspend finishes the deletion in a single
 * step and returns Unit.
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

public final class ReleaseUriLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public ReleaseUriLambda(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each start gets a new instance with the same context and
        // URI.
        return new ReleaseUriLambda(this.context, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs invokeSuspend immediately and returns unit whatever invokeSuspend returns.
        ReleaseUriLambda releaseUriLambda = (ReleaseUriLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        releaseUriLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume result is a failure, it is rethrown here and the URI is not deleted.
        ResultKt.throwOnFailure(obj);
        StorageUtilsKt.deleteImageUri(this.context, this.uri);
        return Unit.INSTANCE;
    }
}
