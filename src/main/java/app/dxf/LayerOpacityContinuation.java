/*
 * Rebuilds the raster layer list of a CadSurfaceView from two Compose states. Each layer keeps its
 * name but takes the current visibility flag, plus the progress value clamped to 0..1 as its
 * opacity. invoke makes a fresh copy via create and runs invokeSuspend once with Unit, so both
 * states are read when the block runs, not when it is built. The new list then replaces
 * layerStates, the render generation is bumped, raster layers are updated and a redraw is
 * requested.
 */
package app.dxf;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class LayerOpacityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CadSurfaceView mapView;
   public final MutableState opacityState;
   public final MutableFloatState progressState;

   public LayerOpacityContinuation(CadSurfaceView mapView, MutableState opacityState, MutableFloatState progressState, Continuation completion) {
      super(2, completion);
      this.mapView = mapView;
      this.opacityState = opacityState;
      this.progressState = progressState;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)value;
      LayerOpacityContinuation continuation = (LayerOpacityContinuation)this.create(coroutineScope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LayerOpacityContinuation(this.mapView, this.opacityState, this.progressState, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CadSurfaceView view = this.mapView;
      // The Boolean is unboxed, so a null value in opacityState throws NullPointerException here.
      boolean visible = (Boolean)this.opacityState.getValue();
      float progress = this.progressState.getFloatValue();
      MapRenderer rasterState = view.rasterState;
      Object layers = rasterState.layerStates;
      // The list is presized to the layer count, or to 10 when layers is not a Collection.
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)layers, 10));

      for(Iterator iterator = ((Iterable)layers).iterator(); iterator.hasNext();) {
         RasterLayerState layer = (RasterLayerState)iterator.next();
         // Example: a progress of 1.4 becomes 1.0, -0.2 becomes 0.0, and 0.5 stays 0.5; every
         // layer gets the same value.
         float opacity = RangesKt.coerceIn(progress, 0.0F, 1.0F);
         String layerName = layer.layerName;
         Intrinsics.checkNotNullParameter(layerName, "layerName");
         list.add(new RasterLayerState(layerName, visible, opacity));
      }

      // A new list replaces the old one rather than being changed in place; layer order is kept,
      // and an empty layerStates yields an empty list.
      rasterState.layerStates = list;
      // The generation is incremented before updateRasterLayers and requestRedraw, so both run
      // with the new generation number already in place.
      view.renderGeneration.incrementAndGet();
      view.updateRasterLayers(view.rasterState.coordinateContext);
      view.requestRedraw();
      return Unit.INSTANCE;
   }
}
