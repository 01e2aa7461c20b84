package app.dxf;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The constructor fixes the variant: the first sets 1, the (Context, scope, …) one sets 3, the
 * (scope, target, …) one sets 0, and the last takes any value. Variants 0, 1, 3 and the default wait
 * in PermissionActionLambda.unbuilt.java; variant 2 is the save of the "切换用户" dialog.
 */
public final class PermissionActionLambda extends Lambda implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Object scope;
    /**
     * The field names do not match their contents in every variant. For example, variant 1 keeps a
     * Context in scope and a launcher in context.
     */
    public final Object context;
    public final Object activity;
    public final MutableState flagState;
    public final MutableState inputState;
    public final MutableState callbackState;

    @Override
    public final Object invoke() {
        // Each case casts fields to the types its constructor stores. Invoking an instance built
        // by a different constructor throws ClassCastException.
        switch (this.variant) {
            case 2: {
                // All five values are trimmed before the callback. callbackState becomes FALSE
                // only after the callback returns.
                String trimmedCode = StringsKt.trim((String) this.state.getValue()).toString();
                String trimmedName = StringsKt.trim((String) this.flagState.getValue()).toString();
                String trimmedPhone = StringsKt.trim((String) ((MutableState) this.context).getValue()).toString();
                String trimmedUnit = StringsKt.trim((String) ((MutableState) this.activity).getValue()).toString();
                String trimmedReviewer = StringsKt.trim((String) this.inputState.getValue()).toString();
                ((Function5) this.scope).invoke(trimmedCode, trimmedName, trimmedPhone, trimmedUnit, trimmedReviewer);
                this.callbackState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public PermissionActionLambda(Object scope, MutableState state, MutableState flagState, Object context, MutableState activityState, MutableState inputState, MutableState callbackState, int variant) {
        super(0);
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.flagState = flagState;
        this.context = context;
        this.activity = activityState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }
}
