// Library branch of app.photo.MultiActionLambda, moved out unchanged (GUIDE "Mending a file" 4): case 3 with its
// constructor = ui Popup's SideEffect { popupLayout.updateParameters(onDismissRequest, properties, testTag,
// layoutDirection) } (V0.s_2 = PopupLayout). Nothing in the app constructs it.

    public MultiActionLambda(V0.s_2 target, T1.a_2 extra, V0.w_2 stateA, String payload, R0.k_2 stateB) {
        super(0);
        this.caseId = 3;
        this.target = target;
        this.extra = extra;
        this.stateA = stateA;
        this.payload = payload;
        this.stateB = stateB;
    }

    // a() branch:
            case 3: {
                ((V0.s_2) this.target).k((T1.a_2) this.extra, (V0.w_2) this.stateA, (String) this.payload, (R0.k_2) this.stateB);
                return G1.n_2.a;
            }
