/*
 * Captures a task, two floats, two flags and changedFlags so that a later call to i can pass them,
 * in stored order, to BasemapStorage.PlaceholderIcon together with the composer.
 */
package app.dxf;

import app.survey.BasemapStorage;

public final class MapControlContent
      extends U1.j_2
      implements T1.e_2 {
   public final ViewSyncTask task;
   public final float startValue;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final float endValue;
   public final int changedFlags;


   public MapControlContent(ViewSyncTask task, float startValue, boolean firstFlag, boolean secondFlag, float endValue, int changedFlags) {
      super(2);
      this.task = task;
      this.startValue = startValue;

      this.firstFlag = firstFlag;

      this.secondFlag = secondFlag;

      this.endValue = endValue;
      this.changedFlags = changedFlags;
   }


   @Override
   public final Object i(Object composer, Object changed) {
      ((Number)changed).intValue();
      // The second argument is only cast: a value that is not a Number throws ClassCastException,
      // and any number is ignored.
      BasemapStorage.PlaceholderIcon(this.task, this.startValue, this.firstFlag, this.secondFlag, this.endValue, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
      return G1.n_2.a;
   }
}
