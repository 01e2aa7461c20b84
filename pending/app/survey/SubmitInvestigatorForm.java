package app.survey;

import android.content.Context;

import app.settings.InvestigatorPrefs;
import G1.Unit;
import L.MutableIntState;
import T1.h_2;
import U1.Intrinsics;
import U1.Lambda;

/**
 * Five-argument submit callback. It saves all investigator fields in one call, then bumps
 * investigatorState so anything keyed on that counter reloads.
 */
public final class SubmitInvestigatorForm extends Lambda implements h_2 {
    public final Context context;
    public final MutableIntState investigatorState;

    public SubmitInvestigatorForm(Context context, MutableIntState investigatorState) {
        super(5);
        this.context = context;
        this.investigatorState = investigatorState;
    }

    @Override
    public final Object j(String str, String str2, String str3, Object obj4, Object obj5) {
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
        AppScreen.setIntState(state.getIntValue() + 1, state);
        return Unit.INSTANCE;
    }
}
