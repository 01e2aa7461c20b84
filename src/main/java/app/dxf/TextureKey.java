/*
 * An immutable value key that identifies one tile by pack id, zoom level, column and row. Its
 * equals and hashCode compare the same four fields, so it can serve as a hash-map key.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class TextureKey {
    public final String packId;
    public final int zoom;
    public final int col;
    public final int row;

    public TextureKey(String packId, int zoom, int col, int row) {
        // A null pack id throws here, which is why hashCode can call packId.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(packId, "packId");
        this.packId = packId;
        this.zoom = zoom;
        this.col = col;
        this.row = row;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextureKey)) {
            return false;
        }
        TextureKey textureKey = (TextureKey) other;
        if (!Intrinsics.areEqual(this.packId, textureKey.packId)) {
            return false;
        }
        if (this.zoom != textureKey.zoom) {
            return false;
        }
        if (this.col != textureKey.col) {
            return false;
        }
        return this.row == textureKey.row;
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain gives ((h*31 + zoom)*31 + col)*31 + row, where h is the pack id
        // hash; for zoom 1, col 2, row 3 that is h*29791 + 1026. Int arithmetic wraps on overflow,
        // which is harmless for a hash.
        int hashCode = this.packId.hashCode() * 31;
        int zoomHash = (hashCode + Integer.hashCode(this.zoom)) * 31;
        int iB = (zoomHash + Integer.hashCode(this.col)) * 31;
        return Integer.hashCode(this.row) + iB;
    }

    @Override
    public final String toString() {
        String str = this.packId;
        StringBuilder sbJ = new StringBuilder("TextureKey(packId=");
        sbJ.append(str);
        sbJ.append(", zoom=");
        sbJ.append(this.zoom);
        sbJ.append(", col=");
        sbJ.append(this.col);
        sbJ.append(", row=");
        sbJ.append(this.row);
        sbJ.append(")");
        return sbJ.toString();
    }
}
