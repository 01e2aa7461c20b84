package app.photo;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;

/**
 * Coroutine body that deletes one image URI. l makes a fresh copy bound to each new continuation.
 */
public final class UriDeleteTask extends M1.i_2 implements T1.e_2 {

  public final Context context;
  public final Uri        uri;

  public UriDeleteTask(Context context, Uri uri, K1.d continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
  }

  @Override
  public final Object i(Object obj, Object obj2) {
    return ((UriDeleteTask) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
  }

  @Override
  public final K1.d l(K1.d continuation, Object obj) {
    return new UriDeleteTask(this.context, this.uri, continuation);
  }

  @Override
  public final Object o(Object obj) {
    a.a_2.B0(obj);
    StorageUtilsKt.deleteImageUri(this.context, this.uri);
    return G1.n_2.a;
  }
}
