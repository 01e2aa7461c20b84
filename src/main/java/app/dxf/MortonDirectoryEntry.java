/*
 * Holds an offset, a length and a codec number as ints, and compares and hashes instances by all
 * three values.
 */
package app.dxf;

public final class MortonDirectoryEntry {
    public final int offset;
    public final int length;
    public final int codec;

    /**
     * There are no range checks, so negative values are stored as given.
     */
    public MortonDirectoryEntry(int offset, int length, int codec) {
        this.offset = offset;
        this.length = length;
        this.codec = codec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MortonDirectoryEntry other)) return false;
        if (offset != other.offset) return false;
        if (length != other.length) return false;
        return codec == other.codec;
    }

    @Override
    public final int hashCode() {
        // The hash is a 31-multiplier chain over offset, length and codec. For example, offset 1,
        // length 2 and codec 3 give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(codec) + (Integer.hashCode(offset) * 31 + Integer.hashCode(length)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MortonDirectoryEntry(offset=");
        builder.append(offset);
        builder.append(", length=");
        builder.append(length);
        builder.append(", codec=");
        return builder.append(codec).append(")").toString();
    }
}
