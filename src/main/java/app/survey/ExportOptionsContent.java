/*
 * Draws a panel of labeled action buttons inside a Compose composition: invoke receives the
 * Composer and change flags, then emits a padded column whose first row always holds five
 * equal-width buttons. Up to three more sections follow, each preceded by a 10-unit spacer. The
 * import row appears while compressEnabledState holds true, the export row while
 * exportEnabledState holds true, and a centred outlined button while selectedItems is not empty.
 * Click actions are kept in the composer's remembered slots inside replace groups, so
 * recomposition reuses them. Every startReusableNode is paired with an endNode in nesting order,
 * and every startReplaceGroup with an endReplaceGroup.
 */
package app.survey;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.dxf.ActionLambda;
import app.dxf.ContextStateSetter;
import app.dxf.ExpandIconContent;
import app.photo.MultiActionLambda;
import app.photo.ResetAction;
import app.photo.ZoneAction;
import app.settings.LocationWatermarkTask;
import app.theme.ThemeColors;

import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import survey.SurveyUtils;

/**
 * A two-argument Kotlin lambda, so a composer can call it as a content block: it draws from the
 * values captured in its fields and returns Unit.
 */
public final class ExportOptionsContent extends Lambda implements Function2 {

    // Captured vals
    public final Set selectedItems;
    /**
     * Interaction source passed only to the export button; every other renderLabeledAction call
     * here passes null in its place.
     */
    public final MutableInteractionSource trailingIcon;
    /**
     * Used as is as the click action of the "压缩" button, with no remembered wrapper and no change
     * check.
     */
    public final ActionLambda compressOption;
    /**
     * Used as is as the click action of the "水印" button, like compressOption.
     */
    public final LocationWatermarkTask watermarkOption;
    /**
     * Picks three things for the last button of the first row: the label ("反选" when true, "全选"
     * when false), the icon content, and which of the two selection callbacks runs.
     */
    public final boolean allSelected;
    /**
     * Runs when allSelected is true.
     */
    public final SelectionAction invertSelectionCallback;
    /**
     * Runs when allSelected is false.
     */
    public final SelectionAction selectAllCallback;

    // Captured mutable states
    public final MutableState compressEnabledState;
    /**
     * Boolean state read twice per pass: once for the "收起"/"导出" label and once to decide whether
     * the export row is drawn. The same instance is also handed to the icon content and to the
     * button actions, so a click that writes it triggers a redraw.
     */
    public final MutableState exportEnabledState;
    /**
     * Not read here; it only goes to the ZoneAction behind the export button.
     */
    public final MutableState attachmentEnabledState;

    // Captured actions
    public final Function0 onImportBasemap;
    /**
     * Wrapped in a DismissAction together with compressEnabledState. The wrapper is rebuilt
     * whenever this callback changes.
     */
    public final Function0 onImportSignatureDb;
    /**
     * Wrapped in a ContextStateSetter together with exportEnabledState for the "属性表" button.
     */
    public final Function0 attributeTableData;
    /**
     * Wrapped the same way as attributeTableData, with a different integer selector, for the
     * "矢量数据" button.
     */
    public final MultiActionLambda vectorDataSource;
    /**
     * Wrapped in a DismissAction together with exportEnabledState for the "导出附件" button.
     */
    public final Function0 onExportAttachment;
    /**
     * onClick of the outlined button that appears only while selectedItems is not empty.
     */
    public final Function0 listContent;

