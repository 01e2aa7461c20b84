/*
 * Dispatches a two-argument call on kind. Each branch casts the first argument to L.p_2 and reads
 * the four Object fields as the argument types of one target function. It then passes them on with
 * a flags value derived from changed. Kind 0 builds or reuses a CountUpdateTask and hands it, with
 * CountComposableLambdas.addEntryContent, to H.r0_2.h. Kinds 1 to 5 call H.j_2.d, H.h0_2.a,
 * H.r0_2.f, f on the stored T.a_2, and o.o_2.c, and any other kind calls
 * AddressLookupKt.LazyResultList. Every branch returns G1.n_2.a.
 */
package app.photo;

import H.F2;
import H.v1_2;

import app.dxf.ContentLambda2;
import app.dxf.ToolController;
import app.location.AddressLookupKt;

public final class ComposableWrapper extends U1.j_2 implements T1.e_2 {

  public final int kind;
  public final Object target;
  public final Object modifier;
  public final Object option;
  public final Object content;
  public final int changed;

  /**
   * General constructor: the last argument selects the branch of i, and the four Object arguments
   * fill target, modifier, option and content in that order. Their runtime types must match the
   * casts of the chosen branch, or i throws ClassCastException.
   */
  public ComposableWrapper(Object container, Object modifier, Object retryTakePhotoLauncher, Object messages, int changed, int value) {
      super(2);
      this.kind = value;
      this.target = container;
      this.modifier = modifier;
      this.option = retryTakePhotoLauncher;
      this.content = messages;
      this.changed = changed;
  }


  /**
   * Kind 0 only: options is stored in changed, which case 0 passes into CountUpdateTask and also
   * checks with e when deciding whether to rebuild the action.
   */
  public ComposableWrapper(ContentLambda2 onValueChange, int options, L.h0_2 label, L.h0_2 enabled, L.h0_2 singleLine) {
      super(2);
      this.kind = 0;
      this.target = onValueChange;
      this.changed = options;
      this.modifier = label;
      this.option = enabled;
      this.content = singleLine;
  }

  @Override
  public final Object i(Object obj, Object obj2) {
      G1.n_2 unit = G1.n_2.a;
      switch (this.kind) {
      case 0: {
        L.p_2 composer = (L.p_2) obj;
        // When the second argument masked with 11 equals 2 and C() returns true, only Q is called
        // and no action is built.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
          composer.Q();
        } else {
          composer.V(-1883266770);
          ContentLambda2 callback = (ContentLambda2) target;
          // Recreate the click action only when its inputs change.
          boolean changedContent = composer.g(callback) | composer.e(changed);
          Object countState = composer.L();
          // The value from L() is reused unless g or e returned true or it equals L.l_2.a;
          // otherwise a new CountUpdateTask is built and handed to f0.
          if (changedContent || countState == L.l_2.a) {
            countState = new CountUpdateTask(callback, changed, (L.h0_2) modifier, (L.h0_2) option, (L.h0_2) content);
            composer.f0(countState);
          }
          T1.a_2 onClick = (T1.a_2) countState;
          composer.q(false);
          H.r0_2.h(onClick, null, false, null, null, null, null, null, null, CountComposableLambdas.addEntryContent, composer, 805306368, 510);
        }
        return unit;
      }
      case 1: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // The unboxed second argument is not used here; the last argument is L.d.a0 applied to
        // changed with its lowest bit set.
        int iA0 = L.d.a0(changed | 1);
        H.j_2.d((T1.a_2) target, (X.q_2) modifier, (V0.o_2) option, (T.a_2) content, composer, iA0);
        return unit;
      }
      case 2: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int iA02 = L.d.a0(changed | 1);
        H.h0_2.a((H.z_2) target, (v1_2) modifier, (F2) option, (T.a_2) content, composer, iA02);
        return unit;
      }
      case 3: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int iA03 = L.d.a0(changed | 1);
        H.r0_2.f((T1.a_2) target, (H.U0_2) modifier, (m.c_2) option, (T.a_2) content, composer, iA03);
        return unit;
      }
      case 4: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int iA0_2 = L.d.a0(changed) | 1;
        ((T.a_2) target).f((String) modifier, (String) option, (String) content, composer, iA0_2);
        return unit;
      }
      case 5: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int iA04 = L.d.a0(changed | 1);
        // content is passed fourth as a ToolController, after option in the third position.
        ToolController tool = (ToolController) content;
        o.o_2.c((o.g_2) target, (T1.a_2) modifier, (X.q_2) option, tool, composer, iA04);
        return unit;
      }
      // Covers every kind outside 0 to 5, negative values included.
      default: {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int iA0_3 = L.d.a0(changed | 1);
        AddressLookupKt.LazyResultList((a2.c_2) target, (X.q_2) modifier, (u.I_2) option, (T1.e_2) content, composer, iA0_3);
        return unit;
      }
      }
  }
}
