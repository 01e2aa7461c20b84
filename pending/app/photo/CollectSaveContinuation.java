/*
 * Keeps the saved locals and resume label for a suspended call of recognizeRights. On resume,
 * invokeSuspend stores the resumed value in result, sets the sign bit of label and calls
 * recognizeRights again, passing only this continuation and null or zero for every other argument.
 */
package app.photo;

import app.survey.CollectScreenKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectSaveContinuation extends ContinuationImpl {
    public MutableState savedState;
    public MutableState pendingState;
    public MutableState targetState;
    public String savedKey;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        this.label |= Integer.MIN_VALUE;
        return CollectScreenKt.recognizeRights(null, null, null, null, null, 0, null, null, this);
    }

    public CollectSaveContinuation(Continuation completion) {
        super(completion);
    }
}
