/*
 * Resumes a suspended SurveyUtils.fillPropertyAddress call: invokeSuspend stores the incoming
 * result, sets the sign bit of stateBits, and re-enters that function with null arguments and this
 * object as its continuation.
 */
package app.survey;

import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import survey.SurveyUtils;

public final class SignatureContinuation extends ContinuationImpl {
    public Map cache;
    public Object result;
    public int stateBits;

    public SignatureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return SurveyUtils.fillPropertyAddress(null, null, this);
    }
}
