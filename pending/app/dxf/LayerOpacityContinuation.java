package app.dxf;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class LayerOpacityContinuation extends M1.i_2 implements T1.e_2 {
   public final CadView mapView;
   public final L.c0_2 opacityState;
   public final L.g0_2 progressState;

   public LayerOpacityContinuation(CadView mapView, L.c0_2 opacityState, L.g0_2 progressState, K1.d completion) {
      super(2, completion);
      this.mapView = mapView;
      this.opacityState = opacityState;
      this.progressState = progressState;
   }

   @Override
   public final Object i(Object value, Object completion) {
      d2.w_2 coroutineScope = (d2.w_2)value;
      LayerOpacityContinuation continuation = (LayerOpacityContinuation)this.l((K1.d)completion, coroutineScope);
      Unit unit = Unit.INSTANCE;
      continuation.o(unit);
      return unit;
   }

   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new LayerOpacityContinuation(this.mapView, this.opacityState, this.progressState, completion);
   }

   @Override
   public final Object o(Object result) {
      a.a_2.throwOnFailure(result);
      CadView view = this.mapView;
      // The same visibility flag and opacity are applied to every layer. Only the layer name is
      // carried over from the old state.
      boolean visible = (Boolean)this.opacityState.getValue();
      float progress = this.progressState.g();
      TileCache rasterState = view.rasterState;
      Object layers = rasterState.layerStates;
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)layers, 10));

      for(Iterator iterator = ((Iterable)layers).iterator(); iterator.hasNext();) {
         RasterLayerState layer = (RasterLayerState)iterator.next();
         // Opacity is clamped to [0, 1]. For example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
         float opacity = RangesKt.coerceIn(progress, 0.0F, 1.0F);
         String layerName = layer.layerName;
         Intrinsics.checkNotNullParameter(layerName, "layerName");
         list.add(new RasterLayerState(layerName, visible, opacity));
      }

      // The list is replaced rather than mutated in place. With no layers, an empty list is stored
      // and a rebuild still happens.
      rasterState.layerStates = list;
      // The generation is bumped before the rebuild and the redraw request.
      view.renderGeneration.incrementAndGet();
      view.rebuildGraphics(view.rasterState.viewport);
      view.postRedraw();
      return Unit.INSTANCE;
   }
}
