/*
 * Decodes a thumbnail for one Uri as a coroutine body. Any Throwable from
 * PhotoUtils.decodeThumbnailBitmap is turned into a Result failure, logged, and then replaced by
 * null, so the caller gets either a Bitmap or null. invoke builds a fresh instance through create
 * and runs its body with Unit, so every run starts from a new object.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.survey.PhotoUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final Uri uri;

    public ThumbnailDecoder(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ThumbnailDecoder) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ThumbnailDecoder thumbnailDecoder = new ThumbnailDecoder(this.context, this.uri, continuation);
        // scope is set only on instances built by create, and invokeSuspend reads it from there.
        thumbnailDecoder.scope = scope;
        return thumbnailDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uri uri = this.uri;
        // Rethrows if resumed with a failure. The body has no suspension point, so in practice
        // this only checks the initial Unit.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        Object result;
        // Catching Throwable means errors as well as exceptions become a failure value instead of
        // escaping the coroutine.
        try {
            result = PhotoUtils.decodeThumbnailBitmap(context, uri, 256);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        // The log includes only the Uri's scheme and path, not its full string.
        if (error != null) {
            Log.e("CollectPhoto",
                    "\u7167\u7247\u7f29\u7565\u56fe\u8bfb\u53d6\u5f02\u5e38\uff1a" + uri.getScheme() + ":" + uri.getPath(),
                    error);
        }
        // A failed decode yields null
        if (result instanceof Result.Failure) {
            result = null;
        }
        // Both a thrown failure and a decode that simply returned null reach this warning. A
        // thrown failure is therefore logged twice, once with its exception above and once here.
        if ((Bitmap) result == null) {
            Log.w("CollectPhoto",
                    "\u7167\u7247\u7f29\u7565\u56fe\u89e3\u7801\u4e3a\u7a7a\uff1a" + uri.getScheme() + ":" + uri.getPath());
        }
        return result;
    }
}
