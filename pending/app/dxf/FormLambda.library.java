// LIBRARY BRANCH of app.dxf.FormLambda, moved out unchanged: case 5 is foundation's TextFieldCursor.kt
// Modifier.cursor(state, value, offsetMapping, cursorBrush, enabled) composed-modifier body (CursorAnimationState,
// blink LaunchedEffect, drawWithContent cursor; names.tsv B.r_2 / B.a_2). Nothing in the app constructs it; the app's
// text fields draw their cursor through the library (BasicTextField / OutlinedTextField).

         case 5: {
            X.q_2 receiver = (X.q_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            ((Number) arg3).intValue();
            // Each V(key) here is matched by a q(false): the branch groups close inside their
            // if/else arms and this outer one closes just before the return, so all four paths
            // leave the composer balanced.
            composer.V(-84507373);
            // When the slot holds the empty marker, a new B.r_2 is created and stored with f0, so
            // later passes reuse one instance that both the effect and the draw block capture.
            Object remembered = composer.L();
            if (remembered == empty) {
               remembered = new B.r_2();
               composer.f0(remembered);
            }

            B.r_2 cursorAnimation = (B.r_2) remembered;
            e0.p_2 brush = (e0.p_2) this.first;
            // A solid brush holding the unspecified colour (16L) draws no cursor.
            int drawCursor = brush instanceof e0.S_2 && ((e0.S_2) brush).a == 16L ? 0 : 1;
            // The cursor is attached only when four checks pass in order: the a() flag read
            // through the composer, fieldState.b(), F0.I_2.b on the selection, and drawCursor. Any
            // failure takes a 809534830 group and leaves modifier as it was.
            if (((x0.Y0_2) (x0.X0_2) composer.l(x0.j0_2.r)).a()) {
               app.auth2.L_2 fieldState = (app.auth2.L_2) this.second;
               if (fieldState.b()) {
                  L0.z_2 fieldValue = (L0.z_2) this.third;
                  long selection = fieldValue.b;
                  if (F0.I_2.b(selection) && drawCursor != 0) {
                     composer.V(808320157);
                     F0.I_2 selectionKey = new F0.I_2(selection);
                     // The effect block is rebuilt only when cursorAnimation changed or nothing
                     // was stored yet; otherwise the stored V_2 is passed again.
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
                     // The non-short-circuit | makes every i and g call run on each pass, so all
                     // five inputs are checked even after one reports a change.
                     boolean inputsChanged = animationChangedAgain | composer.i(offsetMapping) | composer.g(fieldValue) | composer.i(fieldState);
                     boolean anyChanged = composer.g(brush) | inputsChanged;
                     Object drawBlock = composer.L();
                     if (anyChanged || drawBlock == empty) {
                        e0.p_2 cursorBrush = (e0.p_2) this.first;
                        drawBlock = new B.a_2(cursorAnimation, offsetMapping, fieldValue, fieldState, cursorBrush);
                        composer.f0(drawBlock);
                     }

                     // Only this path assigns modifier, wrapping the receiver with the draw block.
                     modifier = androidx.compose.ui.draw.a_2.c(receiver, (T1.c_2) drawBlock);
                     composer.q(false);
                  } else {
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
            return modifier;
         }
