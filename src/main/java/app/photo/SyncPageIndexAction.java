/*
 * Copies the pager's current page into an int state holder each time the coroutine runs. invoke
 * builds a fresh instance through create and runs invokeSuspend at once, which has no suspension
 * point.
 */
package app.photo;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncPageIndexAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagerState pagerState;
    public final MutableIntState state;

    public SyncPageIndexAction(PagerState pagerState, MutableIntState state, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create ignores the scope and reuses both captured references.
        SyncPageIndexAction action = (SyncPageIndexAction) create(scope, (Continuation) obj2);
        Unit done = Unit.INSTANCE;
        action.invokeSuspend(done);
        return done;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncPageIndexAction(this.pagerState, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Read at run time, so if the pager shows page 3 the holder becomes 3, whatever value it
        // held before.
        int page = this.pagerState.getCurrentPage();
        this.state.setIntValue(page);
        return Unit.INSTANCE;
    }
}
