/*
 * Forwards a captured layer list to a CadSurfaceView from inside a coroutine body. The list is
 * stored by reference, so any change made to it before the body runs is what the view receives.
 */
package app.dxf;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Coroutine that hands the captured layer list to setOnlineBasemapLayers. invoke builds a fresh
 * instance through create and runs it at once.
 */
public final class BasemapLayersCoroutine
      extends SuspendLambda
      implements Function2<Object, Object, Object> {
   public final CadSurfaceView view;
   public final List layers;


   public BasemapLayersCoroutine(CadSurfaceView view, List layers, Continuation completion) {
      super(2, completion);
      this.view = view;
      this.layers = layers;
   }



   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      // create ignores the scope value, so the new instance differs from this one only in its
      // completion. The body never suspends, so invoke returns Unit once the layers are set.
      BasemapLayersCoroutine coroutine = (BasemapLayersCoroutine) this.create(coroutineScope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }


   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BasemapLayersCoroutine(this.view, this.layers, completion);
   }


   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here before the view is touched.
      ResultKt.throwOnFailure(result);
      this.view.setOnlineBasemapLayers(this.layers);
      return Unit.INSTANCE;
   }
}
