package app.dxf;

import a.a_2;

public final class RenderContinuation extends M1.c_2 {
    public DxfLoaderHolder source;
    public CadView target;
    public L.c0_2 cache;
    public Object firstArg;
    public Object input;
    public int stateBits;

    @Override
    public final Object o(Object result) {
        this.input = result;
        // flag the call as resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters a_2.O with this continuation as the only argument that is not null. The
        // resumed value travels in input.
        return a_2.O(null, null, null, null, null, this);
    }

    public RenderContinuation(K1.d d) {
        super(d);
    }
}
