// NOT BUILT YET: app.settings.SettingsActionLambda mode 2 (the default branch and its constructor), moved out of
// SettingsActionLambda.java unchanged; it goes back once it compiles. It is the start button of J33 (batch compress,
// MANAGEMENT issue): it needs ComposableLambdas.actionButtonContent (a button label singleton that exists nowhere)
// and PermissionActionLambda's default variant (PermissionActionLambda.unbuilt.java, app.survey.PhotoCompressor).

    /**
     * Used for mode 2, which runs the default branch. Any mode other than 0 and 1 also lands
     * there.
     */
    public SettingsActionLambda(d2.w_2 scope, c0_2 nameState, c0_2 pathState, Context context, c0_2 portState, c0_2 extraState, c0_2 formState) {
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

    // i() branch:
            default:
                {
                    L.p_2 composer = (L.p_2) composerObj;
                    // Same mask 11 rule as mode 0.
                    if ((((Number) changedObj).intValue() & 11) == 2 && composer.C()) {
                        composer.Q();
                        return unit;
                    }
                    c0_2 portValue = (c0_2) portState;
                    c0_2 nameValue = (c0_2) nameState;
                    c0_2 formValue = (c0_2) formState;
                    d2.w_2 scope = (d2.w_2) source;
                    c0_2 pathValue = (c0_2) pathState;
                    Context androidContext = (Context) context;
                    c0_2 extraValue = (c0_2) extraState;
                    // This action is built anew on every pass and never cached. Mode 4 takes the
                    // Android Context in fourth position, ahead of the port, extra and form
                    // states.
                    r0_2.h(new PermissionActionLambda(scope, nameValue, pathValue, androidContext, portValue, extraValue, formValue, 4), null, false, null, null, null,
                            null, null, null, ComposableLambdas.actionButtonContent, composer, 805306368, 510);
                    return unit;
                }
