/*
 * Zero-argument action that computes a new text size or stroke width from the captured shape and
 * passes it to an optional callback. When the callback is null, the value is computed and then
 * dropped.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Mode 0 passes textSize + 4 through coerceAtMost against 180. The default mode passes textSize - 4
 * through coerceAtLeast against 8. Both cast shape to TextAnnotation. Mode 1 cycles the stroke width.
 */
public final class RotationTask extends Lambda implements Function0 {
    public final int mode;
    public final TransformableShape shape;
    public final Function1 callback;

    /**
     * Two-argument form always builds mode 1, the stroke-width cycle.
     */
    public RotationTask(TransformableShape shape, Function1 callback) {
        super(0);
        this.mode = 1;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Function1 listener = this.callback;
                if (listener != null) {
                    // Example: textSize 178 gives 182, which is clamped to 180.
                    listener.invoke(RangesKt.coerceAtMost(((TextAnnotation) this.shape).textSize + 4.0f, 180.0f));
                }
                return Unit.INSTANCE;
            case 1:
                float strokeWidth = this.shape.strokeWidth;
                // Cycles 3 to 5 to 8 to 3: widths below 4 become 5, below 7 become 8, and 7 or
                // more wrap to 3; for example 5 gives 8 and 8 gives 3.
                float f = strokeWidth < 4.0f ? 5.0f : strokeWidth < 7.0f ? 8.0f : 3.0f;
                Function1 listener2 = this.callback;
                if (listener2 != null) {
                    listener2.invoke(f);
                }
                return Unit.INSTANCE;
            default:
                Function1 listener3 = this.callback;
                if (listener3 != null) {
                    // Example: textSize 10 gives 6, which is raised to 8.
                    listener3.invoke(RangesKt.coerceAtLeast(((TextAnnotation) this.shape).textSize - 4.0f, 8.0f));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Any mode other than 0 or 1 falls into the default branch, which decreases the text size.
     */
    public RotationTask(Function1 callback, TransformableShape shape, int mode) {
        super(0);
        this.mode = mode;
        this.callback = callback;
        this.shape = shape;
    }
}
