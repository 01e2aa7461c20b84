package app.survey;

import app.util.ErrorMessages;
import java.util.List;
import java.util.Map;

/**
 * Immutable holder of one row's text fields plus rawAttributes and familyMembers. The fields are
 * final, but the map and list are stored by reference, so changes made through other references
 * alter what equals and hashCode see.
 */
public final class SignatureZdRow {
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
    public final Map rawAttributes;
    public final List familyMembers;

    public SignatureZdRow(String preNumber, String zddm, String owner, String idCard, String phone, String county, String town, String village, String group, String houseNo, String buildDate, String propertyOrigin, String remark, String address, String location, String sourceMaterial, String approvedLandArea, String parcelArea, String approvedDate, Map rawAttributes, List familyMembers) {
        // All nineteen strings and familyMembers are null-checked before any field is assigned.
        // rawAttributes is the only argument left unchecked.
        U1.i_2.e(preNumber, "preNumber");
        U1.i_2.e(zddm, "zddm");
        U1.i_2.e(owner, "owner");
        U1.i_2.e(idCard, "idCard");
        U1.i_2.e(phone, "phone");
        U1.i_2.e(county, "county");
        U1.i_2.e(town, "town");
        U1.i_2.e(village, "village");
        U1.i_2.e(group, "group");
        U1.i_2.e(houseNo, "houseNo");
        U1.i_2.e(buildDate, "buildDate");
        U1.i_2.e(propertyOrigin, "propertyOrigin");
        U1.i_2.e(remark, "remark");
        U1.i_2.e(address, "address");
        U1.i_2.e(location, "location");
        U1.i_2.e(sourceMaterial, "sourceMaterial");
        U1.i_2.e(approvedLandArea, "approvedLandArea");
        U1.i_2.e(parcelArea, "parcelArea");
        U1.i_2.e(approvedDate, "approvedDate");
        U1.i_2.e(familyMembers, "familyMembers");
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
     * Returns a copy of row with only familyMembers replaced. rawAttributes is passed on as the
     * same map instance, so the copy and the original share it.
     */
    public static SignatureZdRow copyWith(SignatureZdRow row, List familyMembers) {
        Map rawAttributes = row.rawAttributes;
        String preNumber;
        // Each field is re-checked as it is read. For rows built through the constructor these
        // checks always pass.
        U1.i_2.e(preNumber = row.preNumber, "preNumber");
        String zddm;
        U1.i_2.e(zddm = row.zddm, "zddm");
        String owner;
        U1.i_2.e(owner = row.owner, "owner");
        String idCard;
        U1.i_2.e(idCard = row.idCard, "idCard");
        String phone;
        U1.i_2.e(phone = row.phone, "phone");
        String county;
        U1.i_2.e(county = row.county, "county");
        String town;
        U1.i_2.e(town = row.town, "town");
        String village;
        U1.i_2.e(village = row.village, "village");
        String group;
        U1.i_2.e(group = row.group, "group");
        String houseNo;
        U1.i_2.e(houseNo = row.houseNo, "houseNo");
        String buildDate;
        U1.i_2.e(buildDate = row.buildDate, "buildDate");
        String propertyOrigin;
        U1.i_2.e(propertyOrigin = row.propertyOrigin, "propertyOrigin");
        String remark;
        U1.i_2.e(remark = row.remark, "remark");
        String address;
        U1.i_2.e(address = row.address, "address");
        String location;
        U1.i_2.e(location = row.location, "location");
        String sourceMaterial;
        U1.i_2.e(sourceMaterial = row.sourceMaterial, "sourceMaterial");
        String approvedLandArea;
        U1.i_2.e(approvedLandArea = row.approvedLandArea, "approvedLandArea");
        String parcelArea;
        U1.i_2.e(parcelArea = row.parcelArea, "parcelArea");
        String approvedDate;
        U1.i_2.e(approvedDate = row.approvedDate, "approvedDate");
        return new SignatureZdRow(preNumber, zddm, owner, idCard, phone, county, town, village, group, houseNo, buildDate, propertyOrigin, remark, address, location, sourceMaterial, approvedLandArea, parcelArea, approvedDate, rawAttributes, familyMembers);
    }

    /**
     * Compares all 21 fields in declaration order. Rows that differ only in family members or raw
     * attributes are unequal.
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
        if (!U1.i_2.a(this.preNumber, localpreNumber)) {
            return false;
        }
        if (!U1.i_2.a(zddm, that.zddm)) {
            return false;
        }
        if (!U1.i_2.a(owner, that.owner)) {
            return false;
        }
        if (!U1.i_2.a(idCard, that.idCard)) {
            return false;
        }
        if (!U1.i_2.a(phone, that.phone)) {
            return false;
        }
        if (!U1.i_2.a(county, that.county)) {
            return false;
        }
        if (!U1.i_2.a(town, that.town)) {
            return false;
        }
        if (!U1.i_2.a(village, that.village)) {
            return false;
        }
        if (!U1.i_2.a(group, that.group)) {
            return false;
        }
        if (!U1.i_2.a(houseNo, that.houseNo)) {
            return false;
        }
        if (!U1.i_2.a(buildDate, that.buildDate)) {
            return false;
        }
        if (!U1.i_2.a(propertyOrigin, that.propertyOrigin)) {
            return false;
        }
        if (!U1.i_2.a(remark, that.remark)) {
            return false;
        }
        if (!U1.i_2.a(address, that.address)) {
            return false;
        }
        if (!U1.i_2.a(this.location, that.location)) {
            return false;
        }
        if (!U1.i_2.a(sourceMaterial, that.sourceMaterial)) {
            return false;
        }
        if (!U1.i_2.a(approvedLandArea, that.approvedLandArea)) {
            return false;
        }
        if (!U1.i_2.a(parcelArea, that.parcelArea)) {
            return false;
        }
        if (!U1.i_2.a(approvedDate, that.approvedDate)) {
            return false;
        }
        if (!U1.i_2.a(rawAttributes, that.rawAttributes)) {
            return false;
        }
        if (!U1.i_2.a(familyMembers, that.familyMembers)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the nineteen strings in declaration order with multiplier 31, then rawAttributes and
     * familyMembers. Keep the field set identical to equals: a field that is hashed but not
     * compared lets equal rows get different hashes.
     */
    public final int hashCode() {
        int hash = ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(ErrorMessages.combineString(this.preNumber.hashCode() * 31, 31, this.zddm), 31, this.owner), 31, this.idCard), 31, this.phone), 31, this.county), 31, this.town), 31, this.village), 31, this.group), 31, this.houseNo), 31, this.buildDate), 31, this.propertyOrigin), 31, this.remark), 31, this.address), 31, this.location), 31, this.sourceMaterial), 31, this.approvedLandArea), 31, this.parcelArea), 31, this.approvedDate);
        // rawAttributes must be non-null by the time the row is hashed; otherwise this call throws
        // NullPointerException.
        int withAttributes = (this.rawAttributes.hashCode() + hash) * 31;
        return withAttributes + this.familyMembers.hashCode();
    }

    /**
     * Output follows the form SignatureZdRow(field=value, ...) with every field, including idCard
     * and phone, printed as stored.
     */
    public final String toString() {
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
