package app.survey;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.dxf.CounterIncrementLambda;
import app.dxf.MapActionRunner;
import app.dxf.MultiCaseLambda;
import app.dxf.PointMarker;
import app.storage.StorageUtilsKt;
import app.util.ErrorMessages;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of an AnimatedVisibility block: remembers the screen callbacks, derives the draft flag
 * and width, and hands everything to showCollectScreen.
 */
public final class DraftAnimatedVisibilityContent extends Lambda implements Function3 {
    public final MutableState onDismiss;
    public final MutableState visibleState;
    public final MutableState editState;
    public final MutableState sourceState;
    public final MutableState draftState;
    public final MutableState loadState;
    public final MutableState saveState;
    public final MutableState previewState;
    public final MutableState selectionState;
    public final MutableIntState widthState;
    public final MutableIntState heightState;
    public final MutableIntState paddingState;
    public final CoroutineScope scope;
    public final FormConfig uiConfig;

    public DraftAnimatedVisibilityContent(FormConfig uiConfig, MutableState onDismiss, 
            MutableState draftState, MutableState sourceState, MutableState saveState, 
            MutableState loadState, MutableState editState, MutableState previewState, 
            MutableState selectionState, MutableIntState widthState, MutableIntState heightState, 
            MutableIntState paddingState, CoroutineScope scope, MutableState visibleState) {
        super(3);
        this.uiConfig = uiConfig;
        this.onDismiss = onDismiss;
        this.draftState = draftState;
        this.sourceState = sourceState;
        this.saveState = saveState;
        this.loadState = loadState;
        this.editState = editState;
        this.previewState = previewState;
        this.selectionState = selectionState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.paddingState = paddingState;
        this.scope = scope;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) p1;
        Composer composer = (Composer) p2;
        ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
        // callbacks are created once and kept across recompositions
        composer.startReplaceGroup(1431950775);
        Object rememberedDismiss = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        MutableState onDismiss = this.onDismiss;
        
        // Remembered slots are matched by position inside the group, so reordering these remember
        // steps hands a slot another callback's object and the casts below fail.
        if (rememberedDismiss == empty) {
            rememberedDismiss = new DismissHandler(onDismiss, 5);
            composer.updateRememberedValue(rememberedDismiss);
        }
        Function0 dismissCallback = (Function0) rememberedDismiss;
        Object rememberedAction = ErrorMessages.rememberCached(1431954159, composer, false);
        
        MutableState selectionState = this.selectionState;
        if (rememberedAction == empty) {
            MutableState editState = this.editState;
            MutableState previewState = this.previewState;
            MutableState draftState = this.draftState;
            MutableState sourceState = this.sourceState;
            MutableState saveState = this.saveState;
            MutableState loadState = this.loadState;
            // The runner captures the state holders, not their current values, so remembering it
            // once still sees later changes.
            rememberedAction = new MapActionRunner(draftState, sourceState, saveState, loadState, editState, previewState, onDismiss, selectionState);
            composer.updateRememberedValue(rememberedAction);
        }
        Function0 actionCallback = (Function0) rememberedAction;
        composer.endReplaceGroup();
        
        PointMarker draft = (PointMarker) this.draftState.getValue();
        String collectStatus = draft != null ? draft.collectStatus : null;
        // True only for a non-null draft whose status is exactly "DRAFT"; any other case or a null
        // status gives false.
        boolean isDraft = Intrinsics.areEqual(collectStatus, "DRAFT");
        
        // Reading widthState during composition makes this block recompose when the width changes.
        int width = widthState.getIntValue();
        // Group keys are fixed literals and must stay unique among the sibling groups in this
        // body.
        composer.startReplaceGroup(1431980852);
        Object rememberedHeightIncrement = composer.rememberedValue();
        if (rememberedHeightIncrement == empty) {
            MutableIntState heightState = this.heightState;
            rememberedHeightIncrement = new CounterIncrementLambda(1, heightState);
            composer.updateRememberedValue(rememberedHeightIncrement);
        }
        Function0 incrementHeightCallback = (Function0) rememberedHeightIncrement;
        Object rememberedPaddingIncrement = ErrorMessages.rememberCached(1431983635, composer, false);
        
        if (rememberedPaddingIncrement == empty) {
            MutableIntState paddingState = this.paddingState;
            rememberedPaddingIncrement = new CounterIncrementLambda(2, paddingState);
            composer.updateRememberedValue(rememberedPaddingIncrement);
        }
        Function0 incrementPaddingCallback = (Function0) rememberedPaddingIncrement;
        composer.endReplaceGroup();
        
        MutableState context = this.visibleState;
        CoroutineScope scope = this.scope;
        MutableState editState2 = this.editState;
        MutableState sourceState2 = this.sourceState;
        MutableState draftState2 = this.draftState;
        MutableState loadState2 = this.loadState;
        MutableState saveState2 = this.saveState;
        MutableState previewState2 = this.previewState;
        // ContentState and the CRUD callback are built anew on every recomposition, unlike the
        // remembered callbacks above.
        ContentState state = new ContentState(scope, editState2, sourceState2, draftState2, loadState2, saveState2, previewState2, selectionState, context);
        
        MutableState dismissState = this.visibleState;
        CoroutineScope crudScope = this.scope;
        MultiCaseLambda crudCallback = new MultiCaseLambda(crudScope, onDismiss, dismissState, 22);
        
        StorageUtilsKt.showCollectScreen(this.uiConfig, dismissCallback, actionCallback, isDraft, width, incrementHeightCallback, incrementPaddingCallback, state, crudCallback, composer, 1769912);
        
        return Unit.INSTANCE;
    }
}
