package app.dxf;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.license2.AppVersionCheck;
import app.license2.LicenseSnapshot;
import app.survey.BasemapStorage;
import app.survey.SurveyRecord;
import app.text.StringUtils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Callback whose behaviour is chosen by caseIndex, which is fixed at construction. Each case casts
 * the argument to the type that case expects, so an argument of another type throws
 * ClassCastException.
 */
public final class ValueSetter extends U1.j_2 implements T1.c_2 {
    public final int caseIndex;
    public final L.c0_2 state;

    public ValueSetter(L.c0_2 mutableState, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override

    public final Object k(Object obj) {
        switch (this.caseIndex) {
            case 0:
                String v = (String) obj;
                U1.i_2.e(v, "it");
                this.state.setValue(v);
                return G1.n_2.a;
            case 1:
                this.state.setValue((G1.g_2) obj);
                return G1.n_2.a;
            case 2:
                this.state.setValue((Boolean) obj);
                return G1.n_2.a;
            case 3:
                this.state.setValue((Boolean) obj);
                return G1.n_2.a;
            case 4:
                String v2 = (String) obj;
                U1.i_2.e(v2, "v");
                // Accept at most two digits
                if (v2.length() <= 2) {
                    // An empty string leaves all true, so clearing the field is stored. Longer
                    // input or any non-digit leaves the state unchanged.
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
                return G1.n_2.a;
            case 5:
                this.state.setValue((Boolean) obj);
                return G1.n_2.a;
            case 6:
                String it = (String) obj;
                U1.i_2.e(it, "it");
                // Keeps only what Character.isLetter accepts, including non-Latin letters. Digits,
                // spaces and punctuation are dropped, so "ab 1c" becomes "abc".
                StringBuilder filtered = new StringBuilder();
                for (int i = 0; i < it.length(); i++) {
                    char ch = it.charAt(i);
                    if (Character.isLetter(ch)) {
                        filtered.append(ch);
                    }
                }
                String result = filtered.toString();
                U1.i_2.d(result, "toString(...)");
                this.state.setValue(c2.j_2.l1(result, 20));
                return G1.n_2.a;
            case 7:
                String it2 = (String) obj;
                U1.i_2.e(it2, "it");
                this.state.setValue(c2.j_2.l1(it2, 30));
                return G1.n_2.a;
            case 8:
                String it3 = (String) obj;
                U1.i_2.e(it3, "it");
                this.state.setValue(StringUtils.normalizePhoneDigits(it3));
                return G1.n_2.a;
            case 9:
                String it4 = (String) obj;
                U1.i_2.e(it4, "it");
                this.state.setValue(c2.j_2.l1(it4, 50));
                return G1.n_2.a;
            case 10:
                String it5 = (String) obj;
                U1.i_2.e(it5, "it");
                this.state.setValue(c2.j_2.l1(it5, 30));
                return G1.n_2.a;
            case 11:
                String it6 = (String) obj;
                U1.i_2.e(it6, "it");
                this.state.setValue(it6);
                return G1.n_2.a;
            case 12:
                // Here the state holds a function rather than a value. It is applied to the float,
                // and its result is returned instead of the shared unit value.
                float floatValue = ((Number) obj).floatValue();
                return (Float) ((T1.c_2) this.state.getValue()).k(floatValue);
            case 13:
                Configuration configuration = (Configuration) obj;
                L.z_2 LocalConfiguration = AndroidCompositionLocals_androidKt.a;
                // A copy is stored so that later changes to the Configuration passed in do not
                // alter the stored one.
                Configuration configuration2 = new Configuration(configuration);
                this.state.setValue(configuration2);
                return G1.n_2.a;
            case 14:
                AppVersionCheck it7 = (AppVersionCheck) obj;
                U1.i_2.e(it7, "it");
                this.state.setValue(it7);
                return G1.n_2.a;
            case 15:
                LicenseSnapshot it8 = (LicenseSnapshot) obj;
                U1.i_2.e(it8, "it");
                this.state.setValue(it8);
                return G1.n_2.a;
            case 16:
                String it9 = (String) obj;
                U1.i_2.e(it9, "it");
                this.state.setValue(it9);
                return G1.n_2.a;
            case 17:
                SurveyRecord record = (SurveyRecord) obj;
                U1.i_2.e((Object) record, "record");
                String key = BasemapStorage.buildRecordKey(record);
                Set current = (Set) this.state.getValue();
                Set next = null;
                // Toggle the record's key in the set
                if (current.contains(key)) {
                    Set value = (Set) this.state.getValue();
                    U1.i_2.e((Object) value, "<this>");
                    // A new set is built instead of mutating the current one. It keeps insertion
                    // order and drops the single entry equal to key.
                    LinkedHashSet result2 = new LinkedHashSet(H1.A_2.l0(value.size()));
                    boolean removed = false;
                    java.util.Iterator iterator2 = value.iterator();
                    while (iterator2.hasNext()) {
                        Object item = iterator2.next();
                        if (!removed && U1.i_2.a(item, (Object) key)) {
                            removed = true;
                        } else {
                            result2.add(item);
                        }
                    }

                    next = (Set) result2;
                } else {
                    Set value2 = (Set) this.state.getValue();
                    U1.i_2.e((Object) value2, "<this>");
                    LinkedHashSet result3 = new LinkedHashSet(H1.A_2.l0(value2.size() + 1));
                    // Adding also builds a new set. Existing entries keep their order and key goes
                    // last.
                    result3.addAll((Collection) value2);
                    result3.add((java.lang.Object) key);
                    next = (Set) result3;
                }

                this.state.setValue((java.lang.Object) next);
                return G1.n_2.a;
            case 18:
                String it10 = (String) obj;
                U1.i_2.e((Object) it10, "it");
                this.state.setValue((java.lang.Object) it10);
                return G1.n_2.a;
            case 19:
                // As in case 12, the state holds a function. The packed value is rewrapped and
                // passed on, and the function's result is discarded.
                long packedValuePx = ((d0.b_2) obj).a;
                ((T1.c_2) this.state.getValue()).k(new d0.b_2(packedValuePx));
                return G1.n_2.a;
            case 20:
                String it11 = (String) obj;
                U1.i_2.e((Object) it11, "it");
                this.state.setValue((java.lang.Object) c2.j_2.l1(it11, 30));
                return G1.n_2.a;
            default:
                // Every index not listed above, including negative ones, ends up here.
                String it12 = (String) obj;
                U1.i_2.e((Object) it12, "it");
                this.state.setValue((java.lang.Object) StringUtils.normalizePhoneDigits(it12));
                return G1.n_2.a;
        }

    }
}
