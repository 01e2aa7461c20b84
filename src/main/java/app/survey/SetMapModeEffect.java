/*
 * Coroutine effect that switches the screen to the map. Each run sets showMap to true and then
 * mode to NavTab.MAP. It never suspends, and invoke returns Unit whatever invokeSuspend yields.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetMapModeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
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
        SetMapModeEffect effect = (SetMapModeEffect) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that shares the same two state objects.
        return new SetMapModeEffect(this.showMap, this.mode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.showMap.setValue(Boolean.TRUE);
        this.mode.setValue(NavTab.MAP);
        return Unit.INSTANCE;
    }
}
