package app.survey;

import app.dialog.SettingsDialogsKt;
import app.dxf.CounterIncrementLambda;
import app.dxf.DetailCloseAction;
import app.dxf.PanelShape;
import app.dxf.PermissionActionLambda;
import app.dxf.PointMarker;
import app.dxf.PointUpdateAction;
import app.dxf.SurveyPoint;
import app.dxf.ValueSetter;
import app.license.LicenseExportHelper;
import app.location.AddressLookupKt;
import app.map.MapHelpers;
import app.photo.MapSelectPointAction;
import app.photo.ResetAction;
import app.photo.ResetStateAction;
import app.photo.TabSwitchAction;
import app.license2.AppAnnouncement;
import app.license2.AppVersionCheck;
import app.license2.LicenseSnapshot;
import app.settings.SettingsStore;
import app.settings.StateResetAction;
import app.storage.StorageUtilsKt;
import app.theme.ColorKt;
import app.theme.ThemeKt;

import H.c2_2;
import H.z2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.telbero.jingling.MainActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * One class serves three nested levels, chosen by kind. The default level wraps a kind 1 screen in
 * AppTheme. Kind 1 wraps a kind 0 screen in a full-size c2_2.a call. Kind 0 draws the screen
 * itself. Each outer level builds a fresh inner AppScreen from the same activity and state, so all
 * three levels depend on the same constructor arguments.
 */
public final class AppScreen extends U1.j_2 implements T1.e_2 {
    public final int kind;
    public final MainActivity activity;
    public final U1.p_2 state;

