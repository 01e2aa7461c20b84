package app.survey;

public abstract class ConfigHolder {
    static {
        ActionButtonLambda lambda = ActionButtonLambda.AUTHORIZE_BUTTON;
        // Built once at class initialization and shared by every reader.
        holder = new T.a_2(-1699968149, lambda, false);
    }
    
    public final static T.a_2 holder;
}
