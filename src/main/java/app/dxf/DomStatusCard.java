/*
 * Draws a status card as a Compose content lambda: a padded column holding a header row and an
 * opacity row, separated by a faint divider. The header row shows an accent-tinted icon box, a
 * weighted text column whose second line reports data state from hasData, hasPackages,
 * loadedPackages and totalPackages, and an icon button whose click runs content and whose icon
 * comes from DomVisibilityToggle. The opacity row feeds opacity into a slider that reports changes
 * through onOpacityChange, then prints the value as a whole percentage. hasData gates both the
 * button and the slider. All inputs are final fields, so showing new values needs a new instance.
 */
package app.dxf;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MapKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-3 Compose lambda: invoke reads only the Composer (second argument) and the change mask
 * (third), and ignores the first, scope argument.
 */
public final class DomStatusCard extends Lambda implements Function3 {

    /**
     * Count shown before the slash in the incomplete-data message, e.g. 3 of 5 reads 3/5; not
     * shown in the other two messages.
     */
    public final int loadedPackages;

    /**
     * Read only when hasData is true: false selects the loaded/total message, true the total-count
     * message.
     */
    public final boolean hasPackages;

    /**
     * Appears in both the incomplete message, after the slash, and the complete message.
     */
    public final int totalPackages;

    /**
     * Not read by the card itself; forwarded with hasData and color to DomVisibilityToggle for the
     * button's icon.
     */
    public final boolean animated;

    /**
     * Accent colour packed in a long, as Compose Color values are; tints the map icon, fills the
     * icon box at 0.18 alpha, colours the slider and goes to the toggle.
     */
    public final long color;

    public DomStatusCard(long color, Function0 content, boolean hasData, boolean hasPackages, int totalPackages,
                         int loadedPackages, boolean animated, float opacity, Function1 onOpacityChange) {
        // Arity 3 matches the three-argument invoke below.
        super(3);
        this.color = color;
        this.content = content;
        this.hasData = hasData;
        this.hasPackages = hasPackages;
        this.totalPackages = totalPackages;
        this.loadedPackages = loadedPackages;
        this.animated = animated;
        this.opacity = opacity;
        this.onOpacityChange = onOpacityChange;
    }

    /**
     * Used as the IconButton's onClick callback, not as composable content.
     */
    public final Function0 content;

    /**
     * Slider position; the percentage label multiplies it by 100, so it is expected in 0..1.
     */
    public final float opacity;

    /**
     * Receives each new slider value; the card keeps no copy, so the thumb only moves once the
     * caller passes the new value back as opacity.
     */
    public final Function1 onOpacityChange;

