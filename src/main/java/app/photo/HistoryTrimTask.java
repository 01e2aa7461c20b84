/*
 * Coroutine body that lowers the history count to limit when the count is larger; it never raises
 * the value. invoke builds a fresh copy through create, bound to the given continuation, and runs
 * it at once with Unit.
 */
package app.photo;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HistoryTrimTask extends SuspendLambda implements Function2<Object, Object, Object> {

  public final int limit;

  public final MutableIntState history;

  public HistoryTrimTask(int limit, MutableIntState history, Continuation continuation) {
    super(2, continuation);
    this.limit = limit;
    this.history = history;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((HistoryTrimTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new HistoryTrimTask(this.limit, this.history, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // Example: history 12 with limit 10 becomes 10, and 7 stays 7.
    if (this.history.getIntValue() > this.limit) {
      this.history.setIntValue(this.limit);
    }
    return Unit.INSTANCE;
  }
}
