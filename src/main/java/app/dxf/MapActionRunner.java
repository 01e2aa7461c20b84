/*
 * Bundles four screen actions into one Function0 whose invoke branches on stateId, which the
 * chosen constructor sets. The fields are generic holders whose meaning changes per action. Action
 * 0 fits the view to one layer's bounds and pushes the new scale and offsets to the CAD surface.
 * Action 1 consumes a pending photo source key and starts a photo capture. Action 2 opens a
 * pending point's detail on the map tab. Action 3 starts a registration submission in a coroutine,
 * unless the status shows one already submitting or polling.
 */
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
     * Sets stateId 2. stateCell is the pending point and viewCell the selected point. flagCell is
     * the sub-category copied into argument's category state, owner is the source, and extra is
     * the edit record. modeCell is the nav tab, and visibleCell is the detail-open flag.
     */
    public MapActionRunner(MutableState pendingDetailState, MutableState selectedPointState, MutableState subCategoryState, MutableState categoryState, MutableState sourceState, MutableState editRecordState, MutableState navTabState, MutableState detailOpenState) {
        super(0);
        this.stateId = 2;
        this.stateCell = pendingDetailState;
        this.viewCell = selectedPointState;
        this.flagCell = subCategoryState;
        this.argument = categoryState;
        this.owner = sourceState;
        this.extra = editRecordState;
        this.modeCell = navTabState;
        this.visibleCell = detailOpenState;
    }

    /**
     * Sets stateId 0. argument is the layer, owner is the surface view, stateCell is the document,
     * and viewCell is the packed view size. extra, modeCell and visibleCell are the x offset, y
     * offset and scale, and flagCell is the sheet-open flag.
     */
    public MapActionRunner(DxfLayer dxfLayer, CadSurfaceView cadSurfaceView, MutableState documentState, MutableState viewSizeState, MutableFloatState offsetXState, MutableFloatState offsetYState, MutableFloatState scaleState, MutableState sheetOpenState) {
        super(0);
        this.stateId = 0;
        this.argument = dxfLayer;
        this.owner = cadSurfaceView;
        this.stateCell = documentState;
        this.viewCell = viewSizeState;
        this.extra = offsetXState;
        this.modeCell = offsetYState;
        this.visibleCell = scaleState;
        this.flagCell = sheetOpenState;
    }

    @Override
    public final Object invoke() {
        MutableState visibleRef = this.visibleCell;
        MutableState modeRef = this.modeCell;
        MutableState flagRef = this.flagCell;
        MutableState viewRef = this.viewCell;
        MutableState stateRef = this.stateCell;
        Unit unit = Unit.INSTANCE;
        Object extraRef = this.extra;
        Object ownerRef = this.owner;
        Object argumentRef = this.argument;
        switch (this.stateId) {
            case 0: {
                DxfDocument document = (DxfDocument) stateRef.getValue();
                Intrinsics.checkNotNull(document);
                DxfLayer layer = (DxfLayer) argumentRef;
                // A layer with no entry in layerBounds leaves the view, the offsets and the sheet
                // flag untouched.
                BoundingBox layerBounds = (BoundingBox) document.layerBounds.get(layer.name);
                if (layerBounds != null) {
                    DxfDocument currentDocument = (DxfDocument) stateRef.getValue();
                    Intrinsics.checkNotNull(currentDocument);
                    // The stored bounds go through the document's coordinateContext first, so the
                    // fit uses the converted coordinates.
                    BoundingBox bounds = currentDocument.coordinateContext.toLocal(layerBounds);
                    // IntSize packs width in the high 32 bits and height in the low 32 bits.
                    float viewWidth = (int) (UiUnit.packedValue(viewRef.getValue()) >> 32);
                    float viewHeight = (int) (UiUnit.packedValue(viewRef.getValue()) & 0xffffffffL);
                    double maxX = bounds.maxX;
                    double minX = bounds.minX;
                    // Width and height are floored at 1.0, so a single point, or a purely
                    // horizontal or vertical layer, never divides by zero.
                    double width = RangesKt.coerceAtLeast(maxX - minX, 1.0);
                    double maxY = bounds.maxY;
                    double minY = bounds.minY;
                    double height = RangesKt.coerceAtLeast(maxY - minY, 1.0);
                    // 10% margin on each side
                    double padding = 2 * 0.1 + 1;
                    // Fits the padded box in both directions and keeps the tighter scale, clamped
                    // to 0.001..300. For a 1200 by 800 view and bounds 0..100 by 0..50, the
                    // candidates are 1200/120 = 10 and 800/60 ≈ 13.3, giving 10. A zero view size
                    // gives 0, which is clamped to 0.001.
                    float scale = RangesKt.coerceIn((float) Math.min(viewWidth / (width * padding), viewHeight / (height * padding)), 0.001F, 300.0F);
                    MutableFloatState offsetX = (MutableFloatState) extraRef;
                    // Centres the box. With the numbers above, offsetX = 1200/2/10 − 50 = 10 and
                    // offsetY = 25 + 800/2/10 = 65. The y term adds the box centre instead of
                    // subtracting it.
                    offsetX.setFloatValue((float) (viewWidth / 2.0F / scale - (minX + maxX) / 2.0));
                    MutableFloatState offsetY = (MutableFloatState) modeRef;
                    offsetY.setFloatValue((float) ((minY + maxY) / 2.0 + viewHeight / 2.0F / scale));
                    MutableFloatState scaleState = (MutableFloatState) visibleRef;
                    scaleState.setFloatValue(scale);
                    float currentScale = scaleState.getFloatValue();
                    float currentX = offsetX.getFloatValue();
                    float currentY = offsetY.getFloatValue();
                    ((CadSurfaceView) ownerRef).setViewport(currentScale, currentX, currentY);
                    // The sheet-open flag is cleared only when bounds were found.
                    flagRef.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 1:
                String photoKey = (String) visibleRef.getValue();
                // The key is cleared before it is used, so each pending key starts at most one
                // capture even if this runs again.
                visibleRef.setValue(null);
                if (photoKey != null) {
                    // The camera series is on for house, boundary, the first signature photo, and
                    // any source key ending in ".photo".
                    modeRef.setValue(Boolean.valueOf(StringsKt.startsWith(photoKey, "property.house.", false) || StringsKt.startsWith(photoKey, "property.boundary.", false) || photoKey.equals("property.signature.1.photo") || StringsKt.startsWith(photoKey, "source.", false) && StringsKt.endsWith(photoKey, ".photo", false)));
                    CollectScreenKt.takePhoto((Context) argumentRef, (ManagedActivityResultLauncher) ownerRef, (ManagedActivityResultLauncher) extraRef, flagRef, viewRef, stateRef, photoKey);
                }
                return unit;
            case 2:
                NamedItem pointMarker = (NamedItem) stateRef.getValue();
                if (pointMarker != null) {
                    viewRef.setValue(pointMarker);
                    ((MutableState) argumentRef).setValue((String) flagRef.getValue());
                    ((MutableState) ownerRef).setValue("map");
                    ((MutableState) extraRef).setValue(null);
                    // The map tab is selected and the detail flag raised only after the selection,
                    // category, source and edit record are set.
                    modeRef.setValue(NavTab.MAP);
                    visibleRef.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                // No new submission starts while the status state reads submitting or polling.
                if (!Intrinsics.areEqual((String) stateRef.getValue(), "submitting") && !Intrinsics.areEqual((String) stateRef.getValue(), "polling")) {
                    Object validator = NameValidator.INSTANCE;
                    // The surveyor code is made from the surveyor name (viewCell), not from the phone.
                    String normalizedName = NameValidator.normalizeName((String) viewRef.getValue());
                    // A blank code is sent as "unknown" rather than empty.
                    if (normalizedName == null || StringsKt.isBlank(normalizedName)) {
                        normalizedName = "unknown";
                    }
                    // A separate copy is needed because normalizedName is reassigned, and a Java
                    // lambda may only capture effectively final locals.
                    String shortName = normalizedName;
                    // Launches in the given scope with an empty context and default start.
                    // RegistrationSubmit gets the context, the code, and the status, status
                    // message, phone, name, unit and reject-reason states, and this call returns
                    // without waiting for it.
                    BuildersKt.launch((CoroutineScope) argumentRef, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RegistrationSubmit((Context) ownerRef, shortName, stateRef, flagRef, (MutableState) extraRef, viewRef, modeRef, visibleRef).invoke(continuation));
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
    public MapActionRunner(MutableState messageState, MutableState cameraUriState, Context context, ActivityResultLauncher cameraLauncher, ActivityResultLauncher permissionLauncher, MutableState pendingPhotoKeyState, MutableState cameraSeriesState, MutableState photoSourceKeyState) {
        super(0);
        this.stateId = 1;
        this.stateCell = messageState;
        this.viewCell = cameraUriState;
        this.argument = context;
        this.owner = cameraLauncher;
        this.extra = permissionLauncher;
        this.flagCell = pendingPhotoKeyState;
        this.modeCell = cameraSeriesState;
        this.visibleCell = photoSourceKeyState;
    }

    /**
     * Sets stateId 3. argument is the coroutine scope, stateCell the status, viewCell the name and
     * owner the context. flagCell is the status message, extra the phone, modeCell the unit and
     * visibleCell the reject reason.
     */
    public MapActionRunner(CoroutineScope authScope, MutableState statusState, MutableState nameState, Context context, MutableState statusMessageState, MutableState phoneState, MutableState unitState, MutableState rejectReasonState) {
        super(0);
        this.stateId = 3;
        this.argument = authScope;
        this.stateCell = statusState;
        this.viewCell = nameState;
        this.owner = context;
        this.flagCell = statusMessageState;
        this.extra = phoneState;
        this.modeCell = unitState;
        this.visibleCell = rejectReasonState;
    }
}
