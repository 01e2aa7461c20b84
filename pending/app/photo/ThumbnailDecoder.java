package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.survey.PhotoUtils;

/**
 * Coroutine body that decodes a thumbnail for uri and yields a Bitmap, or null.
 */
public final class ThumbnailDecoder extends M1.i_2 implements T1.e_2 {
    public Object scope;
    public final Context context;
    public final Uri uri;

    public ThumbnailDecoder(Context context, Uri uri, K1.d continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        d2.w_2 coroutineScope = (d2.w_2) obj;
        return ((ThumbnailDecoder) l((K1.d) obj2, coroutineScope)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object scope) {
        ThumbnailDecoder thumbnailDecoder = new ThumbnailDecoder(this.context, this.uri, continuation);
        thumbnailDecoder.scope = scope;
        return thumbnailDecoder;
    }

    @Override
    public final Object o(Object obj) {
        Uri uri = this.uri;
        a.a_2.B0(obj);
        d2.w_2 coroutineScope = (d2.w_2) this.scope;
        Context context = this.context;
        Object result;
        // Any Throwable, Error included, is caught and wrapped so the failure can be logged before
        // it is turned into null.
        try {
            result = PhotoUtils.decodeThumbnailBitmap(context, uri, 256);
        } catch (Throwable e) {
            result = a.a_2.d0(e);
        }
        Throwable error = G1.j_2.a(result);
        if (error != null) {
            // Only the scheme and path are logged, not the full uri string.
            Log.e("CollectPhoto",
                    "\u7167\u7247\u7f29\u7565\u56fe\u8bfb\u53d6\u5f02\u5e38\uff1a" + uri.getScheme() + ":" + uri.getPath(),
                    error);
        }
        // A failed decode yields null
        if (result instanceof G1.i_2) {
            result = null;
        }
        // Also reached after a failure, so a failed decode logs both an error and this warning.
        if ((Bitmap) result == null) {
            Log.w("CollectPhoto",
                    "\u7167\u7247\u7f29\u7565\u56fe\u89e3\u7801\u4e3a\u7a7a\uff1a" + uri.getScheme() + ":" + uri.getPath());
        }
        return result;
    }
}
