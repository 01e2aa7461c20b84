/*
 * Picks between two callbacks for one Uri. When the shared state already holds that Uri, delegate
 * receives it and the state is cleared. Otherwise target receives it and the state is left
 * unchanged. kind is stored, but both constructor arms and both invoke branches do the same
 * things, so 0, 1 or any other value behave alike.
 */
package app.photo;

import androidx.compose.runtime.MutableState;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriSelectAction extends Lambda implements Function0 {
    public final int kind;
    public final Uri uri;
    public final Function1 delegate;
    public final Lambda target;
    public final MutableState state;

    public UriSelectAction(Uri uri, Function1 function1, Function1 function12, MutableState mutableState, int i) {
        super(0);
        this.kind = i;
        switch (i) {
            case 1:
                this.uri = uri;
                this.delegate = function1;
                // function12 must be a Lambda instance. Any other Function1 fails this cast when
                // the action is constructed.
                this.target = (Lambda) function12;
                this.state = mutableState;
                break;
            default:
                this.uri = uri;
                this.delegate = function1;
                this.target = (Lambda) function12;
                this.state = mutableState;
                break;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                Uri uri = (Uri) mutableState.getValue();
                Uri uri2 = this.uri;
                if (Intrinsics.areEqual(uri, uri2)) {
                    this.delegate.invoke(uri2);
                    // Because the state is cleared after delegate runs, a second invoke with the
                    // same non-null Uri goes to target, since null no longer equals it.
                    mutableState.setValue(null);
                } else {
                    ((Function1) this.target).invoke(uri2);
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                Uri uri3 = (Uri) mutableState2.getValue();
                Uri uri4 = this.uri;
                if (Intrinsics.areEqual(uri3, uri4)) {
                    this.delegate.invoke(uri4);
                    mutableState2.setValue(null);
                } else {
                    ((Function1) this.target).invoke(uri4);
                }
                return Unit.INSTANCE;
        }
    }
}
