// NOT BUILT YET: app.dxf.FormLambda cases 0, 1 and 3 (g() branches) and the (PhotoItem, Map, String, MutableState)
// constructor of case 1, moved out of FormLambda.java; they go back (constructor after the first one, cases in
// order before case 2 / case 4) once they compile. Names are still as in the first commit. Reasons:
// - case 0 (the annotation text dialog card "输入文字"; caller pending/app/dxf/ComposeLambda.java, which waits on the
//   missing SuspendActionLambda): its onValueChange G_2(textState, 0), confirm action H_2(confirmAction, 0,
//   textState) and the t_2.a/b/c label singletons (= app.dxf.ComposableSingletons annotationDialogLambda /
//   cancelButtonLambda / confirmButtonLambda, pending) are classes that exist nowhere under these names.
// - case 1 (one DropdownMenuItem per option of a form field's PhotoItem.options; constructed nowhere in the tree):
//   needs the missing lambda classes d1_2(option, 1) (item label) and Q0_2(selections, key, option, selectedOption, 2)
//   (select action).
// - case 3 (a collapsible card: clickable title row with a KeyboardArrowDown icon rotated by a State<Float>, content
//   in AnimatedVisibility(expanded, enter = l.r_2.a(), exit = shrinkVertically(spring(400f, IntSize(1, 1))))):
//   constructed nowhere in the tree; needs the missing lambda classes x_2(expandedState, 21) (the toggle; app.dxf.
//   StateUpdateAction case 21 toggles a Boolean the same way) and D.b0_2(2, content) (AnimatedVisibility content
//   that invokes content). The hand-built icon (W1.b_2.a_3 cache, k0.* path nodes) is material-icons'
//   Icons.Filled.KeyboardArrowDown (KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE)).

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
         case 3: {
            s.s_2 columnScope = (s.s_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(columnScope, "$this$Card");
            if ((changed & 0x51) == 16 && composer.C()) {
               composer.Q();
            } else {
               X.q_2 padded = androidx.compose.foundation.layout.b_2.h(modifier, 10);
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
               if (composer.O || !U1.i_2.a(composer.L(), hash)) {
                  C.j_2.s(hash, composer, hash, setHash);
               }

               w0.h_2 setModifier = w0.i_2.c;
               L.d.W(composer, setModifier, materialized);
               X.q_2 fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
               composer.V(749855645);
               // The cached toggle has no key, so it keeps the expandedState captured on the first
               // pass even if first later holds a different object.
               Object toggle = composer.L();
               L.c0_2 expandedState = (L.c0_2) this.first;
               if (toggle == empty) {
                  toggle = new x_2(expandedState, 21);
                  composer.f0(toggle);
               }

               T1.a_2 onToggle = (T1.a_2) toggle;
               composer.q(false);
               X.q_2 clickable = androidx.compose.foundation.a_2.f(fullWidth, false, null, onToggle, 7);
               s.M_2 rowPolicy = s.L_2.a(s.j_2.f, X.b_2.n, composer, 54);
               int rowHash = composer.P;
               L.o0_2 rowLocals = composer.n();
               X.q_2 rowMaterialized = X.a_2.d(composer, clickable);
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
               F0.J_2 titleStyle = ((H.F2) composer.l(H.G2.a)).i;
               K0.k_2 fontWeight = K0.k_2.f;
               long titleColor = F1.a_2.h;
               H.z2.b((String) this.second, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498);
               // Lazily builds and caches the arrow icon.
               k0.f_2 arrowIcon = W1.b_2.a_3;
               // The icon is built once into the static field W1.b_2.a_3 and reused on every later
               // pass. The path coordinates are in a 24 by 24 viewport.
               if (arrowIcon == null) {
                  k0.e_2 builder = new k0.e_2("Filled.KeyboardArrowDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = k0.G_2.a;
                  long fillColor = e0.u_2.b;
                  e0.S_2 fill = new e0.S_2(fillColor);
                  ArrayList pathNodes = new ArrayList<>(32);
                  pathNodes.add(new k0.n_2(7.41F, 8.59F));
                  pathNodes.add(new k0.m_2(12.0F, 13.17F));
                  pathNodes.add(new k0.u_2(4.59F, -4.58F));
                  pathNodes.add(new k0.m_2(18.0F, 10.0F));
                  pathNodes.add(new k0.u_2(-6.0F, 6.0F));
                  pathNodes.add(new k0.u_2(-6.0F, -6.0F));
                  pathNodes.add(new k0.u_2(1.41F, -1.41F));
                  pathNodes.add(k0.j_2.c);
                  k0.e_2.a(builder, pathNodes, fill);
                  arrowIcon = builder.b();
                  W1.b_2.a_3 = arrowIcon;
               }

               // The content description follows the expanded flag, so it switches along with the
               // arrow's state.
               String description = ((Boolean) expandedState.getValue()).booleanValue() ? "收起" : "展开";
               long tint = F1.a_2.i;
               H.f0_2.a(arrowIcon, description, o0.c_2.S(modifier, ((Number) ((L.T0) this.third).getValue()).floatValue()), tint, composer, 0, 0);
               // This q(true) closes the clickable row before the animated content. That content
               // therefore sits in the column, below the row.
               composer.q(true);
               boolean expanded = (Boolean) expandedState.getValue();
               l.w_2 enterTransition = l.r_2.a();
               Object visibilityThreshold = m.x0_2.a;
               long unitSize = o0.c_2.d(1, 1);
               m.V_2 sizeSpring = m.d.p(400.0F, new R0.j_2(unitSize), 1);
               X.h_2 shrinkTowards = X.b_2.o;
               l.g_2 targetHeight = l.g_2.m;
               X.i_2 alignment = U1.i_2.a(shrinkTowards, X.b_2.m) ? X.b_2.b : U1.i_2.a(shrinkTowards, shrinkTowards) ? X.b_2.k : X.b_2.f;
               V.c_2 targetSize = new V.c_2(2, targetHeight);
               Object noExit = l.x_2.b;
               l.l_2 changeSize = new l.l_2(alignment, targetSize, sizeSpring, true);
               l.D_2 transitionData = new l.D_2(null, changeSize, false, null, 59);
               l.x_2 exitTransition = new l.x_2(transitionData);
               T.a_2 expandedContent = (T.a_2) this.fourth;
               // Visibility is driven by the expanded value read just above. The exit transition
               // only changes size, with its alignment picked from shrinkTowards.
               androidx.compose.animation.a_2.c(expanded, null, enterTransition, exitTransition, null, T.f_2.b(730818509, new D.b0_2(2, expandedContent), composer), composer, 1600518);
               composer.q(true);
            }

            return unit;
         }