    /**
     * Master switch: false picks the not-imported message, disables the button and slider, and
     * changes the percentage colour.
     */
    public final boolean hasData;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // The mask test passes only when no relevant input is reported changed; skipToGroupEnd
        // then keeps this group's previous output.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // Shared as the column's second padding value and as the width of both 12-unit
            // spacers, so changing it moves all three.
            float spacing = 12;
            Modifier paddedModifier = FoundationLayout.padding(modifier, 14, spacing);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            // Top arrangement and start alignment; the same two values are reused for the inner
            // text column.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            // This factory and the four setters fetched below are shared by every layout node this
            // method emits.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Each startReusableNode opens a layout node that needs a matching endNode; this outer
            // column is the last one closed.
            composer.startReusableNode();
            // First composition creates the node; recomposition reuses the node already at this
            // position.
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
            // The composite key hash is pushed to the node only when inserting or when it differs
            // from the value remembered here, avoiding redundant apply calls.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                composer.updateRememberedValue(Integer.valueOf(columnKey));
                composer.apply(Integer.valueOf(columnKey), setKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeRuntime.set(composer, columnModifier, setModifier);
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            // Row centres its children vertically; the icon box, text column and button sit on one
            // line.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.getCenterVertically(), composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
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
            // Icon box is 36 square, clipped to corners of radius smallSpacing, then filled;
            // clipping comes before background so the fill follows the rounded shape.
            Modifier iconBoxSize = FoundationLayout.size(modifier, 36);
            float smallSpacing = 8;
            Modifier iconBoxClip = ClipKt.clip(iconBoxSize, FoundationShape.RoundedCornerShape(smallSpacing));
            long accent = this.color;
            Modifier iconBoxModifier = Foundation.background(iconBoxClip, UiGraphics.copy(accent, 0.18F), RectangleShapeKt.getRectangleShape());
            // Box centres its single child, the 20-size map icon.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, iconBoxModifier);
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
            // Icon has no content description and is tinted with the full-strength accent.
            Material3.Icon(MapKt.getMap(Icons.Outlined.INSTANCE), null, FoundationLayout.size(modifier, 20), accent, composer, 432, 0);
            // Closes the icon box.
            composer.endNode();
            SpacerKt.Spacer(FoundationLayout.width(modifier, spacing), composer, 0);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Weight 1 with fill true gives the text column all row width left after the box,
            // spacer and 40-size button, which pushes the button to the row's end.
            Modifier textColumnWeight = rowScope.weight(Modifier.Companion, 1.0F, true);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0);
            int textColumnKey = composer.getCompoundKeyHash();
            CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, textColumnWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, textColumnPolicy, setPolicy);
            ComposeRuntime.set(composer, textColumnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), textColumnKey)) {
                composer.updateRememberedValue(Integer.valueOf(textColumnKey));
                composer.apply(Integer.valueOf(textColumnKey), setKey);
            }
            ComposeRuntime.set(composer, textColumnModifier, setModifier);
            Function0 callback = this.content;
            Material3.Text("DOM", null, ColorKt.Color(0xFFFFFFFFL), TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            // Message chosen in order: without hasData the fixed not-imported text; with hasData
            // but not hasPackages the incomplete text with loaded/total, e.g. 3 and 5 give 3/5;
            // otherwise the loaded text with totalPackages. hasPackages is never read when hasData
            // is false.
            Material3.Text(!this.hasData ? "\u672a\u5bfc\u5165 DOM \u6570\u636e" : !this.hasPackages ? "DOM \u6570\u636e\u4e0d\u5b8c\u6574\uff1a" + this.loadedPackages + "/" + this.totalPackages : "\u5df2\u52a0\u8f7d " + this.totalPackages + " \u4e2a\u6570\u636e\u5305", null, ColorKt.Color(4289377999L), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456, 3120, 120818);
            // Closes the text column.
            composer.endNode();
            Modifier buttonModifier = FoundationLayout.size(modifier, 40);
            // Remembers one ComposableLambda under this fixed key and updates it with each newly
            // built DomVisibilityToggle, so the icon follows the current animated, hasData and
            // color.
            ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(714247366, true, new DomVisibilityToggle(this.animated, this.hasData, this.color), composer, 54);
            // Click runs content; disabled when hasData is false, so the click is then ignored.
            IconButtonKt.IconButton(callback, buttonModifier, this.hasData, null, null, (Function2) buttonContent, composer, 196656, 24);
            // Closes the header row; the divider and slider row that follow are direct children of
            // the outer column.
            composer.endNode();
            // Divider in white at 0.08 alpha with padding 0 and 10 around it.
            Material3.HorizontalDivider(FoundationLayout.padding(modifier, 0.0F, 10), 0.0F, UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.08F), composer, 390, 2);
            // Second row reuses the header's start arrangement and vertical centring.
            MeasurePolicy sliderRowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.getCenterVertically(), composer, 48);
            int sliderRowKey = composer.getCompoundKeyHash();
            CompositionLocalMap sliderRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier sliderRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, sliderRowPolicy, setPolicy);
            ComposeRuntime.set(composer, sliderRowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), sliderRowKey)) {
                composer.updateRememberedValue(Integer.valueOf(sliderRowKey));
                composer.apply(Integer.valueOf(sliderRowKey), setKey);
            }
            ComposeRuntime.set(composer, sliderRowModifier, setModifier);
            Material3.Text("透明度", null, ColorKt.Color(4291219168L), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            SpacerKt.Spacer(FoundationLayout.width(modifier, spacing), composer, 0);
            // Slider takes the width left between the label, both spacers and the percentage text,
            // at a fixed height of 24.
            Modifier sliderModifier = FoundationLayout.height(rowScope.weight(Modifier.Companion, 1.0F, true), 24);
            long inactiveTrack = UiGraphics.copy(ColorKt.Color(0xFFFFFFFFL), 0.14F);
            long disabledThumb = ColorKt.Color(4284245632L);
            long disabledActiveTrack = ColorKt.Color(4284245632L);
            // Zero alpha, so every slot given this colour draws nothing; it is a concrete colour
            // rather than Unspecified, so no theme fallback applies to those slots.
            long transparent = ColorKt.Color(0x00000000L);
            // SliderDefaults.colors: a colour left Unspecified falls back to the theme's slider colour.
            SliderColors sliderColors = Material3.sliderColors(accent, accent, transparent, inactiveTrack, transparent,
                    disabledThumb, disabledActiveTrack, transparent, transparent, transparent, composer, 0, 0);
            float currentOpacity = this.opacity;
            Function1 itemListener = this.onOpacityChange;
            // Controlled slider: the value comes from opacity and each change goes to
            // onOpacityChange; with hasData false it is disabled and uses the disabled colours set
            // above.
            SliderKt.Slider(currentOpacity, itemListener, sliderModifier, this.hasData, null, 0, null, sliderColors, null, composer, 0, 0x150);
            SpacerKt.Spacer(FoundationLayout.width(modifier, smallSpacing), composer, 0);
            // The int cast truncates, e.g. opacity 0.456 gives 45.6 and shows 45%; the text colour
            // switches when hasData is false.
            Material3.Text(((int) (currentOpacity * 100)) + "%", null, !this.hasData ? ColorKt.Color(4286483112L) : ColorKt.Color(0xFFFFFFFFL), TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // Closes the slider row.
            composer.endNode();
            // Closes the outer column; every endNode must balance a startReusableNode, or the node
            // tree is left unbalanced.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
