/*
 * Coroutine effect that saves one stored item to the unified database each time it runs. It reads
 * the current string in valueState and calls UnifiedDatabase.updateObject with that string, the
 * item's createdAt and the item itself. The body never suspends, and invoke returns Unit whatever
 * invokeSuspend yields.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import app.dxf.NamedItem;
import app.dxf.TransformableShape;
import app.survey.db.UnifiedDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PersistFieldEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NamedItem store;
    public final MutableState valueState;

    public PersistFieldEffect(NamedItem store, MutableState valueState, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // A fresh instance is made per run, so each run reads state independently.
        PersistFieldEffect effect = (PersistFieldEffect) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistFieldEffect(this.store, this.valueState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The value is read when the effect runs, not when it is built, so the latest state is
        // saved. A non-String value fails the cast below.
        Object obj2 = this.valueState.getValue();
        // The assignment compiles only because NamedItem is a TransformableShape, which is what
        // updateObject receives.
        TransformableShape shape = this.store;
        UnifiedDatabase.updateObject((String) obj2, shape.createdAt, shape);
        return Unit.INSTANCE;
    }
}