    public AppScreen(MainActivity activity, U1.p_2 state, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    public static final void setIntState(int value, L.h0_2 intState) {
        intState.h(value);
    }

    /**
     * obj is always the composer and obj2 a flag integer. Every branch returns G1.n_2.a.
     */
    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) obj;
                    // Worked example of the mask: flags 6 give 6 & 0xb = 2, so the body is skipped
                    // through Q() when composer.C() also holds. Flags 0 or 1 give 0 or 1, which
                    // never skip.
                    int changed = ((Number) obj2).intValue() & 0xb;
                    G1.n_2 unit = G1.n_2.a;
                    if (changed == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Each slot below is built only when the value read back equals empty, and
                        // the new object is handed to f0. Later calls reuse the stored object, so
                        // these states keep their values between calls. A changed initial value
                        // here takes effect only on the first call.
                        composer.V(-661660151);
                        Object formConfigSlot = composer.L();
                        L.W_2 empty = L.l_2.a;
                        L.W_2 policy = L.W_2.h;
                        if (formConfigSlot == empty) {
                            formConfigSlot = L.d.N(null, policy);
                            composer.f0(formConfigSlot);
                        }
                        L.c0_2 formConfigState = (L.c0_2) formConfigSlot;
                        Object permissionsSlot = C.j_2.g(-661657525, composer, false);
                        U1.p_2 initialState = state;
                        if (permissionsSlot == empty) {
                            // permissionsGrantedState and showPermissionPageState both start from
                            // initialState.a. They begin equal and only diverge through the
                            // actions that receive them.
                            permissionsSlot = L.d.N(initialState.a, policy);
                            composer.f0(permissionsSlot);
                        }
                        L.c0_2 permissionsGrantedState = (L.c0_2) permissionsSlot;
                        Object navTabSlot = C.j_2.g(-661654654, composer, false);
                        NavTab mapTab = NavTab.MAP;
                        if (navTabSlot == empty) {
                            navTabSlot = L.d.N(mapTab, policy);
                            composer.f0(navTabSlot);
                        }
                        L.c0_2 navTabState = (L.c0_2) navTabSlot;
                        Object selectedPointSlot = C.j_2.g(-661651894, composer, false);
                        if (selectedPointSlot == empty) {
                            selectedPointSlot = L.d.N(null, policy);
                            composer.f0(selectedPointSlot);
                        }
                        L.c0_2 selectedPointState = (L.c0_2) selectedPointSlot;
                        Object categorySlot = C.j_2.g(-661648758, composer, false);
                        if (categorySlot == empty) {
                            // Category and subcategory both start at "default", and sourceState
                            // starts at "map". The photo file key built further down includes the
                            // category, so this start value decides which file a point uses before
                            // the category changes.
                            categorySlot = L.d.N("default", policy);
                            composer.f0(categorySlot);
                        }
                        L.c0_2 categoryState = (L.c0_2) categorySlot;
                        Object pendingDetailSlot = C.j_2.g(-661643894, composer, false);
                        if (pendingDetailSlot == empty) {
                            pendingDetailSlot = L.d.N(null, policy);
                            composer.f0(pendingDetailSlot);
                        }
                        L.c0_2 pendingDetailState = (L.c0_2) pendingDetailSlot;
                        Object subCategorySlot = C.j_2.g(-661640662, composer, false);
                        if (subCategorySlot == empty) {
                            subCategorySlot = L.d.N("default", policy);
                            composer.f0(subCategorySlot);
                        }
                        L.c0_2 subCategoryState = (L.c0_2) subCategorySlot;
                        Object detailOpenSlot = C.j_2.g(-661637603, composer, false);
                        if (detailOpenSlot == empty) {
                            detailOpenSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(detailOpenSlot);
                        }
                        L.c0_2 detailOpenState = (L.c0_2) detailOpenSlot;
                        Object sourceSlot = C.j_2.g(-661635171, composer, false);
                        if (sourceSlot == empty) {
                            sourceSlot = L.d.N("map", policy);
                            composer.f0(sourceSlot);
                        }
                        L.c0_2 sourceState = (L.c0_2) sourceSlot;
                        Object focusIdSlot = C.j_2.g(-661632765, composer, false);
                        if (focusIdSlot == empty) {
                            focusIdSlot = L.d.N(null, policy);
                            composer.f0(focusIdSlot);
                        }
                        L.c0_2 focusIdState = (L.c0_2) focusIdSlot;
                        Object editRecordSlot = C.j_2.g(-661630229, composer, false);
                        if (editRecordSlot == empty) {
                            editRecordSlot = L.d.N(null, policy);
                            composer.f0(editRecordSlot);
                        }
                        L.c0_2 editRecordState = (L.c0_2) editRecordSlot;
                        Object permissionPageSlot = C.j_2.g(-661627189, composer, false);
                        if (permissionPageSlot == empty) {
                            permissionPageSlot = L.d.N(initialState.a, policy);
                            composer.f0(permissionPageSlot);
                        }
                        L.c0_2 showPermissionPageState = (L.c0_2) permissionPageSlot;
                        Object configPromptSlot = C.j_2.g(-661624195, composer, false);
                        if (configPromptSlot == empty) {
                            configPromptSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(configPromptSlot);
                        }
                        L.c0_2 configPromptState = (L.c0_2) configPromptSlot;
                        Object settingsRevisionSlot = C.j_2.g(-661621700, composer, false);
                        if (settingsRevisionSlot == empty) {
                            // settingsRevision and the refresh and retry counters start at 0. They
                            // are L.h0_2 int states rather than L.c0_2, so they are read and
                            // written through different calls.
                            settingsRevisionSlot = L.d.L(0);
                            composer.f0(settingsRevisionSlot);
                        }
                        L.h0_2 settingsRevision = (L.h0_2) settingsRevisionSlot;
                        Object promptShownSlot = C.j_2.g(-661618883, composer, false);
                        if (promptShownSlot == empty) {
                            promptShownSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(promptShownSlot);
                        }
                        L.c0_2 promptShownState = (L.c0_2) promptShownSlot;
                        Object promptDismissedSlot = C.j_2.g(-661616003, composer, false);
                        if (promptDismissedSlot == empty) {
                            promptDismissedSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(promptDismissedSlot);
                        }
                        L.c0_2 promptDismissedState = (L.c0_2) promptDismissedSlot;
                        Object listRefreshSlot = C.j_2.g(-661613348, composer, false);
                        if (listRefreshSlot == empty) {
                            listRefreshSlot = L.d.L(0);
                            composer.f0(listRefreshSlot);
                        }
                        L.h0_2 listRefreshCounter = (L.h0_2) listRefreshSlot;
                        Object mapRefreshSlot = C.j_2.g(-661610692, composer, false);
                        if (mapRefreshSlot == empty) {
                            mapRefreshSlot = L.d.L(0);
                            composer.f0(mapRefreshSlot);
                        }
                        L.h0_2 mapRefreshCounter = (L.h0_2) mapRefreshSlot;
                        Object markerRefreshSlot = C.j_2.g(-661608068, composer, false);
                        if (markerRefreshSlot == empty) {
                            markerRefreshSlot = L.d.L(0);
                            composer.f0(markerRefreshSlot);
                        }
                        L.h0_2 markerRefreshCounter = (L.h0_2) markerRefreshSlot;
                        composer.q(false);
                        // The coroutine scope is created once and kept inside an L.y_2 holder.
                        // Every action below that takes scope shares this one instance.
                        Object scopeSlot = composer.L();
                        if (scopeSlot == empty) {
                            i2.d coroutineScope = L.d.y(composer);
                            L.y_2 scopeHolder = new L.y_2(coroutineScope);
                            composer.f0(scopeHolder);
                            scopeSlot = scopeHolder;
                        }
                        i2.d scope = ((L.y_2) scopeSlot).a;
                        Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
                        composer.V(-661602120);
                        Object licenseSlot = composer.L();
                        if (licenseSlot == empty) {
                            // The license snapshot is loaded from context only on the first call.
                            // After that, licenseState changes only through the actions and tasks
                            // that hold it.
                            licenseSlot = L.d.N(LicenseExportHelper.loadSnapshot(context), policy);
                            composer.f0(licenseSlot);
                        }
                        L.c0_2 licenseState = (L.c0_2) licenseSlot;
                        Object updateInfoSlot = C.j_2.g(-661598770, composer, false);
                        if (updateInfoSlot == empty) {
                            updateInfoSlot = L.d.N(null, policy);
                            composer.f0(updateInfoSlot);
                        }
                        L.c0_2 updateInfoState = (L.c0_2) updateInfoSlot;
                        Object announcementSlot = C.j_2.g(-661595826, composer, false);
                        if (announcementSlot == empty) {
                            announcementSlot = L.d.N(null, policy);
                            composer.f0(announcementSlot);
                        }
                        L.c0_2 announcementState = (L.c0_2) announcementSlot;
                        Object showAnnouncementSlot = C.j_2.g(-661592675, composer, false);
                        if (showAnnouncementSlot == empty) {
                            showAnnouncementSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(showAnnouncementSlot);
                        }
                        L.c0_2 showAnnouncementState = (L.c0_2) showAnnouncementSlot;
                        Object countdownSlot = C.j_2.g(-661590043, composer, false);
                        if (countdownSlot == empty) {
                            countdownSlot = L.d.N(null, policy);
                            composer.f0(countdownSlot);
                        }
                        L.c0_2 announcementCountdownState = (L.c0_2) countdownSlot;
                        Object licenseMessageSlot = C.j_2.g(-661587206, composer, false);
                        if (licenseMessageSlot == empty) {
                            licenseMessageSlot = L.d.N("", policy);
                            composer.f0(licenseMessageSlot);
                        }
                        L.c0_2 licenseMessageState = (L.c0_2) licenseMessageSlot;
                        Object licenseCheckingSlot = C.j_2.g(-661584675, composer, false);
                        if (licenseCheckingSlot == empty) {
                            licenseCheckingSlot = L.d.N(Boolean.FALSE, policy);
                            composer.f0(licenseCheckingSlot);
                        }
                        L.c0_2 licenseCheckingState = (L.c0_2) licenseCheckingSlot;
                        Object licenseRetrySlot = C.j_2.g(-661582052, composer, false);
                        if (licenseRetrySlot == empty) {
                            licenseRetrySlot = L.d.L(0);
                            composer.f0(licenseRetrySlot);
                        }
                        L.h0_2 licenseRetryCounter = (L.h0_2) licenseRetrySlot;
                        composer.q(false);
                        // Back handling is on only while no detail is open and either the tab is
                        // not MAP or an edit record exists. Example: tab MAP with a null edit
                        // record gives false. Tab SETTINGS with no detail open gives true.
                        boolean backEnabled = !(Boolean) detailOpenState.getValue()
                                && ((NavTab) navTabState.getValue() != mapTab
                                || (PointRecord) editRecordState.getValue() != null);
                        composer.V(-661575353);
                        Object backSlot = composer.L();
                        if (backSlot == empty) {
                            // Remembered once. It captures only state objects that are themselves
                            // stored once, so reusing it across calls keeps it pointing at the
                            // live states.
                            backSlot = new ResetAction(navTabState, editRecordState, 3);
                            composer.f0(backSlot);
                        }
                        T1.a_2 onBack = (T1.a_2) backSlot;
                        composer.q(false);
                        MapHelpers.BackHandler(backEnabled, onBack, composer, 48);
                        composer.V(-661562708);
                        boolean activityChanged = composer.g(this.activity);
                        Object permissionTaskSlot = composer.L();
                        // The permission task is rebuilt whenever activityChanged is true, so it
                        // never keeps an older MainActivity. Its key passed to L.d.e is the
                        // constant unit, so that key never differs between calls.
                        if (activityChanged || permissionTaskSlot == empty) {
                            composer.f0(permissionTaskSlot = new PermissionCheckTask(showPermissionPageState, this.activity,
                                    permissionsGrantedState, formConfigState, null));
                        }
                        T1.e_2 permissionTask = (T1.e_2) permissionTaskSlot;
                        composer.q(false);
                        L.d.e(composer, permissionTask, unit);
                        // License validity and the retry counter are both passed with the task. A
                        // bump of licenseRetryCounter or a change in validity therefore gives a
                        // new pair of values. The LicenseCheckTask itself is built fresh on each
                        // call.
                        L.d.f(((LicenseSnapshot) licenseState.getValue()).valid, licenseRetryCounter.g(),
                                new LicenseCheckTask(context, updateInfoState, announcementState, licenseMessageState,
                                licenseCheckingState, licenseState, licenseRetryCounter, null), composer);
                        AppAnnouncement announcement = (AppAnnouncement) announcementState.getValue();
                        // announcementId is null when there is no announcement. It is the key for
                        // the announcement task, so a new id gives a new key while the same id
                        // does not.
                        String announcementId = announcement != null ? announcement.id : null;
                        composer.V(-661358905);
                        Object announcementTaskSlot = composer.L();
                        if (announcementTaskSlot == empty) {
                            announcementTaskSlot = new AnnouncementTask(announcementState, announcementCountdownState,
                                    showAnnouncementState, null);
                            composer.f0(announcementTaskSlot);
                        }
                        T1.e_2 announcementTask = (T1.e_2) announcementTaskSlot;
                        composer.q(false);
                        L.d.e(composer, announcementTask, announcementId);
                        FormConfig formConfig = (FormConfig) formConfigState.getValue();
                        // Branch order matters. The permission page wins over everything. Next, an
                        // invalid license shows LocationPanel. The main screen shows only when no
                        // check is running and O0 holds for the license message. Every other case
                        // falls through to the retry view.
                        if ((Boolean) showPermissionPageState.getValue()) {
                            composer.V(973188788);
                            LicenseExportHelper.PermissionPage(new PermissionActionLambda(context, scope, showPermissionPageState,
                                    licenseState, this.activity, permissionsGrantedState, formConfigState), composer, 0);
                            composer.q(false);
                        } else if (!((LicenseSnapshot) licenseState.getValue()).valid) {
                            composer.V(974631466);
                            LicenseSnapshot license = (LicenseSnapshot) licenseState.getValue();
                            composer.V(-661292365);
                            Object licenseSetterSlot = composer.L();
                            if (licenseSetterSlot == empty) {
                                licenseSetterSlot = new ValueSetter(licenseState, 15);
                                composer.f0(licenseSetterSlot);
                            }
                            T1.c_2 onLicenseChange = (T1.c_2) licenseSetterSlot;
                            composer.q(false);
                            AddressLookupKt.LocationPanel(license, onLicenseChange, composer, 56);
                            composer.q(false);
                        } else if (!(Boolean) licenseCheckingState.getValue()
                                && c2.r_2.O0((String) licenseMessageState.getValue())) {
                            X.n_2 modifier = X.n_2.a;
                            // Even in the ready branch, the map appears only once formConfig is
                            // set and permissions are granted. Until then, a centered column with
                            // a fixed text is shown.
                            if (formConfig != null && (Boolean) permissionsGrantedState.getValue()) {
                                composer.V(976521877);
                                int revision = settingsRevision.g();
                                composer.V(-661257614);
                                // Settings are reloaded from SettingsStore whenever
                                // revisionChanged is true. Bumping settingsRevision from anything
                                // that holds it therefore yields a fresh AppSettings on the next
                                // call.
                                boolean revisionChanged = composer.e(revision);
                                Object settingsSlot = composer.L();
                                if (revisionChanged || settingsSlot == empty) {
                                    settingsSlot = SettingsStore.load(context);
                                    composer.f0(settingsSlot);
                                }
                                AppSettings settings = (AppSettings) settingsSlot;
                                composer.q(false);
                                boolean configPrompt = (Boolean) configPromptState.getValue();
                                // Keyed on the constant Boolean.FALSE, so the key never differs
                                // between calls.
                                L.d.e(composer, new SettingsRefreshTask(context, settingsRevision, null), Boolean.FALSE);
                                boolean promptTrigger;
                                // promptTrigger needs three things: a valid license, O0 true for
                                // settings.notice, and promptShownState still false. It is also
                                // the task key, so the task gets a new key each time the trigger
                                // flips.
                                if (((LicenseSnapshot) licenseState.getValue()).valid && c2.r_2.O0(settings.notice)
                                        && !(Boolean) promptShownState.getValue()) {
                                    promptTrigger = true;
                                } else {
                                    promptTrigger = false;
                                }
                                Boolean promptTriggerKey = promptTrigger;
                                L.d.e(composer, new SettingsPromptTask(promptTrigger, promptDismissedState, context,
                                        promptShownState, settingsRevision, null), promptTriggerKey);
                                composer.V(-661195801);
                                // The prompt shows when configPrompt is set or O0 holds for the
                                // notice, and neither promptTrigger nor promptDismissedState is
                                // true. Example: configPrompt false, O0 true for the notice,
                                // promptTrigger false because promptShownState is already true,
                                // and not dismissed gives a visible prompt.
                                if (!(!configPrompt && !c2.r_2.O0(settings.notice) || promptTrigger
                                        || (Boolean) promptDismissedState.getValue())) {
                                    String notice = settings.notice;
                                    PromptConfirmAction onConfirm = new PromptConfirmAction(context, settings, configPromptState,
                                            settingsRevision);
                                    composer.V(-661167368);
                                    T1.a_2 onDismiss;
                                    // A dismiss action exists only for a prompt opened through
                                    // configPromptState whose notice fails O0. In every other case
                                    // onDismiss is null.
                                    if (configPrompt && !c2.r_2.O0(settings.notice)) {
                                        composer.V(-661164808);
                                        Object dismissSlot = composer.L();
                                        if (dismissSlot == empty) {
                                            dismissSlot = new StateResetAction(configPromptState, 2);
                                            composer.f0(dismissSlot);
                                        }
                                        onDismiss = (T1.a_2) dismissSlot;
                                        composer.q(false);
                                    } else {
                                        onDismiss = null;
                                    }
                                    composer.q(false);
                                    String title = settings.title;
                                    String confirmText = settings.confirmText;
                                    String cancelText = settings.cancelText;
                                    SettingsDialogsKt.SettingsPrompt(notice, title, confirmText, cancelText, onConfirm, onDismiss,
                                            composer, 0);
                                }
                                composer.q(false);
                                // This full-size node holds its children in a fixed order: map,
                                // announcement caption, settings panel, management panel, then the
                                // detail overlay.
                                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                                X.i_2 topStart = X.b_2.a;
                                u0.F boxPolicy = s.n_2.e(topStart, false);
                                int compositeKey = composer.P;
                                L.o0_2 localMap = composer.n();
                                X.q_2 boxModifier = X.a_2.d(composer, fillMaxSize);
                                w0.j_2.i.getClass();
                                w0.n_2 nodeConstructor = w0.i_2.b;
                                composer.Z();
                                if (composer.O) {
                                    composer.m(nodeConstructor);
                                } else {
                                    composer.i0();
                                }
                                L.d.W(composer, w0.i_2.e, boxPolicy);
                                L.d.W(composer, w0.i_2.d, localMap);
                                w0.h_2 setCompositeKey = w0.i_2.f;
                                // The composite key is written only when composer.O is true or the
                                // value read back differs from compositeKey.
                                if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                                    C.j_2.s(compositeKey, composer, compositeKey, setCompositeKey);
                                }
                                L.d.W(composer, w0.i_2.c, boxModifier);
                                androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
                                composer.V(1828152855);
                                Object openListSlot = composer.L();
                                if (openListSlot == empty) {
                                    // Remembered once. It captures only stored state objects.
                                    openListSlot = new TabSwitchAction(navTabState, listRefreshCounter, 2);
                                    composer.f0(openListSlot);
                                }
                                T1.a_2 onOpenList = (T1.a_2) openListSlot;
                                composer.q(false);
                                // Built fresh on every call, unlike the remembered actions around
                                // it.
                                MapSelectPointAction onPointSelected = new MapSelectPointAction(scope, sourceState, categoryState,
                                        subCategoryState, pendingDetailState, selectedPointState, focusIdState, detailOpenState);
                                composer.V(1828211549);
                                Object openSettingsSlot = composer.L();
                                if (openSettingsSlot == empty) {
                                    openSettingsSlot = new StateResetAction(navTabState, 3);
                                    composer.f0(openSettingsSlot);
                                }
                                T1.a_2 onOpenSettings = (T1.a_2) openSettingsSlot;
                                composer.q(false);
                                MapHelpers.MapScreen(formConfig, onOpenList, onPointSelected, onOpenSettings,
                                        (Long) focusIdState.getValue(), mapRefreshCounter.g(), markerRefreshCounter.g(), null,
                                        false, composer, 3128);
                                composer.V(1828222282);
                                // The caption shows only on the MAP tab, with no detail open and
                                // showAnnouncementState true. It is skipped if the announcement
                                // has become null.
                                if ((NavTab) navTabState.getValue() == mapTab && !(Boolean) detailOpenState.getValue()
                                        && (Boolean) showAnnouncementState.getValue()) {
                                    AppAnnouncement current = (AppAnnouncement) announcementState.getValue();
                                    if (current != null) {
                                        // Title and content are kept only when O0 is false for
                                        // them, then joined by two spaces. Example: title "A" and
                                        // content "B" give "A  B". If the content fails, the
                                        // result is just "A".
                                        Iterable parts = H1.p_2.I0(new String[]{current.title, current.content});
                                        ArrayList list = new ArrayList<>();
                                        for (Object part : parts) {
                                            if (!c2.r_2.O0((String) part)) {
                                                list.add(part);
                                            }
                                        }
                                        String captionText = H1.o_2.f1(list, "  ", null, null, null, 62);
                                        X.q_2 captionModifier = s.c_2.f(boxScope.a(modifier, X.b_2.b));
                                        AddressLookupKt.InfoCaption(captionText, current.level, captionModifier, composer, 0);
                                    }
                                }
                                composer.q(false);
                                // Both panels are always passed in, and their visibility follows
                                // navTabState alone. They share fullSize, background and shape.
                                boolean settingsVisible = (NavTab) navTabState.getValue() == NavTab.SETTINGS;
                                FillElement fullSize = androidx.compose.foundation.layout.c_2.c;
                                long background = ColorKt.Background;
                                PanelShape shape = e0.L_2.a;
                                androidx.compose.animation.a_2.b(settingsVisible,
                                        androidx.compose.foundation.a_2.a(fullSize, background, shape),
                                        null, null, null,
                                        T.f_2.b(-897112257,
                                        new SettingsContent(settings, context, updateInfoState, navTabState, scope,
                                        permissionsGrantedState, this.activity, licenseState, settingsRevision), composer),
                                        composer, 196608);
                                androidx.compose.animation.a_2.b((NavTab) navTabState.getValue() == NavTab.MANAGEMENT,
                                        androidx.compose.foundation.a_2.a(fullSize, background, shape), null, null, null,
                                        T.f_2.b(-535633226,
                                        new ManagementContent(formConfig, navTabState, pendingDetailState, selectedPointState,
                                        subCategoryState, categoryState, sourceState, editRecordState, detailOpenState,
                                        listRefreshCounter, mapRefreshCounter, markerRefreshCounter, scope, focusIdState),
                                        composer), composer, 196608);
                                composer.V(1828546644);
                                // The overlay needs both detailOpenState true and a selected
                                // point. The point is read again below and checked once more
                                // before use.
                                if ((Boolean) detailOpenState.getValue() && (SurveyPoint) selectedPointState.getValue() != null) {
                                    X.q_2 overlayModifier = androidx.compose.foundation.a_2.a(fullSize, background, shape);
                                    u0.F overlayPolicy = s.n_2.e(topStart, false);
                                    int overlayKey = composer.P;
                                    L.o0_2 overlayLocalMap = composer.n();
                                    X.q_2 overlayMaterialized = X.a_2.d(composer, overlayModifier);
                                    w0.j_2.i.getClass();
                                    w0.n_2 overlayConstructor = w0.i_2.b;
                                    composer.Z();
                                    if (composer.O) {
                                        composer.m(overlayConstructor);
                                    } else {
                                        composer.i0();
                                    }
                                    L.d.W(composer, w0.i_2.e, overlayPolicy);
                                    L.d.W(composer, w0.i_2.d, overlayLocalMap);
                                    w0.h_2 setOverlayKey = w0.i_2.f;
                                    if (composer.O || !U1.i_2.a(composer.L(), overlayKey)) {
                                        C.j_2.s(overlayKey, composer, overlayKey, setOverlayKey);
                                    }
                                    L.d.W(composer, w0.i_2.c, overlayMaterialized);
                                    SurveyPoint point = (SurveyPoint) selectedPointState.getValue();
                                    composer.V(1432087557);
                                    if (point != null) {
                                        long pointId = point.id;
                                        double latitude = point.latitude;
                                        double longitude = point.longitude;
                                        String number = point.number;
                                        String label = point.label;
                                        // A null label falls back to the point code, or to null
                                        // when O0 holds for the code.
                                        if (label == null) {
                                            String code = point.code;
                                            label = c2.r_2.O0(code) ? null : code;
                                        }
                                        String type = point.type;
                                        String group = point.group;
                                        String remark = point.remark;
                                        String address = point.address;
                                        String category = (String) categoryState.getValue();
                                        PointMarker marker = new PointMarker(pointId, latitude, longitude, label, number, type,
                                                group, remark, address, category);
                                        composer.V(1978609488);
                                        Object closeSlot = composer.L();
                                        if (closeSlot == empty) {
                                            closeSlot = new DetailCloseAction(detailOpenState, sourceState, selectedPointState,
                                                    editRecordState, navTabState, listRefreshCounter);
                                            composer.f0(closeSlot);
                                        }
                                        T1.a_2 onClose = (T1.a_2) closeSlot;
                                        composer.q(false);
                                        // onSave and onUpdate are built fresh on each call, while
                                        // onClose and onReset are remembered once. All of them
                                        // share the same state objects.
                                        PointSaveAction onSave = new PointSaveAction(categoryState, sourceState, selectedPointState,
                                                scope, markerRefreshCounter, detailOpenState, editRecordState, subCategoryState,
                                                pendingDetailState, navTabState, listRefreshCounter);
                                        PointUpdateAction onUpdate = new PointUpdateAction(selectedPointState, scope, categoryState,
                                                markerRefreshCounter, 4);
                                        composer.V(1978782468);
                                        Object resetSlot = composer.L();
                                        if (resetSlot == empty) {
                                            resetSlot = new ResetStateAction(sourceState, selectedPointState, pendingDetailState,
                                                    categoryState, subCategoryState, detailOpenState, editRecordState, navTabState,
                                                    listRefreshCounter);
                                            composer.f0(resetSlot);
                                        }
                                        T1.a_2 onReset = (T1.a_2) resetSlot;
                                        composer.q(false);
                                        PointRecord editRecord = (PointRecord) editRecordState.getValue();
                                        SurveyPoint currentPoint = (SurveyPoint) selectedPointState.getValue();
                                        File photoFile;
                                        // The photo key uses a different rule from the marker
                                        // label. A null label becomes "", and when O0 holds for it
                                        // the code is used instead. The file key is category + ":"
                                        // + key. Example: category "default", no label and code
                                        // "P12" give "default:P12".
                                        if (currentPoint != null) {
                                            String pointLabel = currentPoint.label;
                                            if (pointLabel == null) {
                                                pointLabel = "";
                                            }
                                            String photoKey = c2.r_2.O0(pointLabel) ? currentPoint.code : pointLabel;
                                            photoFile = StorageUtilsKt.pointPhotoFile(context, currentPoint.id,
                                                    (String) categoryState.getValue() + ":" + photoKey);
                                        } else {
                                            photoFile = null;
                                        }
                                        PointDetailKt.PointDetail(formConfig, marker, onClose, onSave, onUpdate, onReset, editRecord,
                                                photoFile, (String) sourceState.getValue(), composer, 19071368);
                                    }
                                    // The q(false) call matches the V call at the start of this
                                    // block. The q(true) call matches the Z call that opened the
                                    // overlay node.
                                    composer.q(false);
                                    composer.q(true);
                                }
                                composer.q(false);
                                composer.q(true);
                                AppVersionCheck updateInfo = (AppVersionCheck) updateInfoState.getValue();
                                // The dialog appears only for an update with both hasUpdate and
                                // mandatory set. Any other update info is dropped here.
                                if (updateInfo == null || !updateInfo.hasUpdate || !updateInfo.mandatory) {
                                    updateInfo = null;
                                }
                                if (updateInfo != null) {
                                    // Mode 0 keeps the preferences private to the app. The URL is
                                    // read from key "server_url". A null read becomes "", and a
                                    // value for which O0 holds is replaced by defaultServerUrl.
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("qdjl_license_store",
                                            0);
                                    String defaultServerUrl = "http://203.0.113.10:8000";
                                    String serverUrl = sharedPreferences.getString("server_url", "http://203.0.113.10:8000");
                                    if (serverUrl == null) {
                                        serverUrl = "";
                                    }
                                    AddressLookupKt.UpdateDialog(updateInfo, !c2.r_2.O0(serverUrl) ? serverUrl : defaultServerUrl,
                                            composer, 0);
                                }
                                composer.q(false);
                            } else {
                                composer.V(975258999);
                                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                                u0.F boxPolicy = s.n_2.e(X.b_2.f, false);
                                int compositeKey = composer.P;
                                L.o0_2 localMap = composer.n();
                                X.q_2 boxModifier = X.a_2.d(composer, fillMaxSize);
                                w0.j_2.i.getClass();
                                w0.n_2 nodeConstructor = w0.i_2.b;
                                composer.Z();
                                if (composer.O) {
                                    composer.m(nodeConstructor);
                                } else {
                                    composer.i0();
                                }
                                w0.h_2 setMeasurePolicy = w0.i_2.e;
                                L.d.W(composer, setMeasurePolicy, boxPolicy);
                                w0.h_2 setLocalMap = w0.i_2.d;
                                L.d.W(composer, setLocalMap, localMap);
                                w0.h_2 setCompositeKey = w0.i_2.f;
                                if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                                    C.j_2.s(compositeKey, composer, compositeKey, setCompositeKey);
                                }
                                w0.h_2 setModifier = w0.i_2.c;
                                L.d.W(composer, setModifier, boxModifier);
                                X.g_2 centerHorizontally = X.b_2.q;
                                s.r_2 columnPolicy = s.q_2.a(s.j_2.d, centerHorizontally, composer, 54);
                                int columnKey = composer.P;
                                L.o0_2 columnLocalMap = composer.n();
                                X.q_2 columnModifier = X.a_2.d(composer, modifier);
                                composer.Z();
                                if (composer.O) {
                                    composer.m(nodeConstructor);
                                } else {
                                    composer.i0();
                                }
                                L.d.W(composer, setMeasurePolicy, columnPolicy);
                                L.d.W(composer, setLocalMap, columnLocalMap);
                                if (composer.O || !U1.i_2.a(composer.L(), columnKey)) {
                                    C.j_2.s(columnKey, composer, columnKey, setCompositeKey);
                                }
                                L.d.W(composer, setModifier, columnModifier);
                                H.n1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12));
                                z2.b("\u6b63\u5728\u521d\u59cb\u5316...", null, ColorKt.TextMuted, TextUnits.sp(14), null, null,
                                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                                // The two q(true) calls close the column and then the box, in the
                                // reverse order of their Z calls. The q(false) call matches the V
                                // call that opened this branch.
                                composer.q(true);
                                composer.q(true);
                                composer.q(false);
                            }
                        } else {
                            composer.V(974918650);
                            String message = (String) licenseMessageState.getValue();
                            // When O0 holds for the license message, a fixed text is shown in its
                            // place.
                            if (c2.r_2.O0(message)) {
                                message = "\u6b63\u5728\u8054\u7f51\u786e\u8ba4\u6388\u6743...";
                            }
                            boolean checking = (Boolean) licenseCheckingState.getValue();
                            composer.V(-661280652);
                            Object retrySlot = composer.L();
                            if (retrySlot == empty) {
                                // onRetry is remembered once and bumps licenseRetryCounter. That
                                // counter is passed with the license task, so each retry gives
                                // that call a new pair of values.
                                retrySlot = new CounterIncrementLambda(3, licenseRetryCounter);
                                composer.f0(retrySlot);
                            }
                            T1.a_2 onRetry = (T1.a_2) retrySlot;
                            composer.q(false);
                            AddressLookupKt.RetryButton(message, checking, onRetry, composer, 384);
                            composer.q(false);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) obj;
                    if ((((Number) obj2).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        long surfaceColor = ((H.z_2) composer.l(H.B_2.a)).n;
                        U1.p_2 initialState = state;
                        // Kind 1 fills the available size with color n from the H.z_2 read above,
                        // and draws a new kind 0 AppScreen inside.
                        c2_2.a(fillMaxSize, null, surfaceColor, 0L, 0.0F, 0.0F, null,
                                T.f_2.b(-1460088131, new AppScreen(this.activity, initialState, 0), composer), composer,
                                12582918, 122);
                    }
                    return G1.n_2.a;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) obj;
                    if ((((Number) obj2).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        U1.p_2 initialState = state;
                        // The outermost level wraps a new kind 1 AppScreen in AppTheme.
                        ThemeKt.AppTheme(T.f_2.b(-782282184, new AppScreen(this.activity, initialState, 1), composer),
                                composer, 6);
                    }
                    return G1.n_2.a;
                }
        }
    }
}
