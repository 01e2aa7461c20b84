/*
 * Holds the state of a registration as an immutable value: status with message and reason, a
 * review time kept as text, whether it may be resubmitted with a hint, plus an activation code and
 * an optional license envelope. Equality and hashing cover all eight fields in declaration order.
 */
package app.license2;

import java.util.Objects;

public final class RegistrationStatus {
    
    public final String status;
    public final String message;
    public final String reason;
    /**
     * Kept as a String and compared as text, so the same moment written in two formats makes two
     * statuses unequal.
     */
    public final String reviewedAt;
    public final boolean canResubmit;
    public final String resubmitHint;
    public final String activationCode;
    /**
     * May be null; equals uses Objects.equals and hashCode maps null to 0 for this field alone.
     */
    public final LicenseEnvelope licenseEnvelope;
    
    /**
     * Every String argument must be non-null, since equals and hashCode call methods on them
     * directly; licenseEnvelope is the only reference argument that may be null.
     */
    public RegistrationStatus(String status, String message, String reason, String reviewedAt, boolean canResubmit,
    String resubmitHint, String activationCode, LicenseEnvelope licenseEnvelope) {
        super();
        this.status = status;
        this.message = message;
        this.reason = reason;
        this.reviewedAt = reviewedAt;
        this.canResubmit = canResubmit;
        this.resubmitHint = resubmitHint;
        this.activationCode = activationCode;
        this.licenseEnvelope = licenseEnvelope;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationStatus)) {
            return false;
        }
        var that = (RegistrationStatus) other;
        if (!((Object) (this.status)).equals(that.status)) {
            return false;
        }
        if (!((Object) (this.message)).equals(that.message)) {
            return false;
        }
        if (!((Object) (this.reason)).equals(that.reason)) {
            return false;
        }
        if (!((Object) (this.reviewedAt)).equals(that.reviewedAt)) {
            return false;
        }
        if (this.canResubmit != that.canResubmit) {
            return false;
        }
        if (!((Object) (this.resubmitHint)).equals(that.resubmitHint)) {
            return false;
        }
        if (!((Object) (this.activationCode)).equals(that.activationCode)) {
            return false;
        }
        if (!Objects.equals(this.licenseEnvelope, that.licenseEnvelope)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        int value = ((Object) (this.status)).hashCode() * 31 + ((Object) (this.message)).hashCode();
        value = value * 31 + ((Object) (this.reason)).hashCode();
        value = value * 31 + ((Object) (this.reviewedAt)).hashCode();
        // canResubmit adds 1231 for true or 1237 for false, so flipping it alone changes the
        // resulting hash.
        value = value * 31 + Boolean.hashCode(this.canResubmit);
        value = value * 31 + ((Object) (this.resubmitHint)).hashCode();
        value = value * 31 + ((Object) (this.activationCode)).hashCode();
        value = value * 31 + (this.licenseEnvelope == null ? 0 : this.licenseEnvelope.hashCode());
        return value;
    }
    
    public String toString() {
        // Prints activationCode and the envelope in full, so any log that records a status also
        // records its activation code.
        return "RegistrationStatus(status=" + this.status + ", message=" + this.message + ", reason=" + this.reason + ", reviewedAt=" + this.reviewedAt + ", canResubmit=" + this.canResubmit + ", resubmitHint=" + this.resubmitHint + ", activationCode=" + this.activationCode + ", licenseEnvelope=" + this.licenseEnvelope + ')';
    }
}
