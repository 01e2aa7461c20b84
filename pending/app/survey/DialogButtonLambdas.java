package app.survey;

/**
 * Each holder is built once at class initialisation and wraps a shared constant, so every use sees
 * the same instance.
 */
public abstract class DialogButtonLambdas {
    public static final T.a_2 UPDATE_BUTTON_LAMBDA;
    public static final T.a_2 SECOND_ACTION_LAMBDA;
    public static final T.a_2 RETRY_BUTTON_LAMBDA;

    static {
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.UPDATE_BUTTON;
        UPDATE_BUTTON_LAMBDA = new T.a_2(830080897, actionButtonLambda, false);
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.forceUpdateDialog;
        SECOND_ACTION_LAMBDA = new T.a_2(-1443519595, dialogScope, false);
        ActionButtonLambda actionButtonLambda2 = ActionButtonLambda.RETRY_BUTTON;
        RETRY_BUTTON_LAMBDA = new T.a_2(1775942460, actionButtonLambda2, false);
    }
}
