/*
 * Immutable pair of byte arrays, directory and payload, with data-class style equals, hashCode and
 * toString; hashCode and toString read the array contents element by element.
 */
package app.dxf;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CachedChunk {
    public final byte[] directory;
    public final byte[] payload;

    public CachedChunk(byte[] bArr, byte[] bArr2) {
        this.directory = bArr;
        this.payload = bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedChunk)) {
            return false;
        }
        CachedChunk cachedChunk = (CachedChunk) obj;
        if (!Intrinsics.areEqual(this.directory, cachedChunk.directory) || !Intrinsics.areEqual(this.payload, cachedChunk.payload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Content hashes are combined in declaration order as hash(directory) * 31 +
        // hash(payload), so swapping the two arrays changes the result.
        return Arrays.hashCode(this.payload) + (Arrays.hashCode(this.directory) * 31);
    }

    @Override
    public final String toString() {
        return "CachedChunk(directory=" + Arrays.toString(this.directory) + ", payload=" + Arrays.toString(this.payload) + ")";
    }
}
