/*
 * Coroutine body that deletes the given records through SurveyRecordUtils.deleteRecords and
 * returns the int it reports, wrapped by Kotlin.success. Any Throwable is caught and returned as
 * Kotlin.failure instead of being thrown. The caller therefore gets a result object in both cases
 * and must unwrap it to see the count or the error.
 */
package app.survey;

import android.content.Context;

import java.util.ArrayList;

import app.compat.Kotlin;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunImportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ArrayList records;
    /**
     * Set by create to the CoroutineScope passed to invoke.
     */
    public Object scope;

    public RunImportTask(Context context, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.records = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((RunImportTask) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RunImportTask task = new RunImportTask(this.context, this.records, continuation);
        // invoke always goes through create, so scope is filled before invokeSuspend runs.
        task.scope = obj;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        ArrayList records = this.records;
        try {
            int deleteRecords = SurveyRecordUtils.deleteRecords(context, records);
            Integer num = new Integer(deleteRecords);
            return Kotlin.success(num);
        } catch (Throwable th) {
            Object failure = Kotlin.failure(th);
            return failure;
        }
    }
}
