// NOT BUILT YET: app.photo.FormSubmitAction variant 0 (its constructor and its branch of invoke), moved out of
// FormSubmitAction.java unchanged; it goes back once it compiles. It starts a photo capture for a form group of the
// collect form and needs BasemapStorage.setSavingFlag / startPhotoCapture (members of the missing collect screen
// host, point detail / collect form issue). Nothing in the build constructs it.

    /**
     * Variant 0, photo capture: errorName holds the key, errorPhone the context, and errorUnit and
     * errorAddress the two launchers.
     */
    public FormSubmitAction(FormGroupConfig formGroupConfig, String key, MutableState mode, Context context, c.h_2 firstLauncher, c.h_2 secondLauncher, MutableState section, MutableState unit, MutableState address) {
        super(0);
        this.state = 0;
        this.source = formGroupConfig;
        this.errorName = key;
        this.mode = mode;
        this.errorPhone = context;
        this.errorUnit = firstLauncher;
        this.errorAddress = secondLauncher;
        this.section = section;
        this.unit = unit;
        this.address = address;
    }


    // invoke() branch:
            case 0: {
                // Only a config whose type is exactly "source" sets the saving flag first. Every
                // other type starts capture without it.
                if (Intrinsics.areEqual(((FormGroupConfig) this.source).type, "source")) {
                    BasemapStorage.setSavingFlag(this.mode, true);
                }
                BasemapStorage.startPhotoCapture((Context) this.errorPhone, (c.h_2) this.errorUnit, (c.h_2) this.errorAddress, this.section, this.unit, this.address, (String) this.errorName);
                return Unit.INSTANCE;
            }
