package app.dxf;

import android.graphics.Bitmap;

// 多个固定 lambda 共用的实现：对话框中的文字、顶部小横条布局，以及位图缓存的大小计算与回收
public final class TileDialogLambda extends U1.j_2 implements T1.e_2 {
    /**
     * kind picks the branch in i, and each constant is one shared instance. Kinds 0–4 take a
     * composer and a flag value. Kinds 5–10 take a cache key and a bitmap.
     */
    public static final TileDialogLambda ANNOTATION_DIALOG = new TileDialogLambda(2, 0);
    public static final TileDialogLambda TOOLBAR_LAYOUT = new TileDialogLambda(2, 1);
    public static final TileDialogLambda DELETE_CONFIRM_TITLE = new TileDialogLambda(2, 2);
    public static final TileDialogLambda DELETE_CONFIRM_MESSAGE = new TileDialogLambda(2, 3);
    public static final TileDialogLambda BASEMAP_IMPORT_ERROR = new TileDialogLambda(2, 4);
    public static final TileDialogLambda BITMAP_BYTE_COUNT = new TileDialogLambda(2, 5);
    public static final TileDialogLambda BITMAP_RECYCLE = new TileDialogLambda(2, 6);
    public static final TileDialogLambda BITMAP_BYTE_COUNT_OUTER = new TileDialogLambda(2, 7);
    public static final TileDialogLambda BITMAP_RECYCLE_OUTER = new TileDialogLambda(2, 8);
    public static final TileDialogLambda BITMAP_BYTE_COUNT_ALT = new TileDialogLambda(2, 9);
    public static final TileDialogLambda BITMAP_RECYCLE_ALT = new TileDialogLambda(2, 10);
    public final int kind;
    public TileDialogLambda(int n, int i) {
        super(n);
        this.kind = i;
    }
    @Override
    public final Object i(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                L.p_2 composer = (L.p_2) obj;
                // When the flags masked with 0xb equal 2 and composer.C() holds, only Q() runs and
                // no text is emitted. Kinds 2, 3 and 4 follow the same rule.
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    H.z2.b("输入标注文字", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 1: {
                L.p_2 composer2 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    X.n_2 companion = X.n_2.a;
                    X.q_2 modifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 10, 1);
                    u0.F rowPolicy = s.n_2.e(X.b_2.f, false);
                    int i = composer2.P;
                    L.o0_2 density = composer2.n();
                    X.q_2 result = X.a_2.d(composer2, modifier);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer2.Z();
                    // composer.O chooses between creating via m(factory) and calling i0(). The
                    // same flag forces the key write below.
                    if (composer2.O) {
                        composer2.m(factory);
                    } else {
                        composer2.i0();
                    }
                    L.d.W(composer2, w0.i_2.e, rowPolicy);
                    L.d.W(composer2, w0.i_2.d, density);
                    w0.h_2 setter = w0.i_2.f;
                    // The key write is skipped only when composer.O is false and L() already
                    // equals i.
                    if (composer2.O || !U1.i_2.a(composer2.L(), i)) {
                        C.j_2.s(i, composer2, i, setter);
                    }
                    L.d.W(composer2, w0.i_2.c, result);
                    // The bar's fill uses alpha 0.2.
                    X.q_2 fillRow = androidx.compose.foundation.a_2.a(a.a_2.a0(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.p(companion, 36), 4), y.e_2.a(2)), e0.u_2.b(0.2f, e0.u_2.d_2), e0.L_2.a);
                    s.n_2.a(fillRow, composer2, 0);
                    composer2.q(true);
                }
                return G1.n_2.a;
            }
            case 2: {
                L.p_2 composer3 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    H.z2.b("删除确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 3: {
                L.p_2 composer4 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer4.C()) {
                    composer4.Q();
                } else {
                    H.z2.b("确定删除当前选中的标绘吗？此操作不可撤销。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 4: {
                L.p_2 composer5 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer5.C()) {
                    composer5.Q();
                } else {
                    H.z2.b("底图导入失败", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            // Entry size is the bitmap's byte count. Kinds 7 and 9 do the same for TileKey and
            // TextKey. The key is not used beyond its check.
            case 5: {
                PyramidTileKey pyramidTileKey = (PyramidTileKey) obj;
                Bitmap bitmap = (Bitmap) obj2;
                U1.i_2.e(pyramidTileKey, "<anonymous parameter 0>");
                U1.i_2.e(bitmap, "bitmap");
                return bitmap.getByteCount();
            }
            case 6: {
                PyramidTileKey pyramidTileKey2 = (PyramidTileKey) obj;
                Bitmap bitmap2 = (Bitmap) obj2;
                U1.i_2.e(pyramidTileKey2, "<anonymous parameter 0>");
                U1.i_2.e(bitmap2, "bitmap");
                // Checking isRecycled first skips a bitmap that is already recycled. Kinds 8 and
                // 10 follow the same rule.
                if (!bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                return G1.n_2.a;
            }
            case 7: {
                TileKey tileKey = (TileKey) obj;
                Bitmap bitmap3 = (Bitmap) obj2;
                U1.i_2.e(tileKey, "<anonymous parameter 0>");
                U1.i_2.e(bitmap3, "bitmap");
                return bitmap3.getByteCount();
            }
            case 8: {
                TileKey tileKey2 = (TileKey) obj;
                Bitmap bitmap4 = (Bitmap) obj2;
                U1.i_2.e(tileKey2, "<anonymous parameter 0>");
                U1.i_2.e(bitmap4, "bitmap");
                if (!bitmap4.isRecycled()) {
                    bitmap4.recycle();
                }
                return G1.n_2.a;
            }
            case 9: {
                TextKey textKey = (TextKey) obj;
                Bitmap bitmap5 = (Bitmap) obj2;
                U1.i_2.e(textKey, "<anonymous parameter 0>");
                U1.i_2.e(bitmap5, "bitmap");
                return bitmap5.getByteCount();
            }
            // This branch handles kind 10 and any kind not listed above, always casting to TextKey
            // and Bitmap.
            default: {
                TextKey textKey2 = (TextKey) obj;
                Bitmap bitmap6 = (Bitmap) obj2;
                U1.i_2.e(textKey2, "<anonymous parameter 0>");
                U1.i_2.e(bitmap6, "bitmap");
                if (!bitmap6.isRecycled()) {
                    bitmap6.recycle();
                }
                return G1.n_2.a;
            }
        }
    }
}
