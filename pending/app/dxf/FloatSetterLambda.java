package app.dxf;

// 把收到的数值写入 FloatState 的 lambda
public final class FloatSetterLambda extends U1.j_2 implements T1.c_2 {
    public final L.g0_2 floatState;
    public final int index;
    public FloatSetterLambda(L.g0_2 floatState, int i) {
        super(1);
        this.index = i;
        this.floatState = floatState;
    }
    @Override
    public final Object k(Object obj) {
        // Both index values take the same path: any Number is narrowed to float and written with
        // h.
        switch (index) {
        case 0:
            float f = ((Number) obj).floatValue();
            floatState.h(f);
            return G1.n_2.a;
        default:
            float f2 = ((Number)obj).floatValue();
            floatState.h(f2);
            return G1.n_2.a;
        }
    }
}
