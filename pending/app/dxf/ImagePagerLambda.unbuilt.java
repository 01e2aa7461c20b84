// NOT BUILT YET: app.dxf.ImagePagerLambda's default branch (the collect form's full-screen photo pager page, with
// the four-argument constructor's callers ComposeLambda kind 1, pending), moved out of ImagePagerLambda.java unchanged;
// it goes back once the photo pager is joined (point detail / collect form: app.photo.ItemStep, ScaleConverter and
// RunWithCallbacksJob wait in pending/). Cases 0 (the map's text tool position) and 1 (the map's pan / zoom gesture) are
// in the build.

    // e() branch:
            default: {
                // In the default branch offsetState holds the URI list state, progressAnim the
                // Context used for loading, and visibleState the V.y_2 read for each page.
                v.z_2 pagerScope = (v.z_2) first;
                int page = ((Number) second).intValue();
                L.p_2 composer = (L.p_2) third;
                int changed = ((Number) fourth).intValue();
                U1.i_2.e(pagerScope, "$this$HorizontalPager");
                L.c0_2 urisState = (L.c0_2) this.offsetState;
                List list = (List) urisState.getValue();
                // A page index outside the list yields Uri.EMPTY instead of throwing.
                Uri uri = (Uri) (page >= 0 && page <= H1.p_2.H0(list) ? list.get(page) : Uri.EMPTY);
                V.y_2 transforms = (V.y_2) this.visibleState;
                float firstValue = y1.z1_2.O(transforms, page);
                float secondValue = y1.z1_2.M(transforms, page);
                float thirdValue = y1.z1_2.N(transforms, page);
                X.n_2 modifier = X.n_2.a;
                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                composer.V(2124004742);
                boolean transformChanged = composer.d(firstValue) | composer.d(secondValue) | composer.d(thirdValue);
                Object layerBlock = composer.L();
                L.W_2 empty = L.l_2.a;
                // The layer block is rebuilt only when one of the three per-page values changed or
                // the slot still holds empty. Otherwise the stored instance is reused.
                if (transformChanged || layerBlock == empty) {
                    layerBlock = new GraphicsLayerBlock(firstValue, secondValue, thirdValue);
                    composer.f0(layerBlock);
                }
                T1.c_2 layerCallback = (T1.c_2) layerBlock;
                composer.q(false);
                X.q_2 layeredModifier = androidx.compose.ui.graphics.a_2.a(fillMaxSize, layerCallback);
                Integer pageKey = page;
                composer.V(2124014399);
                // & binds tighter than ^, so this is (changed & 0x70) ^ 0x30. If those bits are
                // 0x20, the result is 0x10 and the second test passes. If they are 0x00, the
                // result is 0x30 (48), so composer.e(page) decides. If they are 0x10, the result
                // is 0x20 (32) and both tests fail.
                int pageChanged = changed & 0x70 ^ 0x30;
                boolean pageInvalid = pageChanged > 32 && composer.e(page) || (changed & 0x30) == 32;
                Object gestureBlock = composer.L();
                if (pageInvalid || gestureBlock == empty) {
                    // This block is rebuilt only when the page check passes. A change in
                    // transforms alone keeps the stored block.
                    gestureBlock = new LaunchLayoutJob(page, transforms, null);
                    composer.f0(gestureBlock);
                }
                T1.e_2 gestureHandler = (T1.e_2) gestureBlock;
                composer.q(false);
                X.q_2 gestureModifier = q0.x_2.a(layeredModifier, pageKey, gestureHandler);
                Integer pageKey2 = page;
                composer.V(2124095809);
                boolean pageInvalid2 = pageChanged > 32 && composer.e(page) || (changed & 0x30) == 32;
                Object callbacksBlock = composer.L();
                if (pageInvalid2 || callbacksBlock == empty) {
                    // The same page-only rule as the gesture block applies here. urisState and
                    // transforms are captured but never compared.
                    callbacksBlock = new RunWithCallbacksJob(page, transforms, urisState, null);
                    composer.f0(callbacksBlock);
                }
                T1.e_2 callbacksHandler = (T1.e_2) callbacksBlock;
                composer.q(false);
                X.q_2 boxModifier = q0.x_2.a(gestureModifier, pageKey2, callbacksHandler);
                u0.F measurePolicy = s.n_2.e(X.b_2.a, false);
                int compoundKey = composer.P;
                L.o0_2 localMap = composer.n();
                X.q_2 materializedModifier = X.a_2.d(composer, boxModifier);
                w0.j_2.i.getClass();
                w0.n_2 nodeFactory = w0.i_2.b;
                composer.Z();
                if (composer.O) {
                    composer.m(nodeFactory);
                } else {
                    composer.i0();
                }
                L.d.W(composer, w0.i_2.e, measurePolicy);
                L.d.W(composer, w0.i_2.d, localMap);
                w0.h_2 keySetter = w0.i_2.f;
                // The compound key is written when composer.O is set or when the stored value
                // differs from compoundKey.
                if (composer.O || !U1.i_2.a(composer.L(), compoundKey)) {
                    C.j_2.s(compoundKey, composer, compoundKey, keySetter);
                }
                L.d.W(composer, w0.i_2.c, materializedModifier);
                androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
                L.T0 bitmapState = L.d.P(null, uri, new LoadImageFromUriJob((Context) this.progressAnim, uri, null), composer, 582);
                // Until the loaded bitmap state is non-null, the else branch is drawn in place of
                // the image.
                if (((Bitmap) bitmapState.getValue()) != null) {
                    composer.V(-1850033911);
                    Bitmap bitmap = (Bitmap) bitmapState.getValue();
                    U1.i_2.b(bitmap);
                    o0.c_2.c(new e0.g_2(bitmap), "照片预览", fillMaxSize, u0.i_2.b, composer);
                    composer.q(false);
                } else {
                    composer.V(-1849651247);
                    long indicatorColor = e0.u_2.d_2;
                    H.n1_2.a(boxScope.a(modifier, X.b_2.f), indicatorColor, 0.0f, 0L, 0, composer, 48, 28);
                    composer.q(false);
                }
                // Each V(...) call above is paired with exactly one q(false). Keep that pairing,
                // and keep this q(true) last, when adding steps.
                composer.q(true);
                return G1.n_2.a;
            }
