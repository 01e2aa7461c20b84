/*
 * Resume state for StorageUtilsKt.loadDraftRecords: invokeSuspend saves the delivered value in
 * result, sets the sign bit of label, and re-enters loadDraftRecords with a null first argument
 * and this object as its continuation.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import app.storage.StorageUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public MutableState stateHolder;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StorageUtilsKt.loadDraftRecords(null, this);
    }

    public StateMachineContinuation(Continuation continuation) {
        super(continuation);
    }
}
