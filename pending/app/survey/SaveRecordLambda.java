package app.survey;

import app.survey.db.UnifiedDatabase;
import app.dxf.PointMarker;
import app.dxf.TransformableShape;

public final class SaveRecordLambda extends M1.i_2 implements T1.e_2 {
    public final PointMarker record;
    public final L.c0_2 codeState;

    public SaveRecordLambda(PointMarker pointMarker, L.c0_2 mutableState, K1.d continuation) {
        super(2, continuation);
        this.record = pointMarker;
        this.codeState = mutableState;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        SaveRecordLambda saveRecordLambda = (SaveRecordLambda) l((K1.d) obj2, (d2.w_2) obj);
        G1.n_2 unit = G1.n_2.a;
        // The result of o is discarded; callers always get unit.
        saveRecordLambda.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new SaveRecordLambda(this.record, this.codeState, continuation);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        // codeState is read when the coroutine runs, not when it was created, so a code set
        // between launch and run is the one passed to updateObject.
        String str = (String) this.codeState.getValue();
        TransformableShape transformableShape = this.record;
        UnifiedDatabase.updateObject(str, transformableShape.createdAt, transformableShape);
        return G1.n_2.a;
    }
}
