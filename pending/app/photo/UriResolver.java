package app.photo;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;

/**
 * The body deletes the image at request.sourceUri and returns whatever
 * StorageUtilsKt.deleteImageUri returns.
 */
public final class UriResolver extends M1.i_2 implements T1.e_2 {
    public final Context context;
    public final PhotoProcessingRequest request;

    public UriResolver(PhotoProcessingRequest request, K1.d continuation, Context context) {
        super(2, continuation);
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        d2.w_2 coroutineScope = (d2.w_2) obj;
        return ((UriResolver) l((K1.d) obj2, coroutineScope)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        Context context = this.context;
        return new UriResolver(this.request, continuation, context);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        Uri sourceUri = this.request.sourceUri;
        return StorageUtilsKt.deleteImageUri(this.context, sourceUri);
    }


}
