/*
 * Wraps each FormFieldContent label instance in a ComposableLambda created once when the class
 * loads. Each wrapper has its own fixed integer key and tracked set to false, so every use shares
 * the same three objects.
 */
package app.license2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FormFieldLambdas {
    public static final ComposableLambda surveyorNameLambda = ComposableLambdaKt.composableLambdaInstance(-675277906, false, FormFieldContent.surveyorNameField);
    public static final ComposableLambda phoneLambda = ComposableLambdaKt.composableLambdaInstance(-968348699, false, FormFieldContent.phoneField);
    public static final ComposableLambda unitLambda = ComposableLambdaKt.composableLambdaInstance(924443076, false, FormFieldContent.unitField);
}
