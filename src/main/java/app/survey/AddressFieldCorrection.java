/*
 * Immutable value record that pairs one address field's original text with a corrected form and a
 * list of suggestions, keyed by an owner index and a field key. Equality, hashing and toString all
 * cover the same five fields. Two instances match only when every field matches, including the
 * suggestion list's contents.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddressFieldCorrection {
    public final String correctedAddress;
    public final String fieldKey;
    public final int ownerIndex;
    public final String originalAddress;
    public final ArrayList suggestions;

    public AddressFieldCorrection(int i, String fieldKey, String originalAddress, String correctedAddress, ArrayList suggestions) {
        // Intrinsics.checkNotNullParameter throws NullPointerException naming the parameter if a
        // string is null. Only the three strings are checked here, not ownerIndex or suggestions.
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        Intrinsics.checkNotNullParameter(originalAddress, "originalAddress");
        Intrinsics.checkNotNullParameter(correctedAddress, "correctedAddress");
        this.ownerIndex = i;
        this.fieldKey = fieldKey;
        this.originalAddress = originalAddress;
        this.correctedAddress = correctedAddress;
        this.suggestions = suggestions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressFieldCorrection)) {
            return false;
        }
        AddressFieldCorrection addressFieldCorrection = (AddressFieldCorrection) obj;
        if (this.ownerIndex != addressFieldCorrection.ownerIndex) {
            return false;
        }
        // The int owner index is compared first, a cheap test that can return false before any
        // string or list comparison runs.
        return Intrinsics.areEqual(this.fieldKey, addressFieldCorrection.fieldKey) && Intrinsics.areEqual(this.originalAddress, addressFieldCorrection.originalAddress) && Intrinsics.areEqual(this.correctedAddress, addressFieldCorrection.correctedAddress) && this.suggestions.equals(addressFieldCorrection.suggestions);
    }

    public final int hashCode() {
        // Fields are folded with multiplier 31 in the order ownerIndex, fieldKey, originalAddress,
        // correctedAddress, and the suggestions hash is added last with no further multiply.
        // Example: ownerIndex 1 with every other hash 0 gives (((1*31)*31)*31)*31 = 923521.
        return this.suggestions.hashCode() + (((Integer.hashCode(this.ownerIndex) * 31 + this.fieldKey.hashCode()) * 31 + this.originalAddress.hashCode()) * 31 + this.correctedAddress.hashCode()) * 31;
    }

    public final String toString() {
        return "AddressFieldCorrection(ownerIndex=" + this.ownerIndex + ", fieldKey=" + this.fieldKey + ", originalAddress=" + this.originalAddress + ", correctedAddress=" + this.correctedAddress + ", suggestions=" + this.suggestions + ")";
    }
}
