/*
 * When run, hands the captured MapState to LruUtils.saveMapState and completes with Unit. i
 * creates a fresh instance through l that carries the same source and runs its o. The scope value
 * passed to i is not kept, so the save depends only on the MapState captured at construction.
 */
package app.dxf;

import kotlin.Unit;
import lru.LruUtils;
import app.survey.MapState;

public final class ReleaseSourceContinuation extends M1.i_2 implements T1.e_2 {
   public final MapState source;

   public ReleaseSourceContinuation(MapState source, K1.d completion) {
      super(2, completion);
      this.source = source;
   }

   @Override
   public final Object i(Object value, Object completion) {
      d2.w_2 coroutineScope = (d2.w_2)value;
      ReleaseSourceContinuation continuation = (ReleaseSourceContinuation)this.l((K1.d)completion, coroutineScope);
      Unit unit = Unit.INSTANCE;
      continuation.o(unit);
      return unit;
   }

   @Override
   public final K1.d l(K1.d completion, Object value) {
      return new ReleaseSourceContinuation(this.source, completion);
   }

   @Override
   public final Object o(Object result) {
      a.a_2.throwOnFailure(result);
      LruUtils.saveMapState(this.source);
      return Unit.INSTANCE;
   }
}
