/*
 * Saves the whole investigator form in one call. The arguments arrive as code, name, phone, unit
 * and reviewer, are null-checked, and are handed to InvestigatorPrefs.save in a different order.
 * investigatorState is then incremented so observers refresh. No trimming is done in this code,
 * unlike SaveInvestigatorSetting.
 */
package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import app.settings.InvestigatorPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitInvestigatorForm extends Lambda implements Function5 {
    public final Context context;
    public final MutableIntState investigatorState;

    public SubmitInvestigatorForm(Context context, MutableIntState investigatorState) {
        super(5);
        this.context = context;
        this.investigatorState = investigatorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String code = (String) obj;
        String name = (String) obj2;
        String phone = (String) obj3;
        String unit = (String) obj4;
        String reviewerValue = (String) obj5;
        // A null in any argument throws here before anything is saved.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(reviewerValue, "reviewerValue");
        // The argument order here is name, phone, code, reviewer, unit. Every argument is a
        // String, so a swap would compile and store values under the wrong fields.
        InvestigatorPrefs.save(this.context, name, phone, code, reviewerValue, unit);
        MutableIntState state = this.investigatorState;
        // The bump comes after save, so a reload triggered by the new count sees the saved values.
        state.setIntValue(state.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
