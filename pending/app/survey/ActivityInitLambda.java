package app.survey;

import com.telbero.jingling.MainActivity;

/**
 * Coroutine body that runs the startup steps for the activity; l copies it with a new continuation
 * and scope.
 */
public final class ActivityInitLambda extends M1.i_2 implements T1.e_2 {
    public Object scope;
    public final MainActivity activity;

    public ActivityInitLambda(MainActivity activity, K1.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((ActivityInitLambda)l((K1.d)continuation, (d2.w_2)scope)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object scope) {
        ActivityInitLambda lambda = new ActivityInitLambda(activity, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object o(Object result) {
        MainActivity activity = this.activity;
        a.a_2.B0(result);
        d2.w_2 coroutineScope = (d2.w_2)this.scope;
        // Each step has its own try, so a Throwable in one goes to a.a_2.d0 and the later steps
        // still run.
        try {
            app.survey.db.UnifiedDatabase.init2(activity);
        } catch (Throwable error) {
            a.a_2.d0(error);
        }
        try {
            app.audit.DataAuditKt.generateIntegrityReport(activity);
        } catch (Throwable error) {
            a.a_2.d0(error);
        }
        try {
            int count = app.storage.StorageUtilsKt.countCollectDrafts(activity);
            new Integer(count);
        } catch (Throwable error) {
            a.a_2.d0(error);
        }
        // Only this step's outcome is returned: the stale-file count, or d0's result for the
        // error.
        Object staleResult;
        try {
            int stale = app.storage.StorageUtilsKt.deleteStaleFiles(activity);
            staleResult = new Integer(stale);
        } catch (Throwable error) {
            staleResult = a.a_2.d0(error);
        }
        return new G1.j_2(staleResult);
    }
}
