package app.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card body text. Both kinds draw the same text, padding of 18 by 10 and style. They differ only
 * in the constants passed to V. Kind 0 returns directly, and the default branch breaks to the same
 * return.
 */
public final class StatusCardText extends Lambda implements Function3 {
    public final int kind;
    public final boolean highlighted;
    public final L.c0_2 text;

    public StatusCardText(boolean highlighted, L.c0_2 text, int kind) {
        super(3);
        this.kind = kind;
        this.highlighted = highlighted;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long j2;
        long j3;
        switch (this.kind) {
            case 0:
                s.s_2 containerScope = (s.s_2) obj;
                L.p_2 composer = (L.p_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(containerScope, "$this$Card");
                // 81 is 64 + 16 + 1. The drawing branch is skipped only when those bits equal
                // exactly 16 and C() also holds.
                if ((iIntValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    // text is read on each invocation, so a new value shows up the next time this
                    // runs.
                    String str = (String) this.text.getValue();
                    // highlighted picks field z of the value read through H.B_2.a, otherwise field
                    // d. Each branch passes its own constant to V and then calls q(false).
                    if (this.highlighted) {
                        composer.V(1299386952);
                        j3 = ((H.z_2) composer.l(H.B_2.a)).z;
                        composer.q(false);
                    } else {
                        composer.V(1299388490);
                        j3 = ((H.z_2) composer.l(H.B_2.a)).d;
                        composer.q(false);
                    }
                    long j4 = j3;
                    H.z2.b(str, androidx.compose.foundation.layout.b_2.i(X.n_2.a, 18, 10), j4, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((H.F2) composer.l(H.G2.a)).k, composer, 48, 0, 65528);
                }
                return Unit.INSTANCE;
            default:
                s.s_2 containerScope2 = (s.s_2) obj;
                L.p_2 composer2 = (L.p_2) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(containerScope2, "$this$Card");
                if ((iIntValue2 & 81) == 16 && composer2.C()) {
                    composer2.Q();
                    break;
                } else {
                    String str2 = (String) this.text.getValue();
                    if (this.highlighted) {
                        composer2.V(-1530992817);
                        j2 = ((H.z_2) composer2.l(H.B_2.a)).z;
                        composer2.q(false);
                    } else {
                        composer2.V(-1530989871);
                        j2 = ((H.z_2) composer2.l(H.B_2.a)).d;
                        composer2.q(false);
                    }
                    H.z2.b(str2, androidx.compose.foundation.layout.b_2.i(X.n_2.a, 18, 10), j2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((H.F2) composer2.l(H.G2.a)).k, composer2, 48, 0, 65528);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
