package app.survey;

/**
 * Immutable snapshot of collection state. equals compares all eight fields.
 */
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
        // The same instance is equal without comparing fields.
        if (this != other) {
            if (other instanceof CollectionRuntimeState) {
                CollectionRuntimeState collectionRuntimeState = (CollectionRuntimeState) other;
                return U1.i_2.a(this.surveyorCode, collectionRuntimeState.surveyorCode) && this.maxSequence == collectionRuntimeState.maxSequence && U1.i_2.a(this.county, collectionRuntimeState.county) && U1.i_2.a(this.town, collectionRuntimeState.town) && U1.i_2.a(this.village, collectionRuntimeState.village) && U1.i_2.a(this.group, collectionRuntimeState.group) && U1.i_2.a(this.lastNumber, collectionRuntimeState.lastNumber) && this.locationUpdatedAt == collectionRuntimeState.locationUpdatedAt;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // surveyorCode must be non-null, since its hashCode is called directly. locationUpdatedAt
        // is added last without being multiplied.
        return Long.hashCode(this.locationUpdatedAt) + C.j_2.d(C.j_2.d(C.j_2.d(C.j_2.d(C.j_2.d(m.i_2.b(this.maxSequence, this.surveyorCode.hashCode() * 31, 31), 31, this.county), 31, this.town), 31, this.village), 31, this.group), 31, this.lastNumber);
    }

    public final String toString() {
        return "CollectionRuntimeState(surveyorCode=" + this.surveyorCode + ", maxSequence=" + this.maxSequence + ", county=" + this.county + ", town=" + this.town + ", village=" + this.village + ", group=" + this.group + ", lastNumber=" + this.lastNumber + ", locationUpdatedAt=" + this.locationUpdatedAt + ")";
    }
}