    /**
     * Stores references only, so the MutableState objects stay shared with the caller: writes made
     * by the actions are read on the next pass.
     */
    public ExportOptionsContent(
            Set selectedItems,
            MutableInteractionSource trailingIcon,
            ActionLambda compressOption,
            LocationWatermarkTask watermarkOption,
            boolean allSelected,
            SelectionAction invertSelectionCallback,
            SelectionAction selectAllCallback,
            MutableState compressEnabledState,
            MutableState exportEnabledState,
            MutableState attachmentEnabledState,
            Function0 onImportBasemap,
            Function0 onImportSignatureDb,
            Function0 attributeTableData,
            MultiActionLambda vectorDataSource,
            Function0 onExportAttachment,
            Function0 listContent) {

        // Declares arity 2, which matches invoke(composer, flags).
        super(2);

        this.selectedItems = selectedItems;
        this.trailingIcon = trailingIcon;
        this.compressOption = compressOption;
        this.watermarkOption = watermarkOption;
        this.allSelected = allSelected;
        this.invertSelectionCallback = invertSelectionCallback;
        this.selectAllCallback = selectAllCallback;

        this.compressEnabledState = compressEnabledState;
        this.exportEnabledState = exportEnabledState;
        this.attachmentEnabledState = attachmentEnabledState;

        this.onImportBasemap = onImportBasemap;
        this.onImportSignatureDb = onImportSignatureDb;
        this.attributeTableData = attributeTableData;
        this.vectorDataSource = vectorDataSource;
        this.onExportAttachment = onExportAttachment;
        this.listContent = listContent;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // Both arguments arrive untyped through Function2 and are cast to the shapes the composer
        // passes in.
        Composer composer = (Composer) v1;
        int flags = ((Number) v2).intValue();

        // When the low bits of flags equal 2 and the composer may skip, nothing below runs. Both exits return Unit.
        if ((flags & 0xB) == 0x2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        // The 12-unit padding is on the outer column, so it surrounds every row, including the
        // optional ones.
        Modifier padding = FoundationLayout.padding(Modifier.Companion, 12);
        // The column stacks its rows from the top and aligns them to the start edge.
        MeasurePolicy arrangement = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        // The key hash, local map and materialized modifier are read before startReusableNode.
        // They are written onto the node once it exists.
        int currentCompositeKey = composer.getCompoundKeyHash();
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, padding);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        // This node is closed by the last endNode(), and the inner one is closed at the end of the
        // first row. Every conditional section below must leave them balanced.
        composer.startReusableNode();
        // On first composition at this position a new layout node is built from the factory.
        // Otherwise the node already in the slot table is reused and only its properties are
        // updated.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
        // The measure policy and the composition locals are pushed through ComposeRuntime.set,
        // which passes each value together with the node setter.
        ComposeRuntime.set(composer, arrangement, setMeasure);
        Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeRuntime.set(composer, compositionLocalMap, setDensity);
        Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The composite key is written only while inserting or when the stored value differs from the
        // current one, so an unchanged key is not rewritten.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompositeKey))) {
            composer.updateRememberedValue(Integer.valueOf(currentCompositeKey));
            composer.apply(Integer.valueOf(currentCompositeKey), setCompositeKey);
        }
        // The modifier is applied last, after the policy, the locals and the key.
        Function2 setModifierAlpha = ComposeUiNode.Companion.getSetModifier();
        ComposeRuntime.set(composer, composedModifier, setModifierAlpha);

