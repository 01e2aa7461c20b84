package app.survey;

import L.MutableState;
import M1.SuspendLambda;
import T1.Function2;
import K1.Continuation;
import d2.CoroutineScope;
import G1.Unit;
import a.a_2;

/**
 * One-step effect that shows the map and selects NavTab.MAP. It never suspends and does not use
 * the scope.
 */
public final class SetMapModeEffect extends SuspendLambda implements Function2 {
    public final MutableState showMap;
    public final MutableState mode;

    public SetMapModeEffect(MutableState showMap, MutableState mode, Continuation continuation) {
        super(2, continuation);
        this.showMap = showMap;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SetMapModeEffect effect = (SetMapModeEffect) l((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return new SetMapModeEffect(this.showMap, this.mode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.throwOnFailure(obj);
        // showMap is raised before the tab switch. Both happen in one call with no suspension
        // between them.
        this.showMap.setValue(Boolean.TRUE);
        this.mode.setValue(NavTab.MAP);
        return Unit.INSTANCE;
    }
}
