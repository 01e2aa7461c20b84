package app.dxf;

/**
 * Coroutine that applies the captured enabled flag through setUnifiedVectorRenderingEnabled. i
 * builds a fresh instance through l and runs its body at once.
 */
public final class UnifiedRenderingCoroutine extends M1.i_2 implements T1.e_2 {
   public final CadSurfaceView mapView;
   public final boolean enabled;


   public UnifiedRenderingCoroutine(CadSurfaceView mapView, boolean enabled, K1.d completion) {
      super(2, completion);
      this.mapView = mapView;
      this.enabled = enabled;
   }



   @Override
   public final Object i(Object scope, Object continuation) {
      d2.w_2 coroutineScope = (d2.w_2)scope;
      UnifiedRenderingCoroutine coroutine = (UnifiedRenderingCoroutine) this.l((K1.d)continuation, coroutineScope);
      G1.n_2 unit = G1.n_2.a;
      coroutine.o(unit);
      return unit;
   }


   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new UnifiedRenderingCoroutine(this.mapView, this.enabled, completion);
   }


   @Override
   public final Object o(Object result) {
      a.a_2.B0(result);
      this.mapView.setUnifiedVectorRenderingEnabled(this.enabled);
      return G1.n_2.a;
   }
}
