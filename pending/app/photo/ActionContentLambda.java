/*
 * Bundles captured arguments for one of three composable calls and replays them when invoked with
 * a composer and an int, picking the call by kind: 0 renders a PhotoItem field through
 * SurveyRecordUtils.renderField, 1 calls p.g1_2.d and any other kind calls r.h_2.b. The int
 * argument is unboxed but its value is not used.
 */
package app.photo;

import app.survey.PhotoItem;
import app.survey.SurveyRecordUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionContentLambda extends Lambda implements Function2 {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object label;
    public final Object extra;
    public final int flags;

    public ActionContentLambda(Object obj, int i, Object obj2, Object obj3, int i2, int i3) {
        super(2);
        this.kind = i3;
        this.owner = obj;
        this.index = i;
        this.label = obj2;
        this.extra = obj3;
        this.flags = i2;
    }

    /**
     * Fixes kind at 1 and takes the label before the index, the reverse of the first constructor's
     * order.
     */
    public ActionContentLambda(u.A_2 receiver, Object obj, int i, Object obj2, int i2) {
        super(2);
        this.kind = 1;
        this.owner = receiver;
        this.label = obj;
        this.index = i;
        this.extra = obj2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                L.p_2 composer = (L.p_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set before the conversion, so flags 6 becomes 7 and flags 7 stays 7.
                int i = this.flags | 1;
                PhotoItem photoItem = (PhotoItem) this.owner;
                int updateChangedFlags = L.d.a0(i);
                // The captured values are cast here, so for kind 0 label must be a String and
                // extra a Map, or the call fails with a ClassCastException.
                SurveyRecordUtils.renderField(photoItem, this.index, (String) this.label, (Map) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                L.p_2 composer2 = (L.p_2) obj;
                ((Number) obj2).intValue();
                int i2 = this.flags | 1;
                p.g1_2.d((u.A_2) this.owner, this.label, this.index, this.extra, composer2, L.d.a0(i2));
                return Unit.INSTANCE;
            default:
                L.p_2 composer3 = (L.p_2) obj;
                ((Number) obj2).intValue();
                int i3 = this.flags | 1;
                u.F scopeLabel = (u.F) this.label;
                r.h_2.b(this.owner, this.index, scopeLabel, (T.a_2) this.extra, composer3, L.d.a0(i3));
                return Unit.INSTANCE;
        }
    }
}
