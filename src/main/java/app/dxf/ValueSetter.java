/*
 * A one-argument function bound to one MutableState and a caseIndex. Each call chooses a branch by
 * caseIndex, checks or converts the input, and writes the result into that state. Some branches
 * store the input unchanged, while others cap its length, keep only letters or digits, or pass it
 * through normalizePhoneDigits. One branch treats the input as a survey record and toggles its key
 * in a set held by the state. Any index without its own case, such as 12, 13 or 19, takes the
 * default branch, which expects a String.
 */
package app.dxf;

import androidx.compose.runtime.MutableState;

import app.license2.AppVersionCheck;
import app.license2.LicenseSnapshot;
import app.survey.BasemapStorage;
import app.survey.SurveyRecord;
import app.storage.StorageUtilsKt;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ValueSetter extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and is fixed for the lifetime of the instance.
     */
    public final int caseIndex;
    /**
     * The single state every branch writes to. The type each branch casts to must match what that
     * state holds.
     */
    public final MutableState state;

    public ValueSetter(MutableState mutableState, int caseIndex) {
        // Arity 1 for the Kotlin function base class.
        super(1);
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                String v = (String) obj;
                Intrinsics.checkNotNullParameter(v, "it");
                this.state.setValue(v);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue((Pair) obj);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 4:
                String v2 = (String) obj;
                Intrinsics.checkNotNullParameter(v2, "v");
                // Accept at most two digits
                if (v2.length() <= 2) {
                    boolean all = true;
                    for (int i = 0; i < v2.length(); i++) {
                        if (!Character.isDigit(v2.charAt(i))) {
                            all = false;
                        }
                    }
                    if (all) {
                        this.state.setValue(v2);
                    }
                } else if (v2.length() == 0) {
                    this.state.setValue(v2);
                }
                return Unit.INSTANCE;
            case 5:
                this.state.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 6:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Keeps only letters and then keeps the first 20. Example: "ab1-c" becomes "abc".
                StringBuilder filtered = new StringBuilder();
                for (int i = 0; i < it.length(); i++) {
                    char ch = it.charAt(i);
                    if (Character.isLetter(ch)) {
                        filtered.append(ch);
                    }
                }
                String result = filtered.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                this.state.setValue(StringsKt.take(result, 20));
                return Unit.INSTANCE;
            case 7:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // take keeps the first 30 characters and returns shorter strings whole.
                this.state.setValue(StringsKt.take(it2, 30));
                return Unit.INSTANCE;
            case 8:
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                this.state.setValue(StorageUtilsKt.normalizePhoneDigits(it3));
                return Unit.INSTANCE;
            case 9:
                String it4 = (String) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Same truncation as the other text cases, but with a 50-character limit.
                this.state.setValue(StringsKt.take(it4, 50));
                return Unit.INSTANCE;
            case 10:
                String it5 = (String) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                this.state.setValue(StringsKt.take(it5, 30));
                return Unit.INSTANCE;
            case 11:
                String it6 = (String) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                this.state.setValue(it6);
                return Unit.INSTANCE;
            case 14:
                AppVersionCheck it7 = (AppVersionCheck) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                this.state.setValue(it7);
                return Unit.INSTANCE;
            case 15:
                LicenseSnapshot it8 = (LicenseSnapshot) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                this.state.setValue(it8);
                return Unit.INSTANCE;
            case 16:
                String it9 = (String) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                this.state.setValue(it9);
                return Unit.INSTANCE;
            case 17:
                SurveyRecord record = (SurveyRecord) obj;
                Intrinsics.checkNotNullParameter((Object) record, "record");
                // The set holds keys from buildRecordKey, not records, so membership follows that
                // key.
                String key = BasemapStorage.buildRecordKey(record);
                Set current = (Set) this.state.getValue();
                Set next = null;
                // Toggle the record's key in the set
                if (current.contains(key)) {
                    Set value = (Set) this.state.getValue();
                    Intrinsics.checkNotNullParameter((Object) value, "<this>");
                    LinkedHashSet result2 = new LinkedHashSet(MapsKt.mapCapacity(value.size()));
                    boolean removed = false;
                    java.util.Iterator iterator2 = value.iterator();
                    while (iterator2.hasNext()) {
                        Object item = iterator2.next();
                        if (!removed && Intrinsics.areEqual(item, (Object) key)) {
                            removed = true;
                        } else {
                            result2.add(item);
                        }
                    }

                    next = (Set) result2;
                } else {
                    Set value2 = (Set) this.state.getValue();
                    Intrinsics.checkNotNullParameter((Object) value2, "<this>");
                    LinkedHashSet result3 = new LinkedHashSet(MapsKt.mapCapacity(value2.size() + 1));
                    result3.addAll((Collection) value2);
                    result3.add((java.lang.Object) key);
                    next = (Set) result3;
                }

                this.state.setValue((java.lang.Object) next);
                return Unit.INSTANCE;
            case 18:
                String it10 = (String) obj;
                Intrinsics.checkNotNullParameter((Object) it10, "it");
                this.state.setValue((java.lang.Object) it10);
                return Unit.INSTANCE;
            case 20:
                String it11 = (String) obj;
                Intrinsics.checkNotNullParameter((Object) it11, "it");
                this.state.setValue((java.lang.Object) StringsKt.take(it11, 30));
                return Unit.INSTANCE;
            default:
                // Covers every index without a case of its own, and it fails with a
                // ClassCastException if the input is not a String.
                String it12 = (String) obj;
                Intrinsics.checkNotNullParameter((Object) it12, "it");
                this.state.setValue((java.lang.Object) StorageUtilsKt.normalizePhoneDigits(it12));
                return Unit.INSTANCE;
        }

    }
}
