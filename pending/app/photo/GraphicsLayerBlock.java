package app.photo;

public final class GraphicsLayerBlock extends U1.Lambda implements T1.Function1 {
    public final float scale;
    public final float translationX;
    public final float translationY;

    public GraphicsLayerBlock(float f, float f2, float f3) {
        super(1);
        this.scale = f;
        this.translationX = f2;
        this.translationY = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        e0.GraphicsLayerScope graphicsLayer = (e0.GraphicsLayerScope) obj;
        U1.Intrinsics.e(graphicsLayer, "$this$graphicsLayer");
        float f = this.scale;
        // The one scale value goes to both g and i, so the two stay equal. Both translations pass
        // through unchanged.
        graphicsLayer.g(f);
        graphicsLayer.i(f);
        graphicsLayer.p(this.translationX);
        graphicsLayer.q(this.translationY);
        return G1.Unit.INSTANCE;
    }
}
