/*
 * Coroutine body that returns MainActivity.Companion.loadFormConfig for the stored activity.
 * invoke builds a fresh copy bound to the given continuation through create and runs it with Unit.
 * invokeSuspend first rethrows a failure carried in the resume result.
 */
package app.survey;

import com.telbero.jingling.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ActivityQueryLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActivityQueryLambda)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is not kept. Only the activity and the new continuation carry over.
        return new ActivityQueryLambda(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return MainActivity.Companion.loadFormConfig(activity);
    }
}
