// NOT BUILT YET: variant 0 of app.dxf.PermissionActionLambda (its constructor and branch of invoke), moved out of
// PermissionActionLambda.java unchanged; it goes back once it compiles. (Variant 3, J1's onAllGranted, is back.) (The default, variant 4 = J33's
// batch compress start, and variant 1, the collect form's signature photo, are back in PermissionActionLambda.java.)
// - variant 0 (caller: the map's locate/GPS flow): needs app.dxf.LaunchedAction and ActionTarget, which exist nowhere.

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
