/*
 * i passes its second argument to l as the continuation; l ignores its other argument and builds a
 * fresh arity-2 instance; o hands its argument to a.a_2.B0, then returns A_2.R().
 */
package app.survey;

import app.survey.A_2;

public final class DeferredSuspendLambda extends M1.i_2 implements T1.e_2 {
    @Override
    public final Object i(Object obj, Object obj2) {
        return ((DeferredSuspendLambda) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new DeferredSuspendLambda(2, continuation);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        return A_2.R();
    }

    public DeferredSuspendLambda(int i, K1.d continuation) {
        super(i, continuation);
    }
}
