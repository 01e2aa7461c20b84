package app.dxf;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import app.compat.UiGeometry;
import app.compat.UiGraphicsDrawscope;
import app.survey.GpsAddressEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One function type whose behaviour depends on kind. The argument to invoke must match the kind,
 * or the cast throws. Kind 0 reads color as a shape id (createdAt) and kind 2 as a time value, not
 * a colour.
 */
public final class IconPainter extends Lambda implements Function1 {
    public final int kind;
    public final long color;

    public IconPainter(long color, int kind) {
        super(1);
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object it) {
        Unit unit;
        switch (kind) {
            case 0:
                TransformableShape transformableShape = (TransformableShape) it;
                Intrinsics.checkNotNullParameter(transformableShape, "it");
                // Exact match only: true for the shape whose id (createdAt) is the given id.
                return transformableShape.createdAt == this.color;
            case 1:
                // a circle with two bars of different widths stacked beneath it
                DrawScope Canvas = (DrawScope) it;
                Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                long j = this.color;
                float width = UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)) / 2;
                float width2 = UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)) * 0.3f;
                float height = UiGeometry.getHeight(UiGraphicsDrawscope.getSize(Canvas)) * 0.3f;
                UiGraphicsDrawscope.drawCircle(Canvas, j, width2, OffsetKt.Offset(width, height), 1.0f, Fill.INSTANCE, null, 3);
                float width3 = UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)) * 0.2f;
                float height2 = UiGeometry.getHeight(UiGraphicsDrawscope.getSize(Canvas)) * 0.13f;
                // On a 100x100 canvas: centre (50, 30), width2 = 30, so f = 60. The first bar is
                // 20x13 and starts at (40, 53.5).
                float f = height + width2;
                UiGraphicsDrawscope.drawRect(Canvas, j, OffsetKt.Offset(width - (width3 / 2), f - (height2 / 2)), SizeKt.Size(width3, height2), 1.0f, Fill.INSTANCE, null, 3);
                float width4 = UiGeometry.getWidth(UiGraphicsDrawscope.getSize(Canvas)) * 0.36f;
                float height3 = UiGeometry.getHeight(UiGraphicsDrawscope.getSize(Canvas)) * 0.1f;
                // The second bar starts where the first bar ends (60 + 6.5 = 66.5) and is wider:
                // 36x10 from (32, 66.5).
                UiGraphicsDrawscope.drawRect(Canvas, j, OffsetKt.Offset(width - (width4 / 2), f + (height2 / 2)), SizeKt.Size(width4, height3), 1.0f, Fill.INSTANCE, null, 3);
                unit = Unit.INSTANCE;
                break;
            // Kinds 3 and above (library lambdas merged into this class) are in IconPainter.library.java.
            default:
                GpsAddressEntry record = (GpsAddressEntry) it;
                Intrinsics.checkNotNullParameter(record, "it");
                // older than 45 minutes
                return this.color - record.resolvedAt > 2700000;
        }
        return unit;
    }
}
