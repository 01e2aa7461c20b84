/*
 * Holds the suspended state of LocationCache.fetchLocation between resumptions: invokeSuspend
 * stores the incoming result, sets the sign bit of labelBits and calls fetchLocation again with
 * this object.
 */
package app.survey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object savedValue;
    public Mutex mutex;
    public Object suspendResult;
    public int labelBits;
    public final LocationCache owner;

    public CoroutineContinuation(LocationCache locationCache, ContinuationImpl base) {
        super(base);
        this.owner = locationCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchLocation(null, this);
    }
}
