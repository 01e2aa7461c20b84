package app.survey;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The forced-update dialog's "去更新" button label and title, and the retry panel's "重试" label. Each holder is built
 * once at class initialisation and wraps a shared constant, so every use sees the same instance.
 */
public abstract class DialogButtonLambdas {
    public static final ComposableLambda UPDATE_BUTTON_LAMBDA;
    public static final ComposableLambda FORCE_UPDATE_TITLE_LAMBDA;
    public static final ComposableLambda RETRY_BUTTON_LAMBDA;

    static {
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.UPDATE_BUTTON;
        UPDATE_BUTTON_LAMBDA = ComposableLambdaKt.composableLambdaInstance(830080897, false, actionButtonLambda);
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.forceUpdateDialog;
        FORCE_UPDATE_TITLE_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1443519595, false, dialogScope);
        ActionButtonLambda actionButtonLambda2 = ActionButtonLambda.RETRY_BUTTON;
        RETRY_BUTTON_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1775942460, false, actionButtonLambda2);
    }
}
