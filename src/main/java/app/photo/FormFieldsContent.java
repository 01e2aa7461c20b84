/*
 * Picks one of three Compose bodies by kind and runs it as the two-argument content lambda
 * (composer, changed flags) of a larger composable. Each constructor fixes kind and fills the five
 * stored fields with different objects, and invoke casts them back to the types that branch
 * expects. Kinds 0 and 2 each emit one TextButton whose click handler is a MultiActionLambda built
 * from the stored values. Kind 1 lays out a column of five full-width outlined text fields, one
 * per stored MutableState. Each field shows its state's current String, and its change callback is
 * a ValueSetter remembered across recompositions.
 */
package app.photo;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.dxf.ValueSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import app.settings.DialogLambdas;
import app.survey.AppComposableLambdas;
import java.util.List;

/**
 * Which of the three bodies invoke runs is fixed by the constructor through kind: 0 is "相册" of the
 * collect form's photo-source choice, 1 the five fields of SETTINGS' "切换用户" dialog, 2 "开始导出" of
 * MANAGEMENT's attachment export. state4 and state5 are typed Object because each constructor stores
 * different values in them.
 */
public final class FormFieldsContent extends Lambda implements Function2 {
        /**
         * Set only by the constructor that built the instance: 1 for the five-state form, 2 for
         * the list-and-scope form, 0 for the launcher form.
         */
        public final int kind;
        public final MutableState state1;
        public final MutableState state2;
        public final MutableState state3;
        /**
         * Holds a MutableState for kind 1, a List for kind 2 and a ManagedActivityResultLauncher
         * for kind 0, so it is cast according to kind.
         */
        public final Object state4;
        public final Object state5;

        /**
         * Kind 1 form; invoke reads all five states as String, so each must hold a String value or
         * the cast in case 1 fails.
         */
        public FormFieldsContent(MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5) {
            super(2);
            this.kind = 1;
            this.state1 = state1;
            this.state2 = state2;
            this.state3 = state3;
            this.state4 = state4;
            this.state5 = state5;
        }

        /**
         * Kind 2 form; the list goes into state4 and the scope into state5, so parameter order
         * differs from field order.
         */
        public FormFieldsContent(List list, MutableState state1, CoroutineScope coroutineScope, MutableState state2, MutableState state3) {
            super(2);
            this.kind = 2;
            this.state4 = list;
            this.state1 = state1;
            this.state5 = coroutineScope;
            this.state2 = state2;
            this.state3 = state3;
        }

        /**
         * Kind 0 form; the stored values are later handed to MultiActionLambda in the order
         * state1, first launcher, second launcher, state2, state3.
         */
        public FormFieldsContent(MutableState state1, ManagedActivityResultLauncher action1, ManagedActivityResultLauncher action2, MutableState state2, MutableState state3) {
            super(2);
            this.kind = 0;
            this.state1 = state1;
            // In this form state4 and state5 hold the two ManagedActivityResultLauncher actions that case 0 casts back.
            this.state4 = action1;
            this.state5 = action2;
            this.state2 = state2;
            this.state3 = state3;
        }

