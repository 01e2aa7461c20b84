/*
 * Takes the new text from a one-line settings field, writes it trimmed to SharedPreferences with
 * apply(), then increments investigatorState. apply() updates the in-memory preferences at once
 * and writes to disk in the background. The counter is bumped only after that update, so anything
 * recomposing on it reads the new value. Mode 0 is Context.MODE_PRIVATE.
 */
package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One-string setting saver. Kind 0 stores investigator_code and any other kind stores reviewer,
 * both in "investigator_config" after StringsKt.trim. It then bumps investigatorState.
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
                // A non-String argument fails the cast and null fails this check, in both cases
                // before anything is written.
                Intrinsics.checkNotNullParameter(str, "newCode");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Example: "  A01 " is stored as "A01"; whitespace-only input is stored as "".
                context.getSharedPreferences("investigator_config", 0).edit().putString("investigator_code", StringsKt.trim(str).toString()).apply();
                MutableIntState state = this.investigatorState;
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            // Taken for any kind other than 0; SettingsContent passes 1.
            default: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "newReviewer");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("investigator_config", 0).edit().putString("reviewer", StringsKt.trim(str).toString()).apply();
                MutableIntState state = this.investigatorState;
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
