// NOT BUILT YET: app.photo.MultiActionLambda case 1 and its constructor, moved out of MultiActionLambda.java unchanged;
// it goes back once it compiles. It launches the photo picker for the pending step of a form field group (caller
// pending/app/photo/FormFieldsContent.java) and needs BasemapStorage.launchPicker, a member of the missing collect
// screen host (point detail / collect form issue).

    public MultiActionLambda(L.c0_2 stateA, c.h_2 payload, c.h_2 target, L.c0_2 stateB, L.c0_2 extra) {
        super(0);
        this.caseId = 1;
        this.stateA = stateA;
        this.payload = payload;
        this.target = target;
        this.stateB = stateB;
        this.extra = extra;
    }

    // a() branch:
            case 1: {
                L.c0_2 $saving = (L.c0_2) this.stateA;
                // The pending step is read and cleared before launchPicker, so a step is used at
                // most once. Null means nothing is pending and nothing is launched.
                String step = (String) $saving.getValue();
                $saving.setValue(null);
                if (step != null) {
                    BasemapStorage.launchPicker((c.h_2) this.payload, (c.h_2) this.target, (L.c0_2) this.stateB, (L.c0_2) this.extra, step);
                }
                return G1.n_2.a;
            }
