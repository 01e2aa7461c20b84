/*
 * Adapts a touch-offset callback to EditController.onTouchMove: the boxed offset is turned into a
 * packed long through UiGeometry, split into x and y floats, and forwarded together with the
 * stored CadSurfaceView.
 */
package app.dxf;

import app.compat.UiGeometry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Both variants behave the same way: they unpack the touch offset into x and y and pass them, with
 * callback, to target.onTouchMove.
 */
public final class OffsetLambda extends Lambda implements Function1 {
   /**
    * variant only selects the switch branch, and both branches run the same steps.
    */
   public final int variant;
   public final EditController target;
   public final CadSurfaceView callback;

   public OffsetLambda(EditController target, CadSurfaceView callback, int variant) {
      // Arity 1 matches invoke's single offset argument.
      super(1);
      this.variant = variant;
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object touchOffset) {
      switch (this.variant) {
         case 0: {
            // The boxed argument is turned into its packed long, and x and y are then read from
            // that long.
            long offset = UiGeometry.offsetPackedValue(touchOffset);
            float x = UiGeometry.getX(offset);
            float y = UiGeometry.getY(offset);
            target.onTouchMove(x, y, callback);
            return Unit.INSTANCE;
         }
         default: {
            long offset = UiGeometry.offsetPackedValue(touchOffset);
            float x = UiGeometry.getX(offset);
            float y = UiGeometry.getY(offset);
            target.onTouchMove(x, y, callback);
            return Unit.INSTANCE;
         }
      }
   }
}
