/*
 * Dispatches one four-argument call on caseId to one of three unrelated handlers that share three
 * untyped slots. Case 0 writes an x/y offset and resets two companion states. Case 1 turns a
 * pan/zoom gesture into a throttled, clamped viewport change on a CadSurfaceView. The default
 * branch composes one pager page as a Box carrying two keyed pointer-input handlers over a bitmap
 * loaded from a URI. The branch and the type expected in each slot are fixed at construction, so a
 * mismatch shows up only as ClassCastException inside invoke.
 */
package app.dxf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import java.util.List;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProduceStateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.Material3;
import app.compat.UiGeometry;
import app.photo.GraphicsLayerBlock;
import app.photo.LaunchLayoutJobKt;
import app.photo.LoadImageFromUriJobKt;
import app.photo.RunWithCallbacksJobKt;
import app.survey.BasemapStorage;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Four-argument lambda whose branch is chosen by caseId. What offsetState, progressAnim and
 * visibleState hold depends on the branch, as the casts in each case show. Case 0 is the map's
 * EditController.onPolygonClick (the text tool's tap opens the text dialog there), case 1 the map's
 * pan / pinch gesture, the default branch a page of the collect form's photo preview pager (ComposeLambda kind 1).
 */
public final class ImagePagerLambda extends Lambda implements Function4 {

    /**
     * Selects the branch in invoke: 0, 1, or any other value for the page branch. The
     * three-argument constructor always sets 0.
     */
    public final int caseId;

    /**
     * Case 0 writes the Offset built from the first two arguments here. The other branches state
     * their use of this slot in their own comments.
     */
    public final Object offsetState;

    public final Object progressAnim;

    public final Object visibleState;

    /**
     * Builds the case-0 handler; the typed parameters match the casts case 0 performs.
     */
    public ImagePagerLambda(MutableState offsetState, MutableLongState progressAnim, MutableState visibleState) {
        super(4);
        this.caseId = 0;
        this.offsetState = offsetState;
        this.progressAnim = progressAnim;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.caseId) {
            case 0: {
                // Only the first two arguments shape the result. The last two must still be
                // Numbers, because they are cast before being read as double.
                float x = ((Number) first).floatValue();
                float y = ((Number) second).floatValue();
                ((Number) third).doubleValue();
                ((Number) fourth).doubleValue();
                Object offset = UiGeometry.Offset(x, y);
                MutableState mutableState = (MutableState) this.offsetState;
                // All three writes happen on each call: the offset, then the long state reset to
                // 0, then the visible flag set to true.
                mutableState.setValue(offset);
                ((MutableLongState) this.progressAnim).setLongValue(0L);
                ((MutableState) this.visibleState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                // In this branch offsetState holds the EditController, progressAnim the CadSurfaceView and
                // visibleState a StateHolder.
                long centroid = UiGeometry.offsetPackedValue(first);
                // Both offsets arrive boxed and are unpacked to their packed long form before getX
                // and getY read them.
                long pan = UiGeometry.offsetPackedValue(second);
                float zoomChange = ((Number) third).floatValue();
                ((Number) fourth).floatValue();
                // Gestures are ignored in every mode other than IDLE. The throttle stamp is not
                // touched then either, so the first gesture after returning to IDLE is never
                // throttled by one seen while editing.
                if (((EditController) this.offsetState).mode != EditMode.IDLE) {
                    return Unit.INSTANCE;
                }
                long nanoTime = System.nanoTime();
                StateHolder stateHolder = (StateHolder) this.visibleState;
                // Zoom updates are throttled to one per 13 ms.
                if (nanoTime - stateHolder.counter < 13000000L) {
                    return Unit.INSTANCE;
                }
                // The stamp is taken before the viewport changes, so a call within 13 ms of an
                // applied one is dropped entirely, not deferred. counter holds System.nanoTime
                // values, while version, written after setViewport, holds SystemClock.uptimeMillis
                // values; the two are not comparable.
                stateHolder.counter = nanoTime;
                CadSurfaceView cadView = (CadSurfaceView) this.progressAnim;
                float scale = cadView.getScale();
                // Example: scale 250 with zoomChange 2 gives 500, which is clamped to 300; scale
                // 0.06 with zoomChange 0.5 gives 0.03, which is raised to 0.05.
                float newScale = RangesKt.coerceIn(zoomChange * scale, 0.05f, 300.0f);
                // Per axis, new pan = old pan + (pan + centroid) / newScale − centroid / scale.
                // Example: panX 10, scale 2, newScale 3, centroid x 300, pan x 0 gives 10 + 100 −
                // 150 = −40. With zoomChange 1, so newScale 2, and pan x 30, it gives 10 + 165 −
                // 150 = 25, a shift of 15.
                cadView.setViewport(newScale, cadView.getPanX() + ((UiGeometry.getX(pan) + UiGeometry.getX(centroid)) / newScale) - (UiGeometry.getX(centroid) / scale), (cadView.getPanY() + ((UiGeometry.getY(pan) + UiGeometry.getY(centroid)) / newScale)) - (UiGeometry.getY(centroid) / scale));
                ((StateHolder) this.visibleState).version = SystemClock.uptimeMillis();
                return Unit.INSTANCE;
            }
            default: {
                // In the default branch offsetState holds the URI list state, progressAnim the
                // Context used for loading, and visibleState the SnapshotStateMap read for each page.
                PagerScope pagerScope = (PagerScope) first;
                // page is the pager index. changed is the caller's change mask, whose page bits
                // are tested in the remember groups below.
                int page = ((Number) second).intValue();
                Composer composer = (Composer) third;
                int changed = ((Number) fourth).intValue();
                // Throws when the pager scope is null, before any state is read.
                Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
                MutableState urisState = (MutableState) this.offsetState;
                List list = (List) urisState.getValue();
                // An out-of-range page yields Uri.EMPTY instead of throwing, and so does any page
                // of an empty list, whose last index is −1. The page still composes, with the
                // loader keyed on Uri.EMPTY.
                Uri uri = (Uri) (page >= 0 && page <= CollectionsKt.getLastIndex(list) ? list.get(page) : Uri.EMPTY);
                SnapshotStateMap transforms = (SnapshotStateMap) this.visibleState;
                // The three per-page values read from the shared map key the remembered layer
                // block below.
                float firstValue = BasemapStorage.getFirstValue(transforms, page);
                float secondValue = BasemapStorage.getSecondValue(transforms, page);
                float thirdValue = BasemapStorage.getThirdValue(transforms, page);
                Modifier modifier = Modifier.Companion;
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                composer.startReplaceGroup(2124004742);
                // | is used instead of ||, so composer.changed runs for all three values on every
                // composition. Each call occupies its own slot in the composer, and skipping one
                // would misalign the slots that follow.
                boolean transformChanged = composer.changed(firstValue) | composer.changed(secondValue) | composer.changed(thirdValue);
                Object layerBlock = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (transformChanged || layerBlock == empty) {
                    // The block is rebuilt only when one of the three values differs from the last
                    // composition, or when nothing is stored yet.
                    layerBlock = new GraphicsLayerBlock(firstValue, secondValue, thirdValue);
                    composer.updateRememberedValue(layerBlock);
                }
                Function1 layerCallback = (Function1) layerBlock;
                composer.endReplaceGroup();
                // The layer transform is applied to the full-size modifier that wraps the whole
                // Box.
                Modifier layeredModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, layerCallback);
                Integer pageKey = page;
                composer.startReplaceGroup(2124014399);
                // & binds tighter than ^, so this is (changed & 0x70) ^ 0x30. If those bits are
                // 0x20, the result is 0x10 and the second test passes. If they are 0x00, the
                // result is 0x30 (48), so composer.changed(page) decides. If they are 0x10, the result
                // is 0x20 (32) and both tests fail.
                int pageChanged = changed & 0x70 ^ 0x30;
                boolean pageInvalid = pageChanged > 32 && composer.changed(page) || (changed & 0x30) == 32;
                Object gestureBlock = composer.rememberedValue();
                // A new lambda capturing page and transforms is stored when the page test passes
                // or the slot is empty; otherwise the stored one is reused.
                if (pageInvalid || gestureBlock == empty) {
                    gestureBlock = (Function2) (scope, continuation) -> LaunchLayoutJobKt.launchLayoutJob(
                            (PointerInputScope) scope, page, transforms, (Continuation) continuation);
                    composer.updateRememberedValue(gestureBlock);
                }
                Function2 gestureHandler = (Function2) gestureBlock;
                composer.endReplaceGroup();
                // pointerInput is keyed on page, so the running launchLayoutJob is cancelled and
                // restarted when the page key changes. A freshly remembered lambda alone does not
                // restart it.
                Modifier gestureModifier = SuspendingPointerInputFilterKt.pointerInput(layeredModifier, pageKey, gestureHandler);
                Integer pageKey2 = page;
                composer.startReplaceGroup(2124095809);
                // Repeats the same page test for the second remembered block instead of reusing
                // pageInvalid.
                boolean pageInvalid2 = pageChanged > 32 && composer.changed(page) || (changed & 0x30) == 32;
                Object callbacksBlock = composer.rememberedValue();
                if (pageInvalid2 || callbacksBlock == empty) {
                    callbacksBlock = (Function2) (scope, continuation) -> RunWithCallbacksJobKt.runWithCallbacksJob(
                            (PointerInputScope) scope, page, transforms, urisState, (Continuation) continuation);
                    composer.updateRememberedValue(callbacksBlock);
                }
                Function2 callbacksHandler = (Function2) callbacksBlock;
                composer.endReplaceGroup();
                // The second handler is chained after the first on the same modifier, so both
                // receive the page's pointer events.
                Modifier boxModifier = SuspendingPointerInputFilterKt.pointerInput(gestureModifier, pageKey2, callbacksHandler);
                // Top-start alignment with propagateMinConstraints false, taken from the Box
                // measure-policy cache for these arguments.
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // Inline Box node: a node is created on first composition and reused after that.
                // Then the measure policy, composition locals, compound key and modifier are
                // written before the content is emitted.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeRuntime.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The compound key is written when composer.getInserting() is set or when the stored value
                // differs from compoundKey.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    composer.updateRememberedValue(compoundKey);
                    composer.apply(compoundKey, keySetter);
                }
                ComposeRuntime.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // produceState starts at null and relaunches the loader whenever uri changes. The
                // loader receives the Context held in progressAnim.
                State bitmapState = SnapshotStateKt.produceState(null, uri, (Function2) (scope, continuation) -> LoadImageFromUriJobKt
                        .loadImageFromUriJob((ProduceStateScope) scope, (Context) this.progressAnim, uri, (Continuation) continuation), composer, 582);
                // While the produced bitmap is still null, a white spinner is centred in the Box;
                // once a bitmap is set, the image replaces it on the next recomposition.
                if (((Bitmap) bitmapState.getValue()) != null) {
                    composer.startReplaceGroup(-1850033911);
                    Bitmap bitmap = (Bitmap) bitmapState.getValue();
                    Intrinsics.checkNotNull(bitmap);
                    // The image uses the plain full-size modifier and is fitted within the page.
                    // The layer transform reaches it through the enclosing Box's graphicsLayer.
                    Foundation.Image(AndroidImageBitmap_androidKt.asImageBitmap(bitmap), "照片预览", fillMaxSize, ContentScale.Companion.getFit(), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1849651247);
                    long indicatorColor = ColorKt.Color(0xFFFFFFFFL);
                    // The spinner is aligned through the BoxScope on a bare Modifier, so it keeps
                    // its own size rather than filling the page.
                    Material3.CircularProgressIndicator(boxScope.align(modifier, Alignment.Companion.getCenter()), indicatorColor, 0.0f, 0L, 0, composer, 48, 28);
                    composer.endReplaceGroup();
                }
                // Each startReplaceGroup(...) call above is paired with exactly one endReplaceGroup(). Keep that
                // pairing, and keep this endNode() last, when adding steps.
                composer.endNode();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for every caseId. The parameter order is offsetState, visibleState, progressAnim, which
     * differs from the field order, so callers must pass arguments in this order.
     */
    public ImagePagerLambda(Object offsetState, Object visibleState, Object progressAnim, int caseId) {
        super(4);
        this.caseId = caseId;
        this.offsetState = offsetState;
        this.visibleState = visibleState;
        this.progressAnim = progressAnim;
    }
}
