package app.photo;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;

/**
 * Coroutine body that deletes the captured image URI through StorageUtilsKt.deleteImageUri. It
 * ignores its receiver.
 */
public final class ReleaseUriLambda extends M1.i_2 implements T1.e_2 {
    public final Context context;
    public final Uri uri;

    public ReleaseUriLambda(Context context, Uri uri, K1.d continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new ReleaseUriLambda(this.context, this.uri, continuation);
    }

    @Override // T1.e_2
    public final Object i(Object obj, Object obj2) {
        // Runs o immediately and returns unit whatever o returns.
        ReleaseUriLambda releaseUriLambda = (ReleaseUriLambda) l((K1.d) obj2, (d2.w_2) obj);
        G1.n_2 unit = G1.n_2.a;
        releaseUriLambda.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        StorageUtilsKt.deleteImageUri(this.context, this.uri);
        return G1.n_2.a;
    }
}
