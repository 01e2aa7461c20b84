// NOT BUILT YET: app.photo.NameFieldSection case 0 (the invoke branch below), moved out of NameFieldSection.java; it goes
// back (before case 1) once it compiles. Reason: its TextButton content app.photo.CollectPhotoSingletons.
// fieldButtonContent (names.tsv kind d, APP-MISSING ComposableSingletons lambda) is nowhere in the tree, so its label is
// unknown; its onClick is app.photo.ResetAction kind 2 (pending, mends only L.c0_2 -> MutableState). Nothing built
// constructs NameFieldSection with mode 0 (the device-info card, SettingsPanelLambda, is pending).
// Renames when it comes back: L.p_2 -> Composer, C()/Q() -> getSkipping()/skipToGroupEnd(), V(k) ->
// startReplaceGroup(k), g -> changed, L() -> rememberedValue(), L.l_2.a -> Composer.Companion.getEmpty(), f0 ->
// updateRememberedValue, q(false) -> endReplaceGroup(), T1.a_2 -> Function0, H.r0_2.h(onClick, ..., content, composer,
// 0x30000000, 510) -> ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, content, composer,
// 0x30000000, 510), G1.n_2.a -> Unit.INSTANCE.

            case 0:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The group opened here must be closed by q(false) before the button is
                    // emitted.
                    composer.V(1184678713);
                    L.c0_2 mutableState = this.isRequired;
                    boolean changed = composer.g(mutableState);
                    L.c0_2 mutableState2 = this.isNumericKeyboard;
                    boolean changed2 = changed | composer.g(mutableState2);
                    Object rememberedValue = composer.L();
                    // A new ResetAction is created only when either state object changed or
                    // nothing is remembered yet. Otherwise the same onClick instance is reused.
                    if (changed2 || rememberedValue == L.l_2.a) {
                        Object resetAction = new ResetAction(mutableState, mutableState2, 2);
                        composer.f0(resetAction);
                        rememberedValue = resetAction;
                    }
                    T1.a_2 onClick = (T1.a_2) rememberedValue;
                    composer.q(false);
                    H.r0_2.h(onClick, null, false, null, null, null, null, null, null, CollectPhotoSingletons.fieldButtonContent, composer, 0x30000000, 510);
                }
                return G1.n_2.a;
