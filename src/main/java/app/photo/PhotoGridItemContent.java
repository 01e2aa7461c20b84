/*
 * Draws one row of a lazy picker column. The row is an outer full-width box of itemHeight,
 * clickable through a new AutoScrollAction, holding an inner box with a rounded background and the
 * row's text. The row index picks the label from items and, after the looping remap, decides
 * selection, which sets the background and the colour, size and weight of the text. scope,
 * centerIndex and listState are only handed on to the click action, and each startReusableNode
 * must be closed by one endNode.
 */
package app.photo;

import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Content for one picker row of MapHelpers.showItemPicker (the date wheels). The label comes from items at the row index, while selection is
 * checked against values at the mapped index. The two lists must line up so the highlighted row
 * shows the selected value.
 */
public final class PhotoGridItemContent extends Lambda implements Function4 {
    public final List items;
    public final boolean looping;
    public final List values;
    public final int selectedValue;
    public final float itemHeight;
    public final Function1 onSelect;
    public final CoroutineScope scope;
    public final MutableIntState centerIndex;
    public final LazyListState listState;
    public final Function1 labelFor;

    public PhotoGridItemContent(List items, boolean looping, List values, int selectedValue, float itemHeight, Function1 onSelect, CoroutineScope scope, MutableIntState centerIndex, LazyListState listState, Function1 labelFor) {
        super(4);
        this.items = items;
        this.looping = looping;
        this.values = values;
        this.selectedValue = selectedValue;
        this.itemHeight = itemHeight;
        this.onSelect = onSelect;
        this.scope = scope;
        this.centerIndex = centerIndex;
        this.listState = listState;
        this.labelFor = labelFor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // When bits 16, 32 and 64 (together 112) are all clear, the composer is asked about the
        // index. It ORs in 32 if composer.changed(index) reports a new index, 16 if not.
        if ((changed & 112) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // 721 is 512 + 128 + 64 + 16 + 1. The row is skipped only when those bits equal 128 + 16 =
        // 144 and the composer is skipping.
        if ((changed & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // items is read at the raw row index, so the row count given to the lazy list must not
            // exceed items.size(). Each element must be a Number.
            int value = ((Number) this.items.get(index)).intValue();
            List values = this.values;
            int valueIndex;
            // When looping, map the row back to its value index.
            if (this.looping && values.size() > 1) {
                // With 12 values, row 3 maps to 0 and row 2 maps to 11. Rows 12 apart map to the
                // same value, so every copy of the selected value is highlighted.
                valueIndex = ((index - 3) % values.size() + values.size()) % values.size();
            } else {
                valueIndex = index;
            }
            // False when the mapped index falls outside values, so out-of-range rows in a
            // non-looping list still draw, only unselected. The comparison uses intValue.
            boolean selected = valueIndex >= 0 && valueIndex < values.size() && ((Number) values.get(valueIndex)).intValue() == this.selectedValue;
            Modifier companion = Modifier.Companion;
            Modifier rowSizeModifier = SizeKt.fillMaxWidth(FoundationLayout.height(companion, this.itemHeight), 1.0f);
            // A new action is built on every recomposition and captures this row's raw index
            // rather than the mapped one.
            Modifier clickableModifier = Foundation.clickable(rowSizeModifier, true, null, null, new AutoScrollAction(index, this.looping, this.values, this.onSelect, this.scope, this.centerIndex, this.listState));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On first composition a node is created from the ComposeUiNode constructor. On later
            // compositions the existing node is reused and only updated by the setters below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            // The composite key hash is remembered in the slot table. It is applied to the node
            // only when inserting or when it differs from the remembered value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composer.apply(Integer.valueOf(compoundKeyHash), ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            ComposeRuntime.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            // Selected rows take their background and text colours from ThemeColors. Other rows
            // have a transparent background and 0.45 of the unselected text colour.
            Modifier backgroundModifier = FoundationLayout.padding(Foundation.background(FoundationLayout.padding(companion, 6, 0.0f), selected ? ThemeColors.selectedBackground : UiGraphics.copy(ThemeColors.selectedBackground, 0.0f), FoundationShape.RoundedCornerShape(8)), 14, 4);
            MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int innerCompoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterializedModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            // The inner box becomes a child of the outer node because the outer endNode has not
            // been called yet.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, innerMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, innerLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(innerCompoundKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(innerCompoundKeyHash));
                composer.apply(Integer.valueOf(innerCompoundKeyHash), ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            ComposeRuntime.set(composer, innerMaterializedModifier, ComposeUiNode.Companion.getSetModifier());
            // labelFor receives the item value from items, not the row index, and its result must
            // be a String.
            String label = (String) ((Function1) this.labelFor).invoke(Integer.valueOf(value));
            // Selected rows use 18 sp bold text, and other rows use 15 sp normal weight.
            long fontSize = TextUnitKt.getSp(selected ? 18 : 15);
            Material3.Text(label, null, selected ? ThemeColors.selectedText : UiGraphics.copy(ThemeColors.unselectedText, 0.45f), fontSize, null, selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
            // The first endNode closes the inner box and the second closes the outer one. Dropping
            // either leaves the composer's node nesting unbalanced.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
