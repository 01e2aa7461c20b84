/*
 * Immutable row of nineteen string attributes plus a raw attribute map and a family member list,
 * with value equality, hashing and text form over all twenty-one fields. The constructor rejects
 * null for every string and for familyMembers, but accepts a null rawAttributes. copyWith produces
 * a new row that shares every value of an existing row by reference and swaps in a new
 * familyMembers list, leaving the source row unchanged. equals and hashCode both walk the fields
 * in declaration order.
 */
package app.survey;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureZdRow {
    /**
     * Strings are checked only for null, so empty strings pass and are stored as given.
     */
    public final String preNumber;
    public final String zddm;
    public final String owner;
    public final String idCard;
    public final String phone;
    public final String county;
    public final String town;
    public final String village;
    public final String group;
    public final String houseNo;
    public final String buildDate;
    public final String propertyOrigin;
    public final String remark;
    public final String address;
    public final String location;
    public final String sourceMaterial;
    public final String approvedLandArea;
    public final String parcelArea;
    public final String approvedDate;
    /**
     * This is the one reference field the constructor does not null-check; equals compares it with
     * Intrinsics.areEqual, so two null maps count as equal.
     */
    public final Map rawAttributes;
    /**
     * Stored by reference, so later changes made to the same list through another holder change
     * what equals, hashCode and toString report.
     */
    public final List familyMembers;

    /**
     * Checks run in parameter order before any field is assigned, so the first null argument
     * throws and no instance is created.
     */
    public SignatureZdRow(String preNumber, String zddm, String owner, String idCard, String phone, String county, String town, String village, String group, String houseNo, String buildDate, String propertyOrigin, String remark, String address, String location, String sourceMaterial, String approvedLandArea, String parcelArea, String approvedDate, Map rawAttributes, List familyMembers) {
        Intrinsics.checkNotNullParameter(preNumber, "preNumber");
        Intrinsics.checkNotNullParameter(zddm, "zddm");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(idCard, "idCard");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(county, "county");
        Intrinsics.checkNotNullParameter(town, "town");
        Intrinsics.checkNotNullParameter(village, "village");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(houseNo, "houseNo");
        Intrinsics.checkNotNullParameter(buildDate, "buildDate");
        Intrinsics.checkNotNullParameter(propertyOrigin, "propertyOrigin");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(sourceMaterial, "sourceMaterial");
        Intrinsics.checkNotNullParameter(approvedLandArea, "approvedLandArea");
        Intrinsics.checkNotNullParameter(parcelArea, "parcelArea");
        Intrinsics.checkNotNullParameter(approvedDate, "approvedDate");
        Intrinsics.checkNotNullParameter(familyMembers, "familyMembers");
        this.preNumber = preNumber;
        this.zddm = zddm;
        this.owner = owner;
        this.idCard = idCard;
        this.phone = phone;
        this.county = county;
        this.town = town;
        this.village = village;
        this.group = group;
        this.houseNo = houseNo;
        this.buildDate = buildDate;
        this.propertyOrigin = propertyOrigin;
        this.remark = remark;
        this.address = address;
        this.location = location;
        this.sourceMaterial = sourceMaterial;
        this.approvedLandArea = approvedLandArea;
        this.parcelArea = parcelArea;
        this.approvedDate = approvedDate;
        this.rawAttributes = rawAttributes;
        this.familyMembers = familyMembers;
    }

    /**
     * Everything except familyMembers is taken from row as the same references, rawAttributes
     * included. A null familyMembers gets past the reads here and is then rejected by the
     * constructor's last check.
     */
    public static SignatureZdRow copyWith(SignatureZdRow row, List familyMembers) {
        // rawAttributes is read without a check, matching the constructor, which also allows null
        // for it.
        Map rawAttributes = row.rawAttributes;
        String preNumber;
        // For a row that came through the constructor these repeated checks pass, because the
        // constructor already rejected nulls; they all run before the new row is built.
        Intrinsics.checkNotNullParameter(preNumber = row.preNumber, "preNumber");
        String zddm;
        Intrinsics.checkNotNullParameter(zddm = row.zddm, "zddm");
        String owner;
        Intrinsics.checkNotNullParameter(owner = row.owner, "owner");
        String idCard;
        Intrinsics.checkNotNullParameter(idCard = row.idCard, "idCard");
        String phone;
        Intrinsics.checkNotNullParameter(phone = row.phone, "phone");
        String county;
        Intrinsics.checkNotNullParameter(county = row.county, "county");
        String town;
        Intrinsics.checkNotNullParameter(town = row.town, "town");
        String village;
        Intrinsics.checkNotNullParameter(village = row.village, "village");
        String group;
        Intrinsics.checkNotNullParameter(group = row.group, "group");
        String houseNo;
        Intrinsics.checkNotNullParameter(houseNo = row.houseNo, "houseNo");
        String buildDate;
        Intrinsics.checkNotNullParameter(buildDate = row.buildDate, "buildDate");
        String propertyOrigin;
        Intrinsics.checkNotNullParameter(propertyOrigin = row.propertyOrigin, "propertyOrigin");
        String remark;
        Intrinsics.checkNotNullParameter(remark = row.remark, "remark");
        String address;
        Intrinsics.checkNotNullParameter(address = row.address, "address");
        String location;
        Intrinsics.checkNotNullParameter(location = row.location, "location");
        String sourceMaterial;
        Intrinsics.checkNotNullParameter(sourceMaterial = row.sourceMaterial, "sourceMaterial");
        String approvedLandArea;
        Intrinsics.checkNotNullParameter(approvedLandArea = row.approvedLandArea, "approvedLandArea");
        String parcelArea;
        Intrinsics.checkNotNullParameter(parcelArea = row.parcelArea, "parcelArea");
        String approvedDate;
        Intrinsics.checkNotNullParameter(approvedDate = row.approvedDate, "approvedDate");
        // The copy is built through the constructor, so its twenty null checks run once more.
        return new SignatureZdRow(preNumber, zddm, owner, idCard, phone, county, town, village, group, houseNo, buildDate, propertyOrigin, remark, address, location, sourceMaterial, approvedLandArea, parcelArea, approvedDate, rawAttributes, familyMembers);
    }

    /**
     * Identity short-circuits first and the instanceof test also rejects null. Fields are then
     * compared in declaration order, and the first difference returns false.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignatureZdRow)) {
            return false;
        }
        SignatureZdRow that = (SignatureZdRow) other;
        String localpreNumber = that.preNumber;
        if (!Intrinsics.areEqual(this.preNumber, localpreNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(zddm, that.zddm)) {
            return false;
        }
        if (!Intrinsics.areEqual(owner, that.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(idCard, that.idCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(phone, that.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(county, that.county)) {
            return false;
        }
        if (!Intrinsics.areEqual(town, that.town)) {
            return false;
        }
        if (!Intrinsics.areEqual(village, that.village)) {
            return false;
        }
        if (!Intrinsics.areEqual(group, that.group)) {
            return false;
        }
        if (!Intrinsics.areEqual(houseNo, that.houseNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(buildDate, that.buildDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(propertyOrigin, that.propertyOrigin)) {
            return false;
        }
        if (!Intrinsics.areEqual(remark, that.remark)) {
            return false;
        }
        if (!Intrinsics.areEqual(address, that.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceMaterial, that.sourceMaterial)) {
            return false;
        }
        if (!Intrinsics.areEqual(approvedLandArea, that.approvedLandArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(parcelArea, that.parcelArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(approvedDate, that.approvedDate)) {
            return false;
        }
        // The map and the list use their own equals through areEqual; for standard List and Map
        // implementations that means element-wise comparison.
        if (!Intrinsics.areEqual(rawAttributes, that.rawAttributes)) {
            return false;
        }
        // familyMembers is compared last, so two rows that differ only in their family lists still
        // run all twenty earlier comparisons.
        if (!Intrinsics.areEqual(familyMembers, that.familyMembers)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the nineteen strings in declaration order as h = h * 31 + field hash, then
        // multiplies once more. With preNumber "a" (97) and zddm "b" (98) the chain begins at 97 *
        // 31 + 98 = 3105, and overflow wraps under int arithmetic.
        int hash = ((((((((((((((((((this.preNumber.hashCode() * 31 + this.zddm.hashCode()) * 31 + this.owner.hashCode()) * 31 + this.idCard.hashCode()) * 31 + this.phone.hashCode()) * 31 + this.county.hashCode()) * 31 + this.town.hashCode()) * 31 + this.village.hashCode()) * 31 + this.group.hashCode()) * 31 + this.houseNo.hashCode()) * 31 + this.buildDate.hashCode()) * 31 + this.propertyOrigin.hashCode()) * 31 + this.remark.hashCode()) * 31 + this.address.hashCode()) * 31 + this.location.hashCode()) * 31 + this.sourceMaterial.hashCode()) * 31 + this.approvedLandArea.hashCode()) * 31 + this.parcelArea.hashCode()) * 31 + this.approvedDate.hashCode()) * 31;
        // The map is folded in before familyMembers, which is added without a final multiply and
        // closes the same 31-based chain.
        int withAttributes = (this.rawAttributes.hashCode() + hash) * 31;
        return withAttributes + this.familyMembers.hashCode();
    }

    public final String toString() {
        // Lists all twenty-one fields in declaration order; the map and the list are rendered
        // through their own toString.
        StringBuilder sb = new StringBuilder("SignatureZdRow(preNumber=");
        sb.append(this.preNumber);
        sb.append(", zddm=");
        sb.append(this.zddm);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", idCard=");
        sb.append(this.idCard);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", county=");
        sb.append(this.county);
        sb.append(", town=");
        sb.append(this.town);
        sb.append(", village=");
        sb.append(this.village);
        sb.append(", group=");
        sb.append(this.group);
        sb.append(", houseNo=");
        sb.append(this.houseNo);
        sb.append(", buildDate=");
        sb.append(this.buildDate);
        sb.append(", propertyOrigin=");
        sb.append(this.propertyOrigin);
        sb.append(", remark=");
        sb.append(this.remark);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", sourceMaterial=");
        sb.append(this.sourceMaterial);
        sb.append(", approvedLandArea=");
        sb.append(this.approvedLandArea);
        sb.append(", parcelArea=");
        sb.append(this.parcelArea);
        sb.append(", approvedDate=");
        sb.append(this.approvedDate);
        sb.append(", rawAttributes=");
        sb.append(this.rawAttributes);
        sb.append(", familyMembers=");
        sb.append(this.familyMembers);
        sb.append(")");
        return sb.toString();
    }
}
