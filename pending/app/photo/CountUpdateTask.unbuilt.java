// NOT BUILT YET: app.photo.CountUpdateTask kind 0 (its constructor and its branch of a()), moved out of
// CountUpdateTask.java unchanged; it goes back once it compiles. Its only caller is ComposableWrapper kind 0 (the
// add-entry button of a clamped counter, pending/app/photo/ComposableWrapper.java, whose other kinds are library restart
// lambdas) and it calls back app.dxf.ContentLambda2 mode 1 (pending: its mode 0 calls SurveyRecordUtils.renderOpacityBar,
// which exists nowhere).
// Nothing in the collect form constructs it.

  public CountUpdateTask(ContentLambda2 callback, int limit, L.h0_2 minState, L.h0_2 fallbackMaxState, L.h0_2 maxState) {
    super(0);
    this.kind = 0;
    this.callbackOrCounts = callback;
    this.countOrLimit = limit;
    this.countState = minState;
    this.stateOrGroup = fallbackMaxState;
    this.stateOrForm = maxState;
  }


    // a() branch:
      case 0: {
        // The first two values are passed on unchanged; only the third is clamped.
        Integer minValue = this.countState.g();
        Integer fallbackMax = ((L.h0_2) this.stateOrGroup).g();
        int max = ((L.h0_2) this.stateOrForm).g();
        int limit = this.countOrLimit;
        // The last value never exceeds the limit.
        Integer capped = max > limit ? limit : max;
        ((ContentLambda2) this.callbackOrCounts).g(minValue, fallbackMax, capped);
        return G1.n_2.a;
      }
