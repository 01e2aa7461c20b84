/*
 * Toggles a shared Uri selection: invoking sets state to target, or to null when state already
 * holds target. Both kinds run the same code.
 */
package app.photo;

import androidx.compose.runtime.MutableState;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriToggleAction extends Lambda implements Function0 {
    public final int kind;
    public final Uri target;
    public final MutableState state;

    public UriToggleAction(Uri uri, MutableState mutableState, int i) {
        super(0);
        this.kind = i;
        this.target = uri;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                Uri uri = (Uri) mutableState.getValue();
                Uri uri2 = this.target;
                // Example: with state null and target u, one invoke stores u and a second stores
                // null. areEqual also treats a null target as matching a null state, so the state
                // stays null.
                if (Intrinsics.areEqual(uri, uri2)) {
                    uri2 = null;
                }
                mutableState.setValue(uri2);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                Uri uri3 = (Uri) mutableState2.getValue();
                Uri uri4 = this.target;
                if (Intrinsics.areEqual(uri3, uri4)) {
                    uri4 = null;
                }
                mutableState2.setValue(uri4);
                return Unit.INSTANCE;
        }
    }
}
