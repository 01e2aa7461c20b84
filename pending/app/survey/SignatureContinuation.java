package app.survey;

import java.util.Map;
import survey.SurveyUtils;

public final class SignatureContinuation extends M1.c_2 {
    public Map cache;
    public Object result;
    public int stateBits;

    public SignatureContinuation(K1.d continuation) {
        super(continuation);
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets the sign bit of stateBits, then re-enters fillPropertyAddress with this object and
        // null arguments.
        this.stateBits |= Integer.MIN_VALUE;
        return SurveyUtils.fillPropertyAddress(null, null, this);
    }
}
