/*
 * Bundles what was loaded for one survey record: its id and folder name, two insertion-ordered
 * maps of counts and values, a map of image URIs, the house photo count and the family slot count.
 * Equality and hashing cover all seven fields, so two loads compare equal only when every map
 * matches entry for entry and both counts agree.
 */
package app.survey;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LoadedRecordData {
    public final LinkedHashMap counts;
    public final int familySlotCount;
    public final String folderName;
    public final int housePhotoCount;
    public final Map imageUris;
    public final String recordId;
    public final LinkedHashMap values;

    /**
     * Only recordId and folderName are null-checked. equals and hashCode call methods on counts,
     * values and imageUris without checks, so callers must pass non-null maps. The maps are stored
     * by reference, so later changes made by the caller show through.
     */
    public LoadedRecordData(String recordId, String folderName, LinkedHashMap counts, LinkedHashMap values, Map imageUris, int housePhotoCount, int familySlotCount) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        this.recordId = recordId;
        this.folderName = folderName;
        this.counts = counts;
        this.values = values;
        this.imageUris = imageUris;
        this.housePhotoCount = housePhotoCount;
        this.familySlotCount = familySlotCount;
    }

    /**
     * Map fields compare with Map.equals, which ignores insertion order, so two LinkedHashMaps
     * holding the same entries in different orders are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedRecordData)) {
            return false;
        }
        LoadedRecordData loadedRecordData = (LoadedRecordData) obj;
        if (!Intrinsics.areEqual(this.recordId, loadedRecordData.recordId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderName, loadedRecordData.folderName)) {
            return false;
        }
        if (!this.counts.equals(loadedRecordData.counts)) {
            return false;
        }
        if (!this.values.equals(loadedRecordData.values)) {
            return false;
        }
        if (!this.imageUris.equals(loadedRecordData.imageUris)) {
            return false;
        }
        if (this.housePhotoCount != loadedRecordData.housePhotoCount) {
            return false;
        }
        return this.familySlotCount == loadedRecordData.familySlotCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 and mixes in a constant 1 between housePhotoCount
        // and familySlotCount; a constant term keeps the hash consistent with equals.
        int hash = ((((this.imageUris.hashCode() + ((this.values.hashCode() + ((this.counts.hashCode() + (((this.recordId.hashCode() * 31) + this.folderName.hashCode()) * 31)) * 31)) * 31)) * 31) + Integer.hashCode(this.housePhotoCount)) * 31) + 1;
        return Integer.hashCode(this.familySlotCount) + (hash * 31);
    }

    /**
     * The boundaryPhotoCount shown is the literal 1, not a field of this class.
     */
    @Override
    public final String toString() {
        String recordId = this.recordId;
        String folderName = this.folderName;
        LinkedHashMap counts = this.counts;
        LinkedHashMap values = this.values;
        Map imageUris = this.imageUris;
        int housePhotoCount = this.housePhotoCount;
        int familySlotCount = this.familySlotCount;
        StringBuilder sb = new StringBuilder("LoadedRecordData(recordId=");
        sb.append(recordId);
        sb.append(", folderName=");
        sb.append(folderName);
        sb.append(", counts=");
        sb.append(counts);
        sb.append(", values=");
        sb.append(values);
        sb.append(", imageUris=");
        sb.append(imageUris);
        sb.append(", housePhotoCount=");
        sb.append(housePhotoCount);
        sb.append(", boundaryPhotoCount=");
        sb.append(1);
        sb.append(", familySlotCount=");
        return sb.append(familySlotCount).append(")").toString();
    }
}
