/*
 * Value holder pairing a texture and slot number with a rectangular region, compared and hashed
 * over all three fields so that equal entries can serve as map or set keys.
 */
package app.dxf;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class AtlasEntry {
    public final int texture;
    public final int slot;
    public final RectF region;

    public AtlasEntry(RectF region, int texture, int slot) {
        this.texture = texture;
        this.slot = slot;
        this.region = region;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtlasEntry)) {
            return false;
        }
        AtlasEntry atlasEntry = (AtlasEntry) obj;
        return this.texture == atlasEntry.texture && this.slot == atlasEntry.slot && Intrinsics.areEqual(this.region, atlasEntry.region);
    }

    @Override
    public final int hashCode() {
        // Example: texture 2 and slot 3 give (2*31+3)*31 = 2015, which is added to the region's
        // hash; since RectF fields can be changed, changing the region after insertion into a
        // hashed collection changes this value.
        return this.region.hashCode() + (Integer.hashCode(this.texture) * 31 + Integer.hashCode(this.slot)) * 31;
    }

    @Override
    public final String toString() {
        return "AtlasEntry(texture=" + this.texture + ", slot=" + this.slot + ", region=" + this.region + ")";
    }
}
