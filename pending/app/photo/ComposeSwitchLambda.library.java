// Library code merged into app.photo.ComposeSwitchLambda (moved out unchanged). R8 merged the app's restart lambdas
// (cases 0 and 9) with library ones into one Function2 group; these branches are the restart (updateScope) lambdas of
// library composables, each rebuilt by the library's own code:
//   case 1 H.z0_2 = material3 ModalBottomSheetDialogLayout.Content; case 2 V0.n_2 = ui DialogLayout.Content;
//   case 3 V0.s_2 = ui PopupLayout.Content; case 4 m.J_2 = animation-core InfiniteTransition.run;
//   case 5 s.n_2.a = foundation Box(Modifier); case 6 = LazyListItemProviderImpl.Item (foundation lazy list);
//   case 7 = PagerLazyLayoutItemProvider.Item (foundation pager); case 8 x0.i0_2 = ui ComposeView.Content;
//   default app.auth2.I_2.e(D.U_2 = TextFieldSelectionManager) = foundation CoreTextField selection handles.
// Nothing in the app constructs these kinds.

            case 1:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    // The incoming second argument is read but ignored. Only the stored argument,
                    // with 1 ORed in, feeds L.d.a0, so a stored 4 is passed as 5.
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((H.z0_2) this.composition).a(updateChangedFlags, composer);
                    // Every branch returns the same G1.n_2.a value, so a caller gets no per-case
                    // result.
                    return G1.n_2.a;
                }
            case 2:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    // This follows the same pattern as case 1, and only the cast target of
                    // composition differs. A composition of another type stored under this case
                    // fails here with a ClassCastException.
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((V0.n_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 3:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((V0.s_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 4:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((m.J_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 5:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    // Unlike the instance calls in the other restart cases, this one passes
                    // composition as the first argument of the static s.n_2.a, with the composer
                    // before the flags.
                    s.n_2.a((X.q_2) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
            case 6:
                {
                    L.p_2 composer = (L.p_2) obj;
                    // When the incoming int's low two bits equal 2 (for example 6, since 6 & 3 is
                    // 2) and composer.C() returns true, only composer.Q() runs and no item content
                    // is invoked.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        t.k_2 provider = (t.k_2) this.composition;
                        D.k_2 intervals = provider.b.c;
                        int index = this.argument;
                        // Here the argument field holds a global item index rather than change
                        // flags. intervals.e returns the interval for that index.
                        u.h_2 interval = intervals.e(index);
                        // Subtracting the interval's start a turns the global index into a
                        // position inside that interval: global 12 in an interval starting at 10
                        // gives 2.
                        int localIndex = index - interval.a;
                        T.a_2 itemContent = ((t.h_2) interval.c).c;
                        Integer boxedIndex = localIndex;
                        Integer zero = 0;
                        // The item content receives provider.c, the local index and the composer,
                        // with 0 passed as its flags.
                        itemContent.e(provider.c, boxedIndex, composer, zero);
                    }
                    return G1.n_2.a;
                }
            case 7:
                {
                    L.p_2 composer = (L.p_2) obj;
                    // This uses the same skip test as case 6, on the incoming int's low two bits
                    // and composer.C().
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        D.k_2 intervals = ((v.w_2) this.composition).b.c;
                        int index = this.argument;
                        u.h_2 interval = intervals.e(index);
                        int localIndex = index - interval.a;
                        v.p_2 item = (v.p_2) interval.c;
                        // Unlike case 6, the receiver handed to the item content is the fixed
                        // v.z_2.a rather than a field of the provider.
                        v.z_2 itemScope = v.z_2.a;
                        Integer boxedIndex = localIndex;
                        Integer zero = 0;
                        item.b.e(itemScope, boxedIndex, composer, zero);
                    }
                    return G1.n_2.a;
                }
            case 8:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    // The flag handling matches case 1: 1 is ORed into the stored argument
                    // whatever the incoming int was.
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((x0.i0_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    // As in case 5, composition goes as the first argument of a static call, here
                    // app.auth2.I_2.e. Any case index not listed above lands in this branch.
                    app.auth2.I_2.e((D.U_2) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
