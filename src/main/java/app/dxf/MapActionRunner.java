package app.dxf;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import app.compat.UiUnit;

import app.license2.RegistrationSubmit;
import app.survey.CollectScreenKt;
import app.survey.NameValidator;
import app.survey.NavTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Four unrelated UI actions chosen by stateId. Each
 * constructor places different types in the same fields, so the casts in invoke only hold for the matching constructor.
 */
public final class MapActionRunner extends Lambda implements Function0 {
    public final int stateId;
    public final Object argument;
    public final Object owner;
    public final MutableState stateCell;
    public final MutableState viewCell;
    public final Object extra;
    public final MutableState modeCell;
    public final MutableState visibleCell;
    public final MutableState flagCell;

    /**
     * stateId 2: opens the selected point marker on the map tab.
     */
    public MapActionRunner(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        super(0);
        this.stateId = 2;
        this.stateCell = mutableState;
        this.viewCell = mutableState2;
        this.flagCell = mutableState3;
        this.argument = mutableState4;
        this.owner = mutableState5;
        this.extra = mutableState6;
        this.modeCell = mutableState7;
        this.visibleCell = mutableState8;
    }

    /**
     * stateId 0: extra, modeCell and visibleCell must be FloatStates for X offset, Y offset and
     * scale.
     */
    public MapActionRunner(DxfLayer dxfLayer, CadSurfaceView cadSurfaceView, MutableState mutableState, MutableState mutableState2, MutableFloatState floatState, MutableFloatState floatState2, MutableFloatState floatState3, MutableState mutableState3) {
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

    @Override
    public final Object invoke() {
        MutableState mutableState = this.visibleCell;
        MutableState mutableState2 = this.modeCell;
        MutableState mutableState3 = this.flagCell;
        MutableState mutableState4 = this.viewCell;
        MutableState mutableState5 = this.stateCell;
        Unit unit = Unit.INSTANCE;
        Object obj = this.extra;
        Object obj2 = this.owner;
        Object obj3 = this.argument;
        switch (this.stateId) {
            case 0: {
                DxfDocument dxfDocument = (DxfDocument) mutableState5.getValue();
                Intrinsics.checkNotNull(dxfDocument);
                DxfLayer dxfLayer = (DxfLayer) obj3;
                // Layers with no recorded bounds leave the viewport unchanged.
                BoundingBox layerBounds = (BoundingBox) dxfDocument.layerBounds.get(dxfLayer.name);
                if (layerBounds != null) {
                    DxfDocument dxfDocument2 = (DxfDocument) mutableState5.getValue();
                    Intrinsics.checkNotNull(dxfDocument2);
                    BoundingBox bounds = dxfDocument2.coordinateContext.toLocal(layerBounds);
                    // IntSize packs width in the high 32 bits and height in the low 32 bits.
                    float viewWidth = (int) (UiUnit.packedValue(mutableState4.getValue()) >> 32);
                    float viewHeight = (int) (UiUnit.packedValue(mutableState4.getValue()) & 0xffffffffL);
                    double maxX = bounds.maxX;
                    double minX = bounds.minX;
                    // Width and height are held at 1 or more, so a point or a straight
                    // axis-aligned layer cannot divide by zero.
                    double width = RangesKt.coerceAtLeast(maxX - minX, 1.0);
                    double maxY = bounds.maxY;
                    double minY = bounds.minY;
                    double height = RangesKt.coerceAtLeast(maxY - minY, 1.0);
                    // 10% margin on each side
                    double padding = 2 * 0.1 + 1;
                    // The smaller axis ratio wins so the whole layer fits. For example, a
                    // 1080x1920 view with 500x200 bounds gives min(1080/600, 1920/240) = 1.8.
                    float scale = RangesKt.coerceIn((float) Math.min(viewWidth / (width * padding), viewHeight / (height * padding)), 0.001F, 300.0F);
                    MutableFloatState offsetX = (MutableFloatState) obj;
                    // Shifts X so the layer's centre lands at the view centre at the new scale.
                    offsetX.setFloatValue((float) (viewWidth / 2.0F / scale - (minX + maxX) / 2.0));
                    MutableFloatState offsetY = (MutableFloatState) mutableState2;
                    // Y adds the centre instead of subtracting it, unlike X, so Y runs the other
                    // way on screen.
                    offsetY.setFloatValue((float) ((minY + maxY) / 2.0 + viewHeight / 2.0F / scale));
                    MutableFloatState scaleState = (MutableFloatState) mutableState;
                    scaleState.setFloatValue(scale);
                    // Reads the values back from the states after setting them, then passes those
                    // to the view.
                    float currentScale = scaleState.getFloatValue();
                    float currentX = offsetX.getFloatValue();
                    float currentY = offsetY.getFloatValue();
                    ((CadSurfaceView) obj2).setViewport(currentScale, currentX, currentY);
                    mutableState3.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 1:
                String str = (String) mutableState.getValue();
                // Clears the pending key before taking the photo, so a second call cannot act on
                // the same key twice.
                mutableState.setValue(null);
                if (str != null) {
                    // The camera series is on for house, boundary, the first signature photo, and
                    // any source key ending in ".photo".
                    mutableState2.setValue(Boolean.valueOf(StringsKt.startsWith(str, "property.house.", false) || StringsKt.startsWith(str, "property.boundary.", false) || str.equals("property.signature.1.photo") || StringsKt.startsWith(str, "source.", false) && StringsKt.endsWith(str, ".photo", false)));
                    CollectScreenKt.takePhoto((Context) obj3, (ManagedActivityResultLauncher) obj2, (ManagedActivityResultLauncher) obj, mutableState3, mutableState4, mutableState5, str);
                }
                return unit;
            case 2:
                NamedItem pointMarker = (NamedItem) mutableState5.getValue();
                // With no marker selected nothing changes, including the tab.
                if (pointMarker != null) {
                    mutableState4.setValue(pointMarker);
                    ((MutableState) obj3).setValue((String) mutableState3.getValue());
                    ((MutableState) obj2).setValue("map");
                    ((MutableState) obj).setValue(null);
                    mutableState2.setValue(NavTab.MAP);
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                // Skipped while a request is submitting or polling, so repeated taps start only
                // one submission.
                if (!Intrinsics.areEqual((String) mutableState5.getValue(), "submitting") && !Intrinsics.areEqual((String) mutableState5.getValue(), "polling")) {
                    Object obj4 = NameValidator.INSTANCE;
                    // The surveyor code is made from the surveyor name (viewCell), not from the phone.
                    String normalizedName = NameValidator.normalizeName((String) mutableState4.getValue());
                    // A blank code is sent as "unknown" rather than empty.
                    if (normalizedName == null || StringsKt.isBlank(normalizedName)) {
                        normalizedName = "unknown";
                    }
                    String shortName = normalizedName;
                    BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RegistrationSubmit((Context) obj2, shortName, mutableState5, mutableState3, (MutableState) obj, mutableState4, mutableState2, mutableState).invoke(continuation));
                }
                return unit;
        }
    }

    /**
     * stateId 1: "拍照" for the key waiting in visibleCell (the collect form's photo-source choice,
     * or a granted camera permission). argument is the Context, owner the camera launcher and extra
     * the camera-permission launcher; flagCell, viewCell and stateCell are the pending photo key, the
     * camera uri and the message, modeCell the camera-series flag.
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

    /**
     * stateId 3: registration. argument is the scope the submission is launched in.
     */
    public MapActionRunner(CoroutineScope authScope, MutableState mutableState, MutableState mutableState2, Context context, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        super(0);
        this.stateId = 3;
        this.argument = authScope;
        this.stateCell = mutableState;
        this.viewCell = mutableState2;
        this.owner = context;
        this.flagCell = mutableState3;
        this.extra = mutableState4;
        this.modeCell = mutableState5;
        this.visibleCell = mutableState6;
    }
}
