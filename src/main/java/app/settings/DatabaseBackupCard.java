/*
 * Renders one of two composable bodies selected by mode. Both take a ColumnScope receiver, a
 * Composer and a changed-flags value, and both return Unit. Mode 0 builds a column holding the
 * backup row (title, subtitle and a backup button), an optional status line, a divider, and an
 * initialisation block. That block's full-width button stays disabled until the trimmed text in
 * nameText equals "确认初始化". The default branch reads statusText as a List<String> and emits one
 * DropdownMenuItem per option, whose click action captures the option together with nameText and
 * requireUnlock. In mode 0 statusText must hold a String or null, while the other modes need a
 * list there.
 */
package app.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.actions.OptionTextLambda;
import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.dxf.ActionLambda;
import app.dxf.StateUpdateAction;
import app.dxf.ValueSetter;
import app.theme.ThemeColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/* Mode 0 draws the backup and initialisation card, any other mode the dropdown menu items. */
public final class DatabaseBackupCard extends Lambda implements Function3 {
    /**
     * invoke compares mode only against 0; every other value takes the dropdown branch.
     */
    public final int mode;
    /**
     * In mode 0 this holds the backup status message, a String or null, and mode 0 hands it to the
     * backup action. In the dropdown mode it holds the option list.
     */
    public final MutableState statusText;
    /**
     * Mode 0 binds this to the confirmation text field, so its value decides whether the
     * initialise button is enabled. The dropdown mode passes it to each option's select action.
     */
    public final MutableState nameText;
    /**
     * Passed to the initialise action in mode 0 and to each option's select action otherwise; this
     * class never reads its value.
     */
    public final MutableState requireUnlock;

