/*
 * Binds a new RasterSurfaceView to a CadSurfaceView inside a coroutine body that never suspends.
 * It then refreshes the raster layers, requests a vector snapshot and schedules a render.
 */
package app.dxf;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SurfaceAttachCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CadSurfaceView view;
   public final RasterSurfaceView surface;


   public SurfaceAttachCoroutine(CadSurfaceView view, RasterSurfaceView surface, Continuation completion) {
      super(2, completion);
      this.view = view;

      this.surface = surface;
   }



   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      // invoke builds a fresh instance through create and runs its body at once with the unit value.
      SurfaceAttachCoroutine coroutine = (SurfaceAttachCoroutine) this.create(coroutineScope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }


   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SurfaceAttachCoroutine(this.view, this.surface, completion);
   }


   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before the view is changed.
      ResultKt.throwOnFailure(result);
      CadSurfaceView view = this.view;
      RasterSurfaceView surface = this.surface;
      // getClass() is called only for its null check: a null view throws NullPointerException
      // here.
      view.getClass();
      Intrinsics.checkNotNullParameter(surface, "surface");
      // rasterView is set before the ready listener, camera and vector snapshot are pushed to the
      // new surface.
      view.rasterView = surface;
      surface.getRasterRenderer().readyListener = new EditorAction(view, 0);
      surface.setCamera(view.scale, view.panX, view.panY);
      surface.getRasterRenderer().applySnapshot(view.snapshot);
      // Workers are created only when absent, so a later attach keeps the existing ones.
      // FrameHandler is given 0 for the static worker and 1 for the dynamic one.
      if(view.staticLayerWorker == null) {
         view.staticLayerWorker = new BitmapCache(new FrameHandler(view, 0));
      }

      if(view.dynamicLayerWorker == null) {
         view.dynamicLayerWorker = new BitmapCache(new FrameHandler(view, 1));
      }

      DxfDocument document = view.dxfDoc;
      ProjectCoordinateContext coordinateContext;
      // The document's coordinate context takes priority. When there is no document, or the
      // document has no context, the context from rasterState is used.
      if(document == null || (coordinateContext = document.coordinateContext) == null) {
         coordinateContext = view.rasterState.coordinateContext;
      }

      // Layers are updated with the chosen context before the snapshot is requested and the render
      // is scheduled.
      view.updateRasterLayers(coordinateContext);
      view.requestVectorSnapshot();
      CadSurfaceView.scheduleRenderDefault(view, 2);
      return Unit.INSTANCE;
   }
}
