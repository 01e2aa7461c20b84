package app.settings;

import actions.FieldErrorText;
import actions.GrantPermissionsAction;
import actions.SaveDeviceInfoAction;

import android.content.Context;

import base.Checks;
import base.LambdaBase;

import callbacks.ErrorSupportText;
import callbacks.FirstFieldChange;
import callbacks.FourthFieldChange;
import callbacks.PermissionFlow;
import callbacks.ValidatedFieldChange;

import common.NoResult;

import composable.ComposableLambdas;

import font.TextWeight;

import helpers.GrantButtonContent;
import helpers.InputTransforms;
import helpers.SettingsStore;
import helpers.UiHelpers;

import input.InputOptions;

import java.io.Serializable;

import keys.KeyHashes;

import lambda.Callback;
import lambda.ComposableFunction3;
import lambda.ItemListener;

import launch.ResultLauncher;

import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.Gaps;
import layout.Insets;
import layout.RowPolicies;
import layout.RowPolicy;
import layout.Spacing;
import layout.Spacings;
import layout.Weights;

import material.ButtonPalette;
import material.ButtonStyles;
import material.Buttons;
import material.InputColors;
import material.InputFields;
import material.TextFieldStyles;
import material.Texts;
import material.TypeScale;
import material.TypeScaleLocals;

import node.NodeFactory;
import node.NodeSetter;
import node.UiNodeOps;

import palette.Palette;

import permissions.PermissionRows;

import shape.RoundedCorners;
import shape.Shapes;

import state.ComposerConstants;
import state.ComposerUpdater;
import state.EmptyValue;
import state.LocalValues;
import state.MutableValue;
import state.ProvidableLocal;
import state.UiComposer;
import state.ValueHolder;

import strings.StringChecks;

import style.TextAppearance;

import ui.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlign;
import ui.Modifiers;
import ui.UiModifier;
import ui.VerticalAlign;

import widgets.InfoItems;

/**
 * Card content shared by three settings cards; {@link #variant} selects which one:
 * 0 shows the survey info summary, 1 the device info form, 2 the permission request card.
 * The meaning of each captured value depends on the variant.
 */
public final class SettingsPanelLambda extends LambdaBase implements ComposableFunction3 {
    /**
     * Set only by the three constructors to 0, 1 or 2, and final afterwards. The switch in invoke
     * sends every value other than 0 and 1 to the permission card.
     */
    public final int variant;
    public final MutableValue firstState;
    public final MutableValue secondState;
    public final MutableValue thirdState;
    public final MutableValue fourthState;
    public final MutableValue fifthState;
    public final MutableValue sixthState;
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
     * Variant 0 stores a String here, variant 1 a SettingsStore and variant 2 a PermissionFlow.
     * Since the field is Serializable, both of those types must be assignable to Serializable for
     * the constructors to compile.
     */
    public final Serializable fifthExtra;

