/*
 * Applies a fixed uniform scale and x/y translation, stored in final fields, to a graphics layer
 * scope each time it is invoked.
 */
package app.photo;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GraphicsLayerBlock extends Lambda implements Function1 {
    public final float scale;
    public final float translationX;
    public final float translationY;

    /**
     * Arguments arrive in the order scale, translationX, translationY; for example (2f, 10f, 0f)
     * doubles the size and moves the layer 10 along x.
     */
    public GraphicsLayerBlock(float f, float f2, float f3) {
        super(1);
        this.scale = f;
        this.translationX = f2;
        this.translationY = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        // A null receiver fails here before any property is set.
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        float f = this.scale;
        // The one scale value goes to both scaleX and scaleY, so the two stay equal. Both translations pass
        // through unchanged.
        graphicsLayer.setScaleX(f);
        graphicsLayer.setScaleY(f);
        graphicsLayer.setTranslationX(this.translationX);
        graphicsLayer.setTranslationY(this.translationY);
        return Unit.INSTANCE;
    }
}
