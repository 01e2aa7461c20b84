/*
 * Creates a Compose mutable Boolean state that starts as the negation of the captured flag: a flag
 * of true gives a state starting at false.
 */
package app.photo;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvertedFlagLambda extends Lambda implements Function0 {
    public final boolean flag;

    public InvertedFlagLambda(boolean flag) {
        super(0);
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.valueOf(!this.flag), SnapshotStateKt.structuralEqualityPolicy());
    }
}
