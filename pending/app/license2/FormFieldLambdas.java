package app.license2;

public abstract class FormFieldLambdas {
    public static final T.a_2 surveyorNameLambda = new T.a_2(-675277906, FormFieldContent.surveyorNameField, false);
    public static final T.a_2 phoneLambda = new T.a_2(-968348699, FormFieldContent.phoneField, false);
    public static final T.a_2 unitLambda = new T.a_2(924443076, FormFieldContent.unitField, false);
}
