/*
 * Builds the activity's Compose screen as one lambda that runs at three nesting levels: theme,
 * surface and content. The content level keeps its screen state in remembered slots and starts
 * launched effects for database setup, projection sync, license checks and announcements. It then
 * picks one view: the permission page, the license panel, the main screen (a loading view until
 * form config and permissions arrive) or a retry view. The main screen stacks a map, a caption,
 * settings and management overlays and a point detail overlay in one box, and may add a
 * forced-update dialog. Actions and child composables share the same MutableState and
 * MutableIntState objects, and counters are bumped to force reloads.
 */
package app.survey;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.dxf.ActionTask;
import app.dxf.CounterIncrementLambda;
import app.dxf.NamedItem;
import app.dxf.PermissionActionLambda;
import app.dxf.PointUpdateAction;
import app.dxf.Projections;
import app.dxf.StartupSyncContinuation;
import app.dxf.SurveyPoint;
import app.dxf.ValueSetter;
import app.license.LicenseExportHelper;
import app.license2.AppAnnouncement;
import app.license2.AppVersionCheck;
import app.license2.LicenseSnapshot;
import app.location.AddressLookupKt;
import app.map.MapHelpers;
import app.photo.DetailResetAction;
import app.photo.MapSelectPointAction;
import app.photo.ResetAction;
import app.photo.ResetStateAction;
import app.settings.SettingsStore;
import app.settings.StateResetAction;
import app.storage.StorageUtilsKt;
import app.theme.ThemeColors;
import app.theme.ThemeKt;

import com.telbero.jingling.MainActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves three nested levels, chosen by kind. The default level wraps a kind 1 screen in
 * AppTheme. Kind 1 wraps a kind 0 screen in a full-size Surface call. Kind 0 draws the screen
 * itself. Each outer level builds a fresh inner AppScreen from the same activity and state, so all
 * three levels depend on the same constructor arguments.
 */
public final class AppScreen extends Lambda implements Function2 {
    /**
     * Selects the level that invoke draws. 0 is the content, 1 is the surface, and any other value
     * falls to the theme branch. Outer levels build inner instances with kind 1 and then 0.
     */
    public final int kind;
    /**
     * Passed unchanged to the inner levels. At level 0 it goes to the database init task, the
     * permission page action and the settings content. A change of instance rebuilds the
     * remembered init task.
     */
    public final MainActivity activity;
    /**
     * Only element is read, and only while the two permission states are first created. Later
     * writes to element do not reach states that have already been remembered.
     */
    public final Ref.BooleanRef state;

