// Library code inlined into ActionButtonLambda case 2 (moved out unchanged): the lazy getter of
// androidx.compose.material.icons.outlined.DeleteKt (Icons.Outlined.Delete, material-icons-core 1.7.6), whose
// cached private field _delete R8 put into W1.b_2.b. ActionButtonLambda now calls the library's public getter
// DeleteKt.getDelete(Icons.Outlined.INSTANCE) instead.

                    // Builds the delete icon once and caches it.
                    k0.f_2 imageVector = W1.b_2.b;
                    // W1.b_2.b is static, so the vector is built only on the first render that
                    // finds it null, and every later render reuses it.
                    if (imageVector == null) {
                        k0.e_2 imageVectorBuilder = new k0.e_2("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = k0.G_2.a;
                        e0.S_2 solidColor = new e0.S_2(e0.u_2.b);
                        g2_2 pathBuilder = new g2_2(2);
                        pathBuilder.h(16.0f, 9.0f);
                        pathBuilder.l(10.0f);
                        pathBuilder.d(8.0f);
                        pathBuilder.k(9.0f);
                        pathBuilder.e(8.0f);
                        ArrayList pathNodes = pathBuilder.a;
                        // This node is added straight to the node list rather than through a
                        // builder call, so it keeps its place in sequence between the calls around
                        // it.
                        pathNodes.add(new k0.v_2(-1.5f, -6.0f));
                        pathBuilder.e(-5.0f);
                        pathBuilder.g(-1.0f, 1.0f);
                        pathBuilder.d(5.0f);
                        pathBuilder.l(2.0f);
                        pathBuilder.e(14.0f);
                        pathBuilder.k(4.0f);
                        pathBuilder.e(-3.5f);
                        pathBuilder.g(-1.0f, -1.0f);
                        pathBuilder.a();
                        pathBuilder.h(18.0f, 7.0f);
                        pathBuilder.d(6.0f);
                        pathBuilder.l(12.0f);
                        pathBuilder.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.e(8.0f);
                        pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.k(7.0f);
                        pathBuilder.a();
                        // All nodes from both runs above go into a single path filled with
                        // solidColor.
                        k0.e_2.a(imageVectorBuilder, pathNodes, solidColor);
                        imageVector = imageVectorBuilder.b();
                        // Stored before drawing so later renders skip the build.
                        W1.b_2.b = imageVector;
                    }