        @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 and 1 have their own case, so kind 2 and any other value run the default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When masking the changed flags with 11 leaves 2 and the composer allows
                // skipping, nothing is emitted and the UI from the last composition is kept.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A new MultiActionLambda is built on each composition that is not skipped;
                    // the button text comes from the shared albumButton lambda.
                    ButtonKt.TextButton(new MultiActionLambda(this.state1, (ManagedActivityResultLauncher) this.state4, (ManagedActivityResultLauncher) this.state5, this.state2, this.state3), null, false, null, null, null, null, null, null, (Function3) DialogActionButtons.albumButton, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Children of the column are spaced 8 apart and aligned to the start edge.
                    Arrangement.HorizontalOrVertical arrangement = FoundationLayout.spacedBy(8);
                    Modifier modifierCompanion = Modifier.Companion;
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer2, 6);
                    int compositeKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Opens the column's layout node; the endNode at the end of this branch must
                    // close it, or the composer's group structure breaks.
                    composer2.startReusableNode();
                    // The node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeRuntime.set(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The composite key hash is written to the node only when inserting or when it
                    // differs from the remembered value, so unchanged recompositions skip the
                    // write.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        composer2.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                        composer2.apply(Integer.valueOf(compositeKeyHash), ComposeUiNode.Companion.getSetCompositeKeyHash());
                    }
                    ComposeRuntime.set(composer2, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    MutableState state = (MutableState) this.state1;
                    String value = (String) state.getValue();
                    Modifier fieldModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    // The replace group with a fixed key gives this remember its own slot, so each
                    // field keeps its own listener across recompositions.
                    composer2.startReplaceGroup(1270249721);
                    Object remembered = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Composer.Empty means nothing was remembered yet, so the ValueSetter is built
                    // once and reused afterwards.
                    if (remembered == empty) {
                        remembered = new ValueSetter(state, 6);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function1 listener = (Function1) remembered;
                    composer2.endReplaceGroup();
                    // The displayed text is reread from state1 on every composition; the label
                    // comes from inspectorCodeTextLambda.
                    OutlinedTextFieldKt.OutlinedTextField(value, listener, fieldModifier, false, false, null, (Function2) DialogLambdas.inspectorCodeTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    MutableState state2 = (MutableState) this.state2;
                    String value2 = (String) state2.getValue();
                    Modifier fieldModifier2 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    composer2.startReplaceGroup(1270262780);
                    Object remembered2 = composer2.rememberedValue();
                    if (remembered2 == empty) {
                        // Each field gets a ValueSetter with its own kind number, 6 through 10,
                        // paired with its own state.
                        remembered2 = new ValueSetter(state2, 7);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function1 listener2 = (Function1) remembered2;
                    composer2.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(value2, listener2, fieldModifier2, false, false, null, (Function2) DialogLambdas.inspectorTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    MutableState state3 = (MutableState) this.state3;
                    String value3 = (String) state3.getValue();
                    Modifier fieldModifier3 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    composer2.startReplaceGroup(1270274927);
                    Object remembered3 = composer2.rememberedValue();
                    if (remembered3 == empty) {
                        remembered3 = new ValueSetter(state3, 8);
                        composer2.updateRememberedValue(remembered3);
                    }
                    Function1 listener3 = (Function1) remembered3;
                    composer2.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(value3, listener3, fieldModifier3, false, false, null, (Function2) DialogLambdas.phoneTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    // This cast of state4 holds only for kind 1, where the constructor stored a
                    // MutableState.
                    MutableState state4 = (MutableState) this.state4;
                    String value4 = (String) state4.getValue();
                    Modifier fieldModifier4 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    composer2.startReplaceGroup(1270287580);
                    Object remembered4 = composer2.rememberedValue();
                    if (remembered4 == empty) {
                        remembered4 = new ValueSetter(state4, 9);
                        composer2.updateRememberedValue(remembered4);
                    }
                    Function1 listener4 = (Function1) remembered4;
                    composer2.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(value4, listener4, fieldModifier4, false, false, null, (Function2) DialogLambdas.surveyUnitTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    MutableState state5 = (MutableState) this.state5;
                    String value5 = (String) state5.getValue();
                    Modifier fieldModifier5 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    composer2.startReplaceGroup(1270299840);
                    Object remembered5 = composer2.rememberedValue();
                    if (remembered5 == empty) {
                        remembered5 = new ValueSetter(state5, 10);
                        composer2.updateRememberedValue(remembered5);
                    }
                    Function1 listener5 = (Function1) remembered5;
                    composer2.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(value5, listener5, fieldModifier5, false, false, null, (Function2) DialogLambdas.reviewerTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    // Closes the node opened before the five fields.
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Kind 2 builds its MultiActionLambda from the list, state1, the coroutine
                    // scope, state2 and state3; the button text is startExportButton.
                    ButtonKt.TextButton(new MultiActionLambda((List) this.state4, this.state1, (CoroutineScope) this.state5, this.state2, this.state3), null, false, null, null, null, null, null, null, (Function3) AppComposableLambdas.startExportButton, composer3, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
