package app.photo;

public final class InvertedFlagLambda extends U1.j_2 implements T1.a_2 {
    public final boolean flag;

    public InvertedFlagLambda(boolean flag) {
        super(0);
        this.flag = flag;
    }

    @Override // T1.a_2
    public final Object a() {
        // Passes the negation of the captured flag, not the flag itself.
        return L.d.N(!this.flag, L.W_2.h);
    }
}
