/*
 * Holds one investigator's details (name, phone, code, reviewer and surveying unit) as non-null
 * strings, with value equality, hashing and a labelled string form over all five.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class InvestigatorInfo {
    public final String code;
    public final String name;
    public final String phone;
    public final String reviewer;
    public final String surveyingUnit;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter, which throws on null and names
     * the parameter, so every field is non-null afterwards; empty strings are still accepted.
     */
    public InvestigatorInfo(String name, String phone, String code, String reviewer, String surveyingUnit) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reviewer, "reviewer");
        Intrinsics.checkNotNullParameter(surveyingUnit, "surveyingUnit");
        this.name = name;
        this.phone = phone;
        this.code = code;
        this.reviewer = reviewer;
        this.surveyingUnit = surveyingUnit;
    }

    /**
     * Compares all five strings by content through Intrinsics.areEqual, so two records that differ
     * only by trailing spaces in phone are unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvestigatorInfo)) {
            return false;
        }
        InvestigatorInfo investigatorInfo = (InvestigatorInfo) obj;
        if (!Intrinsics.areEqual(this.name, investigatorInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, investigatorInfo.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, investigatorInfo.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reviewer, investigatorInfo.reviewer)) {
            return false;
        }
        return Intrinsics.areEqual(this.surveyingUnit, investigatorInfo.surveyingUnit);
    }

    /**
     * Calls hashCode on every field without a null check, relying on the constructor's guarantee;
     * the fold order name, phone, code, reviewer, unit matches the order equals uses.
     */
    @Override
    public final int hashCode() {
        return this.surveyingUnit.hashCode() + (((this.name.hashCode() * 31 + this.phone.hashCode()) * 31 + this.code.hashCode()) * 31 + this.reviewer.hashCode()) * 31;
    }

    /**
     * Includes every field verbatim, the phone number too, in the order name, phone, code,
     * reviewer, surveyingUnit.
     */
    @Override
    public final String toString() {
        String name = this.name;
        String phone = this.phone;
        String code = this.code;
        String reviewer = this.reviewer;
        String surveyingUnit = this.surveyingUnit;
        StringBuilder sb = new StringBuilder("InvestigatorInfo(name=");
        sb.append(name);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", code=");
        sb.append(code);
        sb.append(", reviewer=");
        sb.append(reviewer);
        sb.append(", surveyingUnit=");
        return sb.append(surveyingUnit).append(")").toString();
    }
}
