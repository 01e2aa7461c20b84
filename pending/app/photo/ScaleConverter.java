package app.photo;

import app.survey.PhotoUtils;

public final class ScaleConverter implements p0.a_2 {
    @Override
    public final Object d0(long packedSize, long scale, K1.d continuation) {
        // The second packed component is always 0.0f, here and in y.
        float width = R0.o_2.b(scale);
        return new R0.o_2(PhotoUtils.packFloats(width, 0.0f));
    }

    @Override
    public final long y(long value, long packedSize, int flags) {
        return W1.b_2.b(d0.b_2.f(packedSize), 0.0f);
    }
}
