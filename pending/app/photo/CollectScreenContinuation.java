/*
 * Keeps a saved map, three saved values, a Mutex and the resume label for a suspended call of
 * runPendingCollect. On resume, invokeSuspend records the resumed value, sets the sign bit of
 * label and re-enters runPendingCollect, passing nulls and this continuation.
 */
package app.photo;

import java.util.Map;

import app.survey.CollectScreenKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class CollectScreenContinuation extends ContinuationImpl {
    public Map savedMap;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public Mutex lock;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return CollectScreenKt.runPendingCollect(null, null, null, null, null, null, this);
    }

    public CollectScreenContinuation(Continuation completion) {
        super(completion);
    }
}
