package app.photo;

import android.content.Context;
import android.net.Uri;

import app.survey.PhotoUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that decodes a thumbnail from uri and returns whatever
 * PhotoUtils.decodeThumbnailBitmap gives back as its result.
 */
public final class LoadBitmapFromUri extends M1.i_2 implements Function2 {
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
        return ((LoadBitmapFromUri) l((Continuation) obj2, coroutineScope)).o(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuationB, Object obj) {
        return new LoadBitmapFromUri(this.context, this.uri, continuationB);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        Uri uri = this.uri;
        // Fails with an exception before any decoding if uri is null.
        Intrinsics.checkNotNullExpressionValue(uri, "$uri");
        return PhotoUtils.decodeThumbnailBitmap(this.context, uri, 1280);
    }
}
