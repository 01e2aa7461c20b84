/*
 * Replays a call to PhotoUtils.observeGpsChanges for Compose: the constructor captures ten values,
 * and each invoke forwards them together with the Composer it receives. The changed argument given
 * to invoke is unboxed but not used, so the forwarded mask depends only on the captured
 * changedFlags.
 */
package app.dxf;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.survey.PhotoUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the arguments for PhotoUtils.observeGpsChanges and passes them on unchanged each time invoke
 * is called.
 */
public final class OverlayContentLambda
      extends Lambda
      implements Function2 {
   public final boolean firstFlag;
   public final Context context;
   public final DxfHost host;
   public final Function1 firstHandler;
   public final Function1 secondHandler;
   public final Function1 thirdHandler;
   public final Function0 firstCallback;
   public final Function0 secondCallback;
   public final boolean secondFlag;
   /**
    * Change mask captured at construction; invoke reads it but never alters the field.
    */
   public final int changedFlags;


   public OverlayContentLambda(boolean firstFlag, Context context, DxfHost host, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 firstCallback, Function0 secondCallback, boolean secondFlag, int changedFlags) {
      // Arity 2 matches invoke, which takes the Composer and the boxed change mask.
      super(2);
      this.firstFlag = firstFlag;
      this.context = context;

      this.host = host;

      this.firstHandler = firstHandler;

      this.secondHandler = secondHandler;

      this.thirdHandler = thirdHandler;

      this.firstCallback = firstCallback;

      this.secondCallback = secondCallback;
      this.secondFlag = secondFlag;
      this.changedFlags = changedFlags;
   }


   /**
    * A null or non-Number changed value makes the unboxing throw before observeGpsChanges is
    * reached.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number)changed).intValue();
      // The lowest bit of the flags passed on is always set, whatever changedFlags holds. The
      // other bits come from changedFlags as captured.
      PhotoUtils.observeGpsChanges(this.firstFlag, this.context, this.host, this.firstHandler, this.secondHandler, this.thirdHandler, this.firstCallback, this.secondCallback, this.secondFlag, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      // Function2 needs an Object result, so Unit.INSTANCE stands for no value.
      return Unit.INSTANCE;
   }
}
