/*
 * Saves one point record from a coroutine. invokeSuspend reads the current string from codeState
 * and passes it, with the record's createdAt and the record itself, to
 * UnifiedDatabase.updateObject. The state is read when the coroutine runs, not when the lambda is
 * built, so a change made in between is what gets saved.
 */
package app.survey;

import app.survey.db.UnifiedDatabase;
import app.dxf.NamedItem;
import app.dxf.TransformableShape;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveRecordLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NamedItem record;
    public final MutableState codeState;

    public SaveRecordLambda(NamedItem pointMarker, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.record = pointMarker;
        this.codeState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveRecordLambda saveRecordLambda = (SaveRecordLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; callers always get unit.
        saveRecordLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveRecordLambda(this.record, this.codeState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = (String) this.codeState.getValue();
        // The NamedItem is handled through its TransformableShape type, where createdAt is read
        // and which updateObject receives.
        TransformableShape transformableShape = this.record;
        UnifiedDatabase.updateObject(str, transformableShape.createdAt, transformableShape);
        return Unit.INSTANCE;
    }
}
