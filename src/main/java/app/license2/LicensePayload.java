/*
 * Holds the fields of one license as an immutable value: twelve public final fields set once by
 * the constructor, with equals, hashCode and toString built from all twelve in declaration order.
 * Every String field and the features set must be non-null, because equals and hashCode call
 * methods on them directly and would throw NullPointerException otherwise.
 */
package app.license2;

import java.util.Set;

public final class LicensePayload {
    
    public final String tokenId;
    public final String licenseNo;
    public final String appId;
    public final String customerName;
    public final String licenseType;
    public final String deviceId;
    public final String machineCode;
    public final long issueAtMillis;
    public final long expireAtMillis;
    public final int offlineValidDays;
    /**
     * Raw Set kept by the same reference the constructor receives, so later changes made through
     * that reference change the equals and hashCode results; Set equality ignores element order.
     */
    public final Set features;
    /**
     * Compared like every other field, so two payloads whose other fields match but whose rawJson
     * text differs, even only in whitespace, are not equal.
     */
    public final String rawJson;
    
    public LicensePayload(String tokenId, String licenseNo, String appId, String customerName, String licenseType,
    String deviceId, String machineCode, long issueAtMillis, long expireAtMillis, int offlineValidDays,
    Set features, String rawJson) {
        super();
        this.tokenId = tokenId;
        this.licenseNo = licenseNo;
        this.appId = appId;
        this.customerName = customerName;
        this.licenseType = licenseType;
        this.deviceId = deviceId;
        this.machineCode = machineCode;
        this.issueAtMillis = issueAtMillis;
        this.expireAtMillis = expireAtMillis;
        this.offlineValidDays = offlineValidDays;
        this.features = features;
        this.rawJson = rawJson;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicensePayload)) {
            return false;
        }
        // Fields are checked one by one and the first mismatch returns false; the casts to Object
        // only route each call through Object.equals, which String and Set override.
        var that = (LicensePayload) other;
        if (!((Object) (this.tokenId)).equals(that.tokenId)) {
            return false;
        }
        if (!((Object) (this.licenseNo)).equals(that.licenseNo)) {
            return false;
        }
        if (!((Object) (this.appId)).equals(that.appId)) {
            return false;
        }
        if (!((Object) (this.customerName)).equals(that.customerName)) {
            return false;
        }
        if (!((Object) (this.licenseType)).equals(that.licenseType)) {
            return false;
        }
        if (!((Object) (this.deviceId)).equals(that.deviceId)) {
            return false;
        }
        if (!((Object) (this.machineCode)).equals(that.machineCode)) {
            return false;
        }
        if (this.issueAtMillis != that.issueAtMillis) {
            return false;
        }
        if (this.expireAtMillis != that.expireAtMillis) {
            return false;
        }
        if (this.offlineValidDays != that.offlineValidDays) {
            return false;
        }
        if (!((Object) (this.features)).equals(that.features)) {
            return false;
        }
        if (!((Object) (this.rawJson)).equals(that.rawJson)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        // Folds each field into the running value with a multiply-by-31 step, in the same order
        // equals compares them, so equal payloads get equal hashes.
        int value = ((Object) (this.tokenId)).hashCode() * 31 + ((Object) (this.licenseNo)).hashCode();
        value = value * 31 + ((Object) (this.appId)).hashCode();
        value = value * 31 + ((Object) (this.customerName)).hashCode();
        value = value * 31 + ((Object) (this.licenseType)).hashCode();
        value = value * 31 + ((Object) (this.deviceId)).hashCode();
        value = value * 31 + ((Object) (this.machineCode)).hashCode();
        // >>> binds tighter than ^, so this is x ^ (x >>> 32) cut to its low 32 bits; for x =
        // 0x0000000100000002 that gives 0x0000000100000003, whose low half is 3.
        value = value * 31 + (int)(this.issueAtMillis ^ this.issueAtMillis >>> 32);
        value = value * 31 + (int)(this.expireAtMillis ^ this.expireAtMillis >>> 32);
        value = value * 31 + this.offlineValidDays;
        value = value * 31 + ((Object) (this.features)).hashCode();
        value = value * 31 + ((Object) (this.rawJson)).hashCode();
        return value;
    }
    
    /**
     * Prints every field, including customerName, deviceId, machineCode and the whole rawJson
     * text, so any log that records a payload records those too.
     */
    public String toString() {
        return "LicensePayload(tokenId=" + this.tokenId + ", licenseNo=" + this.licenseNo + ", appId=" + this.appId + ", customerName=" + this.customerName + ", licenseType=" + this.licenseType + ", deviceId=" + this.deviceId + ", machineCode=" + this.machineCode + ", issueAtMillis=" + this.issueAtMillis + ", expireAtMillis=" + this.expireAtMillis + ", offlineValidDays=" + this.offlineValidDays + ", features=" + this.features + ", rawJson=" + this.rawJson + ')';
    }
}
