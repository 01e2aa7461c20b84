/*
 * Bundles a license envelope and its payload with a valid flag, a message and a source string as
 * one immutable value. envelope and payload may be null, since equals uses Objects.equals and
 * hashCode maps null to 0 for them, but message and source must be non-null.
 */
package app.license2;

import java.util.Objects;

public final class LicenseSnapshot {
    
    public final LicenseEnvelope envelope;
    public final LicensePayload payload;
    public final boolean valid;
    public final String message;
    public final String source;
    
    public LicenseSnapshot(LicenseEnvelope envelope, LicensePayload payload, boolean valid, String message,
    String source) {
        super();
        this.envelope = envelope;
        this.payload = payload;
        this.valid = valid;
        this.message = message;
        this.source = source;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicenseSnapshot)) {
            return false;
        }
        var that = (LicenseSnapshot) other;
        if (!Objects.equals(this.envelope, that.envelope)) {
            return false;
        }
        if (!Objects.equals(this.payload, that.payload)) {
            return false;
        }
        if (this.valid != that.valid) {
            return false;
        }
        if (!this.message.equals(that.message)) {
            return false;
        }
        if (!((Object) (this.source)).equals(that.source)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        // With envelope and payload both null and valid true this starts as (0 * 31 + 0) * 31 +
        // 1231 = 1231, since Boolean.hashCode gives 1231 for true and 1237 for false.
        int value = ((this.envelope == null ? 0 : this.envelope.hashCode()) * 31 + (this.payload == null ? 0 : this.payload.hashCode())) * 31 + Boolean.hashCode(this.valid);
        value = value * 31 + this.message.hashCode();
        value = value * 31 + ((Object) (this.source)).hashCode();
        return value;
    }
    
    public String toString() {
        // A non-null payload prints its full field list here as well; a null envelope or payload
        // prints as null.
        return "LicenseSnapshot(envelope=" + this.envelope + ", payload=" + this.payload + ", valid=" + this.valid + ", message=" + this.message + ", source=" + this.source + ')';
    }
}
