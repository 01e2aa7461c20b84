/*
 * Switches unified vector rendering on or off for a CadSurfaceView from inside a coroutine, with
 * the flag fixed when the instance is built.
 */
package app.dxf;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that applies the captured enabled flag through setUnifiedVectorRenderingEnabled.
 * invoke builds a fresh instance through create and runs its body at once.
 */
public final class UnifiedRenderingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CadSurfaceView mapView;
   public final boolean enabled;


   public UnifiedRenderingCoroutine(CadSurfaceView mapView, boolean enabled, Continuation completion) {
      super(2, completion);
      this.mapView = mapView;
      this.enabled = enabled;
   }



   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      // create ignores its scope argument and copies the view and the flag, so each call to invoke
      // runs a new instance and leaves this one unchanged.
      UnifiedRenderingCoroutine coroutine = (UnifiedRenderingCoroutine) this.create(coroutineScope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }


   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UnifiedRenderingCoroutine(this.mapView, this.enabled, completion);
   }


   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before the flag reaches the view, and the body returns Unit
      // without suspending.
      ResultKt.throwOnFailure(result);
      this.mapView.setUnifiedVectorRenderingEnabled(this.enabled);
      return Unit.INSTANCE;
   }
}
