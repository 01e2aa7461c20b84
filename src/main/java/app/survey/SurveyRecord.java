/*
 * Immutable snapshot of one survey record, with value equality, hashing and text form over all
 * eighteen fields. It holds identifiers, the owner, the record's directory, two long timestamps,
 * six int counters, the import source, the village, the group and the project. Only folderName,
 * village and group are null-checked, so every other reference field may hold null, and equals and
 * hashCode handle those nulls. Two accessors duplicate reads of the public createdAt and recordId
 * fields.
 */
package app.survey;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyRecord {
    /**
     * May be null, since the constructor does not check it; equals treats two null ids as equal.
     */
    public final String recordId;
    public final String folderName;
    public final String number;
    public final String preNumber;
    public final String owner;
    /**
     * Compared with File.equals, which compares abstract pathnames without touching the file
     * system.
     */
    public final File recordDir;
    public final long updatedAt;
    public final long createdAt;
    /**
     * The six counters are stored as given, with no range check, so zero or negative values are
     * kept.
     */
    public final int housePhotoCount;
    public final int boundaryPhotoCount;
    public final int rightsPhotoCount;
    public final int sourcePhotoCount;
    public final int familyMemberCount;
    public final int signaturePhotoCount;
    public final String importSource;
    public final String village;
    public final String group;
    public final String projectId;

    public SurveyRecord(String recordId, String folderName, String number, String preNumber, String owner, File recordDir, long updatedAt, long createdAt, int housePhotoCount, int boundaryPhotoCount, int rightsPhotoCount, int sourcePhotoCount, int familyMemberCount, int signaturePhotoCount, String importSource, String village, String group, String projectId) {
        // These three checks are the only ones; the remaining reference parameters may be null and
        // are stored unchanged.
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(village, "village");
        Intrinsics.checkNotNullParameter(group, "group");
        this.recordId = recordId;
        this.folderName = folderName;
        this.number = number;
        this.preNumber = preNumber;
        this.owner = owner;
        this.recordDir = recordDir;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.housePhotoCount = housePhotoCount;
        this.boundaryPhotoCount = boundaryPhotoCount;
        this.rightsPhotoCount = rightsPhotoCount;
        this.sourcePhotoCount = sourcePhotoCount;
        this.familyMemberCount = familyMemberCount;
        this.signaturePhotoCount = signaturePhotoCount;
        this.importSource = importSource;
        this.village = village;
        this.group = group;
        this.projectId = projectId;
    }

    /**
     * The fields are public, so these accessors return exactly what a direct field read would.
     */
    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getRecordId() {
        return this.recordId;
    }

    /**
     * Identity short-circuits first and instanceof also rejects null. All eighteen fields are then
     * compared in declaration order, and the first difference returns false.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurveyRecord)) {
            return false;
        }
        SurveyRecord surveyRecord = (SurveyRecord) other;
        String localrecord_id = surveyRecord.recordId;
        if (!Intrinsics.areEqual(this.recordId, localrecord_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderName, surveyRecord.folderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.number, surveyRecord.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preNumber, surveyRecord.preNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, surveyRecord.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordDir, surveyRecord.recordDir)) {
            return false;
        }
        // Primitive fields are compared with !=, so timestamps must match to the last unit.
        if (this.updatedAt != surveyRecord.updatedAt) {
            return false;
        }
        if (this.createdAt != surveyRecord.createdAt) {
            return false;
        }
        if (this.housePhotoCount != surveyRecord.housePhotoCount) {
            return false;
        }
        if (this.boundaryPhotoCount != surveyRecord.boundaryPhotoCount) {
            return false;
        }
        if (this.rightsPhotoCount != surveyRecord.rightsPhotoCount) {
            return false;
        }
        if (this.sourcePhotoCount != surveyRecord.sourcePhotoCount) {
            return false;
        }
        if (this.familyMemberCount != surveyRecord.familyMemberCount) {
            return false;
        }
        if (this.signaturePhotoCount != surveyRecord.signaturePhotoCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.importSource, surveyRecord.importSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.village, surveyRecord.village)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, surveyRecord.group)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.projectId, surveyRecord.projectId)) {
            return false;
        }
        return true;
    }

    /**
     * Fields that the constructor accepts as null contribute 0 to the hash.
     */
    public final int hashCode() {
        // With recordId null and folderName "a" (hash 97), the chain starts at 0 * 31 + 97 = 97.
        // Each later step adds one field's hash and multiplies by 31, wrapping on int overflow.
        int hash = ((((Objects.hashCode(this.recordId) * 31 + this.folderName.hashCode()) * 31 + Objects.hashCode(this.number)) * 31 + Objects.hashCode(this.preNumber)) * 31 + Objects.hashCode(this.owner)) * 31;
        hash = (Objects.hashCode(this.recordDir) + hash) * 31;
        // Long.hashCode mixes the upper and lower 32 bits, so timestamps that differ only in their
        // high bits still change the hash.
        hash = (hash + Long.hashCode(this.updatedAt)) * 31;
        hash = (hash + Long.hashCode(this.createdAt)) * 31;
        // Integer.hashCode returns the int itself, so each counter enters the chain unchanged.
        hash = (hash + Integer.hashCode(this.housePhotoCount)) * 31;
        hash = (hash + Integer.hashCode(this.boundaryPhotoCount)) * 31;
        hash = (hash + Integer.hashCode(this.rightsPhotoCount)) * 31;
        hash = (hash + Integer.hashCode(this.sourcePhotoCount)) * 31;
        hash = (hash + Integer.hashCode(this.familyMemberCount)) * 31;
        hash = ((((hash + Integer.hashCode(this.signaturePhotoCount)) * 31 + Objects.hashCode(this.importSource)) * 31 + this.village.hashCode()) * 31 + this.group.hashCode()) * 31;
        // projectId is added without a trailing multiply, ending the same 31-based chain that
        // equals mirrors field for field.
        return Objects.hashCode(this.projectId) + hash;
    }

    /**
     * Fields are written in declaration order, ending with the closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SurveyRecord(recordId=");
        // Null reference fields appear as the text null, since StringBuilder.append prints them
        // that way.
        sb.append(this.recordId);
        sb.append(", folderName=");
        sb.append(this.folderName);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", preNumber=");
        sb.append(this.preNumber);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", recordDir=");
        sb.append(this.recordDir);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", housePhotoCount=");
        sb.append(this.housePhotoCount);
        sb.append(", boundaryPhotoCount=");
        sb.append(this.boundaryPhotoCount);
        sb.append(", rightsPhotoCount=");
        sb.append(this.rightsPhotoCount);
        sb.append(", sourcePhotoCount=");
        sb.append(this.sourcePhotoCount);
        sb.append(", familyMemberCount=");
        sb.append(this.familyMemberCount);
        sb.append(", signaturePhotoCount=");
        sb.append(this.signaturePhotoCount);
        sb.append(", importSource=");
        sb.append(this.importSource);
        sb.append(", village=");
        sb.append(this.village);
        sb.append(", group=");
        sb.append(this.group);
        sb.append(", projectId=");
        return sb.append(this.projectId).append(")").toString();
    }
}