        // Full-width row with SpaceEvenly, holding the five always-present buttons.
        Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
        MeasurePolicy middlePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getTop(), composer, 6);
        int compositeOffset = composer.getCompoundKeyHash();
        CompositionLocalMap compositionScope = composer.getCurrentCompositionLocalMap();
        Modifier composedInnerModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
        // Second node, nested in the column; it is closed by the endNode right after the select
        // button.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // The inner row reuses the setter functions fetched for the column, because the same
        // ComposeUiNode setters apply to any node.
        ComposeRuntime.set(composer, middlePolicy, setMeasure);
        ComposeRuntime.set(composer, compositionScope, setDensity);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeOffset))) {
            composer.updateRememberedValue(Integer.valueOf(compositeOffset));
            composer.apply(Integer.valueOf(compositeOffset), setCompositeKey);
        }
        ComposeRuntime.set(composer, composedInnerModifier, setModifierAlpha);

        ComposableLambda compressText = ScreenLambdas.importIcon;
        MutableState compressState = this.compressEnabledState;
        // Example: compressEnabledState true gives "收起", false gives "导入". This one state drives
        // both the label and whether the import row appears.
        String compressLabel = ((Boolean) compressState.getValue()).booleanValue() ? "收起" : "导入";

        // The fixed group key keeps this remembered slot at a stable position whatever renders
        // around it.
        composer.startReplaceGroup(476058320);
        Object compressAction = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        MutableState mainEnabled = this.exportEnabledState;
        // The action is built only when the slot is empty, that is on first composition here. It
        // has no changed() check, so later passes keep the first instance.
        if (compressAction == empty) {
            compressAction = new ResetAction(compressState, mainEnabled, 4);
            composer.updateRememberedValue(compressAction);
        }
        composer.endReplaceGroup();

        // Each first-row button gets weight 1 with fill true, so five buttons split the row width
        // into equal fifths.
        Modifier btnMod = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        SurveyUtils.renderLabeledAction((Function2) compressText, compressLabel, (Function0) compressAction, btnMod, (MutableInteractionSource) null, composer, 390, 16);

        // Same pattern as compressLabel, driven by exportEnabledState instead.
        String exportLabel = ((Boolean) mainEnabled.getValue()).booleanValue() ? "收起" : "导出";

        Modifier mainActionMod = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        // Remembered composable icon built from ExpandIconContent over exportEnabledState, so the
        // icon can follow the open or closed state.
        ComposableLambda actionText = ComposableLambdaKt.rememberComposableLambda(-1641322702, true, new ExpandIconContent(mainEnabled, 18), composer, 54);

        composer.startReplaceGroup(476081981);
        Object exportAction = composer.rememberedValue();
        if (exportAction == empty) {
            // Gets attachmentEnabledState, exportEnabledState and compressEnabledState, which
            // gives one click access to all three panel flags.
            exportAction = new ZoneAction(this.attachmentEnabledState, mainEnabled, compressState, 2);
            composer.updateRememberedValue(exportAction);
        }
        composer.endReplaceGroup();

        // The only button here given the caller's trailingIcon interaction source.
        SurveyUtils.renderLabeledAction((Function2) actionText, exportLabel, (Function0) exportAction, mainActionMod, this.trailingIcon, composer, 24966, 0);

        SurveyUtils.renderLabeledAction((Function2) ScreenLambdas.compressIcon, "压缩", compressOption, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 54, 16);

        // The watermark button passes watermarkOption directly, just as the compress button passes
        // compressOption.
        ComposableLambda watermVal = ScreenLambdas.watermarkIcon;
        Modifier watermLabel = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        SurveyUtils.renderLabeledAction((Function2) watermVal, "水印", this.watermarkOption, watermLabel, (MutableInteractionSource) null, composer, 54, 16);

        boolean allSel = this.allSelected;
        // Remembered icon keyed on allSelected through SelectionIconContent. Each pass builds the
        // content from the current flag.
        ComposableLambda selectLambda = ComposableLambdaKt.rememberComposableLambda(974919951, true, new SelectionIconContent(allSel), composer, 54);
        String selectText = allSel ? "反选" : "全选";

        // The callback is chosen on each pass, so a change of allSelected swaps both the label and
        // the action together.
        SurveyUtils.renderLabeledAction((Function2) selectLambda, selectText, allSel ? this.invertSelectionCallback : this.selectAllCallback, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 6, 16);

        // Ends the first row, so the sections below become siblings of it inside the column.
        composer.endNode();

        // Import options
        composer.startReplaceGroup(-1521886642);
        // The section is skipped while the flag is false, but the endReplaceGroup() after the if still
        // runs. That keeps each group matched whether or not its section was drawn.
        boolean compressVisible = ((Boolean) compressState.getValue()).booleanValue();
        // When true, a spacer and a two-button row are emitted. When false, nothing is emitted and
        // the group stays empty.
        if (compressVisible) {
            SpacerKt.Spacer(FoundationLayout.height(Modifier.Companion, 10), composer, 0);

            Modifier block1Fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy block1Policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getTop(), composer, 6);
            int block1Offset = composer.getCompoundKeyHash();
            CompositionLocalMap block1CompScope = composer.getCurrentCompositionLocalMap();
            Modifier block1ModifierOuter = ComposedModifierKt.materializeModifier(composer, block1Fill);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, block1Policy, setMeasure);
            ComposeRuntime.set(composer, block1CompScope, setDensity);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(block1Offset))) {
            composer.updateRememberedValue(Integer.valueOf(block1Offset));
            composer.apply(Integer.valueOf(block1Offset), setCompositeKey);
        }
            ComposeRuntime.set(composer, block1ModifierOuter, setModifierAlpha);

            ComposableLambda basemapIcon = ScreenLambdas.basemapIcon;
            // Example: index 0 of the two-element list gives "导入底图". The signature-database button
            // below takes index 1 from the same list.
            String basemapLabel = (String) CollectionsKt.listOf(new String[]{"导入底图", "导入签章数据库"}).get(0);
            composer.startReplaceGroup(476160478);
            // changed() compares this callback with the value stored at the last pass and records
            // the new one. A parent passing a new lambda therefore forces a new wrapper.
            boolean basemapChanged = composer.changed(this.onImportBasemap);
            Object basemapAction = composer.rememberedValue();
            // Rebuilt when changed() reports a changed callback as well as when the slot is empty. A new
            // onImportBasemap is then not hidden behind a stale action.
            if (basemapChanged || basemapAction == empty) {
                // DismissAction receives the callback, compressEnabledState and a selector, 0 here
                // and 1 for the database button.
                basemapAction = new DismissAction(this.onImportBasemap, compressState, 0);
                composer.updateRememberedValue(basemapAction);
            }
            composer.endReplaceGroup();

            // Weight 1 on both import buttons splits the row in halves.
            SurveyUtils.renderLabeledAction((Function2) basemapIcon, basemapLabel, (Function0) basemapAction, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 6, 16);

            ComposableLambda db = ScreenLambdas.signatureDbIcon;
            // Index 1 of the same two labels as the basemap button, giving "导入签章数据库".
            String dbLabel = (String) CollectionsKt.listOf(new String[]{"导入底图", "导入签章数据库"}).get(1);
            composer.startReplaceGroup(476173986);
            boolean dbChanged = composer.changed(this.onImportSignatureDb);
            Object signatureDbAction = composer.rememberedValue();
            if (dbChanged || signatureDbAction == empty) {
                signatureDbAction = new DismissAction(this.onImportSignatureDb, compressState, 1);
                composer.updateRememberedValue(signatureDbAction);
            }
            composer.endReplaceGroup();

            SurveyUtils.renderLabeledAction((Function2) db, dbLabel, (Function0) signatureDbAction, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 6, 16);

            // Closed inside the if, so a node is opened and closed only when the row is drawn.
            composer.endNode();
        }
        composer.endReplaceGroup();

        // Export options
        composer.startReplaceGroup(-1521848181);
        // Read from the same exportEnabledState as exportLabel, so the export row shows exactly
        // while that button reads "收起".
        boolean exportVisible = ((Boolean) mainEnabled.getValue()).booleanValue();
        if (exportVisible) {

            SpacerKt.Spacer(FoundationLayout.height(Modifier.Companion, 10), composer, 0);

            Modifier block3Fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy block3Policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getTop(), composer, 6);
            int block3Offset = composer.getCompoundKeyHash();
            CompositionLocalMap block3CompScope = composer.getCurrentCompositionLocalMap();
            Modifier block3ModifierOuter = ComposedModifierKt.materializeModifier(composer, block3Fill);

            composer.startReusableNode();
            if (composer.getInserting()) { composer.createNode(factory); } else { composer.useNode(); }
            ComposeRuntime.set(composer, block3Policy, setMeasure);
            ComposeRuntime.set(composer, block3CompScope, setDensity);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(block3Offset))) {
            composer.updateRememberedValue(Integer.valueOf(block3Offset));
            composer.apply(Integer.valueOf(block3Offset), setCompositeKey);
        }
            ComposeRuntime.set(composer, block3ModifierOuter, setModifierAlpha);

            ComposableLambda table = ScreenLambdas.attributeTableIcon;
            composer.startReplaceGroup(476198268);
            boolean tableChanged = composer.changed(this.attributeTableData);
            Object tableCb = composer.rememberedValue();
            if (tableChanged || tableCb == empty) {
                // Rebuilt when attributeTableData changes or the slot is empty, and bound to
                // exportEnabledState.
                tableCb = new ContextStateSetter(this.attributeTableData, 21, mainEnabled);
                composer.updateRememberedValue(tableCb);
            }
            composer.endReplaceGroup();

            // Weight 1 on each of the three export buttons gives each a third of the row.
            SurveyUtils.renderLabeledAction((Function2) table, "属性表", (Function0) tableCb, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 54, 16);

            ComposableLambda vector = ScreenLambdas.vectorDataIcon;
            composer.startReplaceGroup(476211258);
            boolean vecChanged = composer.changed(this.vectorDataSource);
            Object vecCb = composer.rememberedValue();
            if (vecChanged || vecCb == empty) {
                // Same wrapper type as the attribute-table action, with selector 22 and the vector
                // data source.
                vecCb = new ContextStateSetter(this.vectorDataSource, 22, mainEnabled);
                composer.updateRememberedValue(vecCb);
            }
            composer.endReplaceGroup();

            SurveyUtils.renderLabeledAction((Function2) vector, "矢量数据", (Function0) vecCb, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 54, 16);

            ComposableLambda attachment = ScreenLambdas.attachmentIcon;
            composer.startReplaceGroup(476224258);
            boolean attChanged = composer.changed(this.onExportAttachment);
            Object attCb = composer.rememberedValue();
            if (attChanged || attCb == empty) {
                // Selector 2 and exportEnabledState, in contrast to the import-row DismissActions,
                // which carry compressEnabledState.
                attCb = new DismissAction(this.onExportAttachment, mainEnabled, 2);
                composer.updateRememberedValue(attCb);
            }
            composer.endReplaceGroup();

            SurveyUtils.renderLabeledAction((Function2) attachment, "导出附件", (Function0) attCb, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), (MutableInteractionSource) null, composer, 54, 16);

            // Closes the export row inside its if, keeping nodes balanced when the row is skipped.
            composer.endNode();
        }
        composer.endReplaceGroup();

        // Action button shown while items are selected
        composer.startReplaceGroup(-1521799108);
        // The set is read through Collection.isEmpty. An empty set emits nothing in this group.
        boolean hasItems = !((Collection) this.selectedItems).isEmpty();
        if (hasItems) {
            SpacerKt.Spacer(FoundationLayout.height(Modifier.Companion, 10), composer, 0);

            Modifier block4Fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // This row is centred, while the other rows space their buttons evenly.
            MeasurePolicy block4Policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
            int block4Offset = composer.getCompoundKeyHash();
            CompositionLocalMap block4CompScope = composer.getCurrentCompositionLocalMap();
            Modifier block4ModifierOuter = ComposedModifierKt.materializeModifier(composer, block4Fill);

            composer.startReusableNode();
            if (composer.getInserting()) { composer.createNode(factory); } else { composer.useNode(); }
            ComposeRuntime.set(composer, block4Policy, setMeasure);
            ComposeRuntime.set(composer, block4CompScope, setDensity);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(block4Offset))) {
            composer.updateRememberedValue(Integer.valueOf(block4Offset));
            composer.apply(Integer.valueOf(block4Offset), setCompositeKey);
        }
            ComposeRuntime.set(composer, block4ModifierOuter, setModifierAlpha);

            // The only child of a centred row, given weight 0.6 with fill true.
            float weight = 0.6F;
            Modifier inputModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);

            long val100 = ThemeColors.accent;
            // The accent colour is passed as the second argument of the outlined colours. The same
            // colour draws the 1-unit border below.
            ButtonColors buttonColors = Material3.outlinedButtonColors(0L, val100, 0L, 0L, composer, 0, 13);
            float spacing = 8;

            androidx.compose.ui.graphics.Shape shape = FoundationShape.RoundedCornerShape(spacing);
            androidx.compose.foundation.BorderStroke border = Foundation.BorderStroke(1, val100);
            float bottom = 12;
            // 12 units of padding at start and end, 8 at top and bottom. The 8 value also sets the
            // corner radius above.
            androidx.compose.foundation.layout.PaddingValues paddingValues = FoundationLayout.PaddingValues(bottom, spacing, bottom, spacing);
            ComposableLambda composable = ScreenLambdas.buttonContent;
            // Clicking runs listContent, and ScreenLambdas.buttonContent draws the button's label.
            ButtonKt.OutlinedButton(this.listContent, inputModifier, false, shape, buttonColors, null, border, paddingValues, null, (Function3) composable, composer, 817889280, 292);

            // Ends the centred row before its replace group closes.
            composer.endNode();
        }

        // This closes the group around the selected-items section, and the endNode() after it
        // closes the outermost node.
        composer.endReplaceGroup();
        composer.endNode();

        // Returned on every path that is not skipped, after each opened node and group has been
        // closed.
        return Unit.INSTANCE;
    }
}
