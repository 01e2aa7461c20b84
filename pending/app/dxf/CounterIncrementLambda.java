package app.dxf;

/**
 * Every kind performs the same increment of counter by one. kind only tells instances apart.
 */
public final class CounterIncrementLambda extends U1.Lambda implements T1.Function0 {
    public final int kind;
    public final L.h0_2 counter;

    public CounterIncrementLambda(int kind, L.h0_2 counter) {
        super(0);
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                L.h0_2 counter = this.counter;
                counter.h(counter.g() + 1);
                return G1.Unit.INSTANCE;
            }
            case 1: {
                L.h0_2 counter = this.counter;
                counter.h(counter.g() + 1);
                return G1.Unit.INSTANCE;
            }
            case 2: {
                L.h0_2 counter = this.counter;
                counter.h(counter.g() + 1);
                return G1.Unit.INSTANCE;
            }
            default: {
                L.h0_2 counter = this.counter;
                counter.h(counter.g() + 1);
                return G1.Unit.INSTANCE;
            }
        }
    }
}