    /**
     * Parameters do not map to fields in order. firstError goes to secondState, linkedState to
     * thirdState, fourthValue to fourthState and secondValue to fifthState. Case 1 of invoke reads
     * them back by field, so both places must change together.
     */
    public SettingsPanelLambda(MutableValue firstValue, MutableValue firstError, MutableValue linkedState,
            MutableValue fourthValue, MutableValue secondValue, MutableValue secondError, MutableValue thirdValue,
            MutableValue thirdError, MutableValue fourthError, Callback onCancel, SettingsStore store) {
        // The 3 passed up matches the three parameters that invoke takes.
        super(3);
        variant = 1;
        firstState = firstValue;
        secondState = firstError;
        thirdState = linkedState;
        fourthState = fourthValue;
        fifthState = secondValue;
        sixthState = secondError;
        firstExtra = thirdValue;
        secondExtra = thirdError;
        thirdExtra = fourthError;
        fourthExtra = onCancel;
        fifthExtra = store;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
        EmptyValue empty = ComposerConstants.Empty;
        NoResult done = NoResult.INSTANCE;
        // All extras are read before the switch. Each branch then casts only the ones its own
        // constructor filled, so a cast meant for another variant would throw ClassCastException.
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        Object fourthExtra = this.fourthExtra;
        Object thirdExtra = this.thirdExtra;
        Serializable fifthExtra = this.fifthExtra;
        EmptyModifier modifierBase = EmptyModifier.INSTANCE;
        // A variant's casts only hold for objects built by the matching constructor. Variant and
        // field types are fixed together at construction.
        switch (this.variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    // Content is skipped only when the masked flags equal 16 and the composer also
                    // allows skipping. skipToGroupEnd then keeps whatever was emitted last time.
                    if ((changed & 0x51) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This one value sets the column gap, all three row gaps and the button
                        // corner radius. Changing it changes all of them.
                        float spacing = 8;
                        ColumnPolicy columnPolicy = ColumnPolicies.create(Spacings.spacedBy(spacing), Alignments.START,
                                composer, 6);
                        int columnKey = composer.compoundKeyHash;
                        LocalValues columnLocals = composer.currentLocalMap();
                        UiModifier columnModifier = Modifiers.materialize(composer, modifierBase);
                        NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
                        // Every layout node follows the same order: start the node, create it on
                        // first insertion or reuse it, then set measure policy, locals, key hash
                        // and modifier. Each start must be matched by an endGroup(true) after the
                        // node's children.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                        ComposerUpdater.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
                        ComposerUpdater.set(composer, setLocalMap, columnLocals);
                        NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                        // The key hash is written only on first insertion or when it differs from
                        // the remembered one, so an unchanged key is not applied again.
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), columnKey)) {
                            KeyHashes.apply(columnKey, composer, columnKey, setKeyHash);
                        }
                        NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                        ComposerUpdater.set(composer, setModifier, columnModifier);
                        UiModifier firstRowBase = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        Spacing rowSpacing = Spacings.spacedBy(spacing);
                        VerticalAlign rowAlign = Alignments.TOP;
                        RowPolicy firstRowPolicy = RowPolicies.create(rowSpacing, rowAlign, composer, 6);
                        int firstRowKey = composer.compoundKeyHash;
                        LocalValues firstRowLocals = composer.currentLocalMap();
                        UiModifier firstRowModifier = Modifiers.materialize(composer, firstRowBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, firstRowPolicy);
                        ComposerUpdater.set(composer, setLocalMap, firstRowLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), firstRowKey)) {
                            KeyHashes.apply(firstRowKey, composer, firstRowKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, firstRowModifier);
                        // Both items in this row get weight 1.0, so each takes half the row width
                        // after the 8 gap.
                        UiModifier surveyorCodeModifier = Weights.of(1.0F);
                        String surveyorCode = (String) firstExtra;
                        InfoItems.labeledValue("\u8c03\u67e5\u5458\u4ee3\u7801", surveyorCode, surveyorCodeModifier,
                                composer, 6);
                        UiModifier surveyorModifier = Weights.of(1.0F);
                        String surveyor = (String) secondExtra;
                        InfoItems.labeledValue("\u8c03\u67e5\u5458", surveyor, surveyorModifier, composer, 6);
                        // Closes the first row node started above. The column node is still open.
                        composer.endGroup(true);
                        UiModifier secondRowBase = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        RowPolicy secondRowPolicy = RowPolicies.create(Spacings.spacedBy(spacing), rowAlign, composer,
                                6);
                        int secondRowKey = composer.compoundKeyHash;
                        LocalValues secondRowLocals = composer.currentLocalMap();
                        UiModifier secondRowModifier = Modifiers.materialize(composer, secondRowBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, secondRowPolicy);
                        ComposerUpdater.set(composer, setLocalMap, secondRowLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), secondRowKey)) {
                            KeyHashes.apply(secondRowKey, composer, secondRowKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, secondRowModifier);
                        UiModifier phoneModifier = Weights.of(1.0F);
                        String phone = (String) thirdExtra;
                        InfoItems.labeledValue("\u7535\u8bdd", phone, phoneModifier, composer, 6);
                        UiModifier surveyUnitModifier = Weights.of(1.0F);
                        String surveyUnit = (String) fourthExtra;
                        InfoItems.labeledValue("\u6d4b\u7ed8\u5355\u4f4d", surveyUnit, surveyUnitModifier, composer,
                                6);
                        composer.endGroup(true);
                        UiModifier thirdRowBase = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        RowPolicy thirdRowPolicy = RowPolicies.create(Spacings.spacedBy(spacing), rowAlign, composer,
                                6);
                        int thirdRowKey = composer.compoundKeyHash;
                        LocalValues thirdRowLocals = composer.currentLocalMap();
                        UiModifier thirdRowModifier = Modifiers.materialize(composer, thirdRowBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, thirdRowPolicy);
                        ComposerUpdater.set(composer, setLocalMap, thirdRowLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), thirdRowKey)) {
                            KeyHashes.apply(thirdRowKey, composer, thirdRowKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, thirdRowModifier);
                        UiModifier reviewerModifier = Weights.of(1.0F);
                        String reviewer = (String) fifthExtra;
                        InfoItems.labeledValue("\u5ba1\u6838\u4eba", reviewer, reviewerModifier, composer, 6);
                        // The weighted spacer fills the empty second half, so the reviewer value
                        // gets the same half width as the items in the rows above.
                        Gaps.spacer(composer, Weights.of(1.0F));
                        composer.endGroup(true);
                        UiModifier buttonModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        Insets contentPadding = ButtonStyles.CONTENT_PADDING;
                        ButtonPalette buttonColors = ButtonStyles.colors(Palette.ACCENT, 0L, composer, 14);
                        RoundedCorners buttonShape = Shapes.rounded(spacing);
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
                            MutableValue third = this.thirdState;
                            MutableValue fourth = fourthState;
                            MutableValue first = firstState;
                            MutableValue second = this.secondState;
                            MutableValue fifth = this.fifthState;
                            MutableValue sixth = sixthState;
                            editAction = new SurveyInfoEditAction(surveyorCode, surveyor, phone, surveyUnit, reviewer,
                                    first, second, third, fourth, fifth, sixth);
                            composer.updateRememberedValue(editAction);
                        }
                        Callback onEdit = (Callback) editAction;
                        composer.endGroup(false);
                        Buttons.filled(onEdit, buttonModifier, false, buttonShape, buttonColors, null, null, null,
                                null, SurveyButtonContent.INSTANCE, composer, 805306416, 484);
                        // Closes the outer column node. With the three row closes above, this
                        // balances the four node starts in this branch.
                        composer.endGroup(true);
                    }
                    return done;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    if ((changed & 0x51) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier cardPadding = androidx.compose.foundation.layout.b_2.h(modifierBase, 20);
                        HorizontalAlign centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                        ColumnPolicy columnPolicy = ColumnPolicies.create(Spacings.TOP, centerHorizontally, composer,
                                48);
                        int columnKey = composer.compoundKeyHash;
                        LocalValues columnLocals = composer.currentLocalMap();
                        UiModifier columnModifier = Modifiers.materialize(composer, cardPadding);
                        NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                        ComposerUpdater.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
                        ComposerUpdater.set(composer, setLocalMap, columnLocals);
                        NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), columnKey)) {
                            KeyHashes.apply(columnKey, composer, columnKey, setKeyHash);
                        }
                        NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                        ComposerUpdater.set(composer, setModifier, columnModifier);
                        // The title and body styles come from the current type scale consumed from
                        // the composer, not from fixed values.
                        ProvidableLocal typeScaleLocal = TypeScaleLocals.CURRENT;
                        TextAppearance titleStyle = ((TypeScale) composer.consume(typeScaleLocal)).title;
                        TextWeight bold = TextWeight.BOLD;
                        Texts.text("\u672c\u673a\u4fe1\u606f\u8bbe\u7f6e", null, Palette.TITLE, 0L, null, bold, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196998, 0, 65498);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 4));
                        TextAppearance descriptionStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        Texts.text("\u7528\u4e8e\u672c\u673a\u91c7\u96c6\u3001\u7f16\u53f7\u548c\u5bfc\u51fa\uff0c\u53ef\u5728\u8bbe\u7f6e\u4e2d\u4fee\u6539",
                                null, Palette.SUBTITLE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                descriptionStyle, composer, 390, 0, 65530);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 14));
                        // Only the four fields sit in this scrolling column. The title,
                        // description and action row are outside it and do not scroll.
                        UiModifier scrollBase = UiHelpers.scrollVertically(modifierBase,
                                UiHelpers.rememberScroll(composer));
                        ColumnPolicy fieldsPolicy = ColumnPolicies.create(Spacings.spacedBy(10), Alignments.START,
                                composer, 6);
                        int fieldsKey = composer.compoundKeyHash;
                        LocalValues fieldsLocals = composer.currentLocalMap();
                        UiModifier fieldsModifier = Modifiers.materialize(composer, scrollBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, fieldsPolicy);
                        ComposerUpdater.set(composer, setLocalMap, fieldsLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), fieldsKey)) {
                            KeyHashes.apply(fieldsKey, composer, fieldsKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, fieldsModifier);
                        MutableValue firstValue = firstState;
                        String firstText = (String) firstValue.getValue();
                        MutableValue firstError = this.secondState;
                        // A null error means the field is valid. Any non-null string marks the
                        // field as in error and is shown by the supporting text.
                        boolean firstInvalid = (String) firstError.getValue() != null;
                        UiModifier firstFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance firstFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        TextFieldStyles textFieldStyles = TextFieldStyles.INSTANCE;
                        long accent = Palette.ACCENT;
                        InputColors firstColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        // This listener is remembered once, with no key, so it keeps the holders
                        // captured on first composition for as long as this slot lives. The other
                        // three field listeners follow the same rule.
                        composer.startReplaceableGroup(-714786499);
                        Object firstChange = composer.rememberedValue();
                        // linkedState is shared by the first field's listener, the fourth field's
                        // listener and the fourth field's supporting text, so all three see the
                        // same value.
                        MutableValue linkedState = this.thirdState;
                        MutableValue fourthValue = fourthState;
                        if (firstChange == empty) {
                            firstChange = new FirstFieldChange(firstValue, firstError, linkedState, fourthValue);
                            composer.updateRememberedValue(firstChange);
                        }
                        ItemListener onFirstChange = (ItemListener) firstChange;
                        composer.endGroup(false);
                        InputFields.outlined(firstText, onFirstChange, firstFieldModifier, false, false,
                                firstFieldStyle, DeviceCardContent.FIRST_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(1083647880, new ErrorSupportText(firstError, 10), composer),
                                firstInvalid, null, null, null, true, 0, 0, null, null, firstColors, composer, 1573296,
                                12583296, 0, 4050840);
                        MutableValue secondValue = this.fifthState;
                        String secondText = (String) secondValue.getValue();
                        MutableValue secondError = sixthState;
                        boolean secondInvalid = (String) secondError.getValue() != null;
                        InputOptions numberOptions = new InputOptions(4, 123);
                        InputTransforms noTransform = InputTransforms.NONE;
                        UiModifier secondFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance secondFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors secondColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714753084);
                        Object secondChange = composer.rememberedValue();
                        if (secondChange == empty) {
                            secondChange = new ValidatedFieldChange(secondValue, secondError, 1);
                            composer.updateRememberedValue(secondChange);
                        }
                        ItemListener onSecondChange = (ItemListener) secondChange;
                        composer.endGroup(false);
                        InputFields.outlined(secondText, onSecondChange, secondFieldModifier, false, false,
                                secondFieldStyle, DeviceCardContent.SECOND_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(2102911665, new ErrorSupportText(secondError, 11), composer),
                                secondInvalid, noTransform, numberOptions, null, true, 0, 0, null, null, secondColors,
                                composer, 1573296, 12804480, 0, 4001688);
                        // In variant 1 the first three extras hold state holders rather than plain
                        // values: third value, third error and fourth error.
                        MutableValue thirdValue = (MutableValue) firstExtra;
                        String thirdText = (String) thirdValue.getValue();
                        MutableValue thirdError = (MutableValue) secondExtra;
                        boolean thirdInvalid = (String) thirdError.getValue() != null;
                        UiModifier thirdFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance thirdFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors thirdColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714716480);
                        Object thirdChange = composer.rememberedValue();
                        if (thirdChange == empty) {
                            thirdChange = new ValidatedFieldChange(thirdValue, thirdError, 2);
                            composer.updateRememberedValue(thirdChange);
                        }
                        ItemListener onThirdChange = (ItemListener) thirdChange;
                        composer.endGroup(false);
                        InputFields.outlined(thirdText, onThirdChange, thirdFieldModifier, false, false,
                                thirdFieldStyle, DeviceCardContent.THIRD_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(-771265328, new ErrorSupportText(thirdError, 12), composer),
                                thirdInvalid, null, null, null, true, 0, 0, null, null, thirdColors, composer, 1573296,
                                12583296, 0, 4050840);
                        // fourthValue is the same holder read from fourthState above and handed to
                        // the first field's listener, so both listeners work on one holder.
                        String fourthText = (String) fourthValue.getValue();
                        MutableValue fourthError = (MutableValue) thirdExtra;
                        boolean fourthInvalid = (String) fourthError.getValue() != null;
                        UiModifier fourthFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance fourthFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors fourthColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714685530);
                        Object fourthChange = composer.rememberedValue();
                        if (fourthChange == empty) {
                            fourthChange = new FourthFieldChange(fourthValue, linkedState, fourthError);
                            composer.updateRememberedValue(fourthChange);
                        }
                        ItemListener onFourthChange = (ItemListener) fourthChange;
                        composer.endGroup(false);
                        InputFields.outlined(fourthText, onFourthChange, fourthFieldModifier, false, false,
                                fourthFieldStyle, DeviceCardContent.FOURTH_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(649524975, new FieldErrorText(fourthError, linkedState, 1),
                                        composer),
                                fourthInvalid, null, null, null, true, 0, 0, null, null, fourthColors, composer,
                                1573296, 12583296, 0, 4050840);
                        // Closes the scrolling fields column. The spacer and action row after this
                        // belong to the outer card column.
                        composer.endGroup(true);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 16));
                        UiModifier actionsBase = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        RowPolicy actionsPolicy = RowPolicies.create(Spacings.spacedBy(12), Alignments.TOP, composer,
                                6);
                        int actionsKey = composer.compoundKeyHash;
                        LocalValues actionsLocals = composer.currentLocalMap();
                        UiModifier actionsModifier = Modifiers.materialize(composer, actionsBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, actionsPolicy);
                        ComposerUpdater.set(composer, setLocalMap, actionsLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), actionsKey)) {
                            KeyHashes.apply(actionsKey, composer, actionsKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, actionsModifier);
                        // The optional cancel button is wrapped in a group so the group structure
                        // is the same whether or not onCancel is null.
                        composer.startReplaceableGroup(-714643136);
                        Callback onCancel = (Callback) fourthExtra;
                        // The cancel button is only shown when a cancel action was supplied
                        if (onCancel != null) {
                            Buttons.secondary(onCancel, Weights.of(1.0F), false, null, null, null, null, null, null,
                                    DeviceCardContent.CANCEL_CONTENT, composer, 805306368, 508);
                        }
                        composer.endGroup(false);
                        // Saving needs all four fields filled in and no field error pending
                        boolean canSave = !StringChecks.isBlank((String) firstValue.getValue())
                                && !StringChecks.isBlank((String) secondValue.getValue())
                                && !StringChecks.isBlank((String) thirdValue.getValue())
                                && !StringChecks.isBlank((String) fourthValue.getValue())
                                && (String) firstError.getValue() == null && (String) secondError.getValue() == null
                                && (String) thirdError.getValue() == null && (String) fourthError.getValue() == null;
                        UiModifier saveModifier = Weights.of(1.0F);
                        RoundedCorners saveShape = Shapes.rounded(8);
                        ButtonPalette saveColors = ButtonStyles.colors(accent, 0L, composer, 14);
                        // The save action is rebuilt only when the store argument changes. The
                        // value and error holders are captured again only on that rebuild.
                        composer.startReplaceableGroup(-714632761);
                        SettingsStore store = (SettingsStore) fifthExtra;
                        boolean storeChanged = composer.changed(store);
                        Object saveAction = composer.rememberedValue();
                        if (storeChanged || saveAction == empty) {
                            saveAction = new SaveDeviceInfoAction(store, firstValue, secondValue, thirdValue,
                                    fourthValue, firstError, secondError, thirdError, fourthError);
                            composer.updateRememberedValue(saveAction);
                        }
                        Callback onSave = (Callback) saveAction;
                        composer.endGroup(false);
                        // canSave is recomputed on every pass, so the button follows the fields as
                        // they are edited. For example, with all four fields filled but
                        // secondError holding a message, canSave is false and the button is
                        // disabled until that error is cleared.
                        Buttons.filled(onSave, saveModifier, canSave, saveShape, saveColors, null, null, null, null,
                                DeviceCardContent.SAVE_CONTENT, composer, 805306368, 480);
                        // The first close ends the action row and the second ends the outer card
                        // column, matching the node starts in this branch.
                        composer.endGroup(true);
                        composer.endGroup(true);
                    }
                    return done;
                }
            default:
                {
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    if ((changed & 0x51) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier cardPadding = androidx.compose.foundation.layout.b_2.i(modifierBase, 24, 28);
                        ColumnPolicy columnPolicy = ColumnPolicies.create(Spacings.spacedBy(14),
                                Alignments.CENTER_HORIZONTALLY, composer, 54);
                        int columnKey = composer.compoundKeyHash;
                        LocalValues columnLocals = composer.currentLocalMap();
                        UiModifier columnModifier = Modifiers.materialize(composer, cardPadding);
                        NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, UiNodeOps.SET_MEASURE_POLICY, columnPolicy);
                        ComposerUpdater.set(composer, UiNodeOps.SET_LOCAL_MAP, columnLocals);
                        NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), columnKey)) {
                            KeyHashes.apply(columnKey, composer, columnKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, UiNodeOps.SET_MODIFIER, columnModifier);
                        long lockSize = UiHelpers.sp(54);
                        long accent = Palette.ACCENT;
                        Texts.text("\ud83d\udd12", null, accent, lockSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3078, 0, 131058);
                        long titleSize = UiHelpers.sp(22);
                        Texts.text("\u9996\u6b21\u4f7f\u7528\u9700\u6388\u6743", null, Palette.TITLE, titleSize, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 2));
                        // Each permission holder must hold a Boolean. Any other value fails the
                        // cast before its status row is drawn.
                        MutableValue storageGranted = firstState;
                        PermissionRows.statusRow("\u5b58\u50a8\u7a7a\u95f4", (Boolean) storageGranted.getValue(),
                                composer, 6);
                        MutableValue cameraGranted = this.secondState;
                        PermissionRows.statusRow("\u76f8\u673a", (Boolean) cameraGranted.getValue(), composer, 6);
                        MutableValue locationGranted = this.thirdState;
                        PermissionRows.statusRow("\u4f4d\u7f6e", (Boolean) locationGranted.getValue(), composer, 6);
                        MutableValue albumGranted = fourthState;
                        PermissionRows.statusRow("\u76f8\u518c", (Boolean) albumGranted.getValue(), composer, 6);
                        // The fifth row takes a constant true, not a state holder, so it always
                        // shows the same status.
                        PermissionRows.statusRow("\u7f51\u7edc", true, composer, 54);
                        // The optional message is wrapped in a group so the group structure does
                        // not depend on whether the message is shown.
                        composer.startReplaceableGroup(-2076307399);
                        ValueHolder message = this.fifthState;
                        // The message holder must hold a non-null String; null fails on length().
                        // An empty string hides the message text entirely.
                        if (((String) message.getValue()).length() > 0) {
                            Texts.text((String) message.getValue(), null, Palette.MUTED, UiHelpers.sp(13), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                        }
                        composer.endGroup(false);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 10));
                        ButtonPalette buttonColors = ButtonStyles.colors(accent, 0L, composer, 14);
                        RoundedCorners buttonShape = Shapes.rounded(20);
                        UiModifier buttonModifier = androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(modifierBase, 0.58F), 56);
                        // These casts rely on the variant 2 constructor, which stores the context,
                        // two launchers, the permission array and the flow in the extras.
                        PermissionFlow permissionFlow = (PermissionFlow) fifthExtra;
                        String[] permissions = (String[]) thirdExtra;
                        ResultLauncher secondLauncher = (ResultLauncher) fourthExtra;
                        Context context = (Context) firstExtra;
                        ResultLauncher firstLauncher = (ResultLauncher) secondExtra;
                        MutableValue sixth = sixthState;
                        // This action is not remembered, so a new one is built on every
                        // recomposition. It receives the same four holders that the status rows
                        // above display.
                        Buttons.filled(new GrantPermissionsAction(context, firstLauncher, permissions, storageGranted,
                                secondLauncher, cameraGranted, locationGranted, albumGranted, permissionFlow, sixth),
                                buttonModifier, false, buttonShape, buttonColors, null, null, null, null,
                                GrantButtonContent.INSTANCE, composer, 805306416, 484);
                        // Closes the single column node started in this branch.
                        composer.endGroup(true);
                    }
                    return done;
                }
        }
    }

    /**
     * Builds the permission card. Extras hold the context, launchers, permission array and flow.
     * extraState goes to sixthState, which only the grant action uses.
     */
    public SettingsPanelLambda(MutableValue storageGranted, MutableValue cameraGranted, MutableValue locationGranted,
            MutableValue albumGranted, MutableValue message, Context context, ResultLauncher firstLauncher,
            String[] permissions, ResultLauncher secondLauncher, PermissionFlow permissionFlow,
            MutableValue extraState) {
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
            String reviewer, MutableValue first, MutableValue second, MutableValue third, MutableValue fourth,
            MutableValue fifth, MutableValue sixth) {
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
