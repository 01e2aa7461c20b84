package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import app.settings.InvestigatorPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Five-argument submit callback. It saves all investigator fields in one call, then bumps
 * investigatorState so anything keyed on that counter reloads.
 */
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
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        String str4 = (String) obj4;
        String str5 = (String) obj5;
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "phone");
        Intrinsics.checkNotNullParameter(str4, "unit");
        Intrinsics.checkNotNullParameter(str5, "reviewerValue");
        // save takes name, phone, code, reviewer, unit, which is not the order of this method's
        // parameters. Keep both in step.
        InvestigatorPrefs.save(this.context, str2, str3, str, str5, str4);
        MutableIntState state = this.investigatorState;
        state.setIntValue(state.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
