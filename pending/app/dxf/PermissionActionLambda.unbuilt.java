// NOT BUILT YET: variants 0 and 3 of app.dxf.PermissionActionLambda (their constructors and branches of invoke),
// moved out of PermissionActionLambda.java unchanged; each goes back once it compiles. (The default, variant 4 = J33's
// batch compress start, and variant 1, the collect form's signature photo, are back in PermissionActionLambda.java.)
// - variant 0 (caller: the map's locate/GPS flow): needs app.dxf.LaunchedAction and ActionTarget, which exist nowhere.
// - variant 3 (J1: onAllGranted of LicenseExportHelper.PermissionPage, built by AppScreen): needs MainActivity and
//   app.survey.InitStateCollector (collectInitState), start issue.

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

    // invoke() branches:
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
