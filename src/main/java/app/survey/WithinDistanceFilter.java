/*
 * Predicate over GpsAddressEntry that keeps entries with a non-blank address resolved no later
 * than referenceTime and at most maxAge before it.
 */
package app.survey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class WithinDistanceFilter extends Lambda implements Function1 {

    public final long referenceTime;

    public final long maxAge;

    public WithinDistanceFilter(long referenceTime, long maxAge) {
        super(1);
        this.referenceTime = referenceTime;
        this.maxAge = maxAge;
    }

    @Override
    public final Object invoke(Object obj) {
        GpsAddressEntry gpsAddressEntry = (GpsAddressEntry) obj;
        // With referenceTime 10000 and maxAge 3000, resolvedAt 7000 to 10000 passes, while 10001
        // gives a negative age and fails.
        return Boolean.valueOf(StringsKt.isBlank(gpsAddressEntry.address) ? false : 0L <= this.referenceTime - gpsAddressEntry.resolvedAt && this.referenceTime - gpsAddressEntry.resolvedAt <= this.maxAge);
    }
}
