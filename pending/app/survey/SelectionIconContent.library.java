// Library copies from app.survey.SelectionIconContent (moved out unchanged): the two branches built
// material-icons-extended's Outlined.SwapHoriz and Outlined.SelectAll by hand and cached them in the library's own
// private fields (SwapHorizKt._swapHoriz, read here as IconCache.swapHoriz; SelectAllKt._selectAll, o0.c_2.b). The
// app now calls the public getters Icons.Outlined.SwapHoriz / Icons.Outlined.SelectAll
// (SwapHorizKt.getSwapHoriz / SelectAllKt.getSelectAll), which build and cache the same vectors.

            // swapIcon == true branch
                icon = IconCache.swapHoriz;
                /**
                 * Once a built vector is stored, later passes through this branch skip the whole
                 * block and reuse that same instance.
                 */
                if (icon == null) {
                    // The label and the argument list 24, 24, 24, 24, 0L, 0, false, 96 are
                    // identical to the SelectAll builder below, so the two icons differ only in
                    // their path calls.
                    k0.e_2 builder = new k0.e_2("Outlined.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = k0.G_2.a;
                    // One e0.S_2 built from e0.u_2.b is made per build and handed over together
                    // with the node list when the runs are finished.
                    e0.S_2 fill = new e0.S_2(e0.u_2.b);
                    // Each run of calls below opens with h taking two floats and ends with a();
                    // this icon has two runs.
                    g2_2 path = new g2_2(2);
                    // The first run opens at 6.99, 11.0; the second opens at 21.0, 9.0 and ends by
                    // passing f that same 21.0, 9.0 before a().
                    path.h(6.99F, 11.0F);
                    path.f(3.0F, 15.0F);
                    path.g(3.99F, 4.0F);
                    path.l(-3.0F);
                    path.d(14.0F);
                    path.l(-2.0F);
                    path.d(6.99F);
                    path.l(-3.0F);
                    path.a();
                    path.h(21.0F, 9.0F);
                    path.g(-3.99F, -4.0F);
                    path.l(3.0F);
                    path.d(10.0F);
                    path.l(2.0F);
                    path.e(7.01F);
                    path.l(3.0F);
                    path.f(21.0F, 9.0F);
                    path.a();
                    // Both runs are appended before the list in path.a is passed with the fill to
                    // k0.e_2.a, so any new call must sit above this one.
                    k0.e_2.a(builder, path.a, fill);
                    // The result of builder.b() becomes the value of icon for the caller and the
                    // value stored in the cache field.
                    icon = builder.b();
                    // Assigned only after builder.b() returns, so an exception during the build
                    // leaves the field null and the next pass repeats the build.
                    IconCache.swapHoriz = icon;
                }

            // swapIcon == false branch
                // The SelectAll icon is cached in o0.c_2.b rather than IconCache. Any other code
                // that reads or writes that field shares the same instance.
                icon = o0.c_2.b;
                /**
                 * Same build-once check as the SwapHoriz branch, but against a separate field, so
                 * each icon is built and cached on its own.
                 */
                if (icon == null) {
                    // Only the label "Outlined.SelectAll" differs from the SwapHoriz builder's
                    // arguments.
                    k0.e_2 builder = new k0.e_2("Outlined.SelectAll", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = k0.G_2.a;
                    e0.S_2 fill = new e0.S_2(e0.u_2.b);
                    // Eighteen runs follow, each opened by h and closed by a(); the first sixteen
                    // use e and l only with steps of 2 or -2, and the runs opening at 3, 5, at 19,
                    // 3, at 5, 21 and at 19, 21 each include one c call.
                    g2_2 path = new g2_2(2);
                    path.h(3.0F, 5.0F);
                    path.e(2.0F);
                    path.f(5.0F, 3.0F);
                    path.c(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.a();
                    path.h(3.0F, 13.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 11.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(7.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(7.0F, 19.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(3.0F, 9.0F);
                    path.e(2.0F);
                    path.f(5.0F, 7.0F);
                    path.f(3.0F, 7.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(13.0F, 3.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.f(13.0F, 3.0F);
                    path.a();
                    path.h(19.0F, 3.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.a();
                    path.h(5.0F, 21.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 19.0F);
                    path.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.a();
                    path.h(3.0F, 17.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.f(3.0F, 15.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(9.0F, 3.0F);
                    path.f(7.0F, 3.0F);
                    path.l(2.0F);
                    path.e(2.0F);
                    path.f(9.0F, 3.0F);
                    path.a();
                    path.h(11.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 13.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 21.0F);
                    path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 9.0F);
                    path.e(2.0F);
                    path.f(21.0F, 7.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(19.0F, 17.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(15.0F, 21.0F);
                    path.e(2.0F);
                    path.l(-2.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    path.h(15.0F, 5.0F);
                    path.e(2.0F);
                    path.f(17.0F, 3.0F);
                    path.e(-2.0F);
                    path.l(2.0F);
                    path.a();
                    // The last two runs are larger: this one opens at 7, 17 with e and l steps of
                    // 10 and f points 17, 7 and 7, 7; the next opens at 9, 9 with steps of 6.
                    path.h(7.0F, 17.0F);
                    path.e(10.0F);
                    path.f(17.0F, 7.0F);
                    path.f(7.0F, 7.0F);
                    path.l(10.0F);
                    path.a();
                    path.h(9.0F, 9.0F);
                    path.e(6.0F);
                    path.l(6.0F);
                    path.f(9.0F, 15.0F);
                    path.f(9.0F, 9.0F);
                    path.a();
                    // All eighteen runs are in path.a by this point; they are passed as one node
                    // list with the single fill.
                    k0.e_2.a(builder, path.a, fill);
                    icon = builder.b();
                    o0.c_2.b = icon;
                }
