/*
 * Coroutine body that decodes a thumbnail bitmap from a uri. invoke makes a copy bound to the
 * continuation and runs it, and the value returned by PhotoUtils.decodeThumbnailBitmap becomes the
 * coroutine's result.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import app.survey.PhotoUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapFromUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public LoadBitmapFromUri(Context context, Uri uri, Continuation continuationB) {
        super(2, continuationB);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LoadBitmapFromUri) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationB) {
        return new LoadBitmapFromUri(this.context, this.uri, continuationB);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        // Throws NullPointerException before any decoding when uri is null.
        Intrinsics.checkNotNullExpressionValue(uri, "$uri");
        // The 1280 argument is passed through unchanged. The decode is a plain call that runs on
        // whatever thread the caller's scope resumes on, since nothing here switches context.
        return PhotoUtils.decodeThumbnailBitmap(this.context, uri, 1280);
    }
}
