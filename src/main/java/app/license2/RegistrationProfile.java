/*
 * Holds a registration's status with the submitter's surveyor name, phone and unit as an immutable
 * value with field-by-field equality.
 */
package app.license2;

public final class RegistrationProfile {
    
    public final String status;
    public final String surveyorName;
    public final String phone;
    public final String unit;
    
    /**
     * Every argument must be non-null, since equals and hashCode dereference each field directly;
     * an empty string is accepted and equals only another empty string.
     */
    public RegistrationProfile(String status, String surveyorName, String phone, String unit) {
        super();
        this.status = status;
        this.surveyorName = surveyorName;
        this.phone = phone;
        this.unit = unit;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationProfile)) {
            return false;
        }
        var that = (RegistrationProfile) other;
        // Comparison is exact and case-sensitive, so a status differing in case or trailing spaces
        // makes two profiles unequal.
        if (!((Object) (this.status)).equals(that.status)) {
            return false;
        }
        if (!((Object) (this.surveyorName)).equals(that.surveyorName)) {
            return false;
        }
        if (!((Object) (this.phone)).equals(that.phone)) {
            return false;
        }
        if (!((Object) (this.unit)).equals(that.unit)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        int value = ((Object) (this.status)).hashCode() * 31 + ((Object) (this.surveyorName)).hashCode();
        value = value * 31 + ((Object) (this.phone)).hashCode();
        value = value * 31 + ((Object) (this.unit)).hashCode();
        return value;
    }
    
    public String toString() {
        // Includes the phone number and surveyor name, so logging a profile writes those values
        // out.
        return "RegistrationProfile(status=" + this.status + ", surveyorName=" + this.surveyorName + ", phone=" + this.phone + ", unit=" + this.unit + ')';
    }
}
