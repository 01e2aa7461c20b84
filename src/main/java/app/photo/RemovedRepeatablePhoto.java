/*
 * Pairs a value with the key it was stored under, with equality, hashing and text over both
 * fields.
 */
package app.photo;

import kotlin.jvm.internal.Intrinsics;

public final class RemovedRepeatablePhoto {
    public final String originalKey;
    public final Object value;

    /**
     * Arguments come value first and key second, the reverse of toString. originalKey must not be
     * null, while value may be null and then hashes as 0.
     */
    public RemovedRepeatablePhoto(Object value, String originalKey) {
        Intrinsics.checkNotNullParameter(originalKey, "originalKey");
        this.originalKey = originalKey;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemovedRepeatablePhoto)) {
            return false;
        }
        RemovedRepeatablePhoto removedRepeatablePhoto = (RemovedRepeatablePhoto) obj;
        return Intrinsics.areEqual(this.originalKey, removedRepeatablePhoto.originalKey) && Intrinsics.areEqual(this.value, removedRepeatablePhoto.value);
    }

    public final int hashCode() {
        int iHashCode = this.originalKey.hashCode() * 31;
        return iHashCode + (this.value == null ? 0 : this.value.hashCode());
    }

    public final String toString() {
        return "RemovedRepeatablePhoto(originalKey=" + this.originalKey + ", value=" + this.value + ")";
    }
}
