package app.photo;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that deletes uri through StorageUtilsKt.deleteUri and always completes with Unit.
 */
public final class DeleteUriAction extends M1.i_2 implements Function2 {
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
        return ((DeleteUriAction) l((Continuation) obj2, coroutineScope)).o(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuationB, Object obj) {
        return new DeleteUriAction(this.context, this.uri, continuationB);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        StorageUtilsKt.deleteUri(this.context, this.uri);
        return Unit.INSTANCE;
    }
}
