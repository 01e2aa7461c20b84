package app.dxf;

import android.content.Context;

import app.survey.PhotoUtils;

/**
 * Stores the arguments for PhotoUtils.observeGpsChanges and passes them on unchanged each time i
 * is invoked.
 */
public final class OverlayContentLambda
      extends U1.j_2
      implements T1.e_2 {
   public final boolean firstFlag;
   public final Context context;
   public final DxfHost host;
   public final T1.c_2 firstHandler;
   public final T1.c_2 secondHandler;
   public final T1.c_2 thirdHandler;
   public final T1.a_2 firstCallback;
   public final T1.a_2 secondCallback;
   public final boolean secondFlag;
   public final int changedFlags;


   public OverlayContentLambda(boolean firstFlag, Context context, DxfHost host, T1.c_2 firstHandler, T1.c_2 secondHandler, T1.c_2 thirdHandler, T1.a_2 firstCallback, T1.a_2 secondCallback, boolean secondFlag, int changedFlags) {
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


   @Override
   public final Object i(Object composer, Object changed) {
      ((Number)changed).intValue();
      // The lowest bit of the flags passed on is always set, whatever changedFlags holds. The
      // other bits come from changedFlags as captured.
      PhotoUtils.observeGpsChanges(this.firstFlag, this.context, this.host, this.firstHandler, this.secondHandler, this.thirdHandler, this.firstCallback, this.secondCallback, this.secondFlag, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
      return G1.n_2.a;
   }
}
