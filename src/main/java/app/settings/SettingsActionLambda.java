package app.settings;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.dxf.PermissionActionLambda;
import app.survey.AppComposableLambdas;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/* Several composable bodies share this class; mode selects the one that runs. Mode 0 is the "保存" button of the
 * "切换用户" dialog, mode 2 the "开始压缩" button of the MANAGEMENT compress dialog (J33); mode 1 (library) is in
 * SettingsActionLambda.library.java. */
public final class SettingsActionLambda extends Lambda implements Function2 {
    public final int mode;
    public final Object source;
    public final Object nameState;
    public final Object pathState;
    public final Object portState;
    public final Object extraState;
    public final Object formState;
    public final Object context;

    /**
     * Modes 0 and 1 come through this constructor. Mode 0: source is the Function5 that saves the
     * dialog (code, name, phone, unit, reviewer), nameState to formState the five field states in that
     * order, and context the dialog's visibility state.
     */
    public SettingsActionLambda(Function source, Object nameState, Object pathState, Object portState, Object extraState, Object formState, Object context, int mode) {
        super(2);
        this.mode = mode;
        this.source = source;
        this.nameState = nameState;
        this.pathState = pathState;
        this.portState = portState;
        this.extraState = extraState;
        this.formState = formState;
        this.context = context;
    }

    /**
     * Used for mode 2 ("开始压缩" of the MANAGEMENT compress dialog), which runs the default branch: the scope, the
     * dialog's visibility (nameState), the compress busy flag (pathState), the Context, the selected record keys
     * (portState), the record list (extraState) and the tab's status message (formState).
     */
    public SettingsActionLambda(CoroutineScope scope, MutableState nameState, MutableState pathState, Context context, MutableState portState, MutableState extraState, MutableState formState) {
        super(2);
        this.mode = 2;
        this.source = scope;
        this.nameState = nameState;
        this.pathState = pathState;
        this.context = context;
        this.portState = portState;
        this.extraState = extraState;
        this.formState = formState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object context = this.context;
        Object formState = this.formState;
        Object extraState = this.extraState;
        Object pathState = this.pathState;
        Object source = this.source;
        Object nameState = this.nameState;
        Object portState = this.portState;
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    // Mask 11 keeps bits 0, 1 and 3. Only values like 2 or 6, where just bit 1
                    // survives, can skip, and only when getSkipping() also holds. Values like 3 or 10
                    // always draw.
                    if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                    composer.startReplaceGroup(1933609416);
                    boolean sourceChanged = composer.changed((Function5) source);
                    Object onClick = composer.rememberedValue();
                    // Only source is compared here. The six state objects are not, so a new state
                    // object arriving with an unchanged source keeps the lambda that was read back
                    // from rememberedValue().
                    if (sourceChanged || onClick == empty) {
                        MutableState contextValue = (MutableState) context;
                        MutableState portValue = (MutableState) portState;
                        MutableState extraValue = (MutableState) extraState;
                        Function5 callback = (Function5) source;
                        MutableState nameValue = (MutableState) nameState;
                        MutableState pathValue = (MutableState) pathState;
                        MutableState formValue = (MutableState) formState;
                        onClick = new PermissionActionLambda(callback, nameValue, pathValue, portValue, extraValue, formValue, contextValue, 2);
                        composer.updateRememberedValue(onClick);
                    }
                    Function0 action = (Function0) onClick;
                    // Closes the group opened by startReplaceGroup(1933609416). Keep both calls around
                    // the caching block if it moves.
                    composer.endReplaceGroup();
                    // Enabled only while all four fields hold non-blank text.
                    ButtonKt.TextButton(action, null,
                            !StringsKt.isBlank((String) ((MutableState) nameState).getValue()) && !StringsKt.isBlank((String) ((MutableState) pathState).getValue())
                            && !StringsKt.isBlank((String) ((MutableState) portState).getValue())
                            && !StringsKt.isBlank((String) ((MutableState) extraState).getValue()), null, null, null, null, null, null,
                            (Function3) DialogLambdas.saveButtonLambda, composer, 805306368, 506);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    // Same mask 11 rule as mode 0.
                    if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                    MutableState portValue = (MutableState) portState;
                    MutableState nameValue = (MutableState) nameState;
                    MutableState formValue = (MutableState) formState;
                    CoroutineScope scope = (CoroutineScope) source;
                    MutableState pathValue = (MutableState) pathState;
                    Context androidContext = (Context) context;
                    MutableState extraValue = (MutableState) extraState;
                    // This action is built anew on every pass and never cached. Variant 4 takes the
                    // Android Context in fourth position, ahead of the port, extra and form
                    // states.
                    ButtonKt.TextButton(new PermissionActionLambda(scope, nameValue, pathValue, androidContext, portValue, extraValue, formValue, 4), null, false, null, null, null,
                            null, null, null, (Function3) AppComposableLambdas.startCompressButton, composer, 805306368, 510);
                    return unit;
                }
        }
    }
}
