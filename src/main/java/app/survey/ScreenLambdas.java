/*
 * Creates nine ComposableLambda holders once, in the static initializer. Each one wraps an
 * existing constant with composableLambdaInstance, a distinct int key and tracking turned off.
 * After that the fields are only read, so every caller shares the same holder objects.
 */
package app.survey;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The MANAGEMENT toolbar's icons: the first eight holders wrap DialogAndIconLambdas icon entries. The ninth wraps
 * DELETE_ICON_BUTTON, the delete button's icon and label.
 */
public abstract class ScreenLambdas {
    public static final ComposableLambda importIcon;
    public static final ComposableLambda compressIcon;
    public static final ComposableLambda watermarkIcon;
    public static final ComposableLambda basemapIcon;
    public static final ComposableLambda signatureDbIcon;
    public static final ComposableLambda attributeTableIcon;
    public static final ComposableLambda vectorDataIcon;
    public static final ComposableLambda attachmentIcon;
    public static final ComposableLambda buttonContent;

    static {
        // Field names describe the toolbar action while the wrapped entry names the icon drawn;
        // for example, importIcon wraps fileUploadIcon and watermarkIcon wraps waterDropIcon.
        // Match on the right-hand constant when editing one.
        DialogAndIconLambdas dialogScope = DialogAndIconLambdas.fileUploadIcon;
        importIcon = ComposableLambdaKt.composableLambdaInstance(-334560503, false, dialogScope);
        DialogAndIconLambdas dialogScope2 = DialogAndIconLambdas.compressIcon;
        compressIcon = ComposableLambdaKt.composableLambdaInstance(2094069713, false, dialogScope2);
        DialogAndIconLambdas dialogScope3 = DialogAndIconLambdas.waterDropIcon;
        watermarkIcon = ComposableLambdaKt.composableLambdaInstance(1534494832, false, dialogScope3);
        DialogAndIconLambdas dialogScope4 = DialogAndIconLambdas.mapIcon;
        basemapIcon = ComposableLambdaKt.composableLambdaInstance(401544526, false, dialogScope4);
        DialogAndIconLambdas dialogScope5 = DialogAndIconLambdas.storageIcon;
        signatureDbIcon = ComposableLambdaKt.composableLambdaInstance(92215863, false, dialogScope5);
        DialogAndIconLambdas dialogScope6 = DialogAndIconLambdas.tableChartIcon;
        attributeTableIcon = ComposableLambdaKt.composableLambdaInstance(-2041699081, false, dialogScope6);
        DialogAndIconLambdas dialogScope7 = DialogAndIconLambdas.polylineIcon;
        vectorDataIcon = ComposableLambdaKt.composableLambdaInstance(1341166496, false, dialogScope7);
        DialogAndIconLambdas dialogScope8 = DialogAndIconLambdas.attachFileIcon;
        attachmentIcon = ComposableLambdaKt.composableLambdaInstance(908012991, false, dialogScope8);
        ActionButtonLambda actionButtonLambda = ActionButtonLambda.DELETE_ICON_BUTTON;
        // Index 2 of ActionButtonLambda draws the outlined Delete icon at size 16, a width-4
        // spacer, and a 13 sp semi-bold label, and it expects an OutlinedButton receiver.
        buttonContent = ComposableLambdaKt.composableLambdaInstance(-741339623, false, actionButtonLambda);
    }
}
