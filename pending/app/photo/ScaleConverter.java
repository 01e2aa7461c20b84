package app.photo;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;
import androidx.compose.ui.util.InlineClassHelperKt;

import kotlin.coroutines.Continuation;

// WAITS in pending/: a Java class cannot implement NestedScrollConnection, whose members are mangled for the Offset /
// Velocity value classes (onPostFling-RZ2iAVY(long, long, Continuation), onPostScroll-DzOQY0M(long, long, int)), and
// nothing in the tree constructs this class. Below: d0 = onPostFling(consumed, available), y = onPostScroll(consumed,
// available, source); both hand back the horizontal part of available as consumed.
public final class ScaleConverter implements NestedScrollConnection {
    @Override
    public final Object d0(long packedSize, long scale, Continuation continuation) {
        // The second packed component is always 0.0f, here and in y.
        float width = Velocity.getX-impl(scale);
        return Velocity.box-impl(InlineClassHelperKt.packFloats(width, 0.0f));
    }

    @Override
    public final long y(long value, long packedSize, int flags) {
        return OffsetKt.Offset(Offset.getX-impl(packedSize), 0.0f);
    }
}
