package app.survey;

import android.content.Context;

import java.util.ArrayList;

import G1.Result;
import K1.Continuation;
import M1.SuspendLambda;
import T1.Function2;
import d2.CoroutineScope;
import a.a_2;
import G1.Unit;

/**
 * Calls SurveyRecordUtils.deleteRecords on the given records. It returns a Result holding the
 * count it reports, or the failure.
 */
public final class RunImportTask extends SuspendLambda implements Function2 {
    public final Context context;
    public final ArrayList records;
    public Object scope;

    public RunImportTask(Context context, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.records = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((RunImportTask) l((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        RunImportTask task = new RunImportTask(this.context, this.records, continuation);
        // Each created copy keeps its own scope, and the copy, not this object, runs the body.
        task.scope = obj;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        ArrayList records = this.records;
        try {
            int deleteRecords = SurveyRecordUtils.deleteRecords(context, records);
            Integer num = new Integer(deleteRecords);
            return new Result(num);
        } catch (Throwable th) {
            Object failure = a_2.createFailure(th);
            return new Result(failure);
        }
    }
}
