package app.settings;

/**
 * Holds one T.a_2 wrapper for 21 of the content singletons, and ExtraDialogLambdas holds the other
 * six. Together they wrap each of the 27 exactly once.
 */
public abstract class DialogLambdas {
    public static final T.a_2 switchUserButtonLambda;
    public static final T.a_2 saveButtonLambda;
    public static final T.a_2 cancelTextButtonLambda;
    public static final T.a_2 switchUserTitleLambda;
    public static final T.a_2 inspectorCodeTextLambda;
    public static final T.a_2 inspectorTextLambda;
    public static final T.a_2 phoneTextLambda;
    public static final T.a_2 surveyUnitTextLambda;
    public static final T.a_2 reviewerTextLambda;
    public static final T.a_2 settingsCardLambda;
    public static final T.a_2 backupButtonLambda;
    public static final T.a_2 confirmInitPromptLambda;
    public static final T.a_2 confirmInitButtonLambda;
    public static final T.a_2 cancelButtonLambda;
    public static final T.a_2 initConfirmTextLambda;
    public static final T.a_2 backupWarningTextLambda;
    public static final T.a_2 refreshButtonLambda;
    public static final T.a_2 reactivateButtonLambda;
    public static final T.a_2 openUpdateLinkButtonLambda;
    public static final T.a_2 zoneNumberLabelLambda;
    public static final T.a_2 applyCoordinateSystemButtonLambda;

    static {
        // Reading these static fields first runs the static initializer of DialogButtonContent or
        // DialogTextContent, so the singletons are already built and non-null here.
        DialogButtonContent switchUserButton = DialogButtonContent.switchUserButton;
        // Every wrapper gets its own int key and false as the third argument. No key repeats
        // across this class and ExtraDialogLambdas, so check both lists before adding one.
        switchUserButtonLambda = new T.a_2(-1303961115, switchUserButton, false);
        DialogButtonContent saveButton = DialogButtonContent.saveButton;
        saveButtonLambda = new T.a_2(435339715, saveButton, false);
        DialogButtonContent cancelTextButton = DialogButtonContent.cancelTextButton;
        cancelTextButtonLambda = new T.a_2(-946468223, cancelTextButton, false);
        DialogTextContent switchUserText = DialogTextContent.switchUserTitle;
        switchUserTitleLambda = new T.a_2(-484342820, switchUserText, false);
        DialogTextContent inspectorCodeText = DialogTextContent.inspectorCodeText;
        inspectorCodeTextLambda = new T.a_2(615708587, inspectorCodeText, false);
        DialogTextContent inspectorText = DialogTextContent.inspectorText;
        inspectorTextLambda = new T.a_2(-1173891756, inspectorText, false);
        DialogTextContent phoneText = DialogTextContent.phoneText;
        phoneTextLambda = new T.a_2(-822582349, phoneText, false);
        DialogTextContent surveyUnitText = DialogTextContent.surveyUnitText;
        surveyUnitTextLambda = new T.a_2(-471272942, surveyUnitText, false);
        DialogTextContent reviewerText = DialogTextContent.reviewerText;
        reviewerTextLambda = new T.a_2(-119963535, reviewerText, false);
        DialogButtonContent settingsCard = DialogButtonContent.settingsCard;
        settingsCardLambda = new T.a_2(-246075786, settingsCard, false);
        DialogButtonContent backupButton = DialogButtonContent.backupButton;
        backupButtonLambda = new T.a_2(-1066605630, backupButton, false);
        DialogTextContent confirmInitPrompt = DialogTextContent.confirmInitPrompt;
        confirmInitPromptLambda = new T.a_2(1498980606, confirmInitPrompt, false);
        DialogButtonContent confirmInitButton = DialogButtonContent.confirmInitButton;
        confirmInitButtonLambda = new T.a_2(-1360768838, confirmInitButton, false);
        DialogButtonContent cancelButton = DialogButtonContent.cancelButton;
        cancelButtonLambda = new T.a_2(-2133302792, cancelButton, false);
        DialogTextContent initConfirmText = DialogTextContent.initConfirmText;
        initConfirmTextLambda = new T.a_2(-412421997, initConfirmText, false);
        DialogTextContent backupWarningText = DialogTextContent.backupWarningText;
        backupWarningTextLambda = new T.a_2(1348794674, backupWarningText, false);
        DialogButtonContent refreshButton = DialogButtonContent.refreshButton;
        refreshButtonLambda = new T.a_2(-501785787, refreshButton, false);
        DialogButtonContent reactivateButton = DialogButtonContent.reactivateButton;
        reactivateButtonLambda = new T.a_2(-555986692, reactivateButton, false);
        DialogButtonContent openUpdateLinkButton = DialogButtonContent.openUpdateLinkButton;
        openUpdateLinkButtonLambda = new T.a_2(376562601, openUpdateLinkButton, false);
        DialogTextContent zoneNumberLabel = DialogTextContent.zoneNumberLabel;
        zoneNumberLabelLambda = new T.a_2(1577522907, zoneNumberLabel, false);
        DialogButtonContent applyCoordinateSystemButton = DialogButtonContent.applyCoordinateSystemButton;
        applyCoordinateSystemButtonLambda = new T.a_2(-469433551, applyCoordinateSystemButton, false);
    }
}
