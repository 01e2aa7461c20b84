/*
 * Coroutine body for one delete. invoke builds a fresh copy bound to the given continuation and
 * runs its body at once, and that body removes the image at uri through the storage helper with no
 * suspension point in between.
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

/**
 * Coroutine body that deletes uri through StorageUtilsKt.deleteImageUri and always completes with Unit.
 */
public final class DeleteUriAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public DeleteUriAction(Context context, Uri uri, Continuation continuationB) {
        super(2, continuationB);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call makes a new instance through create, so every run has its own continuation.
        // The scope argument is only cast.
        return ((DeleteUriAction) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationB) {
        return new DeleteUriAction(this.context, this.uri, continuationB);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown before anything is deleted.
        ResultKt.throwOnFailure(obj);
        StorageUtilsKt.deleteImageUri(this.context, this.uri);
        return Unit.INSTANCE;
    }
}