    /**
     * Arity 2 matches the Function2 shape used for composable lambdas: a Composer plus an int flag
     * word.
     */
    public AppScreen(MainActivity activity, Ref.BooleanRef state, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    /**
     * Writes through setIntValue, so any composition that read the int state through getIntValue
     * is scheduled to recompose.
     */
    public static final void setIntState(int value, MutableIntState intState) {
        intState.setIntValue(value);
    }

    /**
     * obj is always the composer and obj2 a flag integer. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch checks the same skip mask before doing work. On a skipped pass,
        // skipToGroupEnd reuses the previous output of the group and no state is read.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Worked example of the mask: flags 6 give 6 & 0xb = 2, so the body is skipped
                    // through Q() when composer.getSkipping() also holds. Flags 0 or 1 give 0 or 1, which
                    // never skip.
                    int changed = ((Number) obj2).intValue() & 0xb;
                    Unit unit = Unit.INSTANCE;
                    if (changed == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Each remembered value uses the same pattern. rememberedValue reads the
                        // next slot, and a value equal to the Empty sentinel means first
                        // composition, so the value is created and stored with
                        // updateRememberedValue. Later passes get the stored object back, which
                        // keeps state across recompositions. Each slot sits in its own replace
                        // group with a fixed key.
                        composer.startReplaceGroup(-661660151);
                        Object formConfigSlot = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // With structural equality, writing a value that equals the current one
                        // does not count as a change, so readers are not recomposed for it. Every
                        // MutableState below shares this policy.
                        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                        if (formConfigSlot == empty) {
                            // Starts as null, and the main content branch shows the loading view
                            // until a FormConfig is stored here. The state object is handed to the
                            // database init task.
                            formConfigSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(formConfigSlot);
                        }
                        MutableState formConfigState = (MutableState) formConfigSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661657525);
                        Object permissionsSlot = composer.rememberedValue();
                        Ref.BooleanRef initialState = state;
                        if (permissionsSlot == empty) {
                            // permissionsGrantedState and showPermissionPageState both start from
                            // initialState.element. They begin equal and only diverge through the
                            // actions that receive them.
                            permissionsSlot = SnapshotStateKt.mutableStateOf(initialState.element, policy);
                            composer.updateRememberedValue(permissionsSlot);
                        }
                        MutableState permissionsGrantedState = (MutableState) permissionsSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661654654);
                        Object navTabSlot = composer.rememberedValue();
                        // The map tab is the starting tab. The same value is compared again later
                        // to enable back handling and to show the announcement caption.
                        NavTab mapTab = NavTab.MAP;
                        if (navTabSlot == empty) {
                            navTabSlot = SnapshotStateKt.mutableStateOf(mapTab, policy);
                            composer.updateRememberedValue(navTabSlot);
                        }
                        MutableState navTabState = (MutableState) navTabSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661651894);
                        Object selectedPointSlot = composer.rememberedValue();
                        if (selectedPointSlot == empty) {
                            selectedPointSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(selectedPointSlot);
                        }
                        MutableState selectedPointState = (MutableState) selectedPointSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661648758);
                        Object categorySlot = composer.rememberedValue();
                        if (categorySlot == empty) {
                            // The category and subcategory both start as "default". The category
                            // goes into the marker built for the detail view and prefixes the
                            // draft photo key.
                            categorySlot = SnapshotStateKt.mutableStateOf("default", policy);
                            composer.updateRememberedValue(categorySlot);
                        }
                        MutableState categoryState = (MutableState) categorySlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661643894);
                        Object pendingDetailSlot = composer.rememberedValue();
                        if (pendingDetailSlot == empty) {
                            pendingDetailSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(pendingDetailSlot);
                        }
                        MutableState pendingDetailState = (MutableState) pendingDetailSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661640662);
                        Object subCategorySlot = composer.rememberedValue();
                        if (subCategorySlot == empty) {
                            subCategorySlot = SnapshotStateKt.mutableStateOf("default", policy);
                            composer.updateRememberedValue(subCategorySlot);
                        }
                        MutableState subCategoryState = (MutableState) subCategorySlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661637603);
                        Object detailOpenSlot = composer.rememberedValue();
                        if (detailOpenSlot == empty) {
                            // Starts closed. While true, back handling is off and the detail
                            // overlay may be drawn over the map.
                            detailOpenSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(detailOpenSlot);
                        }
                        MutableState detailOpenState = (MutableState) detailOpenSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661635171);
                        Object sourceSlot = composer.rememberedValue();
                        if (sourceSlot == empty) {
                            // Starts as "map". The value is handed to PointDetail and to the
                            // actions that open, close or reset the detail view.
                            sourceSlot = SnapshotStateKt.mutableStateOf("map", policy);
                            composer.updateRememberedValue(sourceSlot);
                        }
                        MutableState sourceState = (MutableState) sourceSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661632765);
                        Object focusIdSlot = composer.rememberedValue();
                        if (focusIdSlot == empty) {
                            // Holds a Long or null. It is cast when passed to MapScreen, and it is
                            // only written through MapSelectPointAction and ManagementContent.
                            focusIdSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(focusIdSlot);
                        }
                        MutableState focusIdState = (MutableState) focusIdSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661630229);
                        Object editRecordSlot = composer.rememberedValue();
                        if (editRecordSlot == empty) {
                            editRecordSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(editRecordSlot);
                        }
                        MutableState editRecordState = (MutableState) editRecordSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661627189);
                        Object permissionPageSlot = composer.rememberedValue();
                        if (permissionPageSlot == empty) {
                            permissionPageSlot = SnapshotStateKt.mutableStateOf(initialState.element, policy);
                            composer.updateRememberedValue(permissionPageSlot);
                        }
                        MutableState showPermissionPageState = (MutableState) permissionPageSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661624195);
                        Object configPromptSlot = composer.rememberedValue();
                        if (configPromptSlot == empty) {
                            configPromptSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(configPromptSlot);
                        }
                        MutableState configPromptState = (MutableState) configPromptSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661621700);
                        Object settingsRevisionSlot = composer.rememberedValue();
                        if (settingsRevisionSlot == empty) {
                            // settingsRevision and the refresh and retry counters start at 0. They
                            // are MutableIntState int states rather than MutableState, so they are read and
                            // written through different calls.
                            settingsRevisionSlot = SnapshotIntStateKt.mutableIntStateOf(0);
                            composer.updateRememberedValue(settingsRevisionSlot);
                        }
                        // This revision number is the remember key for the loaded settings. Any
                        // action or task given this counter that changes its value makes the next
                        // composition call SettingsStore.load again.
                        MutableIntState settingsRevision = (MutableIntState) settingsRevisionSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661618883);
                        Object promptShownSlot = composer.rememberedValue();
                        if (promptShownSlot == empty) {
                            promptShownSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(promptShownSlot);
                        }
                        MutableState promptShownState = (MutableState) promptShownSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661616003);
                        Object promptDismissedSlot = composer.rememberedValue();
                        if (promptDismissedSlot == empty) {
                            promptDismissedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(promptDismissedSlot);
                        }
                        MutableState promptDismissedState = (MutableState) promptDismissedSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661613348);
                        Object listRefreshSlot = composer.rememberedValue();
                        if (listRefreshSlot == empty) {
                            listRefreshSlot = SnapshotIntStateKt.mutableIntStateOf(0);
                            composer.updateRememberedValue(listRefreshSlot);
                        }
                        // The list, map and marker counters all start at 0. The map and marker
                        // values are read as arguments to MapScreen, so a change to either
                        // recomposes this lambda and passes the new number down.
                        MutableIntState listRefreshCounter = (MutableIntState) listRefreshSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661610692);
                        Object mapRefreshSlot = composer.rememberedValue();
                        if (mapRefreshSlot == empty) {
                            mapRefreshSlot = SnapshotIntStateKt.mutableIntStateOf(0);
                            composer.updateRememberedValue(mapRefreshSlot);
                        }
                        MutableIntState mapRefreshCounter = (MutableIntState) mapRefreshSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661608068);
                        Object markerRefreshSlot = composer.rememberedValue();
                        if (markerRefreshSlot == empty) {
                            markerRefreshSlot = SnapshotIntStateKt.mutableIntStateOf(0);
                            composer.updateRememberedValue(markerRefreshSlot);
                        }
                        MutableIntState markerRefreshCounter = (MutableIntState) markerRefreshSlot;
                        composer.endReplaceGroup();
                        // The coroutine scope is created once and kept inside a CompositionScopedCoroutineScopeCanceller.
                        // Every action below that takes scope shares this one instance.
                        Object scopeSlot = composer.rememberedValue();
                        if (scopeSlot == empty) {
                            // The holder is stored instead of the bare scope because it acts as a
                            // remember observer. When this slot leaves the composition, the scope
                            // is cancelled along with any coroutines that actions started in it.
                            CoroutineScope coroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                            CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
                            composer.updateRememberedValue(scopeHolder);
                            scopeSlot = scopeHolder;
                        }
                        CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) scopeSlot).getCoroutineScope();
                        // Reading LocalContext through consume ties this composition to that
                        // local, so a different context recomposes it.
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        composer.startReplaceGroup(-661602120);
                        Object licenseSlot = composer.rememberedValue();
                        if (licenseSlot == empty) {
                            // loadLicense runs only on first composition, inside the Empty check.
                            // After that the license changes only through writes to licenseState,
                            // which is handed to LicenseVerifier, PermissionActionLambda,
                            // ValueSetter and SettingsContent.
                            licenseSlot = SnapshotStateKt.mutableStateOf(LicenseExportHelper.loadLicense(context), policy);
                            composer.updateRememberedValue(licenseSlot);
                        }
                        MutableState licenseState = (MutableState) licenseSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661598770);
                        Object updateInfoSlot = composer.rememberedValue();
                        if (updateInfoSlot == empty) {
                            updateInfoSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(updateInfoSlot);
                        }
                        MutableState updateInfoState = (MutableState) updateInfoSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661595826);
                        Object announcementSlot = composer.rememberedValue();
                        if (announcementSlot == empty) {
                            announcementSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(announcementSlot);
                        }
                        MutableState announcementState = (MutableState) announcementSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661592675);
                        Object showAnnouncementSlot = composer.rememberedValue();
                        if (showAnnouncementSlot == empty) {
                            showAnnouncementSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(showAnnouncementSlot);
                        }
                        MutableState showAnnouncementState = (MutableState) showAnnouncementSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661590043);
                        Object countdownSlot = composer.rememberedValue();
                        if (countdownSlot == empty) {
                            countdownSlot = SnapshotStateKt.mutableStateOf(null, policy);
                            composer.updateRememberedValue(countdownSlot);
                        }
                        // The countdown and the show flag are written only by
                        // TemporaryNoticeTimer, which receives both together with the
                        // announcement.
                        MutableState announcementCountdownState = (MutableState) countdownSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661587206);
                        Object licenseMessageSlot = composer.rememberedValue();
                        if (licenseMessageSlot == empty) {
                            // Starts blank and not checking. With a valid loaded license and no
                            // permission page, the first pass goes straight to the main branch,
                            // because the later test passes: checking false and isBlank("") true.
                            licenseMessageSlot = SnapshotStateKt.mutableStateOf("", policy);
                            composer.updateRememberedValue(licenseMessageSlot);
                        }
                        MutableState licenseMessageState = (MutableState) licenseMessageSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661584675);
                        Object licenseCheckingSlot = composer.rememberedValue();
                        if (licenseCheckingSlot == empty) {
                            licenseCheckingSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                            composer.updateRememberedValue(licenseCheckingSlot);
                        }
                        MutableState licenseCheckingState = (MutableState) licenseCheckingSlot;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-661582052);
                        Object licenseRetrySlot = composer.rememberedValue();
                        if (licenseRetrySlot == empty) {
                            licenseRetrySlot = SnapshotIntStateKt.mutableIntStateOf(0);
                            composer.updateRememberedValue(licenseRetrySlot);
                        }
                        MutableIntState licenseRetryCounter = (MutableIntState) licenseRetrySlot;
                        composer.endReplaceGroup();
                        // Example: on the map tab with no record being edited and the detail
                        // closed, back is off and the press goes to the next handler. On the
                        // settings tab with the detail closed, back is on and onBack runs.
                        boolean backEnabled = !(Boolean) detailOpenState.getValue()
                                && ((NavTab) navTabState.getValue() != mapTab
                                || (SurveyRecord) editRecordState.getValue() != null);
                        composer.startReplaceGroup(-661575353);
                        Object backSlot = composer.rememberedValue();
                        if (backSlot == empty) {
                            // Built once, because it captures only state objects that keep their
                            // identity for as long as this composition lives. Capturing them once
                            // therefore still reaches the current values.
                            backSlot = new ResetAction(navTabState, editRecordState, 3);
                            composer.updateRememberedValue(backSlot);
                        }
                        Function0 onBack = (Function0) backSlot;
                        composer.endReplaceGroup();
                        // The callback stays the same instance, and only the enabled flag changes
                        // from pass to pass.
                        BackHandlerKt.BackHandler(backEnabled, onBack, composer, 0, 0);
                        composer.startReplaceGroup(-661562708);
                        boolean activityChanged = composer.changed(this.activity);
                        Object permissionTaskSlot = composer.rememberedValue();
                        // The permission task is rebuilt whenever activityChanged is true, so it
                        // never keeps an older MainActivity. Its key passed to LaunchedEffect is the
                        // constant unit, so that key never differs between calls.
                        if (activityChanged || permissionTaskSlot == empty) {
                            // PermissionCheckTask: DatabaseInitJob.kt's initDatabase
                            MainActivity activity = this.activity;
                            Function2<CoroutineScope, Continuation<? super Unit>, Object> initTask = (effectScope, continuation) ->
                                    DatabaseInitJobKt.initDatabase(showPermissionPageState, activity, permissionsGrantedState,
                                            formConfigState, continuation);
                            composer.updateRememberedValue(permissionTaskSlot = initTask);
                        }
                        Function2 permissionTask = (Function2) permissionTaskSlot;
                        composer.endReplaceGroup();
                        // LaunchedEffect only restarts when its key changes. With the constant
                        // key, only the task from the first pass runs, even if a rebuilt task is
                        // stored later, and the task is cancelled when this lambda leaves the
                        // composition.
                        EffectsKt.LaunchedEffect(unit, permissionTask, composer, 6);
                        // The saved coordinate system is applied once at start, before the map restores its basemap.
                        EffectsKt.LaunchedEffect(unit, new StartupSyncContinuation(Projections.INSTANCE, null), composer, 6);
                        // License validity and the retry counter are both passed with the task. A
                        // bump of licenseRetryCounter or a change in validity therefore gives a
                        // new pair of values. The LicenseCheckTask itself is built fresh on each
                        // call.
                        // LicenseCheckTask: LicenseVerifier.refreshLicense
                        EffectsKt.LaunchedEffect(((LicenseSnapshot) licenseState.getValue()).valid, licenseRetryCounter.getIntValue(),
                                (effectScope, continuation) -> new LicenseVerifier(context, updateInfoState, announcementState,
                                        licenseMessageState, licenseCheckingState, licenseState, licenseRetryCounter)
                                        .refreshLicense(continuation), composer, 0);
                        AppAnnouncement announcement = (AppAnnouncement) announcementState.getValue();
                        // A null announcement gives a null id. The effect below therefore runs
                        // once at start with key null, and again each time the announcement
                        // changes to one with a different id.
                        String announcementId = announcement != null ? announcement.id : null;
                        composer.startReplaceGroup(-661358905);
                        Object announcementTaskSlot = composer.rememberedValue();
                        if (announcementTaskSlot == empty) {
                            // AnnouncementTask: TemporaryNoticeTimer.show
                            Function2<CoroutineScope, Continuation<? super Unit>, Object> noticeTask = (effectScope, continuation) ->
                                    new TemporaryNoticeTimer(announcementState, announcementCountdownState, showAnnouncementState)
                                            .show(continuation);
                            announcementTaskSlot = noticeTask;
                            composer.updateRememberedValue(announcementTaskSlot);
                        }
                        Function2 announcementTask = (Function2) announcementTaskSlot;
                        composer.endReplaceGroup();
                        // The task is remembered once because it reads the announcement through
                        // its state objects rather than from captured values. A new id cancels the
                        // running timer and starts a fresh one.
                        EffectsKt.LaunchedEffect(announcementId, announcementTask, composer, 0);
                        // Read before the branch choice so that any branch below can use it. The
                        // read also makes a later write of the config recompose this lambda.
                        FormConfig formConfig = (FormConfig) formConfigState.getValue();
                        // Branch order matters. The permission page wins over everything. Next, an
                        // invalid license shows LocationPanel. The main screen shows only when no
                        // check is running and isBlank holds for the license message. Every other case
                        // falls through to the retry view.
                        if ((Boolean) showPermissionPageState.getValue()) {
                            composer.startReplaceGroup(973188788);
                            // The action object is built again on each pass while the page shows.
                            // It receives the scope and every state it may update, including the
                            // permission page flag, which hides this page once it is set to false.
                            LicenseExportHelper.PermissionPage(new PermissionActionLambda(context, scope, showPermissionPageState,
                                    licenseState, this.activity, permissionsGrantedState, formConfigState), composer, 0);
                            composer.endReplaceGroup();
                        } else if (!((LicenseSnapshot) licenseState.getValue()).valid) {
                            composer.startReplaceGroup(974631466);
                            LicenseSnapshot license = (LicenseSnapshot) licenseState.getValue();
                            composer.startReplaceGroup(-661292365);
                            Object licenseSetterSlot = composer.rememberedValue();
                            if (licenseSetterSlot == empty) {
                                // Built once, because it only captures licenseState. LocationPanel
                                // reports a changed license through it, and a newly valid license
                                // moves the screen past this branch.
                                licenseSetterSlot = new ValueSetter(licenseState, 15);
                                composer.updateRememberedValue(licenseSetterSlot);
                            }
                            Function1 onLicenseChange = (Function1) licenseSetterSlot;
                            composer.endReplaceGroup();
                            AddressLookupKt.LocationPanel(license, onLicenseChange, composer, 0);
                            composer.endReplaceGroup();
                        } else if (!(Boolean) licenseCheckingState.getValue()
                                && StringsKt.isBlank((String) licenseMessageState.getValue())) {
                            // The bare Modifier chain is reused later as the base for the column
                            // and for the caption's alignment.
                            Modifier.Companion modifier = Modifier.Companion;
                            // Both the form config and the permission grant are needed. Until both
                            // are present, the else branch shows the loading view.
                            if (formConfig != null && (Boolean) permissionsGrantedState.getValue()) {
                                composer.startReplaceGroup(976521877);
                                int revision = settingsRevision.getIntValue();
                                composer.startReplaceGroup(-661257614);
                                // composer.changed compares the revision with the value stored in
                                // the previous pass. Example: the revision moves from 0 to 1,
                                // changed returns true, and the settings are reloaded and stored.
                                // At 1 again on the next pass, the stored settings are reused.
                                boolean revisionChanged = composer.changed(revision);
                                Object settingsSlot = composer.rememberedValue();
                                if (revisionChanged || settingsSlot == empty) {
                                    settingsSlot = SettingsStore.load(context);
                                    composer.updateRememberedValue(settingsSlot);
                                }
                                InvestigatorInfo settings = (InvestigatorInfo) settingsSlot;
                                composer.endReplaceGroup();
                                boolean configPrompt = (Boolean) configPromptState.getValue();
                                // The constant key makes the refresh task run once each time this
                                // branch enters the composition. If the branch is left, for
                                // example when the license becomes invalid, the effect is disposed
                                // and starts again on return.
                                EffectsKt.LaunchedEffect(Boolean.FALSE, (effectScope, continuation) -> SettingsRefreshTaskKt.refreshSettings(context,
                                        settingsRevision, continuation), composer, 6);
                                boolean promptTrigger;
                                // promptTrigger needs three things: a valid license, isBlank true for
                                // settings.code, and promptShownState still false. It is also
                                // the task key, so the task gets a new key each time the trigger
                                // flips.
                                if (((LicenseSnapshot) licenseState.getValue()).valid && StringsKt.isBlank(settings.code)
                                        && !(Boolean) promptShownState.getValue()) {
                                    promptTrigger = true;
                                } else {
                                    promptTrigger = false;
                                }
                                Boolean promptTriggerKey = promptTrigger;
                                // Both the trigger value and promptShownState go to the task,
                                // which can mark the prompt as shown. That turns the trigger false
                                // on the next pass and changes the key.
                                EffectsKt.LaunchedEffect(promptTriggerKey, (effectScope, continuation) -> SettingsPromptTaskKt
                                        .showSettingsPrompt(promptTrigger, promptDismissedState, context, promptShownState,
                                        settingsRevision, continuation), composer, 0);
                                composer.startReplaceGroup(-661195801);
                                // The prompt shows when configPrompt is set or isBlank holds for the
                                // notice, and neither promptTrigger nor promptDismissedState is
                                // true. Example: configPrompt false, isBlank true for the notice,
                                // promptTrigger false because promptShownState is already true,
                                // and not dismissed gives a visible prompt.
                                if (!(!configPrompt && !StringsKt.isBlank(settings.code) || promptTrigger
                                        || (Boolean) promptDismissedState.getValue())) {
                                    String code = settings.code;
                                    // Built on each pass, so it holds the settings object loaded
                                    // for the current revision. A remembered instance would keep
                                    // the settings from the first load.
                                    PromptConfirmAction onConfirm = new PromptConfirmAction(context, settings, configPromptState,
                                            settingsRevision);
                                    composer.startReplaceGroup(-661167368);
                                    Function0 onDismiss;
                                    // A dismiss action exists only for a prompt opened through
                                    // configPromptState whose notice is not blank. In every other case
                                    // onDismiss is null.
                                    if (configPrompt && !StringsKt.isBlank(settings.code)) {
                                        composer.startReplaceGroup(-661164808);
                                        Object dismissSlot = composer.rememberedValue();
                                        if (dismissSlot == empty) {
                                            dismissSlot = new StateResetAction(configPromptState, 2);
                                            composer.updateRememberedValue(dismissSlot);
                                        }
                                        onDismiss = (Function0) dismissSlot;
                                        composer.endReplaceGroup();
                                    } else {
                                        onDismiss = null;
                                    }
                                    composer.endReplaceGroup();
                                    String name = settings.name;
                                    String phone = settings.phone;
                                    String surveyingUnit = settings.surveyingUnit;
                                    // The dialog is filled from the current settings fields. It
                                    // gets onDismiss as null whenever the dismiss branch above did
                                    // not run.
                                    MapHelpers.EditInfoDialog(code, name, phone, surveyingUnit, onConfirm, onDismiss, composer, 0);
                                }
                                composer.endReplaceGroup();
                                // A full-size box with top-start alignment holds the map and every
                                // overlay. Box places children in call order, so each later child
                                // draws above the ones before it.
                                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                                Alignment topStart = Alignment.Companion.getTopStart();
                                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                                int compositeKey = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                                Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                                // This is the inline form of a Box layout node. On insertion a new
                                // node is created, otherwise the existing node is reused, and then
                                // the measure policy, composition locals, key and modifier are
                                // applied through the node setters.
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                ComposeRuntime.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                                ComposeRuntime.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                                Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                // The composite key is written only when composer.getInserting() is true or the
                                // value read back differs from compositeKey.
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                                    composer.updateRememberedValue(compositeKey);
                                    composer.apply(compositeKey, setCompositeKey);
                                }
                                ComposeRuntime.set(composer, boxModifier, ComposeUiNode.Companion.getSetModifier());
                                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                                composer.startReplaceGroup(1828152855);
                                Object openListSlot = composer.rememberedValue();
                                if (openListSlot == empty) {
                                    // Built once. It captures the tab state and the list refresh
                                    // counter, which ManagementContent and the detail actions also
                                    // receive.
                                    openListSlot = new ResetStateAction(navTabState, listRefreshCounter, 2);
                                    composer.updateRememberedValue(openListSlot);
                                }
                                Function0 onOpenList = (Function0) openListSlot;
                                composer.endReplaceGroup();
                                // Built on each pass because it holds the scope along with the
                                // states it fills when a point is picked: source, category,
                                // subcategory, pending detail, selected point, focus id and the
                                // detail-open flag.
                                MapSelectPointAction onPointSelected = new MapSelectPointAction(scope, sourceState, categoryState,
                                        subCategoryState, pendingDetailState, selectedPointState, focusIdState, detailOpenState);
                                composer.startReplaceGroup(1828211549);
                                Object openSettingsSlot = composer.rememberedValue();
                                if (openSettingsSlot == empty) {
                                    openSettingsSlot = new StateResetAction(navTabState, 3);
                                    composer.updateRememberedValue(openSettingsSlot);
                                }
                                Function0 onOpenSettings = (Function0) openSettingsSlot;
                                composer.endReplaceGroup();
                                // MapScreen is the first child of the box, so every overlay below
                                // draws above it. The two counters are passed as plain ints read
                                // in this pass.
                                MapHelpers.MapScreen(formConfig, onOpenList, onPointSelected, onOpenSettings,
                                        (Long) focusIdState.getValue(), mapRefreshCounter.getIntValue(), markerRefreshCounter.getIntValue(), null,
                                        false, composer, 0);
                                composer.startReplaceGroup(1828222282);
                                // The caption only appears when three things hold: the map tab is
                                // active, the detail is closed and the announcement flag is on. It
                                // still needs a non-null announcement.
                                if ((NavTab) navTabState.getValue() == mapTab && !(Boolean) detailOpenState.getValue()
                                        && (Boolean) showAnnouncementState.getValue()) {
                                    AppAnnouncement current = (AppAnnouncement) announcementState.getValue();
                                    if (current != null) {
                                        // Title and content are kept only when they are not blank for
                                        // them, then joined by two spaces. Example: title "A" and
                                        // content "B" give "A  B". If the content fails, the
                                        // result is just "A".
                                        Iterable parts = CollectionsKt.listOf(new String[]{current.title, current.content});
                                        ArrayList list = new ArrayList<>();
                                        for (Object part : parts) {
                                            if (!StringsKt.isBlank((String) part)) {
                                                list.add(part);
                                            }
                                        }
                                        // The separator is two spaces, with no prefix or suffix. A
                                        // limit of -1 means no limit, so the "..." truncation text
                                        // never appears.
                                        String captionText = CollectionsKt.joinToString(list, "  ", "", "", -1, "...", null);
                                        // The caption is aligned to the top centre of the box and
                                        // padded below the status bar, so it sits over the map
                                        // without sliding under the system bar.
                                        Modifier captionModifier = WindowInsetsPadding_androidKt.statusBarsPadding(boxScope.align(modifier, Alignment.Companion.getTopCenter()));
                                        AddressLookupKt.InfoCaption(captionText, current.scroll, captionModifier, composer, 0);
                                    }
                                }
                                composer.endReplaceGroup();
                                // Only one tab value is stored at a time, so the settings and
                                // management overlays are never both set to visible by this code.
                                boolean settingsVisible = (NavTab) navTabState.getValue() == NavTab.SETTINGS;
                                Modifier fullSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                                long background = ThemeColors.background;
                                Shape shape = RectangleShapeKt.getRectangleShape();
                                // rememberComposableLambda keeps one lambda instance under a fixed
                                // key and updates its body each pass, so SettingsContent sees the
                                // settings and states captured in the latest pass.
                                AnimatedVisibilityKt.AnimatedVisibility(settingsVisible,
                                        Foundation.background(fullSize, background, shape),
                                        null, null, null,
                                        (Function3) ComposableLambdaKt.rememberComposableLambda(-897112257, true,
                                        new SettingsContent(settings, context, updateInfoState, navTabState, scope,
                                        permissionsGrantedState, this.activity, licenseState, settingsRevision), composer, 54),
                                        composer, 196608, 28);
                                // This overlay comes after the settings overlay in the box, so it
                                // is drawn above it. It receives the form config together with the
                                // detail, refresh and focus states that it can change.
                                AnimatedVisibilityKt.AnimatedVisibility((NavTab) navTabState.getValue() == NavTab.MANAGEMENT,
                                        Foundation.background(fullSize, background, shape), null, null, null,
                                        (Function3) ComposableLambdaKt.rememberComposableLambda(-535633226, true,
                                        new ManagementContent(formConfig, navTabState, pendingDetailState, selectedPointState,
                                        subCategoryState, categoryState, sourceState, editRecordState, detailOpenState,
                                        listRefreshCounter, mapRefreshCounter, markerRefreshCounter, scope, focusIdState),
                                        composer, 54), composer, 196608, 28);
                                composer.startReplaceGroup(1828546644);
                                // The detail overlay needs the open flag and a selected point.
                                // Being the last child of the box, it covers the map and both tab
                                // overlays with the theme background.
                                if ((Boolean) detailOpenState.getValue() && (NamedItem) selectedPointState.getValue() != null) {
                                    Modifier overlayModifier = Foundation.background(fullSize, background, shape);
                                    MeasurePolicy overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                                    int overlayKey = composer.getCompoundKeyHash();
                                    CompositionLocalMap overlayLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier overlayMaterialized = ComposedModifierKt.materializeModifier(composer, overlayModifier);
                                    Function0 overlayConstructor = ComposeUiNode.Companion.getConstructor();
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(overlayConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposeRuntime.set(composer, overlayPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                                    ComposeRuntime.set(composer, overlayLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                                    Function2 setOverlayKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), overlayKey)) {
                                        composer.updateRememberedValue(overlayKey);
                                        composer.apply(overlayKey, setOverlayKey);
                                    }
                                    ComposeRuntime.set(composer, overlayMaterialized, ComposeUiNode.Companion.getSetModifier());
                                    // The selected point is read again inside the node, and the
                                    // null check guards this read. If it is null, the node stays
                                    // empty.
                                    NamedItem point = (NamedItem) selectedPointState.getValue();
                                    composer.startReplaceGroup(1432087557);
                                    if (point != null) {
                                        // The point's fields go into the marker positionally.
                                        // createdAt becomes the id, posX and posY fill the
                                        // latitude and longitude slots, and label, recordId or its
                                        // fallback, parcelCodeShort, preNumber, importSource and
                                        // collectStatus fill the text slots.
                                        long pointId = point.createdAt;
                                        double latitude = point.posX;
                                        double longitude = point.posY;
                                        String number = point.label;
                                        String label = point.recordId;
                                        // A null record id falls back to the point uuid, or to null
                                        // when the uuid is blank.
                                        if (label == null) {
                                            String code = point.pointUuid;
                                            label = StringsKt.isBlank(code) ? null : code;
                                        }
                                        String type = point.parcelCodeShort;
                                        String group = point.preNumber;
                                        String remark = point.importSource;
                                        String address = point.collectStatus;
                                        String category = (String) categoryState.getValue();
                                        // The current category is added last, so the marker built
                                        // in each pass reflects the latest category state.
                                        SurveyPoint marker = new SurveyPoint(pointId, latitude, longitude, label, number, type,
                                                group, remark, address, category);
                                        composer.startReplaceGroup(1978609488);
                                        Object closeSlot = composer.rememberedValue();
                                        if (closeSlot == empty) {
                                            // Built once, because it captures only state objects:
                                            // detail, source, point, edit record, tab, list
                                            // counter, pending detail, category and subcategory.
                                            closeSlot = new ActionTask(detailOpenState, sourceState, selectedPointState,
                                                    editRecordState, navTabState, listRefreshCounter, pendingDetailState,
                                                    categoryState, subCategoryState);
                                            composer.updateRememberedValue(closeSlot);
                                        }
                                        Function0 onClose = (Function0) closeSlot;
                                        composer.endReplaceGroup();
                                        // Built on each pass together with the scope. It also
                                        // holds the marker counter, which feeds MapScreen, and the
                                        // list counter.
                                        SignatureSubmitLambda onSave = new SignatureSubmitLambda(categoryState, sourceState, selectedPointState,
                                                scope, markerRefreshCounter, detailOpenState, editRecordState, subCategoryState,
                                                pendingDetailState, navTabState, listRefreshCounter);
                                        // Built on each pass. It takes the selected point, the
                                        // scope, the category and the marker counter, so an update
                                        // can make MapScreen redraw its markers.
                                        PointUpdateAction onUpdate = new PointUpdateAction(selectedPointState, scope, categoryState,
                                                markerRefreshCounter, 4);
                                        composer.startReplaceGroup(1978782468);
                                        Object resetSlot = composer.rememberedValue();
                                        if (resetSlot == empty) {
                                            // Built once, because it captures only state objects,
                                            // the same set as onClose apart from the argument
                                            // order.
                                            resetSlot = new DetailResetAction(sourceState, selectedPointState, pendingDetailState,
                                                    categoryState, subCategoryState, detailOpenState, editRecordState, navTabState,
                                                    listRefreshCounter);
                                            composer.updateRememberedValue(resetSlot);
                                        }
                                        Function0 onReset = (Function0) resetSlot;
                                        composer.endReplaceGroup();
                                        // A null edit record is passed through as is. The detail
                                        // view gets the record only when one was stored by an
                                        // earlier action.
                                        SurveyRecord editRecord = (SurveyRecord) editRecordState.getValue();
                                        NamedItem currentPoint = (NamedItem) selectedPointState.getValue();
                                        File photoFile;
                                        // The photo key uses a different rule from the marker
                                        // label. A null label becomes "", and when isBlank holds for it
                                        // the code is used instead. The file key is category + ":"
                                        // + key. Example: category "default", no label and code
                                        // "P12" give "default:P12".
                                        if (currentPoint != null) {
                                            String pointLabel = currentPoint.recordId;
                                            if (pointLabel == null) {
                                                pointLabel = "";
                                            }
                                            String photoKey = StringsKt.isBlank(pointLabel) ? currentPoint.pointUuid : pointLabel;
                                            photoFile = StorageUtilsKt.draftFile(context, currentPoint.createdAt,
                                                    (String) categoryState.getValue() + ":" + photoKey);
                                        } else {
                                            photoFile = null;
                                        }
                                        // The source string tells the detail view where it was
                                        // opened from. It starts as "map" and is changed only by
                                        // the actions that receive sourceState.
                                        PointDetailKt.PointDetail(formConfig, marker, onClose, onSave, onUpdate, onReset, editRecord,
                                                photoFile, (String) sourceState.getValue(), composer, 0);
                                    }
                                    // The endReplaceGroup call matches the startReplaceGroup call at the
                                    // start of this block. The endNode call matches the startReusableNode
                                    // call that opened the overlay node.
                                    composer.endReplaceGroup();
                                    composer.endNode();
                                }
                                composer.endReplaceGroup();
                                composer.endNode();
                                // Only a forced update is kept. Example: hasUpdate true but
                                // forceUpdate false sets the value to null, so no dialog is shown
                                // here.
                                AppVersionCheck updateInfo = (AppVersionCheck) updateInfoState.getValue();
                                if (updateInfo == null || !updateInfo.hasUpdate || !updateInfo.forceUpdate) {
                                    updateInfo = null;
                                }
                                // The dialog is composed after the box's endNode, so it is a
                                // sibling of the box rather than one of its children. The
                                // preferences are read again on each pass while it shows.
                                if (updateInfo != null) {
                                    // Mode 0 keeps the preferences private to the app. The URL is
                                    // read from key "server_url". A null read becomes "", and a
                                    // value for which isBlank holds is replaced by defaultServerUrl.
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("qdjl_license_store",
                                            0);
                                    String defaultServerUrl = "http://203.0.113.10:8000";
                                    String serverUrl = sharedPreferences.getString("server_url", "http://203.0.113.10:8000");
                                    if (serverUrl == null) {
                                        serverUrl = "";
                                    }
                                    AddressLookupKt.UpdateDialog(updateInfo, !StringsKt.isBlank(serverUrl) ? serverUrl : defaultServerUrl,
                                            composer, 0);
                                }
                                composer.endReplaceGroup();
                            } else {
                                // The loading view is shown while the license is valid but the
                                // form config or the permission grant is still missing. It is a
                                // centred box holding a column.
                                composer.startReplaceGroup(975258999);
                                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                                int compositeKey = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                                Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                                ComposeRuntime.set(composer, boxPolicy, setMeasurePolicy);
                                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                                ComposeRuntime.set(composer, localMap, setLocalMap);
                                Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                                    composer.updateRememberedValue(compositeKey);
                                    composer.apply(compositeKey, setCompositeKey);
                                }
                                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                                ComposeRuntime.set(composer, boxModifier, setModifier);
                                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                                // The column reuses the node constructor and setters fetched for
                                // the box. It stacks its children from the top and centres them
                                // horizontally.
                                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 54);
                                int columnKey = composer.getCompoundKeyHash();
                                CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                                Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                ComposeRuntime.set(composer, columnPolicy, setMeasurePolicy);
                                ComposeRuntime.set(composer, columnLocalMap, setLocalMap);
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                                    composer.updateRememberedValue(columnKey);
                                    composer.apply(columnKey, setCompositeKey);
                                }
                                ComposeRuntime.set(composer, columnModifier, setModifier);
                                // Every argument is left at its default, so the indicator keeps
                                // spinning with no progress value for as long as this branch
                                // shows.
                                Material3.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                                SpacerKt.Spacer(FoundationLayout.height(modifier, 12), composer, 0);
                                // The fixed text is drawn in the muted theme colour at 14 sp,
                                // below the 12-unit spacer.
                                Material3.Text("\u6b63\u5728\u521d\u59cb\u5316...", null, ThemeColors.muted, TextUnitKt.getSp(14), null, null,
                                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                                // The two endNode calls close the column and then the box, in the
                                // reverse order of their startReusableNode calls. The endReplaceGroup call matches the startReplaceGroup
                                // call that opened this branch.
                                composer.endNode();
                                composer.endNode();
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(974918650);
                            // Reached when the license is valid but a check is running or a
                            // message is set, which keeps the main screen hidden until the check
                            // ends with a blank message.
                            String message = (String) licenseMessageState.getValue();
                            // When isBlank holds for the license message, a fixed text is shown in its
                            // place.
                            if (StringsKt.isBlank(message)) {
                                message = "\u6b63\u5728\u8054\u7f51\u786e\u8ba4\u6388\u6743...";
                            }
                            boolean checking = (Boolean) licenseCheckingState.getValue();
                            composer.startReplaceGroup(-661280652);
                            Object retrySlot = composer.rememberedValue();
                            if (retrySlot == empty) {
                                // Built once. It receives the retry counter, and a change to that
                                // counter changes one of the keys of the license-check effect,
                                // which cancels and restarts the check.
                                retrySlot = new CounterIncrementLambda(3, licenseRetryCounter);
                                composer.updateRememberedValue(retrySlot);
                            }
                            Function0 onRetry = (Function0) retrySlot;
                            composer.endReplaceGroup();
                            // The checking flag goes to RetryButton along with the message, so the
                            // button can reflect a check that is still running.
                            AddressLookupKt.RetryButton(message, checking, onRetry, composer, 0);
                            composer.endReplaceGroup();
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    // Same skip test as level 0. When the pass is not skipped, the surface below
                    // is composed again.
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        // The colour comes from the current Material colour scheme, so it follows
                        // whatever scheme the theme level provides.
                        long surfaceColor = Material3.getBackground((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        Ref.BooleanRef initialState = state;
                        // Kind 1 fills the available size with the colour scheme's background read above,
                        // and draws a new kind 0 AppScreen inside.
                        Material3.Surface(fillMaxSize, null, surfaceColor,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1460088131, true, new AppScreen(this.activity, initialState, 0), composer, 54), composer,
                                3078, 2);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The theme level is the outermost one. AppTheme provides the colour scheme
                    // that the surface level reads through LocalColorScheme.
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Ref.BooleanRef initialState = state;
                        // A new kind-1 AppScreen is built on each pass, but
                        // rememberComposableLambda keeps one lambda under a fixed key and updates
                        // it, so the composition does not see a new lambda each time.
                        ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-782282184, true, new AppScreen(this.activity, initialState, 1), composer, 54),
                                composer, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
