package app.photo;

/**
 * Coroutine body that caps a history state at limit.
 */
public final class HistoryTrimTask extends M1.i_2 implements T1.e_2 {

  public final int limit;

  public final L.h0_2 history;

  public HistoryTrimTask(int limit, L.h0_2 history, K1.d continuation) {
    super(2, continuation);
    this.limit = limit;
    this.history = history;
  }

  @Override
  public final Object i(Object obj, Object obj2) {
    return ((HistoryTrimTask) l((K1.d) obj2, (d2.w_2) obj)).o(G1.n_2.a);
  }

  @Override
  public final K1.d l(K1.d continuation, Object obj) {
    return new HistoryTrimTask(this.limit, this.history, continuation);
  }

  @Override
  public final Object o(Object obj) {
    a.a_2.B0(obj);
    // Values at or below the limit stay unchanged. For example, with limit 50 a value of 80
    // becomes 50.
    if (this.history.g() > this.limit) {
      this.history.h(this.limit);
    }
    return G1.n_2.a;
  }
}
