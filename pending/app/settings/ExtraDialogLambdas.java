package app.settings;

/**
 * Follows the same pattern as DialogLambdas for the starred labels and the last two buttons. Its
 * fields are assigned once, when the class is first initialized.
 */
public abstract class ExtraDialogLambdas {
    public static final T.a_2 inspectorStarTextLambda;
    public static final T.a_2 phoneStarTextLambda;
    public static final T.a_2 surveyUnitStarTextLambda;
    public static final T.a_2 inspectorCodeStarTextLambda;
    public static final T.a_2 cancelOutlinedButtonLambda;
    public static final T.a_2 primarySaveButtonLambda;

    static {
        DialogTextContent inspectorStarText = DialogTextContent.inspectorStarText;
        // The keys here are distinct from every key in DialogLambdas.
        inspectorStarTextLambda = new T.a_2(-1295733195, inspectorStarText, false);
        DialogTextContent phoneStarText = DialogTextContent.phoneStarText;
        phoneStarTextLambda = new T.a_2(440300062, phoneStarText, false);
        DialogTextContent surveyUnitStarText = DialogTextContent.surveyUnitStarText;
        surveyUnitStarTextLambda = new T.a_2(1861090365, surveyUnitStarText, false);
        DialogTextContent inspectorCodeStarText = DialogTextContent.inspectorCodeStarText;
        inspectorCodeStarTextLambda = new T.a_2(-1013086628, inspectorCodeStarText, false);
        DialogButtonContent cancelOutlinedButton = DialogButtonContent.cancelOutlinedButton;
        cancelOutlinedButtonLambda = new T.a_2(-1833330764, cancelOutlinedButton, false);
        DialogButtonContent primarySaveButton = DialogButtonContent.primarySaveButton;
        primarySaveButtonLambda = new T.a_2(491988465, primarySaveButton, false);
    }
}
