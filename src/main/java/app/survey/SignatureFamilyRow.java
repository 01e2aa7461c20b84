/*
 * Value holder for one family-member row from the household register, with six text fields,
 * compared and hashed by all of them so rows can serve as keys in sets and maps.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureFamilyRow {
    public final String name;
    public final String idCard;
    public final String relation;
    public final String householdType;
    public final String collectiveMember;
    public final String remark;

    /**
     * Arguments follow the order of SignatureImporter.familyColumns (XM, ZJH, YHZGX, HKLB,
     * SFJJZZCY, BZ), which is how loadFamilyMembers fills them.
     */
    public SignatureFamilyRow(String name, String idCard, String relation, String householdType,
            String collectiveMember, String remark) {
        this.name = name;
        this.idCard = idCard;
        this.relation = relation;
        this.householdType = householdType;
        this.collectiveMember = collectiveMember;
        this.remark = remark;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignatureFamilyRow)) {
            return false;
        }
        SignatureFamilyRow other = (SignatureFamilyRow) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal; rows are equal only
        // when all six fields match.
        return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(idCard, other.idCard)
                && Intrinsics.areEqual(relation, other.relation)
                && Intrinsics.areEqual(householdType, other.householdType)
                && Intrinsics.areEqual(collectiveMember, other.collectiveMember)
                && Intrinsics.areEqual(remark, other.remark);
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the same order as in equals, with multiplier 31, so rows that
        // are equal under equals get the same hash.
        int hash = ((((name.hashCode() * 31 + idCard.hashCode()) * 31 + relation.hashCode()) * 31
                + householdType.hashCode()) * 31
                + collectiveMember.hashCode()) * 31;
        return remark.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Every field, the ID card number included, is printed in declaration order.
        return new StringBuilder("SignatureFamilyRow(name=").append(name)
                .append(", idCard=").append(idCard).append(", relation=").append(relation)
                .append(", householdType=").append(householdType).append(", collectiveMember=")
                .append(collectiveMember).append(", remark=").append(remark).append(")").toString();
    }
}
