/*
 * Supplies the MANAGEMENT tab's content as a three-argument composable lambda. Each call receives
 * the AnimatedVisibility scope and the Composer, then builds the tab's callbacks. Three of them
 * are remembered in keyed replace groups. It reads the pending draft and the list refresh counter,
 * builds the edit and open-on-map callbacks from the shared states, and composes ManagementScreen
 * with all of them. The states belong to the caller and are only passed on, so anything the
 * callbacks write is seen by AppScreen and by the next composition here.
 */
package app.survey;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.dxf.CounterIncrementLambda;
import app.dxf.MapActionRunner;
import app.dxf.MultiCaseLambda;
import app.dxf.NamedItem;
import app.settings.StateResetAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The MANAGEMENT tab (AnimatedVisibility content of AppScreen): remembers the screen callbacks, derives the draft flag
 * and hands everything to ManagementScreen.
 */
public final class ManagementContent extends Lambda implements Function3 {
    public final MutableState navTabState;
    public final MutableState detailOpenState;
    public final MutableState sourceState;
    public final MutableState selectedPointState;
    public final MutableState pendingDetailState;
    public final MutableState categoryState;
    public final MutableState subCategoryState;
    public final MutableState editRecordState;
    public final MutableState focusIdState;
    /**
     * Its value is read on every invoke, so it drives recomposition. The map and marker counters
     * below are only captured by the remembered callbacks.
     */
    public final MutableIntState listRefreshCounter;
    public final MutableIntState mapRefreshCounter;
    public final MutableIntState markerRefreshCounter;
    /**
     * The same scope is handed to both ContentState and MultiCaseLambda, so their coroutines
     * follow the caller's lifetime.
     */
    public final CoroutineScope scope;
    public final FormConfig formConfig;

    /**
     * AppScreen's arguments: the form config, navTabState, pendingDetailState, selectedPointState, subCategoryState,
     * categoryState, sourceState, editRecordState, detailOpenState, the list / map / marker refresh counters, its
     * coroutine scope and focusIdState.
     */
    public ManagementContent(FormConfig formConfig, MutableState navTabState, 
            MutableState pendingDetailState, MutableState selectedPointState, MutableState subCategoryState, 
            MutableState categoryState, MutableState sourceState, MutableState editRecordState, 
            MutableState detailOpenState, MutableIntState listRefreshCounter, MutableIntState mapRefreshCounter, 
            MutableIntState markerRefreshCounter, CoroutineScope scope, MutableState focusIdState) {
        // The arity 3 matches Function3: visibility scope, Composer and the changed flags.
        super(3);
        this.formConfig = formConfig;
        this.navTabState = navTabState;
        this.pendingDetailState = pendingDetailState;
        this.selectedPointState = selectedPointState;
        this.subCategoryState = subCategoryState;
        this.categoryState = categoryState;
        this.sourceState = sourceState;
        this.editRecordState = editRecordState;
        this.detailOpenState = detailOpenState;
        this.listRefreshCounter = listRefreshCounter;
        this.mapRefreshCounter = mapRefreshCounter;
        this.markerRefreshCounter = markerRefreshCounter;
        this.scope = scope;
        this.focusIdState = focusIdState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) p1;
        Composer composer = (Composer) p2;
        ((Number) p3).intValue();
        // A null receiver throws here, before any group is started on the composer.
        Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
        // callbacks are created once and kept across recompositions
        composer.startReplaceGroup(1431950775);
        Object rememberedBack = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        MutableState navTabState = this.navTabState;
        
        // rememberedValue returns Composer's empty marker only when this slot has nothing stored
        // yet. The action is therefore built once and keeps the navTabState it captured at that
        // point.
        if (rememberedBack == empty) {
            rememberedBack = new StateResetAction(navTabState, 5);
            composer.updateRememberedValue(rememberedBack);
        }
        Function0 backCallback = (Function0) rememberedBack;
        composer.endReplaceGroup();
        // Each replace group needs its own fixed key and must be closed before the next one opens.
        // Otherwise the remembered slots would shift and the wrong callback would be read back.
        composer.startReplaceGroup(1431954159);
        Object rememberedDraftAction = composer.rememberedValue();
        
