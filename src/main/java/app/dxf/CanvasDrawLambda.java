/*
 * Draws one of two fixed shapes onto a Compose canvas in the captured colour: for kind 0 a centred
 * crosshair target scaled to the canvas's smaller side, and for any other kind a horizontal rule
 * along the top edge. The captured strokeWidth feeds both shapes. Case 0 uses it as a raw number,
 * while the rule converts it with toPx first.
 */
package app.dxf;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import app.compat.UiGeometry;
import app.compat.UiGraphics;
import app.compat.UiGraphicsDrawscope;
import app.compat.UiUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class CanvasDrawLambda extends Lambda implements Function1 {
    public final int kind;
    public final float strokeWidth;
    public final long color;

    /**
     * Argument order differs from field order: strokeWidth comes first, then kind, then the packed
     * colour long.
     */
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
                DrawScope Canvas = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                // Crosshair: halo, ring, center dot and four arms outside the ring
                float stroke = RangesKt.coerceAtLeast(this.strokeWidth * 2.2f, 1.5f);
                // If the canvas's smaller side is 100, radius is 28, the halo radius is 46.2 and the dot
                // radius is 7.84.
                float radius = UiGeometry.getMinDimension(UiGraphicsDrawscope.getSize(Canvas)) * 0.28f;
                // The halo is drawn first so the ring and dot paint over it; it is filled at 18%
                // alpha of the colour and is 1.65 times the ring radius.
                UiGraphicsDrawscope.drawCircle(Canvas, UiGraphics.copy(this.color, 0.18f), radius * 1.65f, UiGraphicsDrawscope.getCenter(Canvas), 1.0f, Fill.INSTANCE, null, 3);
                Stroke strokeStyle = UiGraphicsDrawscope.Stroke(stroke, Stroke.DefaultMiter, 0, 0, null);
                UiGraphicsDrawscope.drawCircle(Canvas, this.color, radius, UiGraphicsDrawscope.getCenter(Canvas), 1.0f, strokeStyle, null, 3);
                // The centre dot is filled at 0.28 of the ring radius, the same factor used for
                // the ring against the canvas.
                UiGraphicsDrawscope.drawCircle(Canvas, this.color, radius * 0.28f, UiGraphicsDrawscope.getCenter(Canvas), 1.0f, Fill.INSTANCE, null, 3);
                // Each arm starts or ends exactly radius from the canvas centre. Changing
                // radius moves the ring and the arm gaps together.
                UiGraphicsDrawscope.drawLine(Canvas, this.color, OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)), 0.0f), OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)), UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas)) - radius), stroke, 0, null, 1.0f, null, 3);
                // The arms run out to the canvas edges. On a 100 by 200 canvas, radius is 28, so
                // the vertical arms span 0 to 72 and 128 to 200, while the horizontal arms span
                // only 0 to 22 and 78 to 100.
                UiGraphicsDrawscope.drawLine(Canvas, this.color, OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)), UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas)) + radius), OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)), UiGeometry.getHeight(UiGraphicsDrawscope.getSize(Canvas))), stroke, 0, null, 1.0f, null, 3);
                UiGraphicsDrawscope.drawLine(Canvas, this.color, OffsetKt.Offset(0.0f, UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas))), OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)) - radius, UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas))), stroke, 0, null, 1.0f, null, 3);
                UiGraphicsDrawscope.drawLine(Canvas, this.color, OffsetKt.Offset(UiGeometry.getX(UiGraphicsDrawscope.getCenter(Canvas)) + radius, UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas))), OffsetKt.Offset(UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)), UiGeometry.getY(UiGraphicsDrawscope.getCenter(Canvas))), stroke, 0, null, 1.0f, null, 3);
                return Unit.INSTANCE;
            }
            default: {
                // This branch does no null check on the receiver, unlike case 0.
                DrawScope Canvas = (DrawScope) obj;
                float f = this.strokeWidth;
                // dp and px hold the same toPx result; dp is used as the stroke width and px for
                // the start y.
                float dp = UiUnit.toPx(Canvas, f);
                float px = UiUnit.toPx(Canvas, f);
                float f2 = 2;
                // Both ends sit at half of strokeWidth in px, and the stroke is that full
                // value wide. For example, 3 gives y = 1.5 and a band from 0 to 3.
                UiGraphicsDrawscope.drawLine(Canvas, this.color, OffsetKt.Offset(0.0f, px / f2), OffsetKt.Offset(UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)), UiUnit.toPx(Canvas, f) / f2), dp, 0, null, 1.0f, null, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
