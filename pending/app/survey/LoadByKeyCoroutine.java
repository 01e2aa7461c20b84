package app.survey;

import app.survey.db.UnifiedDatabase;

public final class LoadByKeyCoroutine extends M1.i_2 implements T1.e_2 {
    public final String key;

    public LoadByKeyCoroutine(String key, K1.d continuation) {
        super(2, continuation);
        this.key = key;
    }

    /**
     * Each start gets a fresh instance carrying the same key, so no state carries over between
     * runs.
     */
    @Override
    public final K1.d l(K1.d continuation, Object scope) {
        return new LoadByKeyCoroutine(this.key, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        d2.w_2 coroutineScope = (d2.w_2) scope;
        return ((LoadByKeyCoroutine) l((K1.d) continuation, coroutineScope)).o(G1.n_2.a);
    }

    @Override
    public final Object o(Object result) {
        a.a_2.B0(result);
        // Returns whatever readRuntimeState yields for key, unchanged.
        return UnifiedDatabase.readRuntimeState(this.key);
    }
}
