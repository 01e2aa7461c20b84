package app.dxf;

public final class OwnerContinuation extends M1.c_2 {
    public Object result;
    public int stateBits;
    public final ProjectIdRequest owner;

    public OwnerContinuation(ProjectIdRequest owuer, K1.d bContinuation) {
        super(bContinuation);
        this.owner = owuer;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // flag the call as resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters load with a null first argument. The resumed value travels in this
        // continuation's result.
        return owner.load(null, this);
    }
}
