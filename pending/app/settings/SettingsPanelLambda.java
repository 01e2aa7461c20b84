package app.settings;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.license.LicenseExportHelper;
import app.survey.ActionButtonLambda;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card content shared by three settings cards; {@link #variant} selects which one:
 * 0 shows the survey info summary, 1 the device info form (moved out: SettingsPanelLambda.variant1.java,
 * nothing builds it), 2 the permission request card.
 * The meaning of each captured value depends on the variant.
 */
public final class SettingsPanelLambda extends Lambda implements Function3 {
    /**
     * Set only by the three constructors to 0, 1 or 2, and final afterwards. The switch in invoke
     * sends every value other than 0 and 1 to the permission card.
     */
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    /**
     * The extras are typed Object because each variant stores different things in them: strings
     * for variant 0, state holders, a callback and a store for variant 1, and a context, launchers
     * and a permission array for variant 2.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    public final Object fourthExtra;
    /**
     * Variant 0 stores a String here, variant 1 a SettingsStore and variant 2 the onAllGranted
     * callback.
     */
    public final Object fifthExtra;

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
        Object empty = Composer.Companion.getEmpty();
        Unit done = Unit.INSTANCE;
        // All extras are read before the switch. Each branch then casts only the ones its own
        // constructor filled, so a cast meant for another variant would throw ClassCastException.
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        Object fourthExtra = this.fourthExtra;
        Object thirdExtra = this.thirdExtra;
        Object fifthExtra = this.fifthExtra;
        Modifier.Companion modifierBase = Modifier.Companion;
        // A variant's casts only hold for objects built by the matching constructor. Variant and
        // field types are fixed together at construction.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    // Content is skipped only when the masked flags equal 16 and the composer also
                    // allows skipping. skipToGroupEnd then keeps whatever was emitted last time.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This one value sets the column gap, all three row gaps and the button
                        // corner radius. Changing it changes all of them.
                        float spacing = 8;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(spacing), Alignment.Companion.getStart(),
                                composer, 6);
                        int columnKey = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierBase);
                        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                        // Every layout node follows the same order: start the node, create it on
                        // first insertion or reuse it, then set measure policy, locals, key hash
                        // and modifier. Each start must be matched by an endGroup(true) after the
                        // node's children.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeRuntime.set(composer, columnPolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeRuntime.set(composer, columnLocals, setLocalMap);
                        Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only on first insertion or when it differs from
                        // the remembered one, so an unchanged key is not applied again.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKey))) {
                            composer.updateRememberedValue(Integer.valueOf(columnKey)); composer.apply(Integer.valueOf(columnKey), setKeyHash);
                        }
                        Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeRuntime.set(composer, columnModifier, setModifier);
                        Modifier firstRowBase = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        Arrangement.HorizontalOrVertical rowSpacing = FoundationLayout.spacedBy(spacing);
                        Alignment.Vertical rowAlign = Alignment.Companion.getTop();
                        MeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(rowSpacing, rowAlign, composer, 6);
                        int firstRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap firstRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier firstRowModifier = ComposedModifierKt.materializeModifier(composer, firstRowBase);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, firstRowPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, firstRowLocals, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(firstRowKey))) {
                            composer.updateRememberedValue(Integer.valueOf(firstRowKey)); composer.apply(Integer.valueOf(firstRowKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, firstRowModifier, setModifier);
                        // Both items in this row get weight 1.0, so each takes half the row width
                        // after the 8 gap.
                        Modifier surveyorCodeModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String surveyorCode = (String) firstExtra;
                        LabelTextKt.LabelText("\u8c03\u67e5\u5458\u4ee3\u7801", surveyorCode, surveyorCodeModifier,
                                composer, 6);
                        Modifier surveyorModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String surveyor = (String) secondExtra;
                        LabelTextKt.LabelText("\u8c03\u67e5\u5458", surveyor, surveyorModifier, composer, 6);
                        // Closes the first row node started above. The column node is still open.
                        composer.endNode();
                        Modifier secondRowBase = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlign, composer,
                                6);
                        int secondRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap secondRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier secondRowModifier = ComposedModifierKt.materializeModifier(composer, secondRowBase);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, secondRowPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, secondRowLocals, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(secondRowKey))) {
                            composer.updateRememberedValue(Integer.valueOf(secondRowKey)); composer.apply(Integer.valueOf(secondRowKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, secondRowModifier, setModifier);
                        Modifier phoneModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String phone = (String) thirdExtra;
                        LabelTextKt.LabelText("\u7535\u8bdd", phone, phoneModifier, composer, 6);
                        Modifier surveyUnitModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String surveyUnit = (String) fourthExtra;
                        LabelTextKt.LabelText("\u6d4b\u7ed8\u5355\u4f4d", surveyUnit, surveyUnitModifier, composer,
                                6);
                        composer.endNode();
                        Modifier thirdRowBase = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        MeasurePolicy thirdRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlign, composer,
                                6);
                        int thirdRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap thirdRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier thirdRowModifier = ComposedModifierKt.materializeModifier(composer, thirdRowBase);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, thirdRowPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, thirdRowLocals, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(thirdRowKey))) {
                            composer.updateRememberedValue(Integer.valueOf(thirdRowKey)); composer.apply(Integer.valueOf(thirdRowKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, thirdRowModifier, setModifier);
                        Modifier reviewerModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String reviewer = (String) fifthExtra;
                        LabelTextKt.LabelText("\u5ba1\u6838\u4eba", reviewer, reviewerModifier, composer, 6);
                        // The weighted spacer fills the empty second half, so the reviewer value
                        // gets the same half width as the items in the rows above.
                        SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
                        composer.endNode();
                        Modifier buttonModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        ButtonColors buttonColors = Material3.buttonColors(ThemeColors.ACCENT, 0L, 0L, 0L, composer, 0, 14);
                        RoundedCornerShape buttonShape = FoundationShape.RoundedCornerShape(spacing);
                        // The remembered edit action sits inside its own replaceable group, closed
                        // with endGroup(false) once the action is read.
                        composer.startReplaceableGroup(1270211294);
                        // Non-short-circuit | is used so all five changed() calls run on every
                        // pass. With || a true early result would skip the later calls, and those
                        // values would not be compared and stored on that pass.
                        boolean inputsChanged = composer.changed(surveyorCode) | composer.changed(surveyor)
                                | composer.changed(phone) | composer.changed(surveyUnit) | composer.changed(reviewer);
                        Object editAction = composer.rememberedValue();
                        // The action is rebuilt only when one of the five strings changed or
                        // nothing was remembered yet. The six state holders are not compared; they
                        // are captured again only on a rebuild.
                        if (inputsChanged || editAction == empty) {
                            MutableState third = this.thirdState;
                            MutableState fourth = fourthState;
                            MutableState first = firstState;
                            MutableState second = this.secondState;
                            MutableState fifth = this.fifthState;
                            MutableState sixth = sixthState;
                            editAction = new SurveyInfoEditAction(surveyorCode, surveyor, phone, surveyUnit, reviewer,
                                    first, second, third, fourth, fifth, sixth);
                            composer.updateRememberedValue(editAction);
                        }
                        Function0 onEdit = (Function0) editAction;
                        composer.endReplaceableGroup();
                        ButtonKt.Button(onEdit, buttonModifier, false, buttonShape, buttonColors, null, null, null,
                                null, (Function3) DialogLambdas.switchUserButtonLambda, composer, 805306416, 484);
                        // Closes the outer column node. With the three row closes above, this
                        // balances the four node starts in this branch.
                        composer.endNode();
                    }
                    return done;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier cardPadding = FoundationLayout.padding(modifierBase, 24, 28);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(14),
                                Alignment.Companion.getCenterHorizontally(), composer, 54);
                        int columnKey = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardPadding);
                        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeRuntime.set(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKey))) {
                            composer.updateRememberedValue(Integer.valueOf(columnKey)); composer.apply(Integer.valueOf(columnKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, columnModifier, ComposeUiNode.Companion.getSetModifier());
                        long lockSize = TextUnitKt.getSp(54);
                        long accent = ThemeColors.ACCENT;
                        Material3.Text("\ud83d\udd12", null, accent, lockSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3078, 0, 131058);
                        long titleSize = TextUnitKt.getSp(22);
                        Material3.Text("\u9996\u6b21\u4f7f\u7528\u9700\u6388\u6743", null, ThemeColors.TITLE, titleSize, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 2), composer, 0);
                        // Each permission holder must hold a Boolean. Any other value fails the
                        // cast before its status row is drawn.
                        MutableState storageGranted = firstState;
                        LicenseExportHelper.permissionItem("\u5b58\u50a8\u7a7a\u95f4", ((Boolean) storageGranted.getValue()).booleanValue(), composer, 6);
                        MutableState cameraGranted = this.secondState;
                        LicenseExportHelper.permissionItem("\u76f8\u673a", ((Boolean) cameraGranted.getValue()).booleanValue(), composer, 6);
                        MutableState locationGranted = this.thirdState;
                        LicenseExportHelper.permissionItem("\u4f4d\u7f6e", ((Boolean) locationGranted.getValue()).booleanValue(), composer, 6);
                        MutableState albumGranted = fourthState;
                        LicenseExportHelper.permissionItem("\u76f8\u518c", ((Boolean) albumGranted.getValue()).booleanValue(), composer, 6);
                        // The fifth row takes a constant true, not a state holder, so it always
                        // shows the same status.
                        LicenseExportHelper.permissionItem("\u7f51\u7edc", true, composer, 54);
                        // The optional message is wrapped in a group so the group structure does
                        // not depend on whether the message is shown.
                        composer.startReplaceableGroup(-2076307399);
                        State message = this.fifthState;
                        // The message holder must hold a non-null String; null fails on length().
                        // An empty string hides the message text entirely.
                        if (((String) message.getValue()).length() > 0) {
                            Material3.Text((String) message.getValue(), null, ThemeColors.MUTED, TextUnitKt.getSp(13), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                        }
                        composer.endReplaceableGroup();
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 10), composer, 0);
                        ButtonColors buttonColors = Material3.buttonColors(accent, 0L, 0L, 0L, composer, 0, 14);
                        RoundedCornerShape buttonShape = FoundationShape.RoundedCornerShape(20);
                        Modifier buttonModifier = FoundationLayout.height(
                                SizeKt.fillMaxWidth(modifierBase, 0.58F), 56);
                        // These casts rely on the variant 2 constructor, which stores the context,
                        // two launchers, the permission array and the flow in the extras.
                        Function0 permissionFlow = (Function0) fifthExtra;
                        String[] permissions = (String[]) thirdExtra;
                        ManagedActivityResultLauncher secondLauncher = (ManagedActivityResultLauncher) fourthExtra;
                        Context context = (Context) firstExtra;
                        ManagedActivityResultLauncher firstLauncher = (ManagedActivityResultLauncher) secondExtra;
                        MutableState sixth = sixthState;
                        // This action is not remembered, so a new one is built on every
                        // recomposition. It receives the same four holders that the status rows
                        // above display.
                        ButtonKt.Button(new GrantPermissionsAction(context, firstLauncher, permissions, storageGranted,
                                secondLauncher, cameraGranted, locationGranted, albumGranted, permissionFlow, sixth),
                                buttonModifier, false, buttonShape, buttonColors, null, null, null, null,
                                ActionButtonLambda.AUTHORIZE_BUTTON, composer, 805306416, 484);
                        // Closes the single column node started in this branch.
                        composer.endNode();
                    }
                    return done;
                }
        }
    }

    /**
     * Builds the permission card. Extras hold the context, launchers, permission array and flow.
     * extraState goes to sixthState, which only the grant action uses.
     */
    public SettingsPanelLambda(MutableState storageGranted, MutableState cameraGranted, MutableState locationGranted,
            MutableState albumGranted, MutableState message, Context context, ManagedActivityResultLauncher firstLauncher,
            String[] permissions, ManagedActivityResultLauncher secondLauncher, Function0 permissionFlow,
            MutableState extraState) {
        super(3);
        variant = 2;
        firstState = storageGranted;
        secondState = cameraGranted;
        thirdState = locationGranted;
        fourthState = albumGranted;
        fifthState = message;
        firstExtra = context;
        secondExtra = firstLauncher;
        thirdExtra = permissions;
        fourthExtra = secondLauncher;
        fifthExtra = permissionFlow;
        sixthState = extraState;
    }

    /**
     * Builds the survey info summary. The five strings go into the extras for display. The six
     * holders are not read here; they are only passed on when the edit action is built.
     */
    public SettingsPanelLambda(String surveyorCode, String surveyor, String phone, String surveyUnit,
            String reviewer, MutableState first, MutableState second, MutableState third, MutableState fourth,
            MutableState fifth, MutableState sixth) {
        super(3);
        variant = 0;
        firstExtra = surveyorCode;
        secondExtra = surveyor;
        thirdExtra = phone;
        fourthExtra = surveyUnit;
        fifthExtra = reviewer;
        firstState = first;
        secondState = second;
        thirdState = third;
        fourthState = fourth;
        fifthState = fifth;
        sixthState = sixth;
    }
}