        MutableState detailOpenState = this.detailOpenState;
        // The runner captures eight states, including detailOpenState, which is read above the
        // check because ContentState later needs it as well.
        if (rememberedDraftAction == empty) {
            MutableState sourceState = this.sourceState;
            MutableState editRecordState = this.editRecordState;
            MutableState pendingDetailState = this.pendingDetailState;
            MutableState selectedPointState = this.selectedPointState;
            MutableState subCategoryState = this.subCategoryState;
            MutableState categoryState = this.categoryState;
            rememberedDraftAction = new MapActionRunner(pendingDetailState, selectedPointState, subCategoryState, categoryState, sourceState, editRecordState, navTabState, detailOpenState);
            composer.updateRememberedValue(rememberedDraftAction);
        }
        Function0 draftCallback = (Function0) rememberedDraftAction;
        composer.endReplaceGroup();
        
        // The draft is read outside any remembered block, so isDraft follows pendingDetailState on
        // every recomposition.
        NamedItem draft = (NamedItem) this.pendingDetailState.getValue();
        String collectStatus = draft != null ? draft.collectStatus : null;
        // The check is an exact match: a null draft, a null status, or any other status such as
        // "draft" all give false, and ManagementScreen then hides "继续采集".
        boolean isDraft = Intrinsics.areEqual(collectStatus, "DRAFT");
        
        // Reading listRefreshCounter during composition makes this block recompose when the list is to be reloaded.
        int listRefresh = listRefreshCounter.getIntValue();
        composer.startReplaceGroup(1431980852);
        Object rememberedMapRefresh = composer.rememberedValue();
        if (rememberedMapRefresh == empty) {
            MutableIntState mapRefreshCounter = this.mapRefreshCounter;
            // Kind 1 with mapRefreshCounter is kept as the screen's onBasemapImported callback.
            rememberedMapRefresh = new CounterIncrementLambda(1, mapRefreshCounter);
            composer.updateRememberedValue(rememberedMapRefresh);
        }
        Function0 mapRefreshCallback = (Function0) rememberedMapRefresh;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1431983635);
        Object rememberedMarkerRefresh = composer.rememberedValue();
        
        if (rememberedMarkerRefresh == empty) {
            MutableIntState markerRefreshCounter = this.markerRefreshCounter;
            // Kind 2 with markerRefreshCounter becomes onSignaturesImported, in the same pattern
            // with a separate group key.
            rememberedMarkerRefresh = new CounterIncrementLambda(2, markerRefreshCounter);
            composer.updateRememberedValue(rememberedMarkerRefresh);
        }
        Function0 markerRefreshCallback = (Function0) rememberedMarkerRefresh;
        composer.endReplaceGroup();
        
        MutableState focusIdState = this.focusIdState;
        CoroutineScope scope = this.scope;
        MutableState sourceState2 = this.sourceState;
        MutableState selectedPointState2 = this.selectedPointState;
        MutableState pendingDetailState2 = this.pendingDetailState;
        MutableState categoryState2 = this.categoryState;
        MutableState subCategoryState2 = this.subCategoryState;
        MutableState editRecordState2 = this.editRecordState;
        // The edit and open-on-map callbacks are built anew on every recomposition, unlike the
        // remembered callbacks above.
        ContentState onEdit = new ContentState(scope, sourceState2, selectedPointState2, pendingDetailState2, categoryState2, subCategoryState2, editRecordState2, detailOpenState, focusIdState);
        
        MultiCaseLambda onOpenOnMap = new MultiCaseLambda(scope, navTabState, focusIdState, 22);
        
        // The argument order must match ManagementScreen's parameters: the remembered counter
        // callbacks go into the basemap and signature import slots, and listRefresh is passed as a
        // plain int.
        ManagementScreenKt.ManagementScreen(this.formConfig, backCallback, draftCallback, isDraft, listRefresh, mapRefreshCallback, markerRefreshCallback, onEdit, onOpenOnMap, composer, 0);
        
        // Function3 must return an Object, so the composable result is Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
