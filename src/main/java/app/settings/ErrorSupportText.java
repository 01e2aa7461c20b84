package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compat.Material3;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * supportingText of a form field: shows the field's error message while its error state holds one (null = valid).
 * variant is the branch id of the merged lambda group the callers pick (10, 11, 12 = the first three fields of the
 * device-info card); every variant draws the same way.
 */
public final class ErrorSupportText extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final MutableState error;
    public final int variant;

    public ErrorSupportText(MutableState error, int variant) {
        super(2);
        this.error = error;
        this.variant = variant;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed.intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String message = (String) this.error.getValue();
            // The optional text sits in its own group so the slots stay aligned whether it is shown or not.
            composer.startReplaceGroup(-1702511563);
            if (message != null) {
                Material3.Text(message, null, ThemeColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
