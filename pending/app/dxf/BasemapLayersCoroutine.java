package app.dxf;

import java.util.List;

/**
 * Coroutine that hands the captured layer list to setOnlineBasemapLayers. i builds a fresh
 * instance through l and runs it at once.
 */
public final class BasemapLayersCoroutine
      extends M1.i_2
      implements T1.e_2 {
   public final CadSurfaceView view;
   public final List layers;


   public BasemapLayersCoroutine(CadSurfaceView view, List layers, K1.d completion) {
      super(2, completion);
      this.view = view;
      this.layers = layers;
   }



   @Override
   public final Object i(Object scope, Object continuation) {
      d2.w_2 coroutineScope = (d2.w_2)scope;
      BasemapLayersCoroutine coroutine = (BasemapLayersCoroutine) this.l((K1.d)continuation, coroutineScope);
      G1.n_2 unit = G1.n_2.a;
      coroutine.o(unit);
      return unit;
   }


   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new BasemapLayersCoroutine(this.view, this.layers, completion);
   }


   @Override
   public final Object o(Object result) {
      a.a_2.B0(result);
      // The list passed on is the one captured at construction.
      this.view.setOnlineBasemapLayers(this.layers);
      return G1.n_2.a;
   }
}
