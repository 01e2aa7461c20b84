// LIBRARY BRANCHES of app.dxf.IconPainter (R8-merged Function1 lambda group), moved here unchanged; not built.
// - kind 3: foundation AndroidSelectionHandles drawSelectionHandle's drawWithCache block (CacheDrawScope, radius =
//   size.width / 2, createHandleImage, ColorFilter.tint, onDrawWithContent{ drawCursorHandle }) (names.tsv b0.c_2, H.C2,
//   e0.m_2).
// - default: foundation CoreTextField cursor-handle semantics (SelectionHandleInfoKey, SelectionHandleInfo) (names.tsv
//   D.C_2, D.D_2).
// Nothing in the app constructs IconPainter with kind 3 or any kind above 3 (the only construction in the tree is
// EditController's IconPainter(id, 0)); the library builds its own lambdas.
            case 3:
                b0.c_2 DrawWithCache = (b0.c_2) it;
                float width5 = d0.e_2.d(DrawWithCache.a.b()) / 2.0f;
                e0.g_2 BitmapPainter = y1.z1_2.m0(DrawWithCache, width5);
                int tint = 5;
                long j2 = this.color;
                // On API 29 and up this uses the e0.n_2 path. Below that it builds a
                // PorterDuffColorFilter from the same colour and tint.
                ColorFilter porterDuffColorFilter = (Build.VERSION.SDK_INT >= 29) ? e0.n_2.a.a(j2, tint) : new PorterDuffColorFilter(e0.L_2.E(j2), e0.L_2.I(tint));
                return DrawWithCache.c(new H.C2(width5, BitmapPainter, new e0.m_2(j2, tint, porterDuffColorFilter), 3));
            // Any kind outside 0 to 3 ends up here and must be given a D0.i_2.
            default:
                D0.i_2 SemanticsPropertyReceiver = (D0.i_2) it;
                SemanticsPropertyReceiver.d(D.D_2.c, new D.C_2(app.auth2.A_2.Cursor, this.color, 2, true));
                unit = G1.n_2.a;
                break;
