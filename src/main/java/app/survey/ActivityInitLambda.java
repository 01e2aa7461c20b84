package app.survey;

import com.telbero.jingling.MainActivity;

import app.compat.Kotlin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs the startup steps for the activity; create copies it with a new continuation
 * and scope.
 */
public final class ActivityInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MainActivity activity;

    public ActivityInitLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActivityInitLambda)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ActivityInitLambda lambda = new ActivityInitLambda(activity, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MainActivity activity = this.activity;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        // Each step has its own try, so a Throwable in one goes to ResultKt.createFailure and the later steps
        // still run.
        try {
            app.survey.db.UnifiedDatabase.init2(activity);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        try {
            app.audit.DataAuditKt.generateIntegrityReport(activity);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        try {
            int count = app.storage.StorageUtilsKt.countCollectDrafts(activity);
            new Integer(count);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        // Only this step's outcome is returned: the stale-file count, or the failure for the
        // error.
        Object staleResult;
        try {
            int stale = app.storage.StorageUtilsKt.deleteStaleFiles(activity);
            staleResult = Kotlin.success(new Integer(stale));
        } catch (Throwable error) {
            staleResult = Kotlin.failure(error);
        }
        return staleResult;
    }
}
