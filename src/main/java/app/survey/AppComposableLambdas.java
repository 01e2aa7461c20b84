/*
 * Builds one ComposableLambda per field during class initialisation by wrapping an existing
 * ActionButtonLambda or DialogAndIconLambdas constant with composableLambdaInstance, so reading a
 * field never creates a new holder. The static block reads those constants, which makes both
 * classes initialise first. Each call passes a fixed int key and false for tracking. After
 * initialisation the fields are only read, and nothing here holds mutable state.
 */
package app.survey;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The MANAGEMENT tab's search field hint and icon and its dialogs' titles, texts and buttons. Holders are declared in
 * runs: an action button, its cancel button, then one or two
 * DialogAndIconLambdas entries. The batch watermark run has only a cancel button.
 */
public abstract class AppComposableLambdas {
    public static final ComposableLambda searchHint;
    public static final ComposableLambda searchIcon;
    /**
     * Field order mirrors the static block, run by run. The wrapped constant, not the field name,
     * decides what is drawn.
     */
    public static final ComposableLambda continueExportButton;
    public static final ComposableLambda cancelReviewerPrompt;
    public static final ComposableLambda reviewerRequiredTitle;
    public static final ComposableLambda exportEmptyReviewerText;
    public static final ComposableLambda startExportButton;
    public static final ComposableLambda cancelAttachmentExport;
    public static final ComposableLambda exportAttachmentTitle;
    public static final ComposableLambda startCompressButton;
    public static final ComposableLambda cancelCompress;
    public static final ComposableLambda compressConfirmTitle;
    public static final ComposableLambda compressIrreversibleText;
    public static final ComposableLambda cancelWatermark;
    public static final ComposableLambda batchWatermarkTitle;
    public static final ComposableLambda gpsOnlyText;
    public static final ComposableLambda verifyButton;
    public static final ComposableLambda cancelVerify;
    public static final ComposableLambda adminVerifyTitle;
    public static final ComposableLambda adminPasswordLabel;
    public static final ComposableLambda deleteButton;
    public static final ComposableLambda cancelDelete;
    public static final ComposableLambda deleteConfirmTitle;

