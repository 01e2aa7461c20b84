/*
 * Runs as a Kotlin suspend lambda on a coroutine scope and yields the string that
 * a.a_2.provideString returns for a stored key. invoke asks create for a fresh instance that
 * carries the same key, then runs its invokeSuspend.
 */
package app.dxf;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProvideStringContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String key;

   public ProvideStringContinuation(String key, Continuation completion) {
      // Arity 2 matches Function2: the scope plus the completion continuation.
      super(2, completion);
      this.key = key;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)value;
      // Unlike the other bodies, this returns the value produced by invokeSuspend(), the provided string, not
      // Unit.
      return ((ProvideStringContinuation)this.create(coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ProvideStringContinuation(this.key, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine is resumed with a failed result, that failure is thrown here and no
      // string is looked up.
      ResultKt.throwOnFailure(result);
      return a.a_2.provideString(this.key);
   }
}
