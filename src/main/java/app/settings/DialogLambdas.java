/*
 * Builds a ComposableLambda around each of its content singletons during class initialization and
 * publishes them as static finals. Each wrapper pairs a fixed int key with a shared
 * DialogButtonContent or DialogTextContent instance. Button wrappers hold blocks that take a
 * receiver scope, the Composer and flags; text wrappers hold blocks that take only the Composer
 * and flags. The static block assigns the fields in its own order, not the declaration order, and
 * no assignment reads another field, so that order does not change what any field holds.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one ComposableLambda wrapper for 21 of the content singletons, and ExtraDialogLambdas holds the other
 * six. Together they wrap each of the 27 exactly once.
 */
public abstract class DialogLambdas {
    /**
     * Java requires each static final field to be assigned exactly once in the static block, so a
     * new field needs a matching assignment there or the class will not compile.
     */
    public static final ComposableLambda switchUserButtonLambda;
    public static final ComposableLambda saveButtonLambda;
    public static final ComposableLambda cancelTextButtonLambda;
    public static final ComposableLambda switchUserTitleLambda;
    public static final ComposableLambda inspectorCodeTextLambda;
    public static final ComposableLambda inspectorTextLambda;
    public static final ComposableLambda phoneTextLambda;
    public static final ComposableLambda surveyUnitTextLambda;
    public static final ComposableLambda reviewerTextLambda;
    public static final ComposableLambda settingsCardLambda;
    public static final ComposableLambda backupButtonLambda;
    public static final ComposableLambda confirmInitPromptLambda;
    public static final ComposableLambda confirmInitButtonLambda;
    public static final ComposableLambda cancelButtonLambda;
    public static final ComposableLambda initConfirmTextLambda;
    public static final ComposableLambda backupWarningTextLambda;
    public static final ComposableLambda refreshButtonLambda;
    public static final ComposableLambda reactivateButtonLambda;
    public static final ComposableLambda openUpdateLinkButtonLambda;
    public static final ComposableLambda zoneNumberLabelLambda;
    public static final ComposableLambda applyCoordinateSystemButtonLambda;

    static {
        // The first read of a DialogButtonContent field initializes that class, so all thirteen of
        // its instances exist before any wrapper is built. The first DialogTextContent read below
        // does the same for that class.
        DialogButtonContent switchUserButton = DialogButtonContent.switchUserButton;
        // Every wrapper gets its own int key and false as the tracked argument. No key repeats
        // across this class and ExtraDialogLambdas, so check both lists before adding one.
        switchUserButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1303961115, false, switchUserButton);
        DialogButtonContent saveButton = DialogButtonContent.saveButton;
        // saveButton (id 8) and cancelTextButton (id 10) are wrapped before lower ids; each field
        // names its singleton directly, so the id order does not matter.
        saveButtonLambda = ComposableLambdaKt.composableLambdaInstance(435339715, false, saveButton);
        DialogButtonContent cancelTextButton = DialogButtonContent.cancelTextButton;
        cancelTextButtonLambda = ComposableLambdaKt.composableLambdaInstance(-946468223, false, cancelTextButton);
        // This local is typed as DialogTextContent, a two-argument block, unlike the button locals
        // before it.
        DialogTextContent switchUserText = DialogTextContent.switchUserTitle;
        switchUserTitleLambda = ComposableLambdaKt.composableLambdaInstance(-484342820, false, switchUserText);
        DialogTextContent inspectorCodeText = DialogTextContent.inspectorCodeText;
        inspectorCodeTextLambda = ComposableLambdaKt.composableLambdaInstance(615708587, false, inspectorCodeText);
        DialogTextContent inspectorText = DialogTextContent.inspectorText;
        inspectorTextLambda = ComposableLambdaKt.composableLambdaInstance(-1173891756, false, inspectorText);
        DialogTextContent phoneText = DialogTextContent.phoneText;
        phoneTextLambda = ComposableLambdaKt.composableLambdaInstance(-822582349, false, phoneText);
        DialogTextContent surveyUnitText = DialogTextContent.surveyUnitText;
        surveyUnitTextLambda = ComposableLambdaKt.composableLambdaInstance(-471272942, false, surveyUnitText);
        DialogTextContent reviewerText = DialogTextContent.reviewerText;
        reviewerTextLambda = ComposableLambdaKt.composableLambdaInstance(-119963535, false, reviewerText);
        DialogButtonContent settingsCard = DialogButtonContent.settingsCard;
        // This is the only wrapper in this class whose block casts its receiver to ColumnScope, so
        // it fits only a slot that supplies that receiver; the other button wrappers cast to
        // RowScope.
        settingsCardLambda = ComposableLambdaKt.composableLambdaInstance(-246075786, false, settingsCard);
        DialogButtonContent backupButton = DialogButtonContent.backupButton;
        backupButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1066605630, false, backupButton);
        DialogTextContent confirmInitPrompt = DialogTextContent.confirmInitPrompt;
        confirmInitPromptLambda = ComposableLambdaKt.composableLambdaInstance(1498980606, false, confirmInitPrompt);
        DialogButtonContent confirmInitButton = DialogButtonContent.confirmInitButton;
        confirmInitButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1360768838, false, confirmInitButton);
        DialogButtonContent cancelButton = DialogButtonContent.cancelButton;
        cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2133302792, false, cancelButton);
        DialogTextContent initConfirmText = DialogTextContent.initConfirmText;
        initConfirmTextLambda = ComposableLambdaKt.composableLambdaInstance(-412421997, false, initConfirmText);
        DialogTextContent backupWarningText = DialogTextContent.backupWarningText;
        backupWarningTextLambda = ComposableLambdaKt.composableLambdaInstance(1348794674, false, backupWarningText);
        DialogButtonContent refreshButton = DialogButtonContent.refreshButton;
        refreshButtonLambda = ComposableLambdaKt.composableLambdaInstance(-501785787, false, refreshButton);
        DialogButtonContent reactivateButton = DialogButtonContent.reactivateButton;
        reactivateButtonLambda = ComposableLambdaKt.composableLambdaInstance(-555986692, false, reactivateButton);
        DialogButtonContent openUpdateLinkButton = DialogButtonContent.openUpdateLinkButton;
        openUpdateLinkButtonLambda = ComposableLambdaKt.composableLambdaInstance(376562601, false, openUpdateLinkButton);
        DialogTextContent zoneNumberLabel = DialogTextContent.zoneNumberLabel;
        zoneNumberLabelLambda = ComposableLambdaKt.composableLambdaInstance(1577522907, false, zoneNumberLabel);
        DialogButtonContent applyCoordinateSystemButton = DialogButtonContent.applyCoordinateSystemButton;
        // Once this block finishes, none of these final fields can change for the life of the
        // class.
        applyCoordinateSystemButtonLambda = ComposableLambdaKt.composableLambdaInstance(-469433551, false, applyCoordinateSystemButton);
    }
}
