package app.survey;

import a.a_2;
import app.dxf.PointMarker;
import app.dxf.TransformableShape;
import app.survey.db.UnifiedDatabase;
import d2.CoroutineScope;
import G1.Unit;
import K1.Continuation;
import L.MutableState;
import M1.SuspendLambda;
import T1.Function2;

/**
 * Single-step coroutine body. It passes the current contents of valueState, the store's createdAt
 * and the store itself to UnifiedDatabase.updateObject.
 */
public final class PersistFieldEffect extends SuspendLambda implements Function2 {
    public final PointMarker store;
    public final MutableState valueState;

    public PersistFieldEffect(PointMarker store, MutableState valueState, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke builds a fresh copy bound to the caller's continuation. The copy shares
        // store and valueState with this object.
        PersistFieldEffect effect = (PersistFieldEffect) l((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return new PersistFieldEffect(this.store, this.valueState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.throwOnFailure(obj);
        Object obj2 = this.valueState.getValue();
        TransformableShape shape = this.store;
        // valueState must hold a String or null here. Any other type fails the cast with
        // ClassCastException.
        UnifiedDatabase.updateObject((String) obj2, shape.createdAt, shape);
        return Unit.INSTANCE;
    }
}
