package app.survey;

public final class PendingResultLambda extends M1.i_2 implements T1.e_2 {
    public PendingResultLambda(int i, K1.d continuation) {
        super(i, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((PendingResultLambda)l((K1.d)continuation, (d2.w_2)scope)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object scope) {
        // Always built with arity 2, whatever value the original instance received; the scope
        // argument is ignored.
        return new PendingResultLambda(2, continuation);
    }

    @Override
    public final Object o(Object result) {
        a.a_2.B0(result);
        return SurveyRecordUtils.loadPendingResult();
    }
}
