package app.survey;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** The label of the permission page's "⚙  去授权" button (SettingsPanelLambda variant 2), held once. */
public abstract class ConfigHolder {
    static {
        ActionButtonLambda lambda = ActionButtonLambda.AUTHORIZE_BUTTON;
        // Built once at class initialization and shared by every reader.
        holder = ComposableLambdaKt.composableLambdaInstance(-1699968149, false, lambda);
    }
    
    public final static ComposableLambda holder;
}
