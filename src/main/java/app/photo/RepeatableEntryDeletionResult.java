/*
 * Pairs an int count with a list of removed photos, with equality, hashing and text over both
 * fields.
 */
package app.photo;

import java.util.ArrayList;

public final class RepeatableEntryDeletionResult {
    public final int newCount;
    public final ArrayList removedPhotos;

    public RepeatableEntryDeletionResult(int newCount, ArrayList removedPhotos) {
        this.newCount = newCount;
        this.removedPhotos = removedPhotos;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepeatableEntryDeletionResult)) {
            return false;
        }
        RepeatableEntryDeletionResult repeatableEntryDeletionResult = (RepeatableEntryDeletionResult) obj;
        // removedPhotos is dereferenced directly in equals and hashCode, so it must not be null.
        // ArrayList equality compares elements in order, so the same photos in another order are
        // unequal.
        return this.newCount == repeatableEntryDeletionResult.newCount && this.removedPhotos.equals(repeatableEntryDeletionResult.removedPhotos);
    }

    public final int hashCode() {
        return this.removedPhotos.hashCode() + (Integer.hashCode(this.newCount) * 31);
    }

    public final String toString() {
        return "RepeatableEntryDeletionResult(newCount=" + this.newCount + ", removedPhotos=" + this.removedPhotos + ")";
    }
}
