/*
 * Carries a record's photo URIs in an insertion-ordered map together with the house photo count
 * and the highest family member slot. Equality and hashing cover all three values.
 */
package app.survey;

import java.util.LinkedHashMap;

public final class LoadedRecordPhotoData {
    public final LinkedHashMap imageUris;
    public final int housePhotoCount;
    public final int maxFamilyMemberSlot;

    /**
     * No argument is null-checked, and equals and hashCode call methods on imageUris, so a null
     * map makes both throw NullPointerException.
     */
    public LoadedRecordPhotoData(LinkedHashMap imageUris, int housePhotoCount, int maxFamilyMemberSlot) {
        this.imageUris = imageUris;
        this.housePhotoCount = housePhotoCount;
        this.maxFamilyMemberSlot = maxFamilyMemberSlot;
    }

    /**
     * The URI maps compare by entries regardless of insertion order, and both counts must match
     * exactly.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedRecordPhotoData)) {
            return false;
        }
        LoadedRecordPhotoData loadedRecordPhotoData = (LoadedRecordPhotoData) obj;
        return this.imageUris.equals(loadedRecordPhotoData.imageUris) && this.housePhotoCount == loadedRecordPhotoData.housePhotoCount && this.maxFamilyMemberSlot == loadedRecordPhotoData.maxFamilyMemberSlot;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxFamilyMemberSlot) + ((((this.imageUris.hashCode() * 31) + Integer.hashCode(this.housePhotoCount))) * 31);
    }

    /**
     * Prints the whole URI map, so the output grows with the number of photos.
     */
    @Override
    public final String toString() {
        LinkedHashMap imageUris = this.imageUris;
        int housePhotoCount = this.housePhotoCount;
        int maxFamilyMemberSlot = this.maxFamilyMemberSlot;
        StringBuilder sb = new StringBuilder("LoadedRecordPhotoData(imageUris=");
        sb.append(imageUris);
        sb.append(", housePhotoCount=");
        sb.append(housePhotoCount);
        sb.append(", maxFamilyMemberSlot=");
        return sb.append(maxFamilyMemberSlot).append(")").toString();
    }
}