    static {
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.searchHintText;
        // Every key here is distinct, both within this class and from those in ScreenLambdas and
        // DialogButtonLambdas; give any new holder a key that keeps them distinct.
        searchHint = ComposableLambdaKt.composableLambdaInstance(-1803691993, false, dialogScope);
        DialogAndIconLambdas dialogScope2 = DialogAndIconLambdas.searchIcon;
        searchIcon = ComposableLambdaKt.composableLambdaInstance(1786414982, false, dialogScope2);
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.CONTINUE_EXPORT_BUTTON;
        // Export run: continue (index 10) and its cancel (index 11) wrap ActionButtonLambda
        // constants. The reviewer-required title and the empty-reviewer text then wrap
        // DialogAndIconLambdas entries.
        continueExportButton = ComposableLambdaKt.composableLambdaInstance(-219952727, false, actionButtonLambda);
        ActionButtonLambda actionButtonLambda2 = ActionButtonLambda.CANCEL_BUTTON_E;
        cancelReviewerPrompt = ComposableLambdaKt.composableLambdaInstance(-1087880089, false, actionButtonLambda2);
        DialogAndIconLambdas dialogScope3 = DialogAndIconLambdas.reviewerRequiredDialog;
        reviewerRequiredTitle = ComposableLambdaKt.composableLambdaInstance(-820036926, false, dialogScope3);
        DialogAndIconLambdas dialogScope4 = DialogAndIconLambdas.exportEmptyReviewerDialog;
        exportEmptyReviewerText = ComposableLambdaKt.composableLambdaInstance(-1254000607, false, dialogScope4);
        ActionButtonLambda actionButtonLambda3 = ActionButtonLambda.START_EXPORT_BUTTON;
        // Attachment export run: start export (index 12), cancel (index 13), and a single title
        // entry.
        startExportButton = ComposableLambdaKt.composableLambdaInstance(-1232991984, false, actionButtonLambda3);
        ActionButtonLambda actionButtonLambda4 = ActionButtonLambda.CANCEL_BUTTON_F;
        cancelAttachmentExport = ComposableLambdaKt.composableLambdaInstance(1388385426, false, actionButtonLambda4);
        DialogAndIconLambdas dialogScope5 = DialogAndIconLambdas.exportAttachmentDialog;
        exportAttachmentTitle = ComposableLambdaKt.composableLambdaInstance(-1759117865, false, dialogScope5);
        ActionButtonLambda actionButtonLambda5 = ActionButtonLambda.START_COMPRESS_BUTTON;
        // Compress run: start compress is index 3 and its cancel is index 4, followed by a title
        // and an irreversible-warning text.
        startCompressButton = ComposableLambdaKt.composableLambdaInstance(-210182166, false, actionButtonLambda5);
        ActionButtonLambda actionButtonLambda6 = ActionButtonLambda.CANCEL_BUTTON_A;
        cancelCompress = ComposableLambdaKt.composableLambdaInstance(-1078109528, false, actionButtonLambda6);
        DialogAndIconLambdas dialogScope6 = DialogAndIconLambdas.compressConfirmDialog;
        compressConfirmTitle = ComposableLambdaKt.composableLambdaInstance(-810266365, false, dialogScope6);
        DialogAndIconLambdas dialogScope7 = DialogAndIconLambdas.compressIrreversibleDialog;
        compressIrreversibleText = ComposableLambdaKt.composableLambdaInstance(-1244230046, false, dialogScope7);
        ActionButtonLambda actionButtonLambda7 = ActionButtonLambda.CANCEL_BUTTON_B;
        // The watermark run begins at its cancel, index 5, followed by the title and the GPS-only
        // text.
        cancelWatermark = ComposableLambdaKt.composableLambdaInstance(-1068338967, false, actionButtonLambda7);
        DialogAndIconLambdas dialogScope8 = DialogAndIconLambdas.batchWatermarkDialog;
        batchWatermarkTitle = ComposableLambdaKt.composableLambdaInstance(-800495804, false, dialogScope8);
        DialogAndIconLambdas dialogScope9 = DialogAndIconLambdas.gpsOnlyDialog;
        gpsOnlyText = ComposableLambdaKt.composableLambdaInstance(-1234459485, false, dialogScope9);
        ActionButtonLambda actionButtonLambda8 = ActionButtonLambda.VERIFY_BUTTON;
        // Verify run: verify (index 6), cancel (index 7), then the dialog title and the password
        // field label.
        verifyButton = ComposableLambdaKt.composableLambdaInstance(-190641044, false, actionButtonLambda8);
        ActionButtonLambda actionButtonLambda9 = ActionButtonLambda.CANCEL_BUTTON_C;
        cancelVerify = ComposableLambdaKt.composableLambdaInstance(-1058568406, false, actionButtonLambda9);
        DialogAndIconLambdas dialogScope10 = DialogAndIconLambdas.adminVerifyDialog;
        adminVerifyTitle = ComposableLambdaKt.composableLambdaInstance(-790725243, false, dialogScope10);
        DialogAndIconLambdas dialogScope11 = DialogAndIconLambdas.adminPasswordDialog;
        adminPasswordLabel = ComposableLambdaKt.composableLambdaInstance(848075348, false, dialogScope11);
        ActionButtonLambda actionButtonLambda10 = ActionButtonLambda.DELETE_BUTTON;
        // Delete run: index 8 is the plain-text delete label, not the icon version (index 2) used
        // by ScreenLambdas; its cancel is index 9.
        deleteButton = ComposableLambdaKt.composableLambdaInstance(-180870483, false, actionButtonLambda10);
        ActionButtonLambda actionButtonLambda11 = ActionButtonLambda.CANCEL_BUTTON_D;
        cancelDelete = ComposableLambdaKt.composableLambdaInstance(-1048797845, false, actionButtonLambda11);
        DialogAndIconLambdas dialogScope12 = DialogAndIconLambdas.deleteConfirmDialog;
        deleteConfirmTitle = ComposableLambdaKt.composableLambdaInstance(-780954682, false, dialogScope12);
    }
}
