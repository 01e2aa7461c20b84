/*
 * Builds a sheet body as a Compose content lambda: a full-width column capped at 520 in height,
 * with a header row on top and a lazy list below. The header shows a title, a clickable label
 * whose text and colour depend on whether baseMapState holds a value, and a round close button.
 * Clicking the label runs a ResetAction built from most of the captured states; the close button
 * runs a StateUpdateAction on dataState; the list rows come from TileListLazyContent, given
 * another set of the captured states. The lambda keeps no state of its own, and every change goes
 * through the MutableState objects and helpers it received.
 */
package app.dxf;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.compat.UiGraphics;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity-3 Compose lambda: invoke reads only the Composer and change mask, and ignores the first,
 * scope argument.
 */
public final class LayerSheetContent extends Lambda implements Function3 {

    /**
     * Handed only to ResetAction; nothing is launched here.
     */
    public final CoroutineScope scope;

    /**
     * Like selectionState, cacheState, zoomState and detailState, only passed to ResetAction and
     * never read here.
     */
    public final MutableState sourceState;

    public final MutableState selectionState;

    public final MutableState labelState;

    public final MutableFloatState itemState;

    /**
     * Passed only to ResetAction.
     */
    public final Projections config;

    public final MutableState cacheState;

    public final MutableState pinState;

    public final MutableFloatState flagState;

    public final MutableFloatState countState;

    public final MutableFloatState pageState;

    public final MutableState detailState;

    public final MutableState layerState;

    /**
     * Passed unchanged to TileListLazyContent.
     */
    public final Map tileMap;

    public final MutableState legendState;

    /**
     * Passed only to ResetAction.
     */
    public final EditController holder;

    public final MutableState overlayState;

    /**
     * Forwarded to TileListLazyContent; never read here.
     */
    public final Pair onDismiss;

    public final MutableState menuState;

    public final MutableState zoomState;

    /**
     * Shared by ResetAction and the list content.
     */
    public final CadSurfaceView sheetState;

    /**
     * Its value is tested for null twice per composition to pick the label's text and colour;
     * reading the state subscribes this lambda to recomposition when it changes.
     */
    public final MutableState baseMapState;

    /**
     * Target of the close button's action, and also passed to ResetAction and the list.
     */
    public final MutableState dataState;

    public final MutableState tileState;

