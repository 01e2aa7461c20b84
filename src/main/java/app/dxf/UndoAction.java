/*
 * Records one undoable change as a value object: its type, the affected object id and the data it
 * held before. The single constructor fixes nextData at null, so for instances built here equality
 * and hash depend on the other three fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class UndoAction {
    public final String type;
    public final long objectId;
    public final String previousData;
    public final String nextData;

    /**
     * No null checks are made here: previousData may be null, and hashCode reads type directly.
     */
    public UndoAction(String type, long objectId, String previousData) {
        this.type = type;
        this.objectId = objectId;
        this.previousData = previousData;
        this.nextData = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoAction)) {
            return false;
        }
        UndoAction undoAction = (UndoAction) other;
        if (!Intrinsics.areEqual(this.type, undoAction.type)) {
            return false;
        }
        if (this.objectId != undoAction.objectId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousData, undoAction.previousData)) {
            return false;
        }
        return Intrinsics.areEqual(this.nextData, undoAction.nextData);
    }

    @Override
    public int hashCode() {
        // type must be non-null here, while a null previousData or nextData falls back to 0.
        int result = ((this.type.hashCode() * 31) + Long.hashCode(this.objectId)) * 31;
        String str = this.previousData;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.nextData;
        return result2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UndoAction(type=" + this.type + ", objectId=" + this.objectId + ", previousData=" + this.previousData + ", nextData=" + this.nextData + ")";
    }
}
