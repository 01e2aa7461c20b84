package app.survey;

import android.content.Context;

import L.MutableIntState;
import T1.Function1;
import U1.Lambda;
import U1.Intrinsics;
import G1.Unit;
import app.text.j_2;

/**
 * One-string setting saver. Kind 0 stores investigator_code and any other kind stores reviewer,
 * both in "investigator_config" after j_2.trim. It then bumps investigatorState.
 */
public final class SaveInvestigatorSetting extends Lambda implements Function1 {
    public final Context context;
    public final MutableIntState investigatorState;
    public final int kind;

    public SaveInvestigatorSetting(Context context, MutableIntState investigatorState, int kind) {
        super(1);
        this.kind = kind;
        this.context = context;
        this.investigatorState = investigatorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "newCode");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putString("investigator_code", j_2.trim(str).toString()).apply();
                MutableIntState state = this.investigatorState;
                // apply() updates the in-memory preferences at once, so a reload triggered by this
                // counter already sees the new value.
                AppScreen.setIntState(state.getIntValue() + 1, state);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "newReviewer");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putString("reviewer", j_2.trim(str).toString()).apply();
                MutableIntState state = this.investigatorState;
                AppScreen.setIntState(state.getIntValue() + 1, state);
                return Unit.INSTANCE;
            }
        }
    }
}
