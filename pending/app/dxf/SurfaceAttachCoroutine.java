package app.dxf;

/**
 * Coroutine body that attaches a RasterSurfaceView to a CadSurfaceView, then pushes the view's
 * camera and graphics into it.
 */
public final class SurfaceAttachCoroutine extends M1.i_2 implements T1.e_2 {
   public final CadSurfaceView view;
   public final RasterSurfaceView surface;


   public SurfaceAttachCoroutine(CadSurfaceView view, RasterSurfaceView surface, K1.d completion) {
      super(2, completion);
      this.view = view;

      this.surface = surface;
   }



   @Override
   public final Object i(Object scope, Object continuation) {
      d2.w_2 coroutineScope = (d2.w_2)scope;
      // i builds a fresh instance through l and runs its body at once with the unit value.
      SurfaceAttachCoroutine coroutine = (SurfaceAttachCoroutine) this.l((K1.d)continuation, coroutineScope);
      G1.n_2 unit = G1.n_2.a;
      coroutine.o(unit);
      return unit;
   }


   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new SurfaceAttachCoroutine(this.view, this.surface, completion);
   }


   @Override
   public final Object o(Object result) {
      a.a_2.B0(result);
      CadSurfaceView view = this.view;
      RasterSurfaceView surface = this.surface;
      view.getClass();
      U1.i_2.e(surface, "surface");
      // rasterView is set before the callback, camera and rebuild flag are pushed to the new
      // surface.
      view.rasterView = surface;
      surface.getRasterRenderer().callback = new EditorAction(view, 0);
      surface.setCamera(view.scale, view.panX, view.panY);
      surface.getRasterRenderer().setRebuildGraphics(view.rebuildGraphics$cad_debug);
      // Both caches are created only on the first attach. Later attaches reuse the existing
      // instances.
      if(view.renderer == null) {
         view.renderer = new BitmapCache(new FrameHandler(view, 0));
      }

      if(view.invalidateRaster == null) {
         view.invalidateRaster = new BitmapCache(new FrameHandler(view, 1));
      }

      DxfDocument document = view.dxfDoc;
      ProjectCoordinateContext coordinateContext;
      // Uses the rasterState context when there is no document, or when the document has no
      // coordinate context.
      if(document == null || (coordinateContext = document.coordinateContext) == null) {
         coordinateContext = view.rasterState.coordinateContext;
      }

      view.rebuildGraphics(coordinateContext);
      view.refresh();
      CadSurfaceView.requestRedraw(view, 2);
      return G1.n_2.a;
   }
}
