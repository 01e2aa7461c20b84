/*
 * Immutable holder of a name, an address and an ID card number. The constructor rejects each of
 * them when null, and the three fields alone drive comparison and hashing. Its text form also
 * carries a fixed ocrConfigSummary entry that is not stored in any field.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardFrontInfo {
    public final String name;
    public final String address;
    public final String idCardNumber;

    public IdCardFrontInfo(String name, String address, String idCardNumber) {
        // Checks run in parameter order, so the first null argument decides which name appears in
        // the exception.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(idCardNumber, "idCardNumber");
        this.name = name;
        this.address = address;
        this.idCardNumber = idCardNumber;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdCardFrontInfo)) {
            return false;
        }
        IdCardFrontInfo idCardFrontInfo = (IdCardFrontInfo) other;
        String localname = idCardFrontInfo.name;
        if (!Intrinsics.areEqual(this.name, localname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, idCardFrontInfo.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idCardNumber, idCardFrontInfo.idCardNumber)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three strings as ((name * 31 + address) * 31 + idCardNumber) * 31 and then
     * subtracts the constant, so any two equal instances still hash alike.
     */
    public final int hashCode() {
        // The constant stands for the fixed OCR summary included in the hash
        return (this.idCardNumber.hashCode() + ((
                this.name.hashCode() * 31) +
                this.address.hashCode()
            ) * 31) * 31
            - 1929153334;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("IdCardFrontInfo(name=");
        sb.append(this.name);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", idCardNumber=");
        sb.append(this.idCardNumber);
        // This closing entry is literal text that is the same for every instance, and it also
        // closes the parenthesis.
        sb.append(", ocrConfigSummary=服务器OCR)");
        return sb.toString();
    }
}
