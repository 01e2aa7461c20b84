/*
 * Immutable triple of algorithm, payload and signature strings. JsonParser's kind 5 branch builds
 * it when a response names a non-blank algorithm; equality, hash and text form use all three
 * fields.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseEnvelope {
    public final String algorithm;
    public final String payload;
    public final String signature;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LicenseEnvelope)) {
            return false;
        }
        LicenseEnvelope other = (LicenseEnvelope) obj;
        return !Intrinsics.areEqual(this.algorithm, other.algorithm) ? false : !Intrinsics.areEqual(this.payload, other.payload) ? false : Intrinsics.areEqual(this.signature, other.signature);
    }

    @Override
    public final int hashCode() {
        // Worked example: if algorithm, payload and signature hash to 1, 2 and 3, the result is
        // (1*31+2)*31+3 = 1026; all three fields must be non-null.
        return this.signature.hashCode() + ((this.algorithm.hashCode() * 31) + this.payload.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LicenseEnvelope(algorithm=").append(this.algorithm).append(", payload=").append(this.payload)
                .append(", signature=").append(this.signature).append(")").toString();
    }

    public LicenseEnvelope(String algorithm, String payload, String signature) {
        this.algorithm = algorithm;
        this.payload = payload;
        this.signature = signature;
    }
}
