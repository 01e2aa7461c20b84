package app.dxf;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import app.survey.TimedRecord;

/**
 * One function type whose behaviour depends on kind. The argument to k must match the kind, or the
 * cast throws. Kind 0 and kind 2 read color as a time value, not a colour.
 */
public final class IconPainter extends U1.j_2 implements T1.c_2 {
    public final int kind;
    public final long color;

    public IconPainter(long color, int kind) {
        super(1);
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object k(Object it) {
        G1.n_2 unit;
        switch (kind) {
            case 0:
                TransformableShape transformableShape = (TransformableShape) it;
                U1.i_2.e(transformableShape, "it");
                // Exact match only. A record created even one unit earlier or later is rejected.
                return transformableShape.createdAt == this.color;
            case 1:
                // a circle with two bars of different widths stacked beneath it
                g0.d Canvas = (g0.d) it;
                U1.i_2.e(Canvas, "$this$Canvas");
                long j = this.color;
                float width = d0.e_2.d(Canvas.b()) / 2;
                float width2 = d0.e_2.d(Canvas.b()) * 0.3f;
                float height = d0.e_2.b(Canvas.b()) * 0.3f;
                g0.d.k0(Canvas, j, width2, W1.b_2.b(width, height), null, 120);
                float width3 = d0.e_2.d(Canvas.b()) * 0.2f;
                float height2 = d0.e_2.b(Canvas.b()) * 0.13f;
                // On a 100x100 canvas: centre (50, 30), width2 = 30, so f = 60. The first bar is
                // 20x13 and starts at (40, 53.5).
                float f = height + width2;
                g0.d.F(Canvas, j, W1.b_2.b(width - (width3 / 2), f - (height2 / 2)), app.survey.A_2.h(width3, height2), 0.0f, 120);
                float width4 = d0.e_2.d(Canvas.b()) * 0.36f;
                float height3 = d0.e_2.b(Canvas.b()) * 0.1f;
                // The second bar starts where the first bar ends (60 + 6.5 = 66.5) and is wider:
                // 36x10 from (32, 66.5).
                g0.d.F(Canvas, j, W1.b_2.b(width - (width4 / 2), f + (height2 / 2)), app.survey.A_2.h(width4, height3), 0.0f, 120);
                unit = G1.n_2.a;
                break;
            case 2:
                TimedRecord record = (TimedRecord) it;
                U1.i_2.e(record, "it");
                // older than 45 minutes
                return this.color - record.resolvedAt > 2700000;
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
        }
        return unit;
    }
}
