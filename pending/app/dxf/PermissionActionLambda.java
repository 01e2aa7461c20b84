package app.dxf;

import android.content.Context;

import com.telbero.jingling.MainActivity;

/**
 * The constructor fixes the variant: the first sets 1, the (Context, scope, …) one sets 3, the
 * (scope, target, …) one sets 0, and the last takes any value.
 */
public final class PermissionActionLambda extends U1.Lambda implements T1.Function0 {
    public final int variant;
    public final L.c0_2 state;
    public final Object scope;
    /**
     * The field names do not match their contents in every variant. For example, variant 1 keeps a
     * Context in scope and a launcher in context.
     */
    public final Object context;
    public final Object activity;
    public final L.c0_2 flagState;
    public final L.c0_2 inputState;
    public final L.c0_2 callbackState;

    public PermissionActionLambda(L.c0_2 state, Context context, c.h_2 launcher, c.h_2 activityLauncher, L.c0_2 flagState, L.c0_2 inputState, L.c0_2 callbackState) {
        super(0);
        this.variant = 1;
        this.state = state;
        this.scope = context;
        this.context = launcher;
        this.activity = activityLauncher;
        this.flagState = flagState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke() {
        // Each case casts fields to the types its constructor stores. Invoking an instance built
        // by a different constructor throws ClassCastException.
        switch (this.variant) {
            case 0: {
                L.c0_2 state = this.state;
                L.g0_2 callbackState = (L.g0_2) this.callbackState;
                ActionTarget target = (ActionTarget) this.context;
                L.c0_2 flagState = this.flagState;
                L.g0_2 activityState = (L.g0_2) this.activity;
                L.g0_2 inputState = (L.g0_2) this.inputState;
                LaunchedAction content = new LaunchedAction(target, state, flagState, activityState, inputState, callbackState, null);
                d2.y_2.r((d2.w_2) this.scope, null, null, content, 3);
                return G1.Unit.INSTANCE;
            }
            case 1: {
                // The flag is set before capturePhoto runs, under the key
                // "property.signature.1.photo".
                app.survey.PhotoCaptureKt.setFlag(this.state, true);
                L.c0_2 callbackState = this.callbackState;
                app.survey.PhotoCaptureKt.capturePhoto((Context) this.scope, (c.h_2) this.context, (c.h_2) this.activity, this.flagState, this.inputState, callbackState, "property.signature.1.photo");
                return G1.Unit.INSTANCE;
            }
            case 2: {
                // All five values are trimmed before the callback. callbackState becomes FALSE
                // only after the callback returns.
                String trimmedUser = c2.j_2.m1((String) this.state.getValue()).toString();
                String trimmedPassword = c2.j_2.m1((String) this.flagState.getValue()).toString();
                String trimmedTicket = c2.j_2.m1((String) ((L.c0_2) this.context).getValue()).toString();
                String trimmedSurveyor = c2.j_2.m1((String) ((L.c0_2) this.activity).getValue()).toString();
                String trimmedCount = c2.j_2.m1((String) this.inputState.getValue()).toString();
                ((T1.Function5) this.scope).invoke(trimmedUser, trimmedPassword, trimmedTicket, trimmedSurveyor, trimmedCount);
                this.callbackState.setValue(Boolean.FALSE);
                return G1.Unit.INSTANCE;
            }
            case 3: {
                Context context = (Context) this.context;
                U1.Intrinsics.checkNotNullParameter(context, "context");
                // The preference is written with apply() before the directories are ensured and
                // the license is loaded into flagState.
                context.getSharedPreferences("investigator_config", 0).edit().putBoolean("initial_permission_done", true).apply();
                app.storage.StorageUtilsKt.ensureDirectories();
                this.state.setValue(Boolean.FALSE);
                app.license2.LicenseSnapshot licenseSnapshot = app.license.LicenseExportHelper.loadLicense(context);
                this.flagState.setValue(licenseSnapshot);
                L.c0_2 callbackState = this.callbackState;
                MainActivity mainActivity = (MainActivity) this.activity;
                L.c0_2 inputState = this.inputState;
                app.survey.InitStateCollector content2 = new app.survey.InitStateCollector(mainActivity, inputState, callbackState, null);
                d2.y_2.r((d2.w_2) this.scope, null, null, content2, 3);
                return G1.Unit.INSTANCE;
            }
            default: {
                this.state.setValue(Boolean.FALSE);
                L.c0_2 flagState = this.flagState;
                // flagState is set TRUE before the compressor job launches, so repeat calls launch
                // nothing while it stays TRUE.
                if (!((Boolean) flagState.getValue()).booleanValue()) {
                    flagState.setValue(Boolean.TRUE);
                    L.c0_2 activityState = (L.c0_2) this.activity;
                    L.c0_2 callbackState = this.callbackState;
                    Context context = (Context) this.context;
                    L.c0_2 inputState = this.inputState;
                    L.c0_2 currentFlagState = this.flagState;
                    app.survey.PhotoCompressor content3 = new app.survey.PhotoCompressor(context, activityState, inputState, currentFlagState, callbackState, null);
                    d2.y_2.r((d2.w_2) this.scope, null, null, content3, 3);
                }
                return G1.Unit.INSTANCE;
            }
        }
    }

    public PermissionActionLambda(Context context, d2.w_2 scope, L.c0_2 state, L.c0_2 flagState, MainActivity activity, L.c0_2 inputState, L.c0_2 callbackState) {
        super(0);
        this.variant = 3;
        this.context = context;
        this.scope = scope;
        this.state = state;
        this.flagState = flagState;
        this.activity = activity;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }

    public PermissionActionLambda(d2.w_2 scope, ActionTarget target, L.c0_2 state, L.c0_2 flagState, L.g0_2 activityState, L.g0_2 inputState, L.g0_2 callbackState) {
        super(0);
        this.variant = 0;
        this.scope = scope;
        this.context = target;
        this.state = state;
        this.flagState = flagState;
        this.activity = activityState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }

    public PermissionActionLambda(Object scope, L.c0_2 state, L.c0_2 flagState, Object context, L.c0_2 activityState, L.c0_2 inputState, L.c0_2 callbackState, int variant) {
        super(0);
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.flagState = flagState;
        this.context = context;
        this.activity = activityState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }
}
