/*
 * Holds the paused state of a ProjectIdRequest load call: invokeSuspend stores the delivered
 * value, marks the state and re-enters load with this same object as its continuation.
 */
package app.dxf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final ProjectIdRequest owner;

    public OwnerContinuation(ProjectIdRequest owuer, Continuation bContinuation) {
        super(bContinuation);
        this.owner = owuer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Load is re-entered with null as its first argument; the resumed value reaches it through
        // this object's result field.
        return owner.load(null, this);
    }
}
