package app.photo;

import app.survey.BasemapStorage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * kind is set by the constructor that was used. The message and callback fields hold different
 * types for each kind, and invoke casts them on that basis.
 */
public final class RepeatableDeleteAction extends Lambda implements Function0 {
    public final Object callback;
    public final boolean flag;
    public final int kind;
    public final Object message;
    public final L.c0_2 state;

    public RepeatableDeleteAction(L.c0_2 state, String message, Function1 callback, boolean flag) {
        super(0);
        this.kind = 1;
        this.state = state;
        this.message = message;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * For kind 0, message holds processingState and callback holds visibleState.
     */
    public RepeatableDeleteAction(boolean flag, L.c0_2 state, L.c0_2 processingState, L.c0_2 visibleState) {
        super(0);
        this.kind = 0;
        this.flag = flag;
        this.state = state;
        this.message = processingState;
        this.callback = visibleState;
    }

    @Override
    public final Object invoke() {
        Object obj;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                // The processing flag is always cleared. The visible flag is cleared only when
                // flag is true.
                BasemapStorage.setProcessingFlag((L.c0_2) this.message, false);
                if (this.flag) {
                    BasemapStorage.setVisibleFlag((L.c0_2) this.callback, false);
                }
                return unit;
            default:
                // Kind 1 wraps message in H.i0_2 for state, then passes the negation of flag to
                // callback.
                H.i0_2 newValue = new H.i0_2((String) this.message);
                this.state.setValue(newValue);
                obj = Boolean.valueOf(!this.flag);
                ((Function1) this.callback).invoke(obj);
                return unit;
        }
    }
}
