/*
 * Coroutine body that stores a marker's creation timestamp in a Compose state when a marker is
 * present, and leaves the state untouched when none is. create copies the marker and target into a
 * new instance, and invoke runs that instance at once.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import app.dxf.NamedItem;
import app.dxf.TransformableShape;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that copies a marker's id (createdAt) into a Compose state as a Long.
 */
public final class SetLastSavedTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null. When set, it must be a TransformableShape at runtime, or the cast below throws
     * ClassCastException.
     */
    public final NamedItem marker;
    public final MutableState target;

    public SetLastSavedTimeCoroutine(NamedItem marker, MutableState target, Continuation completion) {
        super(2, completion);
        this.marker = marker;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((SetLastSavedTimeCoroutine) this.create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetLastSavedTimeCoroutine(this.marker, this.target, completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        NamedItem point = this.marker;
        // A null marker skips the write, so the state keeps whatever value it held before.
        if (point != null) {
            this.target.setValue(new Long(((TransformableShape) point).createdAt));
        }
        return Unit.INSTANCE;
    }
}
