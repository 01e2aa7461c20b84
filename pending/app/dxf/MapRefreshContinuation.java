/*
 * Holds every piece of state a map refresh needs and, when run, passes it all to
 * a.a_2.refreshMapState, but only if pendingRequests.g() returns more than zero. i builds a fresh
 * instance through l, bound to the given completion, and runs that copy's o with Unit. l copies
 * each captured field into the new instance, so every run works on the same shared state objects.
 * The scope value handed to i is ignored, and the refresh always receives the scope captured at
 * construction.
 */
package app.dxf;

import kotlin.Unit;

public final class MapRefreshContinuation extends M1.i_2 implements T1.e_2 {
   public final CadView mapView;
   public final L.c0_2 sourceItems;
   public final L.c0_2 rebuilt;
   public final L.g0_2 bufferZone;
   public final L.c0_2 panState;
   public final L.c0_2 visibleItems;
   public final L.g0_2 minVisibleTiles;
   public final L.c0_2 outerItems;
   public final L.c0_2 sourceCount;
   public final L.c0_2 dragPrev;
   public final L.c0_2 fallbackCountState;
   public final DxfHost gestureHandler;
   public final L.g0_2 countLabel;
   public final L.c0_2 mapOffset;
   public final L.c0_2 mapScale;
   public final L.h0_2 pendingRequests;
   public final L.c0_2 mapRotation;
   public final d2.w_2 scope;
   public final EditController renderParams;

   public MapRefreshContinuation(L.h0_2 pendingRequests, d2.w_2 scope, L.c0_2 mapScale, L.c0_2 mapOffset, L.c0_2 mapRotation, DxfHost gestureHandler, CadView mapView, L.c0_2 sourceCount, L.c0_2 sourceItems, L.c0_2 rebuilt, L.c0_2 panState, L.c0_2 dragPrev, EditController renderParams, L.c0_2 fallbackCountState, L.c0_2 visibleItems, L.g0_2 countLabel, L.g0_2 bufferZone, L.g0_2 minVisibleTiles, L.c0_2 outerItems, K1.d completion) {
      super(2, completion);
      this.pendingRequests = pendingRequests;
      this.scope = scope;
      this.mapScale = mapScale;
      this.mapOffset = mapOffset;
      this.mapRotation = mapRotation;
      this.gestureHandler = gestureHandler;
      this.mapView = mapView;
      this.sourceCount = sourceCount;
      this.sourceItems = sourceItems;
      this.rebuilt = rebuilt;
      this.panState = panState;
      this.dragPrev = dragPrev;
      this.renderParams = renderParams;
      this.fallbackCountState = fallbackCountState;
      this.visibleItems = visibleItems;
      this.countLabel = countLabel;
      this.bufferZone = bufferZone;
      this.minVisibleTiles = minVisibleTiles;
      this.outerItems = outerItems;
   }

   @Override
   public final Object i(Object value, Object completion) {
      d2.w_2 coroutineScope = (d2.w_2)value;
      MapRefreshContinuation continuation = (MapRefreshContinuation)this.l((K1.d)completion, coroutineScope);
      Unit unit = Unit.INSTANCE;
      continuation.o(unit);
      return unit;
   }

   @Override
   public final K1.d l(K1.d completion, Object value) {
      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order, and many of them share the type L.c0_2, so swapping two of them would
      // compile and silently route state into the wrong field.
      return new MapRefreshContinuation(this.pendingRequests, this.scope, this.mapScale, this.mapOffset, this.mapRotation, this.gestureHandler, this.mapView, this.sourceCount, this.sourceItems, this.rebuilt, this.panState, this.dragPrev, this.renderParams, this.fallbackCountState, this.visibleItems, this.countLabel, this.bufferZone, this.minVisibleTiles, this.outerItems, completion);
   }

   @Override
   public final Object o(Object result) {
      a.a_2.throwOnFailure(result);
      // This is a single check, not a loop, so each run refreshes at most once; when g() returns
      // zero or less, o returns Unit and leaves the map untouched.
      if (this.pendingRequests.g() > 0) {
         a.a_2.refreshMapState(this.mapView, this.renderParams, this.gestureHandler, this.mapScale, this.mapOffset, this.mapRotation, this.sourceCount, this.sourceItems, this.rebuilt, this.panState, this.dragPrev, this.fallbackCountState, this.visibleItems, this.outerItems, this.countLabel, this.bufferZone, this.minVisibleTiles, this.scope);
      }

      return Unit.INSTANCE;
   }
}
