package app.survey;

/**
 * Accepts a pair when its b value, read as a double, is at most threshold. A value equal to
 * threshold passes; NaN never does.
 */
public final class LessOrEqualPredicate extends U1.j_2 implements T1.c_2 {
    public final double threshold;

    public LessOrEqualPredicate(double threshold) {
        super(1);
        this.threshold = threshold;
    }

    @Override
    public final Object k(Object obj) {
        G1.g_2 pair = (G1.g_2) obj;
        U1.i_2.e(pair, "<name for destructuring parameter 0>");
        return ((Number) pair.b).doubleValue() <= this.threshold;
    }
}
