/*
 * Copies one set of license values into the MutableState holders given at construction and marks
 * the license activated, as a no-argument action. invoke writes the license number, customer, a
 * digits-only machine code, source and expiry in that order. It sets the activated flag to true
 * last, after every other field holds its new value.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LicenseStateUpdater extends Lambda implements Function0 {
    public final MutableState $customerState;
    public final MutableState $expiryState;
    public final MutableState $licenseActivatedState;
    public final MutableState $licenseNumberState;
    public final MutableState $machineCodeState;
    public final String $sourceText;
    public final MutableState $sourceState;
    /**
     * The expiry is kept and written as a String, with no parsing or formatting.
     */
    public final String $expireAt;
    public final String $licenseNo;
    public final String $customerName;
    public final String $machineCode;

    public LicenseStateUpdater(String licenseNo, String customerName, String machineCode, String sourceText,
            String expireAt, MutableState licenseNumberState, MutableState customerState,
            MutableState machineCodeState, MutableState sourceState, MutableState expiryState,
            MutableState licenseActivatedState) {
        super(0);
        this.$licenseNo = licenseNo;
        this.$customerName = customerName;
        this.$machineCode = machineCode;
        this.$sourceText = sourceText;
        this.$expireAt = expireAt;
        this.$licenseNumberState = licenseNumberState;
        this.$customerState = customerState;
        this.$machineCodeState = machineCodeState;
        this.$sourceState = sourceState;
        this.$expiryState = expiryState;
        this.$licenseActivatedState = licenseActivatedState;
    }

    @Override
    public final Object invoke() {
        // Each write replaces the previous value outright; nothing is compared or merged.
        this.$licenseNumberState.setValue(this.$licenseNo);
        this.$customerState.setValue(this.$customerName);
        // Keep only the digits of the machine code.
        StringBuilder builder = new StringBuilder();
        // For example, a machine code of "AB-12 34" yields "1234", and one with no digits yields
        // an empty string. Character.isDigit also accepts digits from non-Latin scripts.
        String machineCode = this.$machineCode;
        int length = machineCode.length();
        for (int i = 0; i < length; i++) {
            char ch = machineCode.charAt(i);
            if (Character.isDigit(ch)) {
                builder.append(ch);
            }
        }
        String digits = builder.toString();
        this.$machineCodeState.setValue(digits);
        this.$sourceState.setValue(this.$sourceText);
        this.$expiryState.setValue(this.$expireAt);
        Boolean activated = Boolean.TRUE;
        this.$licenseActivatedState.setValue(activated);
        return Unit.INSTANCE;
    }
}
