package app.settings;

import L.c0_2;

import app.license2.AppVersionCheck;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that copies a captured AppVersionCheck into state.
 */
public final class StateSetterEffect extends M1.i_2 implements Function2 {

    public final AppVersionCheck versionCheck;

    public final c0_2 state;

    public StateSetterEffect(AppVersionCheck appVersionCheck, c0_2 state, Continuation continuation) {
        super(2, continuation);
        this.versionCheck = appVersionCheck;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call runs a new copy made by l, which carries versionCheck and state across
        // unchanged.
        StateSetterEffect stateSetterEffect = (StateSetterEffect) l((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        stateSetterEffect.o(unit);
        return unit;
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return new StateSetterEffect(this.versionCheck, this.state, continuation);
    }

    // Publishes the value to the state only when one is present.
    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        AppVersionCheck appVersionCheck = this.versionCheck;
        if (appVersionCheck != null) {
            this.state.setValue(appVersionCheck);
        }
        // o returns Unit on both paths, so invoke's result never depends on whether the state was
        // set.
        return Unit.INSTANCE;
    }
}
