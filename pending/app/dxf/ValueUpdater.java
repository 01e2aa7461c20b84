package app.dxf;

import app.survey.SizeUtils;

/**
 * kind picks the branch in k. The two-argument constructor always sets kind 2, the last branch.
 */
public final class ValueUpdater extends U1.j_2 implements T1.c_2 {
    public final int kind;
    public final float scale;
    public final Object target;

    public ValueUpdater(float scale, L.c0_2 target, int kind) {
        super(1);
        this.kind = kind;
        this.scale = scale;
        this.target = target;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.kind) {
            case 0:
                u0.p_2 coordinates = (u0.p_2) obj;
                U1.i_2.e(coordinates, "it");
                // Low 32 bits of the packed size hold the height.
                ((L.g0_2) this.target).h(Math.max(((float) ((int) (coordinates.L() & 4294967295L))) + 4.0f, this.scale * 64.0f));
                return G1.n_2.a;
            case 1:
                long packedSize = ((d0.e_2) obj).a;
                float width = d0.e_2.d(packedSize) * this.scale;
                float height = d0.e_2.b(packedSize) * this.scale;
                L.c0_2 sizeState = (L.c0_2) this.target;
                // Each component read from the packed value is multiplied by scale, for example 10
                // and 20 at 1.5 give 15 and 30. The state is written only if either differs.
                if (d0.e_2.d(((d0.e_2) sizeState.getValue()).a) != width || d0.e_2.b(((d0.e_2) sizeState.getValue()).a) != height) {
                    sizeState.setValue(new d0.e_2(SizeUtils.packSize(width, height)));
                }
                return G1.n_2.a;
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
        }
    }

    public ValueUpdater(m.i0_2 animationState, float scale) {
        super(1);
        this.kind = 2;
        this.target = animationState;
        this.scale = scale;
    }
}
