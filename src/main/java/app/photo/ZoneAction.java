/*
 * Runs one of three state updates chosen by kind, with stateA, stateB and stateC playing different
 * roles in each. Kind 0 resets the three states. Kind 1 reads a 3° zone number from stateA,
 * applies and saves the projection, and writes a status message to stateB. Any other kind is a
 * pair of linked Boolean toggles.
 */
package app.photo;

import androidx.compose.runtime.MutableState;
import app.dxf.Projections;
import app.storage.StorageUtilsKt;
import app.survey.ProjectionConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ZoneAction extends Lambda implements Function0 {
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public ZoneAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        super(0);
        this.kind = i;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState stateC = this.stateC;
        MutableState stateB = this.stateB;
        MutableState stateA = this.stateA;
        switch (this.kind) {
            case 0:
                stateA.setValue(null);
                stateB.setValue(Boolean.FALSE);
                stateC.setValue(Boolean.FALSE);
                return unit;
            case 1:
                Long parseLongOrNull = StringsKt.toLongOrNull((String) stateA.getValue());
                if (parseLongOrNull != null) {
                    // Only getLast, which is 45, is read from this range. The lower bound 24 is
                    // written out again in the check below.
                    IntProgression intRange = new IntRange(24, 45);
                    long jLongValue = parseLongOrNull;
                    Integer zone = null;
                    // A value outside the int range leaves zone null and falls through to the
                    // error message, the same as unparsable text.
                    if (Integer.MIN_VALUE <= jLongValue && jLongValue <= Integer.MAX_VALUE) {
                        zone = (int) jLongValue;
                    }
                    if (zone != null) {
                        int iIntValue = zone.intValue();
                        if (24 <= iIntValue && iIntValue <= intRange.getLast()) {
                            // Central meridian of a 3° zone is the zone number times 3
                            double dLongValue = parseLongOrNull.longValue() * 3.0d;
                            // Example: zone 39 gives a central meridian of 117.0. When stateC is
                            // true, the message then ends with 39000000.
                            Projections.setProjection(dLongValue);
                            // lastSeed and the saved ProjectionConfig both get the zone number
                            // only when stateC is true, and 0 otherwise.
                            Projections.lastSeed = ((Boolean) stateC.getValue()).booleanValue() ? parseLongOrNull.longValue() : 0L;
                            StorageUtilsKt.saveProjection(new ProjectionConfig(((Boolean) stateC.getValue()).booleanValue() ? parseLongOrNull.longValue() : 0L, dLongValue));
                            String str = ((Boolean) stateC.getValue()).booleanValue() ? "，X坐标加带号 " + parseLongOrNull + "000000" : "，无带号";
                            stateB.setValue("已应用: 3°带 " + parseLongOrNull + " (CM=" + dLongValue + "°)" + str);
                            return unit;
                        }
                    }
                }
                // Reached for empty or non-numeric text, for values outside int, and for zones
                // outside 24 to 45 such as 46. In this kind stateB holds a String, not a Boolean.
                stateB.setValue("带号需在 24-45 之间");
                return unit;
            default:
                // If stateA is true, it is only cleared. Otherwise stateB flips, and when stateB
                // turns true, stateC is cleared.
                if (((Boolean) stateA.getValue()).booleanValue()) {
                    stateA.setValue(Boolean.FALSE);
                } else {
                    stateB.setValue(!((Boolean) stateB.getValue()).booleanValue());
                    if (((Boolean) stateB.getValue()).booleanValue()) {
                        stateC.setValue(Boolean.FALSE);
                    }
                }
                return unit;
        }
    }
}
