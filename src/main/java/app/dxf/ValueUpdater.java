/*
 * Writes a size derived from its callback argument into the target state, using scale in both
 * branches; the target must be a MutableFloatState for kind 0 and a MutableState holding a packed
 * size otherwise.
 */
package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import app.compat.UiGeometry;
import app.compat.UiLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * kind picks the branch in invoke (0: a laid-out height, 1: a scaled size).
 */
public final class ValueUpdater extends Lambda implements Function1 {
    public final int kind;
    public final float scale;
    public final Object target;

    public ValueUpdater(float scale, MutableState target, int kind) {
        super(1);
        this.kind = kind;
        this.scale = scale;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The stored value is height plus 4 but at least scale times 64: height 40 at
                // scale 1 gives 64, height 100 at scale 1 gives 104.
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                Intrinsics.checkNotNullParameter(coordinates, "it");
                // Low 32 bits of the packed size hold the height.
                ((MutableFloatState) this.target).setFloatValue(Math.max(((float) ((int) (UiLayout.getSize(coordinates) & 4294967295L))) + 4.0f, this.scale * 64.0f));
                return Unit.INSTANCE;
            default:
                long packedSize = UiGeometry.sizePackedValue(obj);
                // Both sides are multiplied by scale: 100 by 50 at scale 2 becomes 200 by 100.
                float width = UiGeometry.getWidth(packedSize) * this.scale;
                float height = UiGeometry.getHeight(packedSize) * this.scale;
                MutableState sizeState = (MutableState) this.target;
                // The state is written only when width or height differs, so an unchanged size
                // causes no new state write.
                if (UiGeometry.getWidth(UiGeometry.sizePackedValue(sizeState.getValue())) != width || UiGeometry.getHeight(UiGeometry.sizePackedValue(sizeState.getValue())) != height) {
                    sizeState.setValue(UiGeometry.Size(width, height));
                }
                return Unit.INSTANCE;
        }
    }
}
