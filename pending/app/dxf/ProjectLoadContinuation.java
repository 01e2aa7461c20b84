/*
 * Runs one database read as a coroutine step. i builds a fresh instance through l that carries the
 * same projectId, then calls o on it. o passes projectId to U1.i_2.e and then to
 * UnifiedDatabase.loadObjects, and returns whatever that call returns.
 */
package app.dxf;

import app.survey.db.UnifiedDatabase;

// 在协程中加载指定工程的对象列表
public final class ProjectLoadContinuation extends M1.i_2 implements T1.e_2 {
    public final String projectId;
    public ProjectLoadContinuation(String str, K1.d continuation) {
        super(2, continuation);
        this.projectId = str;
    }
    @Override
    public final Object i(Object obj, Object obj2) {
        final d2.w_2 coroutineScope = (d2.w_2) obj;
        return ((ProjectLoadContinuation) l((K1.d) obj2, coroutineScope)).o(G1.n_2.a);
    }
    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new ProjectLoadContinuation(this.projectId, continuation);
    }
    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        String str = this.projectId;
        U1.i_2.e(str, "projectId");
        return UnifiedDatabase.loadObjects(str);
    }
}
