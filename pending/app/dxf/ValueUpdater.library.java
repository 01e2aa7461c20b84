// Library branch of the R8-merged lambda class app.dxf.ValueUpdater (moved out unchanged): kind 2 and its
// two-argument constructor are androidx.compose.animation.core.Transition.animateTo's withFrameNanos block
// (m.i0_2 = Transition: isSeeking, startTimeNanos, transitionState.isRunning, parentTransition, playTimeNanos,
// onFrame). Nothing in the app constructs it. The app's kinds 0 and 1 stay in ValueUpdater.java.

    // (from invoke's switch)
            default:
                long frameTime = ((Number) obj).longValue();
                m.i0_2 animationState = (m.i0_2) this.target;
                if (!animationState.g()) {
                    L.i0_2 startTime = animationState.g;
                    // Long.MIN_VALUE marks a missing start time, so the first frame seen becomes
                    // the start.
                    if (startTime.g() == Long.MIN_VALUE) {
                        startTime.h(frameTime);
                        animationState.a.a.setValue(Boolean.TRUE);
                    }
                    long elapsed = frameTime - startTime.g();
                    float f = this.scale;
                    // Elapsed time is divided by scale, for example 1000 at scale 2 gives 500.
                    // Scale 0 skips the division and passes true below.
                    if (f != 0.0f) {
                        elapsed = W1.b_2.N(elapsed / ((double) f));
                    }
                    if (animationState.b == null) {
                        animationState.f.h(elapsed);
                    }
                    animationState.h(elapsed, f == 0.0f);
                }
                return G1.n_2.a;

    public ValueUpdater(m.i0_2 animationState, float scale) {
        super(1);
        this.kind = 2;
        this.target = animationState;
        this.scale = scale;
    }
