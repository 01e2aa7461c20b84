/*
 * Carries an EditController, a CadSurfaceView, a MutableState and one further argument across a
 * pause, then on resume stores the delivered value in input and calls a_2.O again with this
 * object.
 */
package app.dxf;

import a.a_2;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderContinuation extends ContinuationImpl {
    public EditController source;
    public CadSurfaceView target;
    public MutableState cache;
    public Object firstArg;
    public Object input;
    /**
     * Each resume sets the top bit of this field and leaves its lower 31 bits unchanged.
     */
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // flag the call as resumed
        this.stateBits |= Integer.MIN_VALUE;
        return a_2.O(null, null, null, null, null, this);
    }

    public RenderContinuation(Continuation d) {
        super(d);
    }
}
