/*
 * Deletes one image through StorageUtilsKt.deleteImageUri without suspending. invoke binds a new
 * copy to the continuation through create and runs invokeSuspend on it with Unit.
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
 * Coroutine body that deletes one image URI. create makes a fresh copy bound to each new continuation.
 */
public final class UriDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Context context;
  public final Uri        uri;

  public UriDeleteTask(Context context, Uri uri, Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((UriDeleteTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new UriDeleteTask(this.context, this.uri, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A failure passed in as the resume value is thrown here, so deleteImageUri is not reached in
    // that case.
    ResultKt.throwOnFailure(obj);
    StorageUtilsKt.deleteImageUri(this.context, this.uri);
    return Unit.INSTANCE;
  }
}
