// NOT BUILT YET: app.dxf.MapActionRunner stateId 1 (its constructor and its invoke() branch), moved out of
// MapActionRunner.java; it goes back (constructor after the stateId 2 one, branch before case 2) once it compiles.
// Names are still as in the first commit. (stateId 0, fit the view to a layer's bounds, is back in
// MapActionRunner.java since CadSurfaceView came in.) Reason:
// - stateId 1 (take a photo for the pending field key; caller pending/app/photo/MapSelectPointAction.java): needs
//   app.survey.BasemapStorage.setSavingFlag / takePhoto, which exist nowhere in the tree (the collect screen's photo
//   functions). activity.ActivityResultLauncher -> androidx.activity.result.ActivityResultLauncher, StringUtils2 ->
//   kotlin.text.StringsKt.

    /**
     * stateId 1: the photo action. argument is the Context, and owner and extra are the two
     * launchers.
     */
    public MapActionRunner(MutableState mutableState, MutableState mutableState2, Context context, ActivityResultLauncher activityResultLauncher, ActivityResultLauncher activityResultLauncher2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        super(0);
        this.stateId = 1;
        this.stateCell = mutableState;
        this.viewCell = mutableState2;
        this.argument = context;
        this.owner = activityResultLauncher;
        this.extra = activityResultLauncher2;
        this.flagCell = mutableState3;
        this.modeCell = mutableState4;
        this.visibleCell = mutableState5;
    }

    // invoke() branches:
            case 1:
                String str = (String) mutableState5.getValue();
                // Clears the pending key before taking the photo, so a second call cannot act on
                // the same key twice.
                mutableState5.setValue(null);
                if (str != null) {
                    // The saving flag is true for house, boundary, the first signature photo, and
                    // any source key ending in ".photo".
                    BasemapStorage.setSavingFlag(mutableState4, StringUtils2.startsWith(str, "property.house.") || StringUtils2.startsWith(str, "property.boundary.") || str.equals("property.signature.1.photo") || StringUtils2.startsWith(str, "source.") && StringUtils2.endsWith(str, ".photo", false));
                    BasemapStorage.takePhoto((Context) obj3, (ActivityResultLauncher) obj2, (ActivityResultLauncher) obj, mutableState3, mutableState2, mutableState, str);
                }
                return unit;
