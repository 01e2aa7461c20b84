/*
 * Draws the body of one of three settings cards as a Compose content lambda, and the constructor
 * that built the instance picks the card. Each branch of invoke first checks the changed flags for
 * a skip. It then opens layout nodes on the composer, sets each node's measure policy, composition
 * locals, key hash and modifier, emits the children, and closes the nodes with endNode in reverse
 * order. Variant 0 lays out five fixed strings as label rows above a button whose action is
 * remembered against those strings. Variant 1 builds a scrolling form of four outlined text fields
 * whose listeners and save action write back into value and error MutableState pairs, and the
 * permission branch lists Boolean grant states above a request button. The eleven generic fields
 * hold different types per variant, so each constructor and its branch in invoke must agree on
 * what every slot holds.
 */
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
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.FoundationText;
import app.compat.Material3;
import app.dxf.EditorAction2;
import app.dxf.FormFieldValidator;
import app.dxf.MultiCaseLambda;
import app.license.LicenseExportHelper;
import app.photo.FormSubmitAction;
import app.photo.NameFieldSection;
import app.survey.ConfigHolder;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Card content shared by three settings cards; {@link #variant} selects which one:
 * 0 shows the survey info summary, 1 the device info form, 2 the permission request card.
 * The meaning of each captured value depends on the variant.
 */
public final class SettingsPanelLambda extends Lambda implements Function3 {
    /**
     * Each constructor fixes this: the form constructor sets 1, the one taking a Context sets 2,
     * and the one taking Strings sets 0. invoke switches on it, and any value other than 0 or 1
     * falls into the permission branch.
     */
    public final int variant;
    /**
     * Variant 0 only forwards this to SurveyInfoEditAction. In variant 1 it holds the first
     * field's text, and in variant 2 it holds the storageGranted Boolean shown in the first
     * permission row.
     */
    public final MutableState firstState;
    /**
     * In variant 1 this holds the first field's error text, where null means no error. In variant
     * 2 it holds cameraGranted, and variant 0 only forwards it to the edit action.
     */
    public final MutableState secondState;
    /**
     * In variant 1 this is linkedState, which goes to both the first field's and the fourth
     * field's handlers. In variant 2 it holds locationGranted.
     */
    public final MutableState thirdState;
    /**
     * In variant 1 this holds the fourth field's text, and in variant 2 it holds albumGranted.
     */
    public final MutableState fourthState;
    /**
     * In variant 1 this holds the second field's text. In variant 2 it holds the message String,
     * which is drawn under the permission rows only when it is non-empty.
     */
    public final MutableState fifthState;
    /**
     * In variant 1 this holds the second field's error text. In variant 2 it holds extraState,
     * which invoke never reads itself and only passes into GrantPermissionsAction.
     */
    public final MutableState sixthState;
    /**
     * This holds surveyorCode in variant 0, the third field's value state in variant 1 and the
     * Context in variant 2. invoke casts it back to the matching type.
     */
    public final Object firstExtra;
    /**
     * This holds surveyor in variant 0, the third field's error state in variant 1 and
     * firstLauncher in variant 2.
     */
    public final Object secondExtra;
    /**
     * This holds phone in variant 0, the fourth field's error state in variant 1 and the
     * permissions String array in variant 2.
     */
    public final Object thirdExtra;
    /**
     * This holds surveyUnit in variant 0, the optional onCancel action in variant 1 and
     * secondLauncher in variant 2. In variant 1 it may be null.
     */
    public final Object fourthExtra;
    /**
     * Variant 0 stores a String here, variant 1 the submit callback (code, name, phone, unit) and
     * variant 2 the onAllGranted callback.
     */
    public final Object fifthExtra;

    /**
     * Builds the device info form. Parameter order differs from field order: secondValue lands in
     * fifthState, thirdValue in firstExtra and fourthError in thirdExtra. Case 1 of invoke reads
     * them back from exactly these slots, so any change here must be mirrored there.
     */
    public SettingsPanelLambda(MutableState firstValue, MutableState firstError, MutableState linkedState,
            MutableState fourthValue, MutableState secondValue, MutableState secondError, MutableState thirdValue,
            MutableState thirdError, MutableState fourthError, Function0 onCancel, Function4 store) {
        // Arity 3 matches Function3's invoke, which takes the receiver, the composer and the
        // changed flags.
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

    /**
     * The receiver argument is never read. The composer and the Integer flags drive every branch,
     * and every branch returns Unit.INSTANCE whether it emits UI or skips.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
        // rememberedValue returns this sentinel when a slot has nothing stored yet. Each remember
        // block below compares against it by identity to detect the first composition.
        Object empty = Composer.Companion.getEmpty();
        Unit done = Unit.INSTANCE;
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        Object fourthExtra = this.fourthExtra;
        Object thirdExtra = this.thirdExtra;
        Object fifthExtra = this.fifthExtra;
        Modifier.Companion modifierBase = Modifier.Companion;
        // Case 0 and case 1 are the survey summary and the form. Every other value, and in
        // practice 2, draws the permission card.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    // When the changed flags, masked with 0x51, equal 16 and the composer reports
                    // it may skip, the whole card body is skipped and the previously emitted nodes
                    // stay as they are.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This 8 is reused as the column gap, as every row gap and as the button
                        // corner radius at the shape below, so changing it changes all three.
                        float spacing = 8;
                        // The outer column stacks the three label rows and the button with 8
                        // between each and aligns them to the start edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(spacing), Alignment.Companion.getStart(),
                                composer, 6);
                        // The key hash and current composition locals are read before the node
                        // opens, so they describe this position in the composition and are
                        // attached to the node after it starts.
                        int columnKey = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierBase);
                        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                        // Opens a reusable layout node. While inserting, a fresh node is created
                        // from the constructor; otherwise the existing node is reused. This node
                        // is closed by the last endNode in this branch, after the button.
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
                        // The key hash is remembered in the slot table and pushed to the node only
                        // on insertion or when it differs from the stored value. On an ordinary
                        // recomposition with the same hash, no apply call is made.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKey))) {
                            composer.updateRememberedValue(Integer.valueOf(columnKey)); composer.apply(Integer.valueOf(columnKey), setKeyHash);
                        }
                        Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeRuntime.set(composer, columnModifier, setModifier);
                        // Each label row fills the card width, keeps 8 between its children and
                        // aligns them to the top.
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
                        // Both labels in the row take weight 1 with fill, so each gets half of the
                        // width left after the gap. For example, a 328-wide row gives (328 - 8) /
                        // 2 = 160 to each label.
                        Modifier surveyorCodeModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        // In this variant the extras are plain Strings, fixed at construction, so
                        // the summary only changes when a new lambda instance is built.
                        String surveyorCode = (String) firstExtra;
                        LabelTextKt.LabelText("\u8c03\u67e5\u5458\u4ee3\u7801", surveyorCode, surveyorCodeModifier,
                                composer, 6);
                        Modifier surveyorModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        String surveyor = (String) secondExtra;
                        LabelTextKt.LabelText("\u8c03\u67e5\u5458", surveyor, surveyorModifier, composer, 6);
                        // Closes the first row, so the next row becomes a sibling inside the
                        // column rather than a child of this row.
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
                        // The third row holds a single label, and the weighted Spacer below fills
                        // the other half.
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
                        // The Spacer with weight 1 keeps the reviewer label at half width, in line
                        // with the left-hand labels of the two rows above.
                        SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 0);
                        composer.endNode();
                        Modifier buttonModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        ButtonColors buttonColors = Material3.buttonColors(ThemeColors.ACCENT, 0L, 0L, 0L, composer, 0, 14);
                        // The shape reuses the same 8 as the layout gaps.
                        RoundedCornerShape buttonShape = FoundationShape.RoundedCornerShape(spacing);
                        // The replaceable group with a fixed key keeps the remembered action in a
                        // stable slot position across recompositions.
                        composer.startReplaceableGroup(1270211294);
                        // The non-short-circuit | makes every changed call run, and each call
                        // records its own value in a slot. With && a true result would skip the
                        // later calls and misalign the slots that follow.
                        boolean inputsChanged = composer.changed(surveyorCode) | composer.changed(surveyor)
                                | composer.changed(phone) | composer.changed(surveyUnit) | composer.changed(reviewer);
                        Object editAction = composer.rememberedValue();
                        // The action is rebuilt on the first composition or when any of the five
                        // strings differs from the last pass. For example, a new phone value
                        // produces a new SurveyInfoEditAction that captures the new phone;
                        // otherwise the stored instance is reused.
                        if (inputsChanged || editAction == empty) {
                            MutableState third = this.thirdState;
                            MutableState fourth = fourthState;
                            MutableState first = firstState;
                            MutableState second = this.secondState;
                            MutableState fifth = this.fifthState;
                            MutableState sixth = sixthState;
                            // The action receives the five displayed strings and all six captured
                            // states. Those states are used nowhere else in this variant.
                            editAction = new SurveyInfoEditAction(surveyorCode, surveyor, phone, surveyUnit, reviewer,
                                    first, second, third, fourth, fifth, sixth);
                            composer.updateRememberedValue(editAction);
                        }
                        Function0 onEdit = (Function0) editAction;
                        composer.endReplaceableGroup();
                        // The button fills the column width and uses the accent colours and
                        // rounded shape prepared above. Its content comes from
                        // DialogLambdas.switchUserButtonLambda.
                        ButtonKt.Button(onEdit, buttonModifier, false, buttonShape, buttonColors, null, null, null,
                                null, (Function3) DialogLambdas.switchUserButtonLambda, composer, 805306416, 484);
                        // Closes the outer column opened at the start of this branch. The three
                        // row nodes were already closed one by one.
                        composer.endNode();
                    }
                    return done;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The card body is padded by 20, and its outer column stacks from the top
                        // with its children centred horizontally.
                        Modifier cardPadding = FoundationLayout.padding(modifierBase, 20);
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer,
                                48);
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
                        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeRuntime.set(composer, columnPolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeRuntime.set(composer, columnLocals, setLocalMap);
                        Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKey))) {
                            composer.updateRememberedValue(Integer.valueOf(columnKey)); composer.apply(Integer.valueOf(columnKey), setKeyHash);
                        }
                        Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeRuntime.set(composer, columnModifier, setModifier);
                        // The typography is read from the composition local. Title, description
                        // and every field style come from it, so they follow the enclosing theme.
                        ProvidableCompositionLocal typeScaleLocal = TypographyKt.getLocalTypography();
                        TextStyle titleStyle = ((Typography) composer.consume(typeScaleLocal)).getTitleMedium();
                        FontWeight bold = FontWeight.Companion.getBold();
                        // Draws the card title in bold, using the TITLE colour and the titleMedium
                        // style.
                        Material3.Text("\u672c\u673a\u4fe1\u606f\u8bbe\u7f6e", null, ThemeColors.TITLE, 0L, null, bold, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196998, 0, 65498);
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 4), composer, 0);
                        TextStyle descriptionStyle = ((Typography) composer.consume(typeScaleLocal)).getBodyMedium();
                        // Draws the description text in the SUBTITLE colour with the bodyMedium
                        // style, 4 below the title.
                        Material3.Text("\u7528\u4e8e\u672c\u673a\u91c7\u96c6\u3001\u7f16\u53f7\u548c\u5bfc\u51fa\uff0c\u53ef\u5728\u8bbe\u7f6e\u4e2d\u4fee\u6539",
                                null, ThemeColors.SUBTITLE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                descriptionStyle, composer, 390, 0, 65530);
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 14), composer, 0);
                        // The four fields sit in a vertically scrolling column whose scroll state
                        // starts at 0 and is remembered, so the scroll position survives
                        // recomposition while the title above stays fixed.
                        Modifier scrollBase = ScrollKt.verticalScroll(modifierBase, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                        // The field column keeps 10 between fields and aligns them to the start
                        // edge. It is closed by the endNode that follows the fourth field.
                        MeasurePolicy fieldsPolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(10), Alignment.Companion.getStart(),
                                composer, 6);
                        int fieldsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap fieldsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier fieldsModifier = ComposedModifierKt.materializeModifier(composer, scrollBase);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, fieldsPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, fieldsLocals, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(fieldsKey))) {
                            composer.updateRememberedValue(Integer.valueOf(fieldsKey)); composer.apply(Integer.valueOf(fieldsKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, fieldsModifier, setModifier);
                        MutableState firstValue = firstState;
                        String firstText = (String) firstValue.getValue();
                        MutableState firstError = this.secondState;
                        // A field counts as invalid exactly when its error state holds a non-null
                        // String. A null error gives normal styling; any message switches the
                        // field to error styling and also blocks saving below.
                        boolean firstInvalid = (String) firstError.getValue() != null;
                        Modifier firstFieldModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        TextStyle firstFieldStyle = ((Typography) composer.consume(typeScaleLocal)).getBodyMedium();
                        OutlinedTextFieldDefaults textFieldStyles = OutlinedTextFieldDefaults.INSTANCE;
                        long accent = ThemeColors.ACCENT;
                        TextFieldColors firstColors = Material3.outlinedTextFieldColors(accent, accent, composer, 0);
                        // The change listener is built only when its slot is still empty, so the
                        // same instance is reused on every later recomposition of this card.
                        composer.startReplaceableGroup(-714786499);
                        Object firstChange = composer.rememberedValue();
                        MutableState linkedState = this.thirdState;
                        MutableState fourthValue = fourthState;
                        if (firstChange == empty) {
                            // EditorAction2 receives the first field's value and error and also
                            // linkedState and the fourth field's value. Edits to the first field
                            // can therefore reach state that the fourth field displays.
                            firstChange = new EditorAction2(firstValue, firstError, linkedState, fourthValue);
                            composer.updateRememberedValue(firstChange);
                        }
                        Function1 onFirstChange = (Function1) firstChange;
                        composer.endReplaceableGroup();
                        // The label comes from ExtraDialogLambdas.inspectorStarTextLambda, and the
                        // supporting text is a remembered composable built from ErrorSupportText
                        // with the first error state and 10. The error flag is the firstInvalid
                        // result above.
                        OutlinedTextFieldKt.OutlinedTextField(firstText, onFirstChange, firstFieldModifier, false, false,
                                firstFieldStyle, (Function2) ExtraDialogLambdas.inspectorStarTextLambda, null, null, null, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(1083647880, true, new ErrorSupportText(firstError, 10), composer, 54),
                                firstInvalid, null, null, null, true, 0, 0, null, null, firstColors, composer, 1573296,
                                12583296, 0, 4050840);
                        MutableState secondValue = this.fifthState;
                        String secondText = (String) secondValue.getValue();
                        MutableState secondError = sixthState;
                        boolean secondInvalid = (String) secondError.getValue() != null;
                        // This field alone gets the keyboard options built by
                        // FoundationText.KeyboardOptions(4) and an explicit no-op visual
                        // transformation.
                        KeyboardOptions numberOptions = FoundationText.KeyboardOptions(4);
                        VisualTransformation noTransform = VisualTransformation.Companion.getNone();
                        Modifier secondFieldModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        TextStyle secondFieldStyle = ((Typography) composer.consume(typeScaleLocal)).getBodyMedium();
                        TextFieldColors secondColors = Material3.outlinedTextFieldColors(accent, accent, composer, 0);
                        composer.startReplaceableGroup(-714753084);
                        Object secondChange = composer.rememberedValue();
                        if (secondChange == empty) {
                            // The same validator class serves the third field with 2 as its last
                            // argument in place of 1. Each instance writes to its own value and
                            // error pair.
                            secondChange = new FormFieldValidator(secondValue, secondError, 1);
                            composer.updateRememberedValue(secondChange);
                        }
                        Function1 onSecondChange = (Function1) secondChange;
                        composer.endReplaceableGroup();
                        // The label comes from phoneStarTextLambda, and the supporting text is
                        // ErrorSupportText with the second error state and 11. The keyboard
                        // options above are passed only here.
                        OutlinedTextFieldKt.OutlinedTextField(secondText, onSecondChange, secondFieldModifier, false, false,
                                secondFieldStyle, (Function2) ExtraDialogLambdas.phoneStarTextLambda, null, null, null, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(2102911665, true, new ErrorSupportText(secondError, 11), composer, 54),
                                secondInvalid, noTransform, numberOptions, null, true, 0, 0, null, null, secondColors,
                                composer, 1573296, 12804480, 0, 4001688);
                        // In variant 1 the extras slots hold MutableState objects, so they are
                        // cast back before reading. The third field's value and error come from
                        // firstExtra and secondExtra.
                        MutableState thirdValue = (MutableState) firstExtra;
                        String thirdText = (String) thirdValue.getValue();
                        MutableState thirdError = (MutableState) secondExtra;
                        boolean thirdInvalid = (String) thirdError.getValue() != null;
                        Modifier thirdFieldModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        TextStyle thirdFieldStyle = ((Typography) composer.consume(typeScaleLocal)).getBodyMedium();
                        TextFieldColors thirdColors = Material3.outlinedTextFieldColors(accent, accent, composer, 0);
                        composer.startReplaceableGroup(-714716480);
                        Object thirdChange = composer.rememberedValue();
                        if (thirdChange == empty) {
                            thirdChange = new FormFieldValidator(thirdValue, thirdError, 2);
                            composer.updateRememberedValue(thirdChange);
                        }
                        Function1 onThirdChange = (Function1) thirdChange;
                        composer.endReplaceableGroup();
                        OutlinedTextFieldKt.OutlinedTextField(thirdText, onThirdChange, thirdFieldModifier, false, false,
                                thirdFieldStyle, (Function2) ExtraDialogLambdas.surveyUnitStarTextLambda, null, null, null, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-771265328, true, new ErrorSupportText(thirdError, 12), composer, 54),
                                thirdInvalid, null, null, null, true, 0, 0, null, null, thirdColors, composer, 1573296,
                                12583296, 0, 4050840);
                        // The fourth field reuses the fourthValue local read earlier for the first
                        // field's listener, so both handlers share one state object.
                        String fourthText = (String) fourthValue.getValue();
                        MutableState fourthError = (MutableState) thirdExtra;
                        boolean fourthInvalid = (String) fourthError.getValue() != null;
                        Modifier fourthFieldModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        TextStyle fourthFieldStyle = ((Typography) composer.consume(typeScaleLocal)).getBodyMedium();
                        TextFieldColors fourthColors = Material3.outlinedTextFieldColors(accent, accent, composer, 0);
                        composer.startReplaceableGroup(-714685530);
                        Object fourthChange = composer.rememberedValue();
                        if (fourthChange == empty) {
                            // MultiCaseLambda gets the fourth value, linkedState and the fourth
                            // error. linkedState is therefore shared between the first and fourth
                            // field handlers.
                            fourthChange = new MultiCaseLambda(fourthValue, linkedState, fourthError);
                            composer.updateRememberedValue(fourthChange);
                        }
                        Function1 onFourthChange = (Function1) fourthChange;
                        composer.endReplaceableGroup();
                        OutlinedTextFieldKt.OutlinedTextField(fourthText, onFourthChange, fourthFieldModifier, false, false,
                                fourthFieldStyle, (Function2) ExtraDialogLambdas.inspectorCodeStarTextLambda, null, null, null, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(649524975, true, new NameFieldSection(fourthError, linkedState, 1), composer, 54),
                                fourthInvalid, null, null, null, true, 0, 0, null, null, fourthColors, composer,
                                1573296, 12583296, 0, 4050840);
                        // Closes the scrolling field column, so the spacer and the button row sit
                        // below it in the outer column.
                        composer.endNode();
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 16), composer, 0);
                        // The action row fills the width and keeps 12 between the cancel and save
                        // buttons.
                        Modifier actionsBase = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                        MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(12), Alignment.Companion.getTop(), composer,
                                6);
                        int actionsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier actionsModifier = ComposedModifierKt.materializeModifier(composer, actionsBase);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, actionsPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, actionsLocals, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(actionsKey))) {
                            composer.updateRememberedValue(Integer.valueOf(actionsKey)); composer.apply(Integer.valueOf(actionsKey), setKeyHash);
                        }
                        ComposeRuntime.set(composer, actionsModifier, setModifier);
                        // The group keeps the slots that follow at the same positions whether or
                        // not the cancel button is emitted.
                        composer.startReplaceableGroup(-714643136);
                        Function0 onCancel = (Function0) fourthExtra;
                        // The cancel button is only shown when a cancel action was supplied
                        if (onCancel != null) {
                            // Cancel and save both take weight 1, so together they split the row
                            // in half. Without onCancel, save is the only weighted child and spans
                            // the whole row.
                            ButtonKt.OutlinedButton(onCancel, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), false, null, null, null, null, null, null,
                                    (Function3) ExtraDialogLambdas.cancelOutlinedButtonLambda, composer, 805306368, 508);
                        }
                        composer.endReplaceableGroup();
                        // Saving needs all four fields filled in and no field error pending
                        boolean canSave = !StringsKt.isBlank((String) firstValue.getValue())
                                && !StringsKt.isBlank((String) secondValue.getValue())
                                && !StringsKt.isBlank((String) thirdValue.getValue())
                                && !StringsKt.isBlank((String) fourthValue.getValue())
                                && (String) firstError.getValue() == null && (String) secondError.getValue() == null
                                && (String) thirdError.getValue() == null && (String) fourthError.getValue() == null;
                        Modifier saveModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                        RoundedCornerShape saveShape = FoundationShape.RoundedCornerShape(8);
                        ButtonColors saveColors = Material3.buttonColors(accent, 0L, 0L, 0L, composer, 0, 14);
                        // The save action is rebuilt only on the first composition or when the
                        // store callback differs from the previous pass. It captures all four
                        // value states and all four error states.
                        composer.startReplaceableGroup(-714632761);
                        Function4 store = (Function4) fifthExtra;
                        boolean storeChanged = composer.changed(store);
                        Object saveAction = composer.rememberedValue();
                        if (storeChanged || saveAction == empty) {
                            saveAction = new FormSubmitAction(store, firstValue, secondValue, thirdValue,
                                    fourthValue, firstError, secondError, thirdError, fourthError);
                            composer.updateRememberedValue(saveAction);
                        }
                        Function0 onSave = (Function0) saveAction;
                        composer.endReplaceableGroup();
                        // Save is enabled only when canSave is true. Its content comes from
                        // ExtraDialogLambdas.primarySaveButtonLambda, and it uses a corner radius
                        // of 8.
                        ButtonKt.Button(onSave, saveModifier, canSave, saveShape, saveColors, null, null, null, null,
                                (Function3) ExtraDialogLambdas.primarySaveButtonLambda, composer, 805306368, 480);
                        // The first endNode closes the action row and the second closes the outer
                        // padded column. They must stay in this order.
                        composer.endNode();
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
                        // The permission card is padded with the helper given 24 and 28. Its
                        // column centres every child and keeps 14 between them.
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
                        // The first text is drawn at 54 sp in the accent colour, and the title
                        // text that follows is drawn at 22 sp in the TITLE colour.
                        long lockSize = TextUnitKt.getSp(54);
                        long accent = ThemeColors.ACCENT;
                        Material3.Text("\ud83d\udd12", null, accent, lockSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3078, 0, 131058);
                        long titleSize = TextUnitKt.getSp(22);
                        Material3.Text("\u9996\u6b21\u4f7f\u7528\u9700\u6388\u6743", null, ThemeColors.TITLE, titleSize, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                        // This Spacer of 2 sits between the title and the first permission row, on
                        // top of the column's 14 gaps.
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 2), composer, 0);
                        MutableState storageGranted = firstState;
                        // Each row receives a label and the current grant flag. The flag is
                        // unboxed from the state, so these states must hold a Boolean, not null.
                        LicenseExportHelper.permissionItem("\u5b58\u50a8\u7a7a\u95f4", ((Boolean) storageGranted.getValue()).booleanValue(), composer, 6);
                        MutableState cameraGranted = this.secondState;
                        LicenseExportHelper.permissionItem("\u76f8\u673a", ((Boolean) cameraGranted.getValue()).booleanValue(), composer, 6);
                        MutableState locationGranted = this.thirdState;
                        LicenseExportHelper.permissionItem("\u4f4d\u7f6e", ((Boolean) locationGranted.getValue()).booleanValue(), composer, 6);
                        MutableState albumGranted = fourthState;
                        LicenseExportHelper.permissionItem("\u76f8\u518c", ((Boolean) albumGranted.getValue()).booleanValue(), composer, 6);
                        // The last row has no backing state and is always drawn as granted.
                        LicenseExportHelper.permissionItem("\u7f51\u7edc", true, composer, 54);
                        // The group keeps the following slots stable whether or not the message
                        // text is emitted.
                        composer.startReplaceableGroup(-2076307399);
                        State message = this.fifthState;
                        // The message is drawn in the MUTED colour at 13 sp only when it is
                        // non-empty. An empty string adds no text node and no extra gap.
                        if (((String) message.getValue()).length() > 0) {
                            Material3.Text((String) message.getValue(), null, ThemeColors.MUTED, TextUnitKt.getSp(13), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                        }
                        composer.endReplaceableGroup();
                        SpacerKt.Spacer(FoundationLayout.height(modifierBase, 10), composer, 0);
                        // The request button uses the accent colours, a corner radius of 20, 58%
                        // of the card width and a height of 56.
                        ButtonColors buttonColors = Material3.buttonColors(accent, 0L, 0L, 0L, composer, 0, 14);
                        RoundedCornerShape buttonShape = FoundationShape.RoundedCornerShape(20);
                        Modifier buttonModifier = FoundationLayout.height(
                                SizeKt.fillMaxWidth(modifierBase, 0.58F), 56);
                        // The extras are cast back to the types the permission constructor stored:
                        // a Function0, a String array, two launchers and a Context.
                        Function0 permissionFlow = (Function0) fifthExtra;
                        String[] permissions = (String[]) thirdExtra;
                        ManagedActivityResultLauncher secondLauncher = (ManagedActivityResultLauncher) fourthExtra;
                        Context context = (Context) firstExtra;
                        ManagedActivityResultLauncher firstLauncher = (ManagedActivityResultLauncher) secondExtra;
                        MutableState sixth = sixthState;
                        // The click action is built fresh on every recomposition rather than
                        // remembered. It receives the context, both launchers, the permission
                        // array, the four grant states, permissionFlow and the sixth state. The
                        // button content is ConfigHolder.holder.
                        ButtonKt.Button(new GrantPermissionsAction(context, firstLauncher, permissions, storageGranted,
                                secondLauncher, cameraGranted, locationGranted, albumGranted, permissionFlow, sixth),
                                buttonModifier, false, buttonShape, buttonColors, null, null, null, null,
                                (Function3) ConfigHolder.holder, composer, 805306416, 484);
                        // Closes the only node this branch opens.
                        composer.endNode();
                    }
                    return done;
                }
        }
    }

    /**
     * Builds the permission card. The permission data goes into the extras slots, and the extra
     * state is stored last in sixthState, where the default branch reads it only to hand it to
     * GrantPermissionsAction.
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
     * Builds the survey summary. The five Strings are snapshots: invoke renders these fixed values
     * and never reads the six states, only passing them to SurveyInfoEditAction when the edit
     * button's action is built.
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
