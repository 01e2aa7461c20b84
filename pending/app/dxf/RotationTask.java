package app.dxf;

import app.survey.PhotoUtils;

/**
 * Mode 0 passes textSize + 4 through minFloat against 180. The default mode passes textSize - 4
 * through maxFloat against 8. Both cast shape to TextAnnotation. Mode 1 cycles the stroke width.
 */
public final class RotationTask extends U1.j_2 implements T1.a_2 {
    public final int mode;
    public final TransformableShape shape;
    public final T1.c_2 callback;

    public RotationTask(TransformableShape shape, T1.c_2 callback) {
        super(0);
        this.mode = 1;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                T1.c_2 listener = this.callback;
                if (listener != null) {
                    listener.k(PhotoUtils.minFloat(((TextAnnotation) this.shape).textSize + 4.0f, 180.0f));
                }
                return G1.n_2.a;
            case 1:
                float strokeWidth = this.shape.strokeWidth;
                // Widths below 4 give 5, below 7 give 8, and anything else gives 3. So repeated
                // taps cycle 3 → 5 → 8 → 3.
                float f = strokeWidth < 4.0f ? 5.0f : strokeWidth < 7.0f ? 8.0f : 3.0f;
                T1.c_2 listener2 = this.callback;
                if (listener2 != null) {
                    listener2.k(f);
                }
                return G1.n_2.a;
            default:
                T1.c_2 listener3 = this.callback;
                if (listener3 != null) {
                    listener3.k(PhotoUtils.maxFloat(((TextAnnotation) this.shape).textSize - 4.0f, 8.0f));
                }
                return G1.n_2.a;
        }
    }

    public RotationTask(T1.c_2 callback, TransformableShape shape, int mode) {
        super(0);
        this.mode = mode;
        this.callback = callback;
        this.shape = shape;
    }
}
