/*
 * Either renders one of several Compose UIs or runs a record-update action, depending on lambdaId
 * and the four captured objects. The composable branches emit layout nodes by hand: start a
 * reusable node, create or reuse it, set measure policy, composition locals, key hash and
 * modifier, emit children, then end the node, and each startReusableNode has a matching endNode.
 * Callbacks are cached in the composer's remembered slots inside replace groups and rebuilt only
 * on the empty sentinel or a changed dependency. The MutableState objects passed in are read and
 * written directly, so the caller sees the text, expanded flag and counter changes.
 */
package app.dxf;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.compat.Animation;
import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.survey.SettingsCardKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import app.compat.Foundation;
import app.compat.Material3;
import app.license2.FormFieldLambdas;
import app.photo.NameFieldSection;
import app.settings.DatabaseBackupCard;
import app.survey.CounterUpdateJobKt;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Several Compose lambda bodies share this class, and lambdaId picks which one invoke() runs. Each case
 * casts first to fourth to its own types, so the constructor arguments must match the case chosen. Case 0 is the card of
 * the map's annotation text dialog (caller ComposeLambda kind 0); case 1 waits in FormLambda.unbuilt.java.
 */
public final class FormLambda extends Lambda implements Function3 {
   // Selects which of the merged lambda bodies runs in invoke().
   public final int lambdaId;
   /**
    * The four captured objects have no fixed type; each branch casts them, e.g. in case 0 they are
    * the text state, a FocusRequester, the cancel action and the confirm callback.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public FormLambda(Object first, Object second, Object third, Object fourth, int lambdaId) {
      // Arity 3 matches invoke's three arguments.
      super(3);
      this.lambdaId = lambdaId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      // The empty sentinel is compared against rememberedValue() to tell a slot that has never
      // been filled from one holding a cached callback.
      Object empty = Composer.Companion.getEmpty();
      Modifier modifier = Modifier.Companion;
      Unit unit = Unit.INSTANCE;
      switch (this.lambdaId) {
         case 0: {
            ColumnScope columnScope = (ColumnScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = ((Number) arg3).intValue();
            Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
            // The card body is skipped only when the masked flags equal 16 and the composer allows
            // skipping; e.g. changed 16 skips, while 17 gives 17 & 0x51 = 17 and the whole card is
            // emitted again.
            if ((changed & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The column gets 16 dp padding and stacks its children from the top, aligned to
               // the start.
               Modifier padded = FoundationLayout.padding(modifier, 16);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int hash = composer.getCompoundKeyHash();
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
               Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
               // On first composition a node is created from the factory; on later passes
               // useNode() reuses the existing one, and the setters below then update that node.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               Function2<ComposeUiNode, MeasurePolicy, Unit> setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               // The helper receives each value together with its ComposeUiNode setter: first the
               // column's measure policy, then the current composition locals.
               ComposeRuntime.set(composer, columnPolicy, setPolicy);
               Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeRuntime.set(composer, locals, setLocals);
               Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               // The hash is written only on insertion or when the stored value differs from
               // hash, so an unchanged hash is not written again.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                  composer.updateRememberedValue(Integer.valueOf(hash)); composer.apply(Integer.valueOf(hash), setHash);
               }

               Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeRuntime.set(composer, materialized, setModifier);
               // The dialog title is drawn at 18 sp in the black font weight and the theme's title
               // colour.
               long fontSize = TextUnitKt.getSp(18);
               FontWeight fontWeight = FontWeight.Companion.getBlack();
               Material3.Text("输入文字", null, ThemeColors.titleText, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
               float spacing = 12;
               SpacerKt.Spacer(FoundationLayout.height(modifier, spacing), composer, 0);
               // first must be a MutableState holding a String; it is the single source of the
               // field's text.
               MutableState textState = (MutableState) this.first;
               String text = (String) textState.getValue();
               // The replace group, under its fixed key, keeps the remembered change callback in a
               // stable slot across recompositions.
               composer.startReplaceGroup(-1132212752);
               boolean textStateChanged = composer.changed(textState);
               Object valueChange = composer.rememberedValue();
               // The callback is rebuilt when textState changes or when the slot still holds the
               // empty sentinel. This keeps the setter bound to the current state object.
               if (textStateChanged || valueChange == empty) {
                  valueChange = new ValueSetter(textState, 0);
                  composer.updateRememberedValue(valueChange);
               }

               Function1 onTextChange = (Function1) valueChange;
               composer.endReplaceGroup();
               // second must be a FocusRequester; attaching it lets focus be moved into this
               // full-width field from outside.
               OutlinedTextFieldKt.OutlinedTextField(text, onTextChange, FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(modifier, 1.0F), (FocusRequester) this.second), false, false, null, null, (Function2) ComposableSingletons.annotationDialogLambda, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 12582912, 0, 0, 8388472);
               SpacerKt.Spacer(FoundationLayout.height(modifier, spacing), composer, 0);
               Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
               // End arrangement pushes the cancel and confirm buttons to the right edge of the
               // full-width row.
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
               int rowHash = composer.getCompoundKeyHash();
               CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
               Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeRuntime.set(composer, rowPolicy, setPolicy);
               ComposeRuntime.set(composer, rowLocals, setLocals);
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                  composer.updateRememberedValue(Integer.valueOf(rowHash)); composer.apply(Integer.valueOf(rowHash), setHash);
               }

               ComposeRuntime.set(composer, rowMaterialized, setModifier);
               // third must be a Function0 and is used unchanged as the cancel button's click
               // action.
               ButtonKt.TextButton((Function0) this.third, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.cancelButtonLambda, composer, 805306368, 510);
               SpacerKt.Spacer(FoundationLayout.width(modifier, 8), composer, 0);
               composer.startReplaceGroup(-1034834955);
               // fourth must be a Function1 that accepts the entered String.
               Function1 confirmAction = (Function1) this.fourth;
               // The non-short-circuit | makes both changed() calls run on every pass. With || the
               // second call would be skipped whenever the first returned true.
               boolean confirmChanged = composer.changed(confirmAction) | composer.changed(textState);
               Object confirmClick = composer.rememberedValue();
               if (confirmChanged || confirmClick == empty) {
                  // Confirm hands the typed text on.
                  confirmClick = (Function0<Unit>) () -> {
                     // The text is read from the state at click time, so the confirm callback
                     // always gets the latest input rather than the value seen during composition.
                     confirmAction.invoke(textState.getValue());
                     return Unit.INSTANCE;
                  };
                  composer.updateRememberedValue(confirmClick);
               }

               Function0 onConfirm = (Function0) confirmClick;
               composer.endReplaceGroup();
               // The confirm button is enabled only for non-blank text: an empty string or one
               // made only of spaces disables it, while one visible character enables it.
               ButtonKt.Button(onConfirm, null, !StringsKt.isBlank((String) textState.getValue()), null, null, null, null, null, null, (Function3) ComposableSingletons.confirmButtonLambda, composer, 805306368, 506);
               // These two endNode() calls pair with the two startReusableNode() calls above, closing
               // the row first and then the column.
               composer.endNode();
               composer.endNode();
            }

            return unit;
         }
         // Picks the save button's label from four status holders: first, second and third must be
         // MutableState<Boolean>, and fourth a MutableIntState.
         case 2: {
            RowScope rowScope = (RowScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = ((Number) arg3).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
            if ((changed & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Checks run in order: first, second, third, then whether fourth's count is above
               // zero, and the first one that holds picks the label. The plain save label appears
               // only when all three flags are false and the count is zero or less; e.g. three
               // false flags with count 2 give the fourth label.
               Material3.Text(((Boolean) ((MutableState) this.first).getValue()).booleanValue() ? "保存中..."
                     : ((Boolean) ((MutableState) this.second).getValue()).booleanValue() ? "地址检查中..."
                     : ((Boolean) ((MutableState) this.third).getValue()).booleanValue() ? "照片加载中..."
                     : ((MutableIntState) this.fourth).getIntValue() > 0 ? "照片处理中..." : "保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return unit;
         }
         // A collapsible card: a clickable header row with a title and an arrow toggles first, and
         // fourth supplies the body shown below while expanded.
         case 3: {
            ColumnScope columnScope = (ColumnScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = ((Number) arg3).intValue();
            Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
            if ((changed & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // This card uses 10 dp padding, narrower than the text dialog's 16 dp.
               Modifier padded = FoundationLayout.padding(modifier, 10);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int hash = composer.getCompoundKeyHash();
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
               Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               Function2<ComposeUiNode, MeasurePolicy, Unit> setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeRuntime.set(composer, columnPolicy, setPolicy);
               Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeRuntime.set(composer, locals, setLocals);
               Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               // The hash is written only on insertion or when the stored value differs from
               // hash, so an unchanged hash is not written again.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                  composer.updateRememberedValue(Integer.valueOf(hash)); composer.apply(Integer.valueOf(hash), setHash);
               }

               Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeRuntime.set(composer, materialized, setModifier);
               Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
               composer.startReplaceGroup(749855645);
               // The toggle is stored only when the slot is empty, with no changed() check, so the
               // click handler stays bound to the first expandedState object seen.
               Object toggle = composer.rememberedValue();
               MutableState expandedState = (MutableState) this.first;
               if (toggle == empty) {
                  toggle = new StateUpdateAction(expandedState, 21);
                  composer.updateRememberedValue(toggle);
               }

               Function0 onToggle = (Function0) toggle;
               composer.endReplaceGroup();
               // The whole full-width row is the click target and is always enabled.
               Modifier clickable = Foundation.clickable(fullWidth, true, null, null, onToggle);
               // SpaceBetween pushes the title to the start and the arrow to the end, both centred
               // vertically.
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
               int rowHash = composer.getCompoundKeyHash();
               CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
               Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, clickable);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeRuntime.set(composer, rowPolicy, setPolicy);
               ComposeRuntime.set(composer, rowLocals, setLocals);
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                  composer.updateRememberedValue(Integer.valueOf(rowHash)); composer.apply(Integer.valueOf(rowHash), setHash);
               }

               ComposeRuntime.set(composer, rowMaterialized, setModifier);
               TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall();
               FontWeight fontWeight = FontWeight.Companion.getBold();
               long titleColor = ThemeColors.titleText;
               // second must be the title String; it is drawn bold in the title colour using the
               // theme's small title style.
               Material3.Text((String) this.second, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498);
               ImageVector arrowIcon = KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE);
               // The icon's content description follows expandedState, so accessibility text
               // changes with each toggle.
               String description = ((Boolean) expandedState.getValue()).booleanValue() ? "收起" : "展开";
               long tint = ThemeColors.muted;
               // third must be a State holding a Number; its float value is the arrow's rotation.
               Material3.Icon(arrowIcon, description, RotateKt.rotate(modifier, ((Number) ((State) this.third).getValue()).floatValue()), tint, composer, 0, 0);
               // This endNode() closes the clickable row before the animated content. That content
               // therefore sits in the column, below the row.
               composer.endNode();
               // expandedState must hold a Boolean; this value decides whether the body is shown.
               boolean expanded = (Boolean) expandedState.getValue();
               // The body grows vertically when it appears and shrinks vertically when it goes.
               EnterTransition enterTransition = Animation.expandVertically();
               ExitTransition exitTransition = Animation.shrinkVertically();
               // fourth is the caller's body content; settingsCardBody wraps it into the content
               // slot of AnimatedVisibility.
               Function3 expandedContent = (Function3) this.fourth;
               // Visibility is driven by the expanded value read just above.
               AnimatedVisibilityKt.AnimatedVisibility(expanded, null, enterTransition, exitTransition, null, SettingsCardKt.settingsCardBody(expandedContent), composer, 0, 18);
               // Closes the column opened at the start of this card.
               composer.endNode();
            }

            return unit;
         }
         // A plain callback rather than a composable: it copies the three edited strings into the
         // record held in first and then either starts a counter update or raises a pending count.
         // Nothing happens when first holds null.
         case 4: {
            String code = (String) arg1;
            String ownerName = (String) arg2;
            String preNumber = (String) arg3;
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(ownerName, "ownerName");
            Intrinsics.checkNotNullParameter(preNumber, "preNumber");
            // first must be a MutableState whose value is a NamedItem or null.
            NamedItem record = (NamedItem) ((MutableState) this.first).getValue();
            if (record != null) {
               record.code = code;
               record.ownerName = ownerName;
               record.preNumber = preNumber;
               // The three fields are assigned before setLabel(getDisplayText()) runs, so getDisplayText()
               // sees the new code, owner name and pre-number.
               record.setLabel(record.getDisplayText());
               // Only a record whose status is EMPTY moves to DRAFT; any other status stays as it
               // is.
               if (Intrinsics.areEqual(record.collectStatus, "EMPTY")) {
                  record.collectStatus = "DRAFT";
               }

               // createdAt picks the path: above zero starts the update job, zero or less only
               // adds one to the pending count, e.g. createdAt 0 with a count of 3 leaves 4.
               long recordId = record.createdAt;
               MutableIntState pendingCount = (MutableIntState) this.fourth;
               if (recordId > 0L) {
                  MutableState savingState = (MutableState) this.third;
                  // The job runs on the CoroutineScope held in second with the default start mode,
                  // and updateCounter receives the record, the state in third and the pending
                  // count.
                  BuildersKt.launch((CoroutineScope) this.second, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CounterUpdateJobKt.updateCounter(record, savingState, pendingCount, continuation));
               } else {
                  pendingCount.setIntValue(pendingCount.getIntValue() + 1);
               }
            }

            return unit;
         }
         // Any lambdaId other than 0, 2, 3 and 4 runs this branch: an editable text field that
         // anchors an exposed dropdown of suggestions.
         default: {
            ExposedDropdownMenuBoxScope boxScope = (ExposedDropdownMenuBoxScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = ((Number) arg3).intValue();
            Intrinsics.checkNotNullParameter(boxScope, "$this$ExposedDropdownMenuBox");
            // When the low change bits (mask 0xe) are empty, they are filled from changed(boxScope): 4
            // if it returns true, 2 otherwise.
            if ((changed & 0xe) == 0) {
               // E.g. with changed 0, a changed receiver sets it to 4 and an unchanged one to 2.
               changed |= composer.changed(boxScope) ? 4 : 2;
            }

            // Skipping needs the masked flags to equal 18; e.g. 16 | 2 = 18 skips when the
            // composer allows it, while 16 | 4 = 20 gives 20 & 0x5b = 16 and recomposes.
            if ((changed & 0x5b) == 18 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               MutableState textState = (MutableState) this.first;
               String text = (String) textState.getValue();
               // menuAnchor ties the full-width field to the dropdown box as its editable primary
               // anchor, so the menu opens against this field.
               Modifier anchorModifier = Material3.menuAnchor(boxScope, SizeKt.fillMaxWidth(modifier, 1.0F), "PrimaryEditable");
               // Input text uses the theme's small body style.
               TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
               OutlinedTextFieldDefaults defaults = OutlinedTextFieldDefaults.INSTANCE;
               long focusedColor;
               // The focused border and focused label colours are both ThemeColors.accent.
               long unfocusedColor = focusedColor = ThemeColors.accent;
               TextFieldColors colors = Material3.outlinedTextFieldColors(focusedColor, unfocusedColor, composer, 0);
               composer.startReplaceGroup(445382802);
               Object valueChange = composer.rememberedValue();
               MutableState expandedState = (MutableState) this.second;
               if (valueChange == empty) {
                  // Remembered once, when the slot is empty; the FormFieldValidator built around
                  // the text and expanded states becomes the field's change callback.
                  valueChange = new FormFieldValidator(textState, expandedState, 4);
                  composer.updateRememberedValue(valueChange);
               }

               Function1 onTextChange = (Function1) valueChange;
               composer.endReplaceGroup();
               ComposableLambda label = FormFieldLambdas.unitLambda;
               MutableState suggestionsState = (MutableState) this.third;
               // The trailing icon is built from the expanded state and the suggestion list in
               // third, which must be a MutableState holding a List.
               ComposableLambda trailingIcon = ComposableLambdaKt.rememberComposableLambda(2125026721, true, new NameFieldSection(expandedState, suggestionsState, 2), composer, 54);
               MutableState supportingState = (MutableState) this.fourth;
               // fourth feeds the supporting text slot through LoadingSupportText, and the
               // accent-coloured field colours from above are applied.
               OutlinedTextFieldKt.OutlinedTextField(text, onTextChange, anchorModifier, false, false, textStyle, (Function2) label, null, null, (Function2) trailingIcon, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1035757393, true, new LoadingSupportText(supportingState, 28), composer, 54), false, null, null, null, true, 0, 0, null, null, colors, composer, 806879280, 12583296, 0, 4058520);
               // The menu shows only when the field is expanded and there is at least one
               // suggestion; e.g. expanded with an empty list keeps it hidden.
               boolean menuVisible = (Boolean) expandedState.getValue() && !((List) suggestionsState.getValue()).isEmpty();
               composer.startReplaceGroup(445424420);
               Object dismiss = composer.rememberedValue();
               if (dismiss == empty) {
                  // Dismissing only resets the expanded flag; the text and suggestion list are
                  // left unchanged.
                  dismiss = (Function0<Unit>) () -> {
                     expandedState.setValue(Boolean.FALSE);
                     return Unit.INSTANCE;
                  };
                  composer.updateRememberedValue(dismiss);
               }

               Function0 onDismiss = (Function0) dismiss;
               composer.endReplaceGroup();
               // The menu keeps its library defaults (scroll state, width, shape, elevation) and gets the
               // card colour as background.
               Material3.ExposedDropdownMenu(boxScope, menuVisible, onDismiss, Foundation.background(modifier, ThemeColors.card, RectangleShapeKt.getRectangleShape()), (Function3) ComposableLambdaKt.rememberComposableLambda(72232040, true, new DatabaseBackupCard(suggestionsState, textState, expandedState, 1), composer, 54), composer, 0);
            }

            return unit;
         }
      }
   }
}
