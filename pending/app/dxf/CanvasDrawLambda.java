package app.dxf;

public final class CanvasDrawLambda extends U1.Lambda implements T1.Function1 {
    public final int kind;
    public final float strokeWidth;
    public final long color;

    public CanvasDrawLambda(float strokeWidth, int kind, long color) {
        super(1);
        this.kind = kind;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                g0.DrawScope Canvas = (g0.DrawScope) obj;
                U1.Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                // Crosshair: halo, ring, center dot and four arms outside the ring
                float stroke = app.survey.V_2.y(this.strokeWidth * 2.2f, 1.5f);
                // If c(Canvas.b()) is 100, radius is 28, the halo radius is 46.2 and the dot
                // radius is 7.84.
                float radius = d0.e_2.c(Canvas.b()) * 0.28f;
                g0.DrawScope.k0(Canvas, e0.u_2.b(0.18f, this.color), radius * 1.65f, 0L, null, 124);
                g0.h_2 strokeStyle = new g0.h_2(stroke, 0.0f, 0, 0, 30);
                g0.DrawScope.k0(Canvas, this.color, radius, 0L, strokeStyle, 108);
                g0.DrawScope.k0(Canvas, this.color, radius * 0.28f, 0L, null, 124);
                // Each arm starts or ends exactly radius from the Canvas.r() coordinates. Changing
                // radius moves the ring and the arm gaps together.
                Canvas.f0(this.color, W1.b_2.b(d0.b_2.f(Canvas.r()), 0.0f), W1.b_2.b(d0.b_2.f(Canvas.r()), d0.b_2.g(Canvas.r()) - radius), stroke, 0, 1.0f, null, 3);
                Canvas.f0(this.color, W1.b_2.b(d0.b_2.f(Canvas.r()), d0.b_2.g(Canvas.r()) + radius), W1.b_2.b(d0.b_2.f(Canvas.r()), d0.e_2.b(Canvas.b())), stroke, 0, 1.0f, null, 3);
                Canvas.f0(this.color, W1.b_2.b(0.0f, d0.b_2.g(Canvas.r())), W1.b_2.b(d0.b_2.f(Canvas.r()) - radius, d0.b_2.g(Canvas.r())), stroke, 0, 1.0f, null, 3);
                Canvas.f0(this.color, W1.b_2.b(d0.b_2.f(Canvas.r()) + radius, d0.b_2.g(Canvas.r())), W1.b_2.b(d0.e_2.d(Canvas.b()), d0.b_2.g(Canvas.r())), stroke, 0, 1.0f, null, 3);
                return G1.Unit.INSTANCE;
            }
            default: {
                g0.DrawScope Canvas = (g0.DrawScope) obj;
                float f = this.strokeWidth;
                float dp = Canvas.H(f);
                float px = Canvas.H(f);
                float f2 = 2;
                // Both ends sit at half of Canvas.H(strokeWidth), and the stroke is that full
                // value wide. For example, 3 gives y = 1.5 and a band from 0 to 3.
                Canvas.f0(this.color, W1.b_2.b(0.0f, px / f2), W1.b_2.b(d0.e_2.d(Canvas.b()), Canvas.H(f) / f2), dp, 0, 1.0f, null, 3);
                return G1.Unit.INSTANCE;
            }
        }
    }
}
