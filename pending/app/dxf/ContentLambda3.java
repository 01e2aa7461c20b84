/*
 * Defers one of seventeen calls until i runs. The constructor stores a selector and two untyped
 * arguments, and i casts arg1 and arg2 to the types the chosen branch needs, then passes them on
 * with the composer. Most branches discard the value of the second argument and forward
 * changedFlags | 1 through L.d.a0. Branches 1 and 10 instead read that value as a bit set and may
 * call Q on the composer in place of the usual call. A kind whose argument types do not match
 * fails with ClassCastException at the cast.
 */
package app.dxf;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.location.AddressLookupKt;
import app.license2.AppVersionCheck;
import app.license2.LicenseSnapshot;
import app.survey.BasemapStorage;
import app.survey.FormGroupConfig;

import java.util.Arrays;

/**
 * Composable lambda whose {@link #kind} selects the call made in {@link #i(Object, Object)}.
 */
public final class ContentLambda3
      extends U1.j_2
      implements T1.e_2 {
   /**
    * Any value outside 0 to 15, negative ones included, selects the default branch, which reads
    * both arguments as Strings.
    */
   public final int kind;
   /**
    * arg1 and arg2 are read as a different type for each kind; the constructors only store them,
    * so their types are first checked when i runs.
    */
   public final Object arg1;
   public final Object arg2;
   /**
    * Most branches pass this as changedFlags | 1. Branch 1 compares it with arg1's g() result, and
    * branch 10 passes it as the first argument of e.
    */
   public final int changedFlags;

   /**
    * The parameters come in the order modifier then content, and they land in arg1 and arg2, the
    * slots from which branches 0, 8 and 11 read an X.q_2 and a content value.
    */
   public ContentLambda3(X.q_2 modifier, G1.c_2 content, int changedFlags, int kind) {
      super(2);
      this.kind = kind;
      this.arg1 = modifier;
      this.arg2 = content;
      this.changedFlags = changedFlags;
   }

   /**
    * The three constructors differ only in parameter order and each sets the same four fields, so
    * a caller must match the order to the slot that its branch reads.
    */
   public ContentLambda3(Object arg2, int changedFlags, Object arg1, int kind) {
      super(2);
      this.kind = kind;
      this.arg2 = arg2;
      this.changedFlags = changedFlags;
      this.arg1 = arg1;
   }

   /**
    * Same as the previous overload, except that arg1 comes second and changedFlags third.
    */
   public ContentLambda3(Object arg2, Object arg1, int changedFlags, int kind) {
      super(2);
      this.kind = kind;
      this.arg2 = arg2;
      this.arg1 = arg1;
      this.changedFlags = changedFlags;
   }


   @Override
   public final Object i(Object composer, Object changed) {
      // Every branch returns the same G1.n_2.a value; the discarded intValue() calls still cast,
      // so a changed value that is not a Number throws.
      switch (this.kind) {
         case 0: {
            ((Number)changed).intValue();
            BasemapStorage.PackageEmptyPlaceholder((ViewSyncTask)this.arg2, (X.q_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 1: {
            // The changed value is masked with 11. When the result is 2 and composer.C() is true,
            // only Q is called. For example, changed 2 or 6 gives 2, while changed 3 gives 3 and
            // goes on to the call.
            if((((Number)changed).intValue() & 11) == 2 && ((L.p_2)composer).C()) {
               ((L.p_2)composer).Q();
            } else {
               String title = ((FormGroupConfig)this.arg2).title;
               F0.J_2 textStyle = ((H.F2)((L.p_2)composer).l(H.G2.a)).o;
               // The sixth argument is K0.k_2.h when arg1's g() equals changedFlags and K0.k_2.c
               // otherwise. The text style is taken from the composer's l lookup of H.G2.a.
               H.z2.b(title, null, 0L, 0L, null, ((L.h0_2)this.arg1).g() == this.changedFlags ? K0.k_2.h : K0.k_2.c, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, (L.p_2)composer, 0, 0, 65502);
            }

            return G1.n_2.a;
         }
         case 2: {
            ((Number)changed).intValue();
            H.l2_2.d((T.a_2)this.arg2, (T1.e_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 3: {
            ((Number)changed).intValue();
            H.z2.a((F0.J_2)this.arg2, (T1.e_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 4: {
            ((Number)changed).intValue();
            L.r0_2[] values = (L.r0_2[])this.arg2;
            // Arrays.copyOf gives L.d.b a new array holding the same elements, so the stored arg2
            // array itself is not handed over.
            L.d.b(Arrays.copyOf(values, values.length), (T1.e_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 5: {
            ((Number)changed).intValue();
            L.d.a((L.r0_2)this.arg2, (T1.e_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 6: {
            ((Number)changed).intValue();
            ((T.a_2)this.arg2).c(this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags) | 1);
            return G1.n_2.a;
         }
         case 7: {
            ((Number)changed).intValue();
            ((m.i0_2)this.arg2).a(this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 8: {
            ((Number)changed).intValue();
            W1.b_2.a((X.q_2)this.arg1, (T1.c_2)this.arg2, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 9: {
            ((Number)changed).intValue();
            ((o.i_2)this.arg2).a((o.b_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 10: {
            // This is the same early exit as branch 1 but with mask 3: changed 2 or 6 gives 2, and
            // changed 3 gives 3. The call that follows passes 0 rather than a value derived from
            // changedFlags.
            if((((Number)changed).intValue() & 3) == 2 && ((L.p_2)composer).C()) {
               ((L.p_2)composer).Q();
               return G1.n_2.a;
            }

            ((u.A_2)this.arg2).e(this.changedFlags, this.arg1, (L.p_2)composer, 0);
            return G1.n_2.a;
         }
         case 11: {
            ((Number)changed).intValue();
            u0.T_2.b((X.q_2)this.arg1, (T1.e_2)this.arg2, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 12: {
            ((Number)changed).intValue();
            AndroidCompositionLocals_androidKt.a((x0.v_2)this.arg2, (T.a_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 13: {
            ((Number)changed).intValue();
            AddressLookupKt.ServerLink((AppVersionCheck)this.arg2, (String)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 14: {
            ((Number)changed).intValue();
            app.auth2.I_2.b((D.U_2)this.arg2, (T.a_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         case 15: {
            ((Number)changed).intValue();
            AddressLookupKt.LocationPanel((LicenseSnapshot)this.arg2, (T1.c_2)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
         // Reached for kind 16 and above and for any negative kind.
         default: {
            ((Number)changed).intValue();
            AddressLookupKt.LabelRow((String)this.arg2, (String)this.arg1, (L.p_2)composer, L.d.a0(this.changedFlags | 1));
            return G1.n_2.a;
         }
      }
   }
}
