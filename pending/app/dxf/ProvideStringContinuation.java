package app.dxf;

import kotlin.Unit;

public final class ProvideStringContinuation extends M1.i_2 implements T1.e_2 {
   public final String key;

   public ProvideStringContinuation(String key, K1.d completion) {
      super(2, completion);
      this.key = key;
   }

   @Override
   public final Object i(Object value, Object completion) {
      d2.w_2 coroutineScope = (d2.w_2)value;
      // Unlike the other bodies, this returns the value produced by o(), the provided string, not
      // Unit.
      return ((ProvideStringContinuation)this.l((K1.d)completion, coroutineScope)).o(Unit.INSTANCE);
   }

   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new ProvideStringContinuation(this.key, completion);
   }

   @Override
   public final Object o(Object result) {
      a.a_2.throwOnFailure(result);
      return a.a_2.provideString(this.key);
   }
}
