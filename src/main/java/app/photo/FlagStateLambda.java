/*
 * Creates a Compose mutable state seeded from one investigator's details: variant 0 starts it with
 * the name, and any other variant with the phone. With structural equality, writing a value equal
 * to the current one is not treated as a change.
 */
package app.photo;

import app.survey.InvestigatorInfo;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagStateLambda extends Lambda implements Function0 {
    public final int variant;
    public final InvestigatorInfo info;

    public FlagStateLambda(InvestigatorInfo info, int variant) {
        super(0);
        this.variant = variant;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SnapshotStateKt.mutableStateOf(this.info.name, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return SnapshotStateKt.mutableStateOf(this.info.phone, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
