package app.photo;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind is set by the constructor that was used. The message and callback fields hold different
 * types for each kind, and invoke casts them on that basis. (The kind 1 constructor and branch were
 * material3 library code: RepeatableDeleteAction.library.java.)
 */
public final class RepeatableDeleteAction extends Lambda implements Function0 {
    public final Object callback;
    public final boolean flag;
    public final int kind;
    public final Object message;
    public final MutableState state;

    /**
     * For kind 0, message holds processingState and callback holds visibleState.
     */
    public RepeatableDeleteAction(boolean flag, MutableState state, MutableState processingState, MutableState visibleState) {
        super(0);
        this.kind = 0;
        this.flag = flag;
        this.state = state;
        this.message = processingState;
        this.callback = visibleState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                // The processing flag is always cleared. The visible flag is cleared only when
                // flag is true.
                ((MutableState) this.message).setValue(Boolean.FALSE);
                if (this.flag) {
                    ((MutableState) this.callback).setValue(Boolean.FALSE);
                }
                return unit;
        }
        return unit;
    }
}
