package app.photo;

import callback.PairCallback;
import checks.ResultChecks;
import continuation.ContinuationHandle;
import coroutine.SuspendLambda2;
import pager.PageState;
import result.Done;
import scope.TaskScope;
import state.CountState;

/**
 * Coroutine body that copies the pager's current page into a count state.
 */
public final class SyncPageIndexAction extends SuspendLambda2 implements PairCallback {
    public final PageState pagerState;
    public final CountState state;

    public SyncPageIndexAction(PageState pagerState, CountState state, ContinuationHandle continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        // Each call builds a fresh action through create, so separate runs share only pagerState
        // and state.
        SyncPageIndexAction action = (SyncPageIndexAction) create((ContinuationHandle) obj2, scope);
        Done done = Done.INSTANCE;
        action.invokeSuspend(done);
        return done;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        return new SyncPageIndexAction(this.pagerState, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        // The page is read when the body runs, so later page changes need another run.
        int page = this.pagerState.getCurrentPage();
        this.state.setInt(page);
        return Done.INSTANCE;
    }
}
