package app.survey;

/**
 * The first eight holders wrap DialogAndIconLambdas icon entries. The ninth wraps
 * DELETE_ICON_BUTTON, whose first render builds and caches the delete vector for all later uses.
 */
public abstract class ScreenLambdas {
    public static final T.a_2 SCREEN_LAMBDA_1;
    public static final T.a_2 SCREEN_LAMBDA_2;
    public static final T.a_2 SCREEN_LAMBDA_3;
    public static final T.a_2 SCREEN_LAMBDA_4;
    public static final T.a_2 SCREEN_LAMBDA_5;
    public static final T.a_2 SCREEN_LAMBDA_6;
    public static final T.a_2 SCREEN_LAMBDA_7;
    public static final T.a_2 SCREEN_LAMBDA_8;
    public static final T.a_2 SCREEN_LAMBDA_9;

    static {
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.fileUploadIcon;
        SCREEN_LAMBDA_1 = new T.a_2(-334560503, dialogScope, false);
        DialogAndIconLambdas dialogScope2 = DialogAndIconLambdas.compressIcon;
        SCREEN_LAMBDA_2 = new T.a_2(2094069713, dialogScope2, false);
        DialogAndIconLambdas dialogScope3 = DialogAndIconLambdas.waterDropIcon;
        SCREEN_LAMBDA_3 = new T.a_2(1534494832, dialogScope3, false);
        DialogAndIconLambdas dialogScope4 = DialogAndIconLambdas.photoIcon;
        SCREEN_LAMBDA_4 = new T.a_2(401544526, dialogScope4, false);
        DialogAndIconLambdas dialogScope5 = DialogAndIconLambdas.storageIcon;
        SCREEN_LAMBDA_5 = new T.a_2(92215863, dialogScope5, false);
        DialogAndIconLambdas dialogScope6 = DialogAndIconLambdas.tableChartIcon;
        SCREEN_LAMBDA_6 = new T.a_2(-2041699081, dialogScope6, false);
        DialogAndIconLambdas dialogScope7 = DialogAndIconLambdas.polylineIcon;
        SCREEN_LAMBDA_7 = new T.a_2(1341166496, dialogScope7, false);
        DialogAndIconLambdas dialogScope8 = DialogAndIconLambdas.attachFileIcon;
        SCREEN_LAMBDA_8 = new T.a_2(908012991, dialogScope8, false);
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.DELETE_ICON_BUTTON;
        SCREEN_LAMBDA_9 = new T.a_2(-741339623, actionButtonLambda, false);
    }
}
