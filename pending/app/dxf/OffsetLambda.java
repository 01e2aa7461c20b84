package app.dxf;

/**
 * Both variants behave the same way: they unpack the touch offset into x and y and pass them, with
 * callback, to target.h.
 */
public final class OffsetLambda extends U1.j_2 implements T1.c_2 {
   public final int variant;
   public final DxfLoaderHolder target;
   public final CadView callback;

   public OffsetLambda(DxfLoaderHolder target, CadView callback, int variant) {
      this.variant = variant;
      this.target = target;
      this.callback = callback;
      super(1);
   }

   @Override
   public final Object k(Object touchOffset) {
      switch (this.variant) {
         case 0: {
            long offset = ((d0.b_2) touchOffset).a;
            float x = d0.b_2.f(offset);
            float y = d0.b_2.g(offset);
            target.h(x, y, callback);
            return G1.n_2.a;
         }
         default: {
            long offset = ((d0.b_2) touchOffset).a;
            float x = d0.b_2.f(offset);
            float y = d0.b_2.g(offset);
            target.h(x, y, callback);
            return G1.n_2.a;
         }
      }
   }
}
