// NOT BUILT YET: app.dxf.MapActionRunner stateId 0 and 1 (their constructors and their invoke() branches), moved out
// of MapActionRunner.java; they go back (constructors after the stateId 2 one, branches before case 2) once they
// compile. Names are still as in the first commit. Reasons:
// - stateId 0 (fit the view to a layer's bounds, J17 "fit to layer"; caller pending/app/dxf/TileItemContent.java):
//   needs app.dxf.CadSurfaceView (pending) for applyViewport. Renames then: ScreenSize -> IntSize (packedValue via
//   app.compat.UiUnit.packedValue), PhotoUtils.coerceAtLeast/coerceIn -> kotlin.ranges.RangesKt, Extensions.setOffsetX/
//   setOffsetY/setScale -> FloatState.setFloatValue, state.FloatState -> androidx.compose.runtime.MutableFloatState.
// - stateId 1 (take a photo for the pending field key; caller pending/app/photo/MapSelectPointAction.java): needs
//   app.survey.BasemapStorage.setSavingFlag / takePhoto, which exist nowhere in the tree (the collect screen's photo
//   functions). activity.ActivityResultLauncher -> androidx.activity.result.ActivityResultLauncher, StringUtils2 ->
//   kotlin.text.StringsKt.

    /**
     * stateId 0: extra, modeCell and visibleCell must be FloatStates for X offset, Y offset and
     * scale.
     */
    public MapActionRunner(DxfLayer dxfLayer, CadSurfaceView cadSurfaceView, MutableState mutableState, MutableState mutableState2, FloatState floatState, FloatState floatState2, FloatState floatState3, MutableState mutableState3) {
        super(0);
        this.stateId = 0;
        this.argument = dxfLayer;
        this.owner = cadSurfaceView;
        this.stateCell = mutableState;
        this.viewCell = mutableState2;
        this.extra = floatState;
        this.modeCell = floatState2;
        this.visibleCell = floatState3;
        this.flagCell = mutableState3;
    }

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
            case 0: {
                DxfDocument dxfDocument = (DxfDocument) mutableState5.getValue();
                Intrinsics.checkNotNull(dxfDocument);
                DxfLayer dxfLayer = (DxfLayer) obj3;
                // Layers with no recorded bounds leave the viewport unchanged.
                BoundingBox layerBounds = (BoundingBox) dxfDocument.layerBounds.get(dxfLayer.name);
                if (layerBounds != null) {
                    DxfDocument dxfDocument2 = (DxfDocument) mutableState5.getValue();
                    Intrinsics.checkNotNull(dxfDocument2);
                    BoundingBox bounds = dxfDocument2.transform.mapBounds(layerBounds);
                    // ScreenSize packs width in the high 32 bits and height in the low 32 bits.
                    float viewWidth = (int) (((ScreenSize) mutableState4.getValue()).packedValue >> 32);
                    float viewHeight = (int) (((ScreenSize) mutableState4.getValue()).packedValue & 0xffffffffL);
                    double maxX = bounds.maxX;
                    double minX = bounds.minX;
                    // Width and height are held at 1 or more, so a point or a straight
                    // axis-aligned layer cannot divide by zero.
                    double width = PhotoUtils.coerceAtLeast(maxX - minX, 1.0);
                    double maxY = bounds.maxY;
                    double minY = bounds.minY;
                    double height = PhotoUtils.coerceAtLeast(maxY - minY, 1.0);
                    // 10% margin on each side
                    double padding = 2 * 0.1 + 1;
                    // The smaller axis ratio wins so the whole layer fits. For example, a
                    // 1080x1920 view with 500x200 bounds gives min(1080/600, 1920/240) = 1.8.
                    float scale = PhotoUtils.coerceIn((float) Math.min(viewWidth / (width * padding), viewHeight / (height * padding)), 0.001F, 300.0F);
                    FloatState offsetX = (FloatState) obj;
                    // Shifts X so the layer's centre lands at the view centre at the new scale.
                    Extensions.setOffsetX(offsetX, (float) (viewWidth / 2.0F / scale - (minX + maxX) / 2.0));
                    FloatState offsetY = (FloatState) mutableState2;
                    // Y adds the centre instead of subtracting it, unlike X, so Y runs the other
                    // way on screen.
                    Extensions.setOffsetY(offsetY, (float) ((minY + maxY) / 2.0 + viewHeight / 2.0F / scale));
                    FloatState scaleState = (FloatState) mutableState;
                    Extensions.setScale(scaleState, scale);
                    // Reads the values back from the states after setting them, then passes those
                    // to the view.
                    float currentScale = scaleState.getFloatValue();
                    float currentX = offsetX.getFloatValue();
                    float currentY = offsetY.getFloatValue();
                    ((CadSurfaceView) obj2).applyViewport(currentScale, currentX, currentY);
                    mutableState3.setValue(Boolean.FALSE);
                }
                return unit;
            }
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
