package app.survey;

/**
 * Holders are declared in runs: an action button, its cancel button, then one or two
 * DialogAndIconLambdas entries. The batch watermark run has only a cancel button.
 */
public abstract class AppComposableLambdas {
    public static final T.a_2 APP_LAMBDA_1;
    public static final T.a_2 APP_LAMBDA_2;
    public static final T.a_2 APP_LAMBDA_3;
    public static final T.a_2 APP_LAMBDA_4;
    public static final T.a_2 APP_LAMBDA_5;
    public static final T.a_2 APP_LAMBDA_6;
    public static final T.a_2 APP_LAMBDA_7;
    public static final T.a_2 APP_LAMBDA_8;
    public static final T.a_2 APP_LAMBDA_9;
    public static final T.a_2 APP_LAMBDA_10;
    public static final T.a_2 APP_LAMBDA_11;
    public static final T.a_2 APP_LAMBDA_12;
    public static final T.a_2 APP_LAMBDA_13;
    public static final T.a_2 APP_LAMBDA_14;
    public static final T.a_2 APP_LAMBDA_15;
    public static final T.a_2 APP_LAMBDA_16;
    public static final T.a_2 APP_LAMBDA_17;
    public static final T.a_2 APP_LAMBDA_18;
    public static final T.a_2 APP_LAMBDA_19;
    public static final T.a_2 APP_LAMBDA_20;
    public static final T.a_2 APP_LAMBDA_21;
    public static final T.a_2 APP_LAMBDA_22;
    public static final T.a_2 APP_LAMBDA_23;

    static {
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.searchHintText;
        APP_LAMBDA_1 = new T.a_2(-1803691993, dialogScope, false);
        DialogAndIconLambdas dialogScope2 = DialogAndIconLambdas.searchIcon;
        APP_LAMBDA_2 = new T.a_2(1786414982, dialogScope2, false);
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.CONTINUE_EXPORT_BUTTON;
        APP_LAMBDA_3 = new T.a_2(-219952727, actionButtonLambda, false);
        // Each CANCEL_BUTTON letter appears in exactly one holder across these classes, though all
        // six render the same label.
        ActionButtonLambda actionButtonLambda2 = ActionButtonLambda.CANCEL_BUTTON_E;
        APP_LAMBDA_4 = new T.a_2(-1087880089, actionButtonLambda2, false);
        DialogAndIconLambdas dialogScope3 = DialogAndIconLambdas.reviewerRequiredDialog;
        APP_LAMBDA_5 = new T.a_2(-820036926, dialogScope3, false);
        DialogAndIconLambdas dialogScope4 = DialogAndIconLambdas.exportEmptyReviewerDialog;
        APP_LAMBDA_6 = new T.a_2(-1254000607, dialogScope4, false);
        ActionButtonLambda actionButtonLambda3 = ActionButtonLambda.START_EXPORT_BUTTON;
        APP_LAMBDA_7 = new T.a_2(-1232991984, actionButtonLambda3, false);
        ActionButtonLambda actionButtonLambda4 = ActionButtonLambda.CANCEL_BUTTON_F;
        APP_LAMBDA_8 = new T.a_2(1388385426, actionButtonLambda4, false);
        DialogAndIconLambdas dialogScope5 = DialogAndIconLambdas.exportAttachmentDialog;
        APP_LAMBDA_9 = new T.a_2(-1759117865, dialogScope5, false);
        ActionButtonLambda actionButtonLambda5 = ActionButtonLambda.START_COMPRESS_BUTTON;
        APP_LAMBDA_10 = new T.a_2(-210182166, actionButtonLambda5, false);
        ActionButtonLambda actionButtonLambda6 = ActionButtonLambda.CANCEL_BUTTON_A;
        APP_LAMBDA_11 = new T.a_2(-1078109528, actionButtonLambda6, false);
        DialogAndIconLambdas dialogScope6 = DialogAndIconLambdas.compressConfirmDialog;
        APP_LAMBDA_12 = new T.a_2(-810266365, dialogScope6, false);
        DialogAndIconLambdas dialogScope7 = DialogAndIconLambdas.compressIrreversibleDialog;
        APP_LAMBDA_13 = new T.a_2(-1244230046, dialogScope7, false);
        // This run opens with a cancel button only; no action-button holder comes before it.
        ActionButtonLambda actionButtonLambda7 = ActionButtonLambda.CANCEL_BUTTON_B;
        APP_LAMBDA_14 = new T.a_2(-1068338967, actionButtonLambda7, false);
        DialogAndIconLambdas dialogScope8 = DialogAndIconLambdas.batchWatermarkDialog;
        APP_LAMBDA_15 = new T.a_2(-800495804, dialogScope8, false);
        DialogAndIconLambdas dialogScope9 = DialogAndIconLambdas.gpsOnlyDialog;
        APP_LAMBDA_16 = new T.a_2(-1234459485, dialogScope9, false);
        ActionButtonLambda actionButtonLambda8 = ActionButtonLambda.VERIFY_BUTTON;
        APP_LAMBDA_17 = new T.a_2(-190641044, actionButtonLambda8, false);
        ActionButtonLambda actionButtonLambda9 = ActionButtonLambda.CANCEL_BUTTON_C;
        APP_LAMBDA_18 = new T.a_2(-1058568406, actionButtonLambda9, false);
        DialogAndIconLambdas dialogScope10 = DialogAndIconLambdas.adminVerifyDialog;
        APP_LAMBDA_19 = new T.a_2(-790725243, dialogScope10, false);
        DialogAndIconLambdas dialogScope11 = DialogAndIconLambdas.adminPasswordDialog;
        APP_LAMBDA_20 = new T.a_2(848075348, dialogScope11, false);
        ActionButtonLambda actionButtonLambda10 = ActionButtonLambda.DELETE_BUTTON;
        APP_LAMBDA_21 = new T.a_2(-180870483, actionButtonLambda10, false);
        ActionButtonLambda actionButtonLambda11 = ActionButtonLambda.CANCEL_BUTTON_D;
        APP_LAMBDA_22 = new T.a_2(-1048797845, actionButtonLambda11, false);
        DialogAndIconLambdas dialogScope12 = DialogAndIconLambdas.deleteConfirmDialog;
        APP_LAMBDA_23 = new T.a_2(-780954682, dialogScope12, false);
    }
}
