/*
 * Wraps the four asterisk DialogTextContent labels and DialogButtonContent ids 11 and 12 in
 * ComposableLambda objects with fixed int keys, built once when the class initializes. It follows
 * the same pattern as DialogLambdas but reads none of its fields. The first read of each content
 * class initializes all of that class's singletons.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExtraDialogLambdas {
    public static final ComposableLambda inspectorStarTextLambda;
    public static final ComposableLambda phoneStarTextLambda;
    public static final ComposableLambda surveyUnitStarTextLambda;
    public static final ComposableLambda inspectorCodeStarTextLambda;
    public static final ComposableLambda cancelOutlinedButtonLambda;
    public static final ComposableLambda primarySaveButtonLambda;

    static {
        DialogTextContent inspectorStarText = DialogTextContent.inspectorStarText;
        inspectorStarTextLambda = ComposableLambdaKt.composableLambdaInstance(-1295733195, false, inspectorStarText);
        DialogTextContent phoneStarText = DialogTextContent.phoneStarText;
        phoneStarTextLambda = ComposableLambdaKt.composableLambdaInstance(440300062, false, phoneStarText);
        DialogTextContent surveyUnitStarText = DialogTextContent.surveyUnitStarText;
        surveyUnitStarTextLambda = ComposableLambdaKt.composableLambdaInstance(1861090365, false, surveyUnitStarText);
        DialogTextContent inspectorCodeStarText = DialogTextContent.inspectorCodeStarText;
        inspectorCodeStarTextLambda = ComposableLambdaKt.composableLambdaInstance(-1013086628, false, inspectorCodeStarText);
        // cancelOutlinedButtonLambda wraps the 14 sp cancel label (id 11), and
        // primarySaveButtonLambda wraps the save label that the default branch renders (id 12).
        DialogButtonContent cancelOutlinedButton = DialogButtonContent.cancelOutlinedButton;
        cancelOutlinedButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1833330764, false, cancelOutlinedButton);
        DialogButtonContent primarySaveButton = DialogButtonContent.primarySaveButton;
        primarySaveButtonLambda = ComposableLambdaKt.composableLambdaInstance(491988465, false, primarySaveButton);
    }
}
