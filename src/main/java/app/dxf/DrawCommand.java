/*
 * Holds the inputs for one draw: an int texture handle, a RasterScreenQuad, a RectF region, an
 * opacity and an int pass, in final fields set once by the constructor. equals, hashCode and
 * toString all cover the same five fields, so two commands built from equal parts compare and hash
 * as equal.
 */
package app.dxf;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class DrawCommand {
    public final int pass;
    public final RectF region;
    public final float opacity;
    public final RasterScreenQuad quad;
    public final int texture;

    public DrawCommand(int texture, RasterScreenQuad quad, RectF region, float opacity, int pass) {
        this.texture = texture;
        this.quad = quad;
        this.region = region;
        this.opacity = opacity;
        this.pass = pass;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawCommand)) {
            return false;
        }
        DrawCommand drawCommand = (DrawCommand) other;
        // Opacity uses Float.compare, not ==, so two NaN opacities count as equal while 0.0 and
        // -0.0 do not; quad and region are compared null-safely here.
        return this.texture == drawCommand.texture && Intrinsics.areEqual(this.quad, drawCommand.quad) && Intrinsics.areEqual(this.region, drawCommand.region) && Float.compare(this.opacity, drawCommand.opacity) == 0 && this.pass == drawCommand.pass;
    }

    @Override
    public final int hashCode() {
        // Order-dependent 31-multiplier hash over texture, quad, region, opacity, pass; quad and
        // region are dereferenced directly, so both must be non-null for hashing to work.
        return Integer.hashCode(this.pass) + (Float.hashCode(this.opacity) + (this.region.hashCode() + ((this.quad.hashCode() + (Integer.hashCode(this.texture) * 31)) * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DrawCommand(texture=").append(this.texture).append(", quad=").append(this.quad)
                .append(", region=").append(this.region).append(", opacity=").append(this.opacity).append(", pass=").append(this.pass).append(")").toString();
    }
}
