package app.dxf;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings.ActionButtonContent;
import app.settings.DialogLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument composable body chosen by kind. The four Object fields are cast differently per
 * kind, so a constructor that stores the wrong type only fails when invoke runs. Kind 2 is the "确认初始化" button of
 * the initialisation dialog, kind 4 the "开始补打" button of the batch watermark dialog; kinds 0, 1 and 5 wait in
 * ComposeLambda.unbuilt.java and kind 3 (library) is in
 * ComposeLambda.library.java.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object fourth;

    /**
     * Builds kind 2. Callback goes to third and the three states to first, second and fourth, so
     * argument order does not match field order.
     */
    public ComposeLambda(Function0 callback, MutableState state, MutableState content, MutableState extra) {
        super(2);
        kind = 2;
        third = callback;
        first = state;
        second = content;
        fourth = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1933762149);
                        Function0 callback = (Function0) this.third;
                        // The click action is rebuilt when composer.changed reports a new callback or
                        // nothing is stored yet, so it never keeps an earlier callback.
                        boolean callbackChanged = composer.changed(callback);
                        Object cached = composer.rememberedValue();
                        if (callbackChanged || cached == Composer.Companion.getEmpty()) {
                            MutableState firstState = (MutableState) this.first;
                            MutableState secondState = (MutableState) this.second;
                            MutableState fourthState = (MutableState) fourth;
                            composer.updateRememberedValue(cached = new SuspendActionLambda(callback, firstState, secondState, fourthState, 5));
                        }
                        Function0 onClick = (Function0) cached;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) DialogLambdas.confirmInitButtonLambda, composer, 0x30000000, 0x1FE);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        MutableState firstState = (MutableState) this.first;
                        MutableState fourthState = (MutableState) fourth;
                        CoroutineScope scope = (CoroutineScope) this.second;
                        MutableState loading = (MutableState) this.third;
                        // The button is enabled only while loading holds false, and unboxing a
                        // null value throws. The click action is created anew on every pass,
                        // unlike the cached actions in other kinds.
                        ButtonKt.TextButton(new SuspendActionLambda(scope, firstState, loading, fourthState, 11), null, !(Boolean) loading.getValue(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-200411605, true, new ActionButtonContent(loading, 2), composer, 54), composer, 0x30000000, 0x1FA);
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 4 (the "开始补打" button of the batch watermark dialog). Scope goes to second and loading to third,
     * matching the casts in case 4.
     */
    public ComposeLambda(CoroutineScope scope, MutableState state, MutableState loading, MutableState extra) {
        super(2);
        kind = 4;
        second = scope;
        first = state;
        third = loading;
        fourth = extra;
    }

    public ComposeLambda(Object first, Object second, Object third, Object fourth, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
