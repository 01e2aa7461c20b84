package app.settings;

import androidx.compose.runtime.MutableState;

import app.license2.AppVersionCheck;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that copies a captured AppVersionCheck into state.
 */
public final class StateSetterEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppVersionCheck versionCheck;

    public final MutableState state;

    public StateSetterEffect(AppVersionCheck appVersionCheck, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.versionCheck = appVersionCheck;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call runs a new copy made by create, which carries versionCheck and state across
        // unchanged.
        StateSetterEffect stateSetterEffect = (StateSetterEffect) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateSetterEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateSetterEffect(this.versionCheck, this.state, continuation);
    }

    // Publishes the value to the state only when one is present.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppVersionCheck appVersionCheck = this.versionCheck;
        if (appVersionCheck != null) {
            this.state.setValue(appVersionCheck);
        }
        // invokeSuspend returns Unit on both paths, so invoke's result never depends on whether the state was
        // set.
        return Unit.INSTANCE;
    }
}
