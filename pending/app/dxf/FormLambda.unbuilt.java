// NOT BUILT YET: app.dxf.FormLambda cases 0 and 1 (g() branches) and the (PhotoItem, Map, String, MutableState)
// constructor of case 1, moved out of FormLambda.java; they go back (constructor after the first one, cases in
// order before case 2 / case 4) once they compile. Names are still as in the first commit. Reasons:
// - case 0 (the annotation text dialog card "输入文字"; caller ComposeLambda kind 0, ComposeLambda.unbuilt.java): its onValueChange G_2(textState, 0), confirm action H_2(confirmAction, 0,
//   textState) and the t_2.a/b/c label singletons (= app.dxf.ComposableSingletons annotationDialogLambda /
//   cancelButtonLambda / confirmButtonLambda, pending) are classes that exist nowhere under these names.
// - case 1 (one DropdownMenuItem per option of a form field's PhotoItem.options; constructed nowhere in the tree):
//   needs the missing lambda classes d1_2(option, 1) (item label) and Q0_2(selections, key, option, selectedOption, 2)
//   (select action).

   /**
    * Builds the dropdown-item case 1. The argument order differs from the field order:
    * selectedOption goes into first, photoItem into second, map into third and key into fourth.
    */
   public FormLambda(PhotoItem photoItem, Map map, String key, L.c0_2 selectedOption) {
      super(3);
      this.lambdaId = 1;
      this.second = photoItem;
      this.third = map;
      this.fourth = key;
      this.first = selectedOption;
   }

   // g() branches:
         case 0: {
            s.s_2 columnScope = (s.s_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(columnScope, "$this$Card");
            // The mask 0x51 keeps bits 0, 4 and 6 of changed. A result of 16 means bit 4 is the
            // only one of those set.
            if ((changed & 0x51) == 16 && composer.C()) {
               composer.Q();
            } else {
               X.q_2 padded = androidx.compose.foundation.layout.b_2.h(modifier, 16);
               s.r_2 columnPolicy = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
               int hash = composer.P;
               L.o0_2 locals = composer.n();
               X.q_2 materialized = X.a_2.d(composer, padded);
               w0.j_2.i.getClass();
               w0.n_2 nodeFactory = w0.i_2.b;
               composer.Z();
               if (composer.O) {
                  composer.m(nodeFactory);
               } else {
                  composer.i0();
               }

               w0.h_2 setPolicy = w0.i_2.e;
               L.d.W(composer, setPolicy, columnPolicy);
               w0.h_2 setLocals = w0.i_2.d;
               L.d.W(composer, setLocals, locals);
               w0.h_2 setHash = w0.i_2.f;
               // The hash is written only on the O path or when the stored value differs from
               // hash, so an unchanged hash is not written again.
               if (composer.O || !U1.i_2.a(composer.L(), hash)) {
                  C.j_2.s(hash, composer, hash, setHash);
               }

               w0.h_2 setModifier = w0.i_2.c;
               L.d.W(composer, setModifier, materialized);
               long fontSize = app.survey.A_2.H(18);
               K0.k_2 fontWeight = K0.k_2.h;
               H.z2.b("输入文字", null, F1.a_2.h, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
               float spacing = 12;
               s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing));
               L.c0_2 textState = (L.c0_2) this.first;
               String text = (String) textState.getValue();
               composer.V(-1132212752);
               boolean textStateChanged = composer.g(textState);
               Object valueChange = composer.L();
               // The callback is rebuilt when textState changes or when the slot still holds the
               // empty sentinel. This keeps G_2 bound to the current state object.
               if (textStateChanged || valueChange == empty) {
                  valueChange = new G_2(textState, 0);
                  composer.f0(valueChange);
               }

               T1.c_2 onTextChange = (T1.c_2) valueChange;
               composer.q(false);
               H.f1_2.a(text, onTextChange, androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), (c0.o_2) this.second), false, false, null, null, t_2.a, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 12582912, 0, 0, 8388472);
               s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing));
               X.q_2 rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
               s.M_2 rowPolicy = s.L_2.a(s.j_2.b, X.b_2.m, composer, 6);
               int rowHash = composer.P;
               L.o0_2 rowLocals = composer.n();
               X.q_2 rowMaterialized = X.a_2.d(composer, rowModifier);
               composer.Z();
               if (composer.O) {
                  composer.m(nodeFactory);
               } else {
                  composer.i0();
               }

               L.d.W(composer, setPolicy, rowPolicy);
               L.d.W(composer, setLocals, rowLocals);
               if (composer.O || !U1.i_2.a(composer.L(), rowHash)) {
                  C.j_2.s(rowHash, composer, rowHash, setHash);
               }

               L.d.W(composer, setModifier, rowMaterialized);
               T.a_2 cancelContent = t_2.b;
               H.r0_2.h((T1.a_2) this.third, null, false, null, null, null, null, null, null, cancelContent, composer, 805306368, 510);
               s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8));
               composer.V(-1034834955);
               B.a_2 confirmAction = (B.a_2) this.fourth;
               // The non-short-circuit | makes both g() calls run on every pass. With || the
               // second call would be skipped whenever the first returned true.
               boolean confirmChanged = composer.g(confirmAction) | composer.g(textState);
               Object confirmClick = composer.L();
               if (confirmChanged || confirmClick == empty) {
                  confirmClick = new H_2(confirmAction, 0, textState);
                  composer.f0(confirmClick);
               }

               T1.a_2 onConfirm = (T1.a_2) confirmClick;
               composer.q(false);
               // The enabled flag reads textState live, which is why textState is also a key of
               // the cached confirm callback.
               H.r0_2.b(onConfirm, null, !c2.r_2.O0((String) textState.getValue()), null, null, null, null, null, null, t_2.c, composer, 805306368, 506);
               // These two q(true) calls pair with the two Z() calls above, closing the row first
               // and then the column.
               composer.q(true);
               composer.q(true);
            }

            return unit;
         }
         case 1: {
            s.s_2 columnScope = (s.s_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(columnScope, "$this$ExposedDropdownMenu");
            if ((changed & 0x51) == 16 && composer.C()) {
               composer.Q();
            } else {
               // One menu item is emitted per entry of the photo item's e list. An empty list
               // emits no items.
               for (String option : (ArrayList<String>) ((PhotoItem) this.second).e) {
                  T.a_2 optionText = T.f_2.b(326418161, new d1_2(option, 1), composer);
                  L.c0_2 selectedOption = (L.c0_2) this.first;
                  Map selections = (Map) this.third;
                  String key = (String) this.fourth;
                  // Each click handler captures its own option together with the shared selections
                  // map, key and selectedOption.
                  H.m_2.a(optionText, new Q0_2(selections, key, option, selectedOption, 2), null, null, null, false, null, H.N_2.b, null, composer, 6);
               }
            }

            return unit;
         }
