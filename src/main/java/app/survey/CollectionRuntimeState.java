/*
 * Holds eight final fields describing collection state and compares by value: equals and hashCode
 * both use every field, and toString prints each one.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionRuntimeState {
    public final long locationUpdatedAt;
    public final String surveyorCode;
    public final int maxSequence;
    public final String county;
    public final String town;
    public final String village;
    public final String group;
    public final String lastNumber;

    public CollectionRuntimeState(String surveyorCode, int maxSequence, String county, String town, String village, String group, String lastNumber, long locationUpdatedAt) {
        this.surveyorCode = surveyorCode;
        this.maxSequence = maxSequence;
        this.county = county;
        this.town = town;
        this.village = village;
        this.group = group;
        this.lastNumber = lastNumber;
        this.locationUpdatedAt = locationUpdatedAt;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once, and null or another type is unequal. Otherwise
        // every field must match, with strings compared by Intrinsics.areEqual, which treats two
        // nulls as equal.
        if (this != other) {
            if (other instanceof CollectionRuntimeState) {
                CollectionRuntimeState collectionRuntimeState = (CollectionRuntimeState) other;
                return Intrinsics.areEqual(this.surveyorCode, collectionRuntimeState.surveyorCode) && this.maxSequence == collectionRuntimeState.maxSequence && Intrinsics.areEqual(this.county, collectionRuntimeState.county) && Intrinsics.areEqual(this.town, collectionRuntimeState.town) && Intrinsics.areEqual(this.village, collectionRuntimeState.village) && Intrinsics.areEqual(this.group, collectionRuntimeState.group) && Intrinsics.areEqual(this.lastNumber, collectionRuntimeState.lastNumber) && this.locationUpdatedAt == collectionRuntimeState.locationUpdatedAt;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the seven fields other than locationUpdatedAt with the usual multiply-by-31 scheme,
     * multiplies once more by 31, then adds Long.hashCode(locationUpdatedAt), which is (int)(value
     * ^ (value >>> 32)). For locationUpdatedAt 5 that adds 5. String hash codes are taken
     * directly, so a null string field throws NullPointerException here, even though equals
     * accepts nulls.
     */
    public final int hashCode() {
        return Long.hashCode(this.locationUpdatedAt) + ((((((this.surveyorCode.hashCode() * 31 + Integer.hashCode(this.maxSequence)) * 31 + this.county.hashCode()) * 31 + this.town.hashCode()) * 31 + this.village.hashCode()) * 31 + this.group.hashCode()) * 31 + this.lastNumber.hashCode()) * 31;
    }

    public final String toString() {
        return "CollectionRuntimeState(surveyorCode=" + this.surveyorCode + ", maxSequence=" + this.maxSequence + ", county=" + this.county + ", town=" + this.town + ", village=" + this.village + ", group=" + this.group + ", lastNumber=" + this.lastNumber + ", locationUpdatedAt=" + this.locationUpdatedAt + ")";
    }
}
