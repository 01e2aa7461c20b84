/*
 * Holds the reply to a registration submission: an id, a status, a duplicate flag, and message and
 * reason text, as an immutable value compared on all five fields.
 */
package app.license2;

public final class RegistrationResponse {
    
    public final String id;
    public final String status;
    public final boolean duplicate;
    public final String message;
    public final String reason;
    
    /**
     * id, status, message and reason must be non-null, because equals and hashCode call methods on
     * them without a null check.
     */
    public RegistrationResponse(String id, String status, boolean duplicate, String message, String reason) {
        super();
        this.id = id;
        this.status = status;
        this.duplicate = duplicate;
        this.message = message;
        this.reason = reason;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationResponse)) {
            return false;
        }
        var that = (RegistrationResponse) other;
        if (!((Object) (this.id)).equals(that.id)) {
            return false;
        }
        if (!((Object) (this.status)).equals(that.status)) {
            return false;
        }
        // The duplicate flag takes part in equality, so the same id and text with a different flag
        // give unequal responses.
        if (this.duplicate != that.duplicate) {
            return false;
        }
        if (!((Object) (this.message)).equals(that.message)) {
            return false;
        }
        if (!((Object) (this.reason)).equals(that.reason)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        int value = ((Object) (this.id)).hashCode() * 31 + ((Object) (this.status)).hashCode();
        // Boolean.hashCode contributes 1231 when duplicate is true and 1237 when it is false.
        value = value * 31 + Boolean.hashCode(this.duplicate);
        value = value * 31 + ((Object) (this.message)).hashCode();
        value = value * 31 + ((Object) (this.reason)).hashCode();
        return value;
    }
    
    public String toString() {
        return "RegistrationResponse(id=" + this.id + ", status=" + this.status + ", duplicate=" + this.duplicate + ", message=" + this.message + ", reason=" + this.reason + ')';
    }
}