    /**
     * Stores the 24 captured values; the argument order differs from the field order, so match by
     * name when adding one.
     */
    public LayerSheetContent(MutableState baseMapState, CadSurfaceView sheetState, MutableState overlayState,
                             MutableState layerState, MutableState tileState, MutableState dataState,
                             CoroutineScope scope, MutableState selectionState, MutableState sourceState,
                             Projections config, MutableState cacheState, EditController holder,
                             MutableState pinState, MutableState zoomState, MutableFloatState flagState,
                             MutableFloatState countState, MutableFloatState pageState, MutableState detailState,
                             Pair onDismiss, MutableState labelState, MutableFloatState itemState,
                             MutableState menuState, Map tileMap, MutableState legendState) {
        super(3);
        this.baseMapState = baseMapState;
        this.sheetState = sheetState;
        this.overlayState = overlayState;
        this.layerState = layerState;
        this.tileState = tileState;
        this.dataState = dataState;
        this.scope = scope;
        this.selectionState = selectionState;
        this.sourceState = sourceState;
        this.config = config;
        this.cacheState = cacheState;
        this.holder = holder;
        this.pinState = pinState;
        this.zoomState = zoomState;
        this.flagState = flagState;
        this.countState = countState;
        this.pageState = pageState;
        this.detailState = detailState;
        this.onDismiss = onDismiss;
        this.labelState = labelState;
        this.itemState = itemState;
        this.menuState = menuState;
        this.tileMap = tileMap;
        this.legendState = legendState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // Fills the width, takes padding 16 and 0, and bounds height with a NaN minimum
            // (Dp.Unspecified, so no lower bound) and a maximum of 520, which bounds the weighted
            // list below.
            Modifier sheetModifier = FoundationLayout.heightIn(FoundationLayout.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 16, 0.0F), Float.NaN, 520);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, sheetModifier);
            // This factory and the setters fetched below are shared by every layout node emitted
            // here.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Opens the outer column; its matching endNode is the last call in this branch.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeRuntime.set(composer, columnPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeRuntime.set(composer, columnLocals, setLocals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only when inserting or when it differs from the value
            // remembered for this node.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                composer.updateRememberedValue(Integer.valueOf(columnKey));
                composer.apply(Integer.valueOf(columnKey), setKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeRuntime.set(composer, columnModifier, setModifier);
            // Header fills the width, with 12 in the last padding slot separating it from the
            // list.
            Modifier headerModifier = FoundationLayout.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 12);
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.getCenterVertically(), composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, rowPolicy, setPolicy);
            ComposeRuntime.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                composer.updateRememberedValue(Integer.valueOf(rowKey));
                composer.apply(Integer.valueOf(rowKey), setKey);
            }
            ComposeRuntime.set(composer, rowModifier, setModifier);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Weighted title absorbs the free width, so the label and close button sit at the
            // row's right end.
            Material3.Text("图层管理", rowScope.weight(Modifier.Companion, 1.0F, true), ColorKt.Color(0xFFFFFFFFL), TextUnitKt.getSp(17), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024);
            // Text and colour both test baseMapState for null: a held value shows one text, none
            // shows the other. This ResetAction is rebuilt on every composition with the current
            // objects, unlike the remembered close action below.
            Material3.Text(this.baseMapState.getValue() != null ? "卸载底图" : "加载底图", Foundation.clickable(modifier, true, null, null, new ResetAction(this.sheetState, this.holder, this.config, this.baseMapState, this.overlayState, this.layerState, this.tileState, this.dataState, this.selectionState, this.sourceState, this.cacheState, this.pinState, this.zoomState, this.detailState, this.flagState, this.countState, this.pageState, this.scope)), this.baseMapState.getValue() != null ? ColorKt.Color(4293870660L) : ColorKt.Color(4282223615L), TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            SpacerKt.Spacer(FoundationLayout.width(modifier, 12), composer, 0);
            // 36-size circle; the clip precedes the faint background so the fill is round.
            Modifier closeClip = ClipKt.clip(FoundationLayout.size(modifier, 36), RoundedCornerShapeKt.getCircleShape());
            Modifier closeBackground = Foundation.background(closeClip, UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.06F), RectangleShapeKt.getRectangleShape());
            MutableState closeState = this.dataState;
            // A fixed-key replace group scopes the remembered slot, so the action is built once,
            // when the slot is Empty, and reused afterwards.
            composer.startReplaceGroup(-792176682);
            Object closeAction = composer.rememberedValue();
            if (closeAction == Composer.Companion.getEmpty()) {
                // Captures the dataState present at creation; 4 goes to StateUpdateAction as is.
                // Later compositions keep this instance even if a different dataState object
                // arrives.
                closeAction = new StateUpdateAction(closeState, 4);
                composer.updateRememberedValue(closeAction);
            }
            composer.endReplaceGroup();
            Modifier closeModifier = Foundation.clickable(closeBackground, true, null, null, (Function0) closeAction);
            // Box centres the single close glyph.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, closeModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, boxPolicy, setPolicy);
            ComposeRuntime.set(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                composer.updateRememberedValue(Integer.valueOf(boxKey));
                composer.apply(Integer.valueOf(boxKey), setKey);
            }
            ComposeRuntime.set(composer, boxModifier, setModifier);
            Material3.Text("✕", null, ColorKt.Color(4289377233L), TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            // Closes the close box; the next endNode closes the header row.
            composer.endNode();
            composer.endNode();
            Modifier listBase = SizeKt.fillMaxWidth(modifier, 1.0F);
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // Weight 1 with fill false lets the list use the height left under the header within
            // the 520 cap without being forced to fill it; its items come from
            // TileListLazyContent.
            LazyDslKt.LazyColumn(columnScope.weight(listBase, 1.0F, false), null, null, false, null, null, null, false, new TileListLazyContent(this.onDismiss, this.labelState, this.itemState, this.menuState, this.pinState, this.baseMapState, this.tileMap, this.layerState, this.sheetState, this.legendState, this.countState, this.pageState, this.flagState, this.dataState), composer, 0, 254);
            // Closes the outer column opened first.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