    /**
     * All four values are stored without checks. A null statusText or nameText fails only later,
     * when invoke calls getValue on it.
     */
    public DatabaseBackupCard(MutableState statusText, MutableState nameText, MutableState requireUnlock, int mode) {
        super(3);
        this.mode = mode;
        this.statusText = statusText;
        this.nameText = nameText;
        this.requireUnlock = requireUnlock;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        MutableState requireUnlock = this.requireUnlock;
        MutableState nameText = this.nameText;
        // empty is the composer's sentinel for an unfilled remembered slot. Each cached action
        // below is built only when rememberedValue() returns it.
        Object empty = Composer.Companion.getEmpty();
        MutableState statusText = this.statusText;
        switch (this.mode) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObj;
                    // changed carries the caller's change bits for the skip test below.
                    int changed = ((Number) changedObj).intValue();
                    // Throws if scope is null, although this branch does not otherwise use scope.
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingsCard");
                    // 81 keeps bits 0, 4 and 6. Only a value like 16, with bit 4 alone among them,
                    // skips when getSkipping() holds.
                    if ((changed & 81) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The outer column spaces its children by 10 and aligns them to the start.
                        // startAlignment is reused for the two inner columns.
                        Arrangement.HorizontalOrVertical verticalArrangement = FoundationLayout.spacedBy(10);
                        Modifier.Companion companion = Modifier.Companion;
                        Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 6);
                        // The key hash, the composition locals and the materialized modifier are
                        // read before startReusableNode(). They are then written onto the node
                        // once it is created or reused.
                        int hash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // On first composition getInserting() is true and a new node is created
                        // from the ComposeUiNode constructor. On later passes useNode() reuses the
                        // existing node.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        // setMeasurePolicy, setLocals, setHash and setModifier are fetched once
                        // here and reused for all four nodes opened in this branch.
                        ComposeRuntime.set(composer, measurePolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeRuntime.set(composer, locals, setLocals);
                        Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is stored and applied through setHash only while inserting
                        // or when the remembered Integer differs, for example a remembered 12
                        // against a new hash of 15. An equal value skips both calls.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                            composer.updateRememberedValue(Integer.valueOf(hash)); composer.apply(Integer.valueOf(hash), setHash);
                        }
                        Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeRuntime.set(composer, modifier, setModifier);
                        // The row fills the width, and spaceBetween pushes the text column to the
                        // start and the backup button to the far end, both centred vertically.
                        Modifier rowFill = SizeKt.fillMaxWidth(companion, 1.0f);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowFill);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, rowPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, rowLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                            composer.updateRememberedValue(Integer.valueOf(rowHash)); composer.apply(Integer.valueOf(rowHash), setHash);
                        }
                        ComposeRuntime.set(composer, rowModifier, setModifier);
                        // The text column stacks the title and subtitle with no spacing between
                        // them (Arrangement.Top).
                        MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composer, 0);
                        int textColumnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, textColumnPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, textColumnLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(textColumnHash))) {
                            composer.updateRememberedValue(Integer.valueOf(textColumnHash)); composer.apply(Integer.valueOf(textColumnHash), setHash);
                        }
                        ComposeRuntime.set(composer, textColumnModifier, setModifier);
                        ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                        long titleColor = ThemeColors.textPrimary;
                        // The title and subtitle differ only in style and colour: bodyMedium with
                        // textPrimary for the title, labelSmall with textSecondary for the
                        // subtitle.
                        Material3.Text("数据库备份", null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, titleStyle, composer, 6, 0, 65530);
                        TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                        long bodyColor = ThemeColors.textSecondary;
                        Material3.Text("备份到 bak 目录", null, bodyColor, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
                        // This endNode() closes the text column. The backup action is then
                        // remembered once with no key, so later passes keep the first
                        // StateUpdateAction built for statusText.
                        composer.endNode(); composer.startReplaceGroup(-1426053392); Object backupAction = composer.rememberedValue();
                        if (backupAction == empty) {
                            backupAction = new StateUpdateAction(statusText, 25);
                            composer.updateRememberedValue(backupAction);
                        }
                        Function0 onBackup = (Function0) backupAction;
                        composer.endReplaceGroup();
                        // Explicit padding of 12 horizontal and 6 vertical replaces the button's
                        // default. verticalPadding is reused as the spacing of the initialisation
                        // column.
                        float horizontalPadding = 12;
                        float verticalPadding = 6;
                        ButtonKt.Button(onBackup, null, false, null, null, null, null, FoundationLayout.PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null, (Function3) DialogLambdas.backupButtonLambda, composer,
                                817889286, 382);
                        // Closes the row, so the status line and everything after it fall back
                        // into the outer column.
                        composer.endNode();
                        composer.startReplaceGroup(1270396579);
                        // The status line appears only while statusText is non-null. The
                        // startReplaceGroup(1270396579) group opens regardless, so the endReplaceGroup() after it always
                        // has a match.
                        if (((String) statusText.getValue()) != null) {
                            // status and statusCheck are separate getValue() reads, each asserted
                            // non-null after the outer check. A value like "备份成功" picks
                            // ThemeColors.success, and any text without 成功 picks
                            // ThemeColors.error.
                            String status = (String) statusText.getValue();
                            Intrinsics.checkNotNull(status);
                            TextStyle statusStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                            String statusCheck = (String) statusText.getValue();
                            Intrinsics.checkNotNull(statusCheck);
                            // Messages containing "成功" (success) are shown in the success colour.
                            Material3.Text(status, null, StringsKt.contains(statusCheck, "成功", false) ? ThemeColors.success : ThemeColors.error, 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                        }
                        composer.endReplaceGroup();
                        long dividerColor = ThemeColors.outline;
                        // The divider uses the outline colour passed through UiGraphics.copy with
                        // 0.4f. dividerColor is reused as the third argument of buttonColors
                        // below.
                        Material3.HorizontalDivider(null, 0.0f, UiGraphics.copy(dividerColor, 0.4f), composer, 0, 3);
                        // A second column, opened inside the outer one, holds the initialisation
                        // block with 6 between its children.
                        MeasurePolicy initColumnPolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(verticalPadding), startAlignment, composer, 6);
                        int initColumnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap initColumnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier initColumnModifier = ComposedModifierKt.materializeModifier(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, initColumnPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, initColumnLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(initColumnHash))) {
                            composer.updateRememberedValue(Integer.valueOf(initColumnHash)); composer.apply(Integer.valueOf(initColumnHash), setHash);
                        }
                        ComposeRuntime.set(composer, initColumnModifier, setModifier);
                        TextStyle initTitleStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                        // Only this Text passes a FontWeight, bold.
                        Material3.Text("系统初始化", null, titleColor, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L,
                                0, false, 0, 0, null, initTitleStyle, composer, 196614, 0, 65498);
                        Material3.Text("此操作将重建数据库，所有采集数据将被清空。初始化前会自动备份数据库和附件到 bak 目录，附件文件夹将被清空。配置文件保留。",
                                null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer.consume(typographyLocal)).getLabelSmall(), composer, 6, 0, 65530);
                        // nameText holds the typed confirmation phrase. It feeds the text field
                        // here and the enable check below.
                        String confirmInput = (String) nameText.getValue();
                        Modifier fieldModifier = SizeKt.fillMaxWidth(companion, 1.0f);
                        TextStyle fieldStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                        composer.startReplaceGroup(-1426015431);
                        Object valueChange = composer.rememberedValue();
                        if (valueChange == empty) {
                            // Built once with no key, like the other cached actions here, and
                            // reused as the field's onValueChange.
                            valueChange = new ValueSetter(nameText, 11);
                            composer.updateRememberedValue(valueChange);
                        }
                        Function1 onValueChange = (Function1) valueChange;
                        composer.endReplaceGroup();
                        // The confirmation field fills the width with bodySmall text and passes
                        // DialogLambdas.confirmInitPromptLambda in the slot after the style.
                        OutlinedTextFieldKt.OutlinedTextField(confirmInput, onValueChange, fieldModifier, false, false, fieldStyle, (Function2) DialogLambdas.confirmInitPromptLambda, null, null, null, null, null, null, false, null,
                                null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257432);
                        // The initialise button is enabled only once "确认初始化" has been typed.
                        boolean confirmed = Intrinsics.areEqual(StringsKt.trim((String) nameText.getValue()).toString(),
                                "确认初始化");
                        PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        // The colours start from ThemeColors.error, unlike the backup button,
                        // which passes null for its colours.
                        ButtonColors buttonColors = Material3.buttonColors(ThemeColors.error, 0L, dividerColor, 0L, composer, 0, 10);
                        Modifier buttonModifier = SizeKt.fillMaxWidth(companion, 1.0f);
                        composer.startReplaceGroup(-1426003654);
                        Object initAction = composer.rememberedValue();
                        if (initAction == empty) {
                            // The initialise action receives only requireUnlock. Like onBackup, it
                            // is never rebuilt once remembered.
                            initAction = new StateUpdateAction(requireUnlock, 26);
                            composer.updateRememberedValue(initAction);
                        }
                        Function0 onInit = (Function0) initAction;
                        composer.endReplaceGroup();
                        // The button label captures nameText through ActionButtonContent mode 1.
                        ButtonKt.Button(onInit, buttonModifier, confirmed, null, buttonColors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1199861076, true, new ActionButtonContent(nameText, 1), composer, 54),
                                composer, 805306422, 488);
                        // The first endNode() closes the initialisation column and the second
                        // closes the outer column, balancing the four startReusableNode() calls of
                        // this branch.
                        composer.endNode();
                        composer.endNode();
                    }
                    return unit;
                }
            default:
                {
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    // As in mode 0, the receiver must be non-null, here under the
                    // ExposedDropdownMenu receiver name.
                    Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenu");
                    if ((changed & 81) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // statusText must hold a List<String> in this mode. An empty list emits no
                        // items, and a duplicate option yields two identical items.
                        for (String option : (List<String>) statusText.getValue()) {
                            // Each option's label is a remembered composable lambda built from
                            // OptionTextLambda with that option and 4.
                            ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(1699918568, true, new OptionTextLambda(option, 4), composer, 54);
                            composer.startReplaceGroup(2085871048);
                            // The select action is rebuilt when composer.changed(option) reports a
                            // change or the slot is empty. The nameText and requireUnlock passed
                            // alongside are not compared.
                            boolean optionChanged = composer.changed(option);
                            Object select = composer.rememberedValue();
                            if (optionChanged || select == empty) {
                                // ActionLambda gets the option first, then nameText and
                                // requireUnlock, with 14 last.
                                select = new ActionLambda(option, nameText, requireUnlock, 14);
                                composer.updateRememberedValue(select);
                            }
                            Function0 onSelect = (Function0) select;
                            composer.endReplaceGroup();
                            PaddingValues itemPadding = ExposedDropdownMenuDefaults.INSTANCE.getItemContentPadding();
                            // DropdownMenuItem receives the option's label and select action. The
                            // remaining arguments are null or false, apart from the item padding.
                            AndroidMenu_androidKt.DropdownMenuItem((Function2) label, onSelect, null, null, null, false, null, itemPadding, null, composer, 6, 380);
                        }
                    }
                    return unit;
                }
        }
    }
}
