package app.survey;

import app.storage.StorageUtilsKt;

public final class StateMachineContinuation extends M1.c_2 {
    public L.c0_2 stateHolder;
    public Object result;
    public int label;

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Setting the top bit, e.g. label 1 becoming 0x80000001, marks this call to
        // loadDraftRecords as a resume.
        this.label |= Integer.MIN_VALUE;
        return StorageUtilsKt.loadDraftRecords(null, this);
    }

    public StateMachineContinuation(K1.d continuation) {
        super(continuation);
    }
}
