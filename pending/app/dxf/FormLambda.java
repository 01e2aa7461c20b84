package app.dxf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.survey.CounterUpdateJob;
import app.survey.PhotoItem;

/**
 * Several Compose lambda bodies share this class, and lambdaId picks which one g() runs. Each case
 * casts first to fourth to its own types, so the constructor arguments must match the case chosen.
 */
public final class FormLambda extends U1.j_2 implements T1.f_2 {
   // Selects which of the merged lambda bodies runs in g().
   public final int lambdaId;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public FormLambda(Object first, Object second, Object third, Object fourth, int lambdaId) {
      super(3);
      this.lambdaId = lambdaId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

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

   @Override
   public final Object g(Object arg1, Object arg2, Object arg3) {
      L.W_2 empty = L.l_2.a;
      X.q_2 modifier = X.n_2.a;
      G1.n_2 unit = G1.n_2.a;
      switch (this.lambdaId) {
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
         case 2: {
            s.N_2 rowScope = (s.N_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(rowScope, "$this$Button");
            if ((changed & 0x51) == 16 && composer.C()) {
               composer.Q();
            } else {
               // The first true flag decides the label, in this order: saving, address check,
               // photo loading, then a positive pending count. The plain save label shows only
               // when none of these holds.
               H.z2.b(((Boolean) ((L.c0_2) this.first).getValue()).booleanValue() ? "保存中..."
                     : ((Boolean) ((L.c0_2) this.second).getValue()).booleanValue() ? "地址检查中..."
                     : ((Boolean) ((L.c0_2) this.third).getValue()).booleanValue() ? "照片加载中..."
                     : ((L.h0_2) this.fourth).g() > 0 ? "照片处理中..." : "保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
         case 4: {
            String code = (String) arg1;
            String ownerName = (String) arg2;
            String preNumber = (String) arg3;
            U1.i_2.e(code, "code");
            U1.i_2.e(ownerName, "ownerName");
            U1.i_2.e(preNumber, "preNumber");
            // A null record makes this case a no-op.
            S1 record = (S1) ((L.c0_2) this.first).getValue();
            if (record != null) {
               record.F = code;
               record.G = ownerName;
               record.I = preNumber;
               // The three fields are assigned before x(v()) runs, so v() sees the new code, owner
               // name and pre-number.
               record.x(record.v());
               // A record still in the "EMPTY" state becomes "DRAFT" once these fields are filled.
               // Any other state is left as it is.
               if (U1.i_2.a(record.K, "EMPTY")) {
                  record.K = "DRAFT";
               }

               long recordId = record.a;
               L.h0_2 pendingCount = (L.h0_2) this.fourth;
               // A stored record (id > 0) starts a CounterUpdateJob on the scope held in second. A
               // record with id 0 or below only raises pendingCount by 1.
               if (recordId > 0L) {
                  L.c0_2 savingState = (L.c0_2) this.third;
                  CounterUpdateJob updateJob = new CounterUpdateJob(record, savingState, pendingCount, null);
                  d2.y_2.r((d2.w_2) this.second, null, null, updateJob, 3);
               } else {
                  pendingCount.h(pendingCount.g() + 1);
               }
            }

            return unit;
         }
         case 5: {
            X.q_2 receiver = (X.q_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            ((Number) arg3).intValue();
            composer.V(-84507373);
            Object remembered = composer.L();
            if (remembered == empty) {
               remembered = new B.r_2();
               composer.f0(remembered);
            }

            B.r_2 cursorAnimation = (B.r_2) remembered;
            e0.p_2 brush = (e0.p_2) this.first;
            // A solid brush holding the unspecified colour (16L) draws no cursor.
            int drawCursor = brush instanceof e0.S_2 && ((e0.S_2) brush).a == 16L ? 0 : 1;
            // The cursor modifier is built only when all three checks pass and the selection test
            // with drawCursor also holds. Every other path leaves modifier as X.n_2.a.
            if (((x0.Y0_2) (x0.X0_2) composer.l(x0.j0_2.r)).a()) {
               app.auth2.L_2 fieldState = (app.auth2.L_2) this.second;
               if (fieldState.b()) {
                  L0.z_2 fieldValue = (L0.z_2) this.third;
                  long selection = fieldValue.b;
                  if (F0.I_2.b(selection) && drawCursor != 0) {
                     composer.V(808320157);
                     F0.I_2 selectionKey = new F0.I_2(selection);
                     boolean animationChanged = composer.i(cursorAnimation);
                     Object effect = composer.L();
                     if (animationChanged || effect == empty) {
                        effect = new app.auth2.V_2(cursorAnimation, null);
                        composer.f0(effect);
                     }

                     T1.e_2 blinkEffect = (T1.e_2) effect;
                     L.d.f(fieldValue.a, selectionKey, blinkEffect, composer);
                     boolean animationChangedAgain = composer.i(cursorAnimation);
                     L0.t_2 offsetMapping = (L0.t_2) this.fourth;
                     // The | operators make every i() and g() call run each time, so none of the
                     // comparisons is skipped.
                     boolean inputsChanged = animationChangedAgain | composer.i(offsetMapping) | composer.g(fieldValue) | composer.i(fieldState);
                     boolean anyChanged = composer.g(brush) | inputsChanged;
                     Object drawBlock = composer.L();
                     if (anyChanged || drawBlock == empty) {
                        e0.p_2 cursorBrush = (e0.p_2) this.first;
                        drawBlock = new B.a_2(cursorAnimation, offsetMapping, fieldValue, fieldState, cursorBrush);
                        composer.f0(drawBlock);
                     }

                     modifier = androidx.compose.ui.draw.a_2.c(receiver, (T1.c_2) drawBlock);
                     composer.q(false);
                  } else {
                     // Each non-drawing branch makes the same V(809534830) and q(false) pair, so
                     // all three paths call the composer the same way.
                     composer.V(809534830);
                     composer.q(false);
                  }
               } else {
                  composer.V(809534830);
                  composer.q(false);
               }
            } else {
               composer.V(809534830);
               composer.q(false);
            }

            composer.q(false);
            // Unlike the other cases this returns a modifier rather than unit.
            return modifier;
         }
         default: {
            H.V_2 boxScope = (H.V_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(boxScope, "$this$ExposedDropdownMenuBox");
            // When the low change bits (mask 0xe) are empty, they are filled from g(boxScope): 4
            // if it returns true, 2 otherwise.
            if ((changed & 0xe) == 0) {
               changed |= composer.g(boxScope) ? 4 : 2;
            }

            // The mask 0x5b keeps bits 0, 1, 3, 4 and 6. A result of 18 means bits 1 and 4 are the
            // only ones of those set.
            if ((changed & 0x5b) == 18 && composer.C()) {
               composer.Q();
            } else {
               L.c0_2 textState = (L.c0_2) this.first;
               String text = (String) textState.getValue();
               X.q_2 anchorModifier = H.V_2.b(boxScope, androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), "PrimaryEditable");
               F0.J_2 textStyle = ((H.F2) composer.l(H.G2.a)).l;
               H.Y0_2 defaults = H.Y0_2.a;
               long focusedColor;
               // The focused and unfocused colours are both F1.a_2.a.
               long unfocusedColor = focusedColor = F1.a_2.a;
               H.w2 colors = H.Y0_2.c(focusedColor, 0L, unfocusedColor, composer, 2139092991);
               composer.V(445382802);
               Object valueChange = composer.L();
               L.c0_2 expandedState = (L.c0_2) this.second;
               if (valueChange == empty) {
                  valueChange = new z0_2(textState, expandedState, 4);
                  composer.f0(valueChange);
               }

               T1.c_2 onTextChange = (T1.c_2) valueChange;
               composer.q(false);
               T.a_2 label = z1.n_2.c;
               L.c0_2 suggestionsState = (L.c0_2) this.third;
               T.a_2 trailingIcon = T.f_2.b(2125026721, new D1.x0_2(expandedState, suggestionsState, 2), composer);
               L.c0_2 supportingState = (L.c0_2) this.fourth;
               H.f1_2.a(text, onTextChange, anchorModifier, false, false, textStyle, label, null, null, trailingIcon, null, null, T.f_2.b(1035757393, new c1_2(supportingState, 28), composer), false, null, null, null, true, 0, 0, null, null, colors, composer, 806879280, 12583296, 0, 4058520);
               // The menu shows only while expanded and while the suggestions list is non-empty.
               // An empty list keeps it hidden even when expanded.
               boolean menuVisible = (Boolean) expandedState.getValue() && !((List) suggestionsState.getValue()).isEmpty();
               composer.V(445424420);
               Object dismiss = composer.L();
               if (dismiss == empty) {
                  dismiss = new t.l_2(expandedState, 21);
                  composer.f0(dismiss);
               }

               T1.a_2 onDismiss = (T1.a_2) dismiss;
               composer.q(false);
               // The last argument is 6 | ((changed << 3) & 0x70). For example, changed = 4 gives
               // 32 & 0x70 = 32, so the argument is 38.
               boxScope.a(menuVisible, onDismiss, androidx.compose.foundation.a_2.a(modifier, F1.a_2.g, e0.L_2.a), null, false, null, 0L, 0.0F, 0.0F, null, T.f_2.b(72232040, new E1.w_2(suggestionsState, textState, expandedState, 1), composer), composer, 432, 6 | changed << 3 & 0x70);
            }

            return unit;
         }
      }
   }
}
