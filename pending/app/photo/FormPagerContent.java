package app.photo;

import H.F2;
import H.G2;
import H.z2;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;

import app.dxf.EditorAction2;
import app.dxf.FormLambda;
import app.dxf.LayerStateTask;
import app.dxf.MultiCaseLambda;
import app.dxf.PointRecord;
import app.survey.SignatureSubmitLambda;
import app.dxf.SuspendActionLambda;
import app.dxf.ToolController;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import app.survey.PhotoConfig;
import app.survey.PhotoItem;
import app.survey.PhotoUtils;
import app.survey.SurveyDataSource;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import survey.SurveyUtils;

/**
 * One page of the form pager: photo sections, the repeated field groups and the save and submit buttons.
 */
public final class FormPagerContent extends U1.j_2 implements T1.g_2 {
    public final Map answerValues;
    public final L.c0_2 cameraState;
    public final L.c0_2 dialogState;
    public final L.c0_2 errorDialogState;
    public final int columnCount;
    public final String titleText;
    public final String subtitleText;
    public final FormConfig formData;
    public final Map pageCounts;
    public final L.c0_2 expandedState;
    public final Map answerLists;
    public final boolean hasPhotoSection;
    public final T1.a_2 imageLoader;
    public final d2.w_2 requestBuilder;
    public final File photoDir;
    public final L.c0_2 rightsState;
    public final L.c0_2 galleryState;
    public final L.h0_2 scrollState;
    public final SurveyDataSource dataSource;
    public final Context context;
    public final c.h_2 onItemAdd;
    public final c.h_2 onItemRemove;
    public final L.c0_2 selectedPageState;
    public final L.c0_2 pageErrorState;
    public final L.c0_2 validationStore;
    public final c.h_2 onFieldChange;
    public final c.h_2 onFieldFocus;
    public final V.y_2 uploadHandler;
    public final L.h0_2 pageIndexState;
    public final L.c0_2 nameState;
    public final L.c0_2 relationState;
    public final L.c0_2 deleteFlagState;
    public final L.h0_2 deleteHandlerState;
    public final L.h0_2 pageVisibleState;
    public final L.c0_2 loadingState;
    public final L.h0_2 formStateHolder;
    public final SurveyRecord repository;
    public final c.h_2 onSectionClick;
    public final L.h0_2 sectionCountState;
    public final L.c0_2 sectionStateJ;
    public final L.c0_2 fieldStateA;
    public final L.h0_2 sectionIndexState;
    public final L.c0_2 fieldStateN;
    public final L.c0_2 fieldStateP;
    public final L.c0_2 sectionStateI;
    public final FormLambda pageContentFactory;
    public final L.c0_2 fieldStateM;
    public final L.c0_2 fieldStateO;
    public final L.c0_2 sectionStateB0;
    public final L.c0_2 fieldStateV;
    public final L.c0_2 fieldStateX;
    public final L.c0_2 fieldStateY;
    public final L.c0_2 sectionStateC0;
    public final L.c0_2 fieldStateZ;
    public final PointRecord configModel;
    public final L.c0_2 sectionStateA0;

    public FormPagerContent(FormConfig formData, Map pageCounts, Map answerValues, Map answerLists, boolean hasPhotoSection,
            L.c0_2 expandedState, Context context, c.h_2 onItemAdd, c.h_2 onItemRemove, L.c0_2 selectedPageState,
            L.c0_2 pageErrorState, L.c0_2 validationStore, c.h_2 onFieldChange, c.h_2 onFieldFocus, V.y_2 uploadHandler,
            d2.w_2 requestBuilder, L.c0_2 fieldStateA, L.h0_2 pageIndexState, L.c0_2 rightsState, L.c0_2 nameState,
            L.c0_2 relationState, L.c0_2 deleteFlagState, L.h0_2 deleteHandlerState, L.h0_2 pageVisibleState,
            L.c0_2 loadingState, L.c0_2 dialogState, L.c0_2 errorDialogState, L.h0_2 formStateHolder,
            SurveyRecord repository, c.h_2 onSectionClick, L.c0_2 sectionStateI, L.c0_2 sectionStateJ,
            L.h0_2 sectionIndexState, L.h0_2 sectionCountState, L.c0_2 fieldStateM, L.c0_2 fieldStateN,
            L.c0_2 fieldStateO, L.c0_2 fieldStateP, PointRecord configModel, File photoDir, SurveyDataSource dataSource,
            String titleText, String subtitleText, L.c0_2 fieldStateV, int columnCount, L.c0_2 fieldStateX,
            L.c0_2 fieldStateY, L.c0_2 fieldStateZ, L.c0_2 sectionStateA0, L.c0_2 sectionStateB0,
            L.c0_2 sectionStateC0, T1.a_2 imageLoader, L.c0_2 cameraState, L.c0_2 galleryState,
            FormLambda pageContentFactory, L.h0_2 scrollState) {
        // Every argument is kept by reference, so the state holders and launchers stay shared with
        // the caller and with the actions built in e.
        super(4);
        this.formData = formData;
        this.pageCounts = pageCounts;
        this.answerValues = answerValues;
        this.answerLists = answerLists;
        this.hasPhotoSection = hasPhotoSection;
        this.expandedState = expandedState;
        this.context = context;
        this.onItemAdd = onItemAdd;
        this.onItemRemove = onItemRemove;
        this.selectedPageState = selectedPageState;
        this.pageErrorState = pageErrorState;
        this.validationStore = validationStore;
        this.onFieldChange = onFieldChange;
        this.onFieldFocus = onFieldFocus;
        this.uploadHandler = uploadHandler;
        this.requestBuilder = requestBuilder;
        this.fieldStateA = fieldStateA;
        this.pageIndexState = pageIndexState;
        this.rightsState = rightsState;
        this.nameState = nameState;
        this.relationState = relationState;
        this.deleteFlagState = deleteFlagState;
        this.deleteHandlerState = deleteHandlerState;
        this.pageVisibleState = pageVisibleState;
        this.loadingState = loadingState;
        this.dialogState = dialogState;
        this.errorDialogState = errorDialogState;
        this.formStateHolder = formStateHolder;
        this.repository = repository;
        this.onSectionClick = onSectionClick;
        this.sectionStateI = sectionStateI;
        this.sectionStateJ = sectionStateJ;
        this.sectionIndexState = sectionIndexState;
        this.sectionCountState = sectionCountState;
        this.fieldStateM = fieldStateM;
        this.fieldStateN = fieldStateN;
        this.fieldStateO = fieldStateO;
        this.fieldStateP = fieldStateP;
        this.configModel = configModel;
        this.photoDir = photoDir;
        this.dataSource = dataSource;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.fieldStateV = fieldStateV;
        this.columnCount = columnCount;
        this.fieldStateX = fieldStateX;
        this.fieldStateY = fieldStateY;
        this.fieldStateZ = fieldStateZ;
        this.sectionStateA0 = sectionStateA0;
        this.sectionStateB0 = sectionStateB0;
        this.sectionStateC0 = sectionStateC0;
        this.imageLoader = imageLoader;
        this.cameraState = cameraState;
        this.galleryState = galleryState;
        this.pageContentFactory = pageContentFactory;
        this.scrollState = scrollState;
    }

    /**
     * Draws one pager page. obj2 is the page index into formData.groups and is not range-checked
     * here, obj3 receives every layout call, and obj4 is read but ignored.
     */
    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        v.z_2 pagerScope = (v.z_2) obj;
        int intValue = ((Number) obj2).intValue();
        L.p_2 dataSaved = (L.p_2) obj3;
        ((Number) obj4).intValue();
        U1.i_2.e(pagerScope, "$this$HorizontalPager");
        FormConfig formGroupConfig = this.formData;
        FormGroupConfig responses = (FormGroupConfig) formGroupConfig.groups.get(intValue);
        // The page's vertical scroll state is created from dataSaved and drives both the scroll
        // modifier and the ClearCacheJob below.
        n.L0_2 handleEditAction = SurveyRecordUtils.rememberScrollState(dataSaved);
        Integer intValue1 = intValue;
        dataSaved.V(1298563905);
        boolean changed = dataSaved.g(handleEditAction);
        Object it = dataSaved.L();
        L.W_2 edit = L.l_2.a;
        // A new ClearCacheJob is stored only when g reports that the scroll state changed or no
        // value is stored yet (the L.l_2.a sentinel), so it is not rebuilt on every pass.
        if (changed || it == edit) {
            it = new ClearCacheJob(handleEditAction, null);
            dataSaved.f0(it);
        }
        T1.e_2 function2 = (T1.e_2) it;
        dataSaved.q(false);
        // This call is keyed by the page index, so moving to another page gives it a new key.
        L.d.e(dataSaved, function2, intValue1);
        X.q_2 driverId = SurveyRecordUtils.verticalScroll(c_2.c, handleEditAction);
        // The 12 is reused as the horizontal padding, the gap after each photo section and the gap
        // around the add button.
        float value = 12;
        X.q_2 let = androidx.compose.foundation.layout.b_2.j(driverId, value, 0.0F, 2);
        // The 8 is the gap inside rows, the gap before the ID label and the gap between the
        // property photo sections.
        float spacing = 8;
        X.q_2 taskId = androidx.compose.foundation.layout.b_2.l(let, 0.0F, spacing, 0.0F, 24, 5);
        s.r_2 numberFormat = s.q_2.a(s.j_2.c, X.b_2.p, dataSaved, 0);
        int action = dataSaved.P;
        L.o0_2 editAction = dataSaved.n();
        X.q_2 taskEditActionAnalytics = X.a_2.d(dataSaved, taskId);
        w0.j_2.i.getClass();
        w0.n_2 nodeSupport = w0.i_2.b;
        dataSaved.Z();
        if (dataSaved.O) {
            dataSaved.m(nodeSupport);
        } else {
            dataSaved.i0();
        }
        L.d.W(dataSaved, w0.i_2.e, numberFormat);
        L.d.W(dataSaved, w0.i_2.d, editAction);
        w0.h_2 whichAction = w0.i_2.f;
        if (dataSaved.O || !U1.i_2.a(dataSaved.L(), action)) {
            C.j_2.s(action, dataSaved, action, whichAction);
        }
        L.d.W(dataSaved, w0.i_2.c, taskEditActionAnalytics);
        dataSaved.V(2123458016);
        // The "property" group gets no config-driven photo sections here. Its photos are drawn
        // after the items, under fixed keys.
        boolean isProperty = responses.id.equals("property");
        H1.w_2 maxLines = H1.w_2.a;
        L.c0_2 mutableState = this.validationStore;
        X.n_2 modifierCompanion = X.n_2.a;
        Iterable list = responses.photos;
        String str = responses.id;
        Map map = this.answerLists;
        L.c0_2 mutableState2 = this.expandedState;
        Context context = this.context;
        c.h_2 activityResultLauncher = this.onItemAdd;
        c.h_2 activityResultLauncher2 = this.onItemRemove;
        L.c0_2 mutableState3 = this.selectedPageState;
        L.c0_2 mutableState4 = this.pageErrorState;
        c.h_2 activityResultLauncher3 = this.onFieldChange;
        c.h_2 activityResultLauncher4 = this.onFieldFocus;
        V.y_2 floatArrayMap = this.uploadHandler;
        d2.w_2 coroutineScope = this.requestBuilder;
        L.c0_2 fieldStateA = this.fieldStateA;
        L.h0_2 countState = this.pageIndexState;
        if (!isProperty) {
            ArrayList collection;
            // Null photos means no sections. Photo configs with hidden set are dropped before
            // drawing, so they never get a section.
            if (list != null) {
                collection = new ArrayList<>();
                for (Object next : list) {
                    if (!((PhotoConfig) next).hidden) {
                        collection.add(next);
                    }
                }
            } else {
                collection = null;
            }
            if (collection != null) {
                for (PhotoConfig photoConfig : (ArrayList<PhotoConfig>) collection) {
                    // Photo keys are built with index 0, so a repeatable group shares one set of
                    // photos across all of its items.
                    String buildPhotoKey = SurveyUtils.buildPhotoKey(0, str, photoConfig.key);
                    String propertyName = photoConfig.label;
                    List preferredType = (List) map.get(buildPhotoKey);
                    // A key with no stored list falls back to the shared maxLines value instead of
                    // passing null.
                    List list2 = preferredType == null ? maxLines : preferredType;
                    PhotoUtils.PhotoSection(propertyName, photoConfig.maxCount, list2,
                            new FormSubmitAction(responses, buildPhotoKey, mutableState2, context, activityResultLauncher,
                                    activityResultLauncher2, mutableState3, mutableState4, mutableState),
                            new GalleryActionLambda(buildPhotoKey, activityResultLauncher3, activityResultLauncher4,
                                    mutableState3, mutableState2, 1),
                            new UriPickHandler(buildPhotoKey, map, floatArrayMap, coroutineScope, context, 0),
                            new UriListSelector(map, buildPhotoKey, fieldStateA, countState, 0), dataSaved, 512);
                    s.c_2.a(dataSaved, c_2.f(modifierCompanion, value));
                }
            }
        }
        dataSaved.q(false);
        // A group with no entry in pageCounts shows one item. A stored 0 or a negative count shows
        // no items and no headers.
        Map c3 = this.pageCounts;
        Integer unit = (Integer) c3.get(str);
        int strokeLineCap = unit != null ? unit : 1;
        dataSaved.V(2123486698);
        int i = 0;
        X.h_2 rowAlignment = X.b_2.m;
        Map answers = this.answerValues;
        boolean repeatable = responses.repeatable;
        L.c0_2 nameState = this.nameState;
        L.c0_2 relationState = this.relationState;
        while (i < strokeLineCap) {
            dataSaved.V(2123486900);
            // Only repeatable groups get a header row with a title, the optional ID-recognition
            // label and the delete label.
            if (repeatable) {
                X.q_2 headerModifier = c_2.d(modifierCompanion, 1.0F);
                s.e_2 spaceBetween = s.j_2.f;
                X.h_2 unitLabel = X.b_2.n;
                s.M_2 headerPolicy = s.L_2.a(spaceBetween, unitLabel, dataSaved, 54);
                int unitError = dataSaved.P;
                L.o0_2 saveSettings = dataSaved.n();
                X.q_2 headerMaterialized = X.a_2.d(dataSaved, headerModifier);
                w0.j_2.i.getClass();
                w0.n_2 nodeSupport2 = w0.i_2.b;
                dataSaved.Z();
                if (dataSaved.O) {
                    dataSaved.m(nodeSupport2);
                } else {
                    dataSaved.i0();
                }
                w0.h_2 beginDataCollection = w0.i_2.e;
                L.d.W(dataSaved, beginDataCollection, headerPolicy);
                w0.h_2 stopDataCollection = w0.i_2.d;
                L.d.W(dataSaved, stopDataCollection, saveSettings);
                w0.h_2 triggerAction = w0.i_2.f;
                if (dataSaved.O || !U1.i_2.a(dataSaved.L(), unitError)) {
                    C.j_2.s(unitError, dataSaved, unitError, triggerAction);
                }
                w0.h_2 applySettings = w0.i_2.c;
                L.d.W(dataSaved, applySettings, headerMaterialized);
                String str2 = responses.itemNamePattern;
                // With no itemNamePattern the title is the group title plus the 1-based index. For
                // example, title "Owner" at i = 1 gives "Owner 2". The pattern path passes "{n}"
                // with the same 1-based number.
                String groupTitle = str2 != null ? c2.r_2.R0(str2, "{n}", String.valueOf(i + 1))
                        : responses.title + " " + (i + 1);
                X.q_2 titleModifier = s.N_2.a(1.0F);
                s.M_2 titlePolicy = s.L_2.a(s.j_2.a, unitLabel, dataSaved, 48);
                int compare = dataSaved.P;
                L.o0_2 analysisConfig = dataSaved.n();
                X.q_2 driverId2 = X.a_2.d(dataSaved, titleModifier);
                dataSaved.Z();
                if (dataSaved.O) {
                    dataSaved.m(nodeSupport2);
                } else {
                    dataSaved.i0();
                }
                L.d.W(dataSaved, beginDataCollection, titlePolicy);
                L.d.W(dataSaved, stopDataCollection, analysisConfig);
                if (dataSaved.O || !U1.i_2.a(dataSaved.L(), compare)) {
                    C.j_2.s(compare, dataSaved, compare, triggerAction);
                }
                L.d.W(dataSaved, applySettings, driverId2);
                L.U0_2 typographyLocal = G2.a;
                F0.J_2 newTaskId = ((F2) dataSaved.l(typographyLocal)).i;
                K0.k_2 strokeLineJoin = K0.k_2.f;
                z2.b(groupTitle, null, F1.a_2.h, 0L, null, strokeLineJoin, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        newTaskId, dataSaved, 196608, 0, 65498);
                dataSaved.V(-1188215111);
                // The ID-recognition label appears only in the "rights" group. Its click action
                // gets the item index i, so the result is tied to that item.
                if (str.equals("rights")) {
                    s.c_2.a(dataSaved, c_2.p(modifierCompanion, spacing));
                    F0.J_2 error = F0.J_2.a(((F2) dataSaved.l(typographyLocal)).l, F1.a_2.d, 0L, null, null, 0L, 0, 0L,
                            null, null, 16777214);
                    L.c0_2 mutableState5 = this.rightsState;
                    X.q_2 combineSettings = androidx.compose.foundation.a_2.f(modifierCompanion, false, null,
                            new IdCardRecognizeAction(map, i, context, coroutineScope, mutableState5, mutableState,
                                    answers, nameState, relationState), 7);
                    z2.b("身份证识别", combineSettings, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            error, dataSaved, 6, 0, 65532);
                }
                dataSaved.q(false);
                dataSaved.q(true);
                dataSaved.V(-1861404142);
                // This compares the total item count, not i, with minCount, so either every item
                // shows the delete label or none does. For example, with minCount 1, two items
                // both show it and a single item does not.
                if (strokeLineCap > responses.minCount) {
                    long newTaskTitle = F1.a_2.k;
                    F0.J_2 helpSimpleTitle = ((F2) dataSaved.l(typographyLocal)).l;
                    LayerStateTask layerStateTask = new LayerStateTask(responses, i, this.deleteFlagState,
                            this.deleteHandlerState, 2);
                    z2.b("删除", androidx.compose.foundation.a_2.f(modifierCompanion, false, null, layerStateTask, 7),
                            newTaskTitle, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, helpSimpleTitle,
                            dataSaved, 6, 0, 65528);
                }
                dataSaved.q(false);
                dataSaved.q(true);
                s.c_2.a(dataSaved, c_2.f(modifierCompanion, spacing));
            }
            dataSaved.q(false);
            // In the "family" group the "name" and "relation" fields are pulled out of the normal
            // order so they can share the first row.
            boolean areEqual = str.equals("family");
            X.i_2 turn = X.b_2.a;
            ArrayList fields = responses.fields;
            if (areEqual) {
                dataSaved.V(1405746123);
                PhotoItem photoItem2 = null;
                // Only the first field with id "name" is used, and likewise for "relation" below.
                Iterator iterator = fields.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((PhotoItem) next).id.equals("name")) {
                        photoItem2 = (PhotoItem) next;
                        break;
                    }
                }
                PhotoItem photoId = null;
                Iterator relationIterator = fields.iterator();
                while (relationIterator.hasNext()) {
                    Object next = relationIterator.next();
                    if (((PhotoItem) next).id.equals("relation")) {
                        photoId = (PhotoItem) next;
                        break;
                    }
                }
                dataSaved.V(2123561725);
                // The shared row is drawn only when both fields exist. Each field gets half the
                // width through the 1.0 weights.
                if (photoItem2 != null && photoId != null) {
                    X.q_2 pairModifier = c_2.d(modifierCompanion, 1.0F);
                    s.M_2 pairPolicy = s.L_2.a(s.j_2.h(spacing), rowAlignment, dataSaved, 6);
                    int actionType = dataSaved.P;
                    L.o0_2 permissionResult = dataSaved.n();
                    X.q_2 pairMaterialized = X.a_2.d(dataSaved, pairModifier);
                    w0.j_2.i.getClass();
                    w0.n_2 nodeSupport3 = w0.i_2.b;
                    dataSaved.Z();
                    if (dataSaved.O) {
                        dataSaved.m(nodeSupport3);
                    } else {
                        dataSaved.i0();
                    }
                    w0.h_2 bundle = w0.i_2.e;
                    L.d.W(dataSaved, bundle, pairPolicy);
                    w0.h_2 trackServiceAction = w0.i_2.d;
                    L.d.W(dataSaved, trackServiceAction, permissionResult);
                    w0.h_2 trackCustomEvent = w0.i_2.f;
                    if (dataSaved.O || !U1.i_2.a(dataSaved.L(), actionType)) {
                        C.j_2.s(actionType, dataSaved, actionType, trackCustomEvent);
                    }
                    w0.h_2 modifierSetter = w0.i_2.c;
                    L.d.W(dataSaved, modifierSetter, pairMaterialized);
                    X.q_2 modifier = s.N_2.a(1.0F);
                    u0.F search = s.n_2.e(turn, false);
                    int newEntryAction = dataSaved.P;
                    L.o0_2 editEntryParams = dataSaved.n();
                    X.q_2 optout = X.a_2.d(dataSaved, modifier);
                    dataSaved.Z();
                    if (dataSaved.O) {
                        dataSaved.m(nodeSupport3);
                    } else {
                        dataSaved.i0();
                    }
                    L.d.W(dataSaved, bundle, search);
                    L.d.W(dataSaved, trackServiceAction, editEntryParams);
                    if (dataSaved.O || !U1.i_2.a(dataSaved.L(), newEntryAction)) {
                        C.j_2.s(newEntryAction, dataSaved, newEntryAction, trackCustomEvent);
                    }
                    L.d.W(dataSaved, modifierSetter, optout);
                    SurveyRecordUtils.FieldEditor(photoItem2, i, str, answers, dataSaved, 4104);
                    dataSaved.q(true);
                    X.q_2 modifierSecond = s.N_2.a(1.0F);
                    u0.F order2 = s.n_2.e(turn, false);
                    int newActionType = dataSaved.P;
                    L.o0_2 newPermissionResult = dataSaved.n();
                    X.q_2 modifier2 = X.a_2.d(dataSaved, modifierSecond);
                    dataSaved.Z();
                    if (dataSaved.O) {
                        dataSaved.m(nodeSupport3);
                    } else {
                        dataSaved.i0();
                    }
                    L.d.W(dataSaved, bundle, order2);
                    L.d.W(dataSaved, trackServiceAction, newPermissionResult);
                    if (dataSaved.O || !U1.i_2.a(dataSaved.L(), newActionType)) {
                        C.j_2.s(newActionType, dataSaved, newActionType, trackCustomEvent);
                    }
                    L.d.W(dataSaved, modifierSetter, modifier2);
                    SurveyRecordUtils.FieldEditor(photoId, i, str, answers, dataSaved, 4104);
                    dataSaved.q(true);
                    dataSaved.q(true);
                    s.c_2.a(dataSaved, c_2.f(modifierCompanion, 4));
                }
                dataSaved.q(false);
                // The rest of the family fields keep their config order, minus every field whose
                // id is "name" or "relation".
                ArrayList list3 = new ArrayList<>();
                for (Object next : fields) {
                    PhotoItem photoId2 = (PhotoItem) next;
                    if (!photoId2.id.equals("name") && !photoId2.id.equals("relation")) {
                        list3.add(next);
                    }
                }
                for (PhotoItem otherItem : (ArrayList<PhotoItem>) list3) {
                    SurveyRecordUtils.FieldEditor(otherItem, i, str, answers, dataSaved, 4104);
                    s.c_2.a(dataSaved, c_2.f(modifierCompanion, 4));
                }
                dataSaved.q(false);
            } else {
                dataSaved.V(1406419722);
                // Fields are laid out two per row. A standalone field takes a full row. A
                // non-standalone field pairs with the next field only if that one exists and is
                // not standalone. For example, [A, B, C(standalone), D] gives rows A|B, C,
                // D|blank.
                int step = 0;
                while (step < fields.size()) {
                    PhotoItem field = (PhotoItem) fields.get(step);
                    if (field.standalone) {
                        dataSaved.V(2123582280);
                        SurveyRecordUtils.FieldEditor(field, i, str, answers, dataSaved, 4104);
                        s.c_2.a(dataSaved, c_2.f(modifierCompanion, 4));
                        step++;
                        dataSaved.q(false);
                    } else {
                        dataSaved.V(1406638923);
                        int i2 = step + 1;
                        // primaryItem is the right-hand partner. It is null at the end of the list
                        // or before a standalone field.
                        PhotoItem primaryItem = (i2 >= fields.size() || ((PhotoItem) fields.get(i2)).standalone) ? null
                                : (PhotoItem) fields.get(i2);
                        X.q_2 modifier3 = c_2.d(modifierCompanion, 1.0F);
                        s.M_2 errorMessages = s.L_2.a(s.j_2.h(spacing), rowAlignment, dataSaved, 6);
                        int resourceKey = dataSaved.P;
                        L.o0_2 resourcePrefix = dataSaved.n();
                        X.q_2 modifier4 = X.a_2.d(dataSaved, modifier3);
                        w0.j_2.i.getClass();
                        w0.n_2 nodeSupport4 = w0.i_2.b;
                        dataSaved.Z();
                        if (dataSaved.O) {
                            dataSaved.m(nodeSupport4);
                        } else {
                            dataSaved.i0();
                        }
                        w0.h_2 policySetter = w0.i_2.e;
                        L.d.W(dataSaved, policySetter, errorMessages);
                        w0.h_2 localsSetter = w0.i_2.d;
                        L.d.W(dataSaved, localsSetter, resourcePrefix);
                        w0.h_2 hashSetter = w0.i_2.f;
                        if (dataSaved.O || !U1.i_2.a(dataSaved.L(), resourceKey)) {
                            C.j_2.s(resourceKey, dataSaved, resourceKey, hashSetter);
                        }
                        L.d.W(dataSaved, w0.i_2.c, modifier4);
                        X.q_2 modifier5 = s.N_2.a(1.0F);
                        u0.F publishError = s.n_2.e(turn, false);
                        int publishAction = dataSaved.P;
                        L.o0_2 publishPermissionResult = dataSaved.n();
                        X.q_2 modifier6 = X.a_2.d(dataSaved, modifier5);
                        dataSaved.Z();
                        if (dataSaved.O) {
                            dataSaved.m(nodeSupport4);
                        } else {
                            dataSaved.i0();
                        }
                        L.d.W(dataSaved, policySetter, publishError);
                        L.d.W(dataSaved, localsSetter, publishPermissionResult);
                        if (dataSaved.B() || !U1.i_2.a(dataSaved.L(), publishAction)) {
                            C.j_2.s(publishAction, dataSaved, publishAction, hashSetter);
                        }
                        L.d.W(dataSaved, w0.i_2.d(), modifier6);
                        SurveyRecordUtils.FieldEditor(field, i, responses.getId(), answers, dataSaved, 4104);
                        dataSaved.s();
                        if (primaryItem != null) {
                            dataSaved.V(-1861341091);
                            X.q_2 modifier7 = s.N_2.a(1.0F);
                            u0.F setResult = s.n_2.e(turn, false);
                            int signatureLauncher = L.d.F(dataSaved);
                            L.o0_2 signatureLauncherCallback = dataSaved.y();
                            X.q_2 modifier8 = X.a_2.d(dataSaved, modifier7);
                            w0.n_2 nodeSupport5 = w0.i_2.a();
                            dataSaved.Z();
                            if (dataSaved.B()) {
                                dataSaved.m(nodeSupport5);
                            } else {
                                dataSaved.i0();
                            }
                            w0.h_2 pairHashSetter = w0.B_2.c(dataSaved, setResult, dataSaved, signatureLauncherCallback);
                            if (dataSaved.B() || !U1.i_2.a(dataSaved.L(), signatureLauncher)) {
                                C.j_2.s(signatureLauncher, dataSaved, signatureLauncher, pairHashSetter);
                            }
                            L.d.W(dataSaved, w0.i_2.d(), modifier8);
                            SurveyRecordUtils.FieldEditor(primaryItem, i, responses.getId(), answers, dataSaved, 4104);
                            dataSaved.s();
                        } else {
                            // Without a partner, an empty weighted box fills the right half, so
                            // the single field keeps half width and lines up with the paired rows.
                            dataSaved.V(-1861338671);
                            s.c_2.a(dataSaved, s.N_2.a(1.0F));
                        }
                        dataSaved.t();
                        dataSaved.s();
                        s.c_2.a(dataSaved, c_2.f(modifierCompanion, 4));
                        // The step moves past both fields of a pair, so the partner is not drawn
                        // again as a row of its own.
                        step += primaryItem != null ? 2 : 1;
                        dataSaved.t();
                    }
                }
                dataSaved.t();
            }
            ImageKeyFunction imageKeyFunction = ImageKeyFunction.imageKeyRef;
            FieldCaptureAction showErrorToast = new FieldCaptureAction(responses, mutableState2, context,
                    activityResultLauncher, activityResultLauncher2, mutableState3, mutableState4, mutableState);
            FieldGalleryAction galleryAction = new FieldGalleryAction(activityResultLauncher3, activityResultLauncher4,
                    mutableState3, mutableState2);
            FieldUriPickHandler uriPickHandler = new FieldUriPickHandler(map, floatArrayMap, coroutineScope, context);
            dataSaved.V(2123608381);
            // The ToolController is made only when nothing is stored yet, with no change check. It
            // keeps the fieldStateA and countState it was first given.
            Object toolController = dataSaved.L();
            if (toolController == edit) {
                toolController = new ToolController(fieldStateA, countState);
                dataSaved.f0(toolController);
            }
            T1.c_2 removeHandler = (T1.c_2) toolController;
            dataSaved.t();
            // The per-item field group is drawn after that item's header and field rows, once for
            // each index i.
            PhotoUtils.FieldGroup(responses, i, map, showErrorToast, galleryAction, uriPickHandler, removeHandler,
                    dataSaved, 12583432);
            i++;
        }
        dataSaved.t();
        dataSaved.V(2123613965);
        boolean isPropertyGroup = U1.i_2.a(responses.getId(), "property");
        boolean h2 = this.hasPhotoSection;
        if (isPropertyGroup) {
            s.c_2.a(dataSaved, c_2.f(modifierCompanion, spacing));
            dataSaved.V(2123616159);
            // The signature photo section appears only when hasPhotoSection is set. It uses the
            // fixed key "property.signature.1.photo" and a fixed limit of 10.
            if (h2) {
                List list4 = (List) map.get("property.signature.1.photo");
                PhotoUtils.PhotoSection("签章照片", 10, list4 == null ? maxLines : list4,
                        new SignatureSubmitLambda(mutableState2, context, activityResultLauncher, activityResultLauncher2,
                                mutableState3, mutableState4, mutableState),
                        new SuspendActionLambda(activityResultLauncher3, activityResultLauncher4, mutableState3,
                                mutableState2, 3),
                        new EditorAction2(map, floatArrayMap, coroutineScope, context, 2),
                        new MultiCaseLambda(map, fieldStateA, countState, 3), dataSaved, 566);
                s.c_2.a(dataSaved, c_2.f(modifierCompanion, spacing));
            }
            dataSaved.t();
            String revision = SurveyUtils.buildPhotoKey(0, "property", "house");
            List list5 = (List) map.get(revision);
            List houseList = list5 == null ? maxLines : list5;
            // 5 is the default photo limit for the house and boundary sections when photos is null
            // or has no entry with a matching key. The same variable holds the boundary limit
            // further down.
            int versionName = 5;
            int houseMaxCount;
            if (list != null) {
                PhotoConfig photoConfig = null;
                Iterator houseIterator = list.iterator();
                while (houseIterator.hasNext()) {
                    Object next = houseIterator.next();
                    // The first photo config whose key is "house" sets the house section limit.
                    if (U1.i_2.a(((PhotoConfig) next).key, "house")) {
                        photoConfig = (PhotoConfig) next;
                        break;
                    }
                }
                if (photoConfig != null) {
                    houseMaxCount = photoConfig.maxCount;
                } else {
                    houseMaxCount = 5;
                }
            } else {
                houseMaxCount = 5;
            }
            PhotoUtils.PhotoSection("房屋照片", houseMaxCount, houseList,
                    new CollectActionLambda(revision, mutableState2, context, activityResultLauncher,
                            activityResultLauncher2, mutableState3, mutableState4, mutableState, 0),
                    new GalleryActionLambda(revision, activityResultLauncher3, activityResultLauncher4, mutableState3,
                            mutableState2, 0),
                    new UriPickHandler(revision, map, floatArrayMap, coroutineScope, context, 1),
                    new UriListSelector(map, revision, fieldStateA, countState, 1), dataSaved, 518);
            s.c_2.a(dataSaved, c_2.f(modifierCompanion, spacing));
            String boundaryKey = SurveyUtils.buildPhotoKey(0, "property", "boundary");
            List list6 = (List) map.get(boundaryKey);
            List list7 = list6 == null ? maxLines : list6;
            if (list != null) {
                PhotoConfig photoConfig2 = null;
                Iterator boundaryIterator = list.iterator();
                while (boundaryIterator.hasNext()) {
                    Object next = boundaryIterator.next();
                    // The first photo config whose key is "boundary" replaces the default limit of
                    // 5.
                    if (U1.i_2.a(((PhotoConfig) next).key, "boundary")) {
                        photoConfig2 = (PhotoConfig) next;
                        break;
                    }
                }
                if (photoConfig2 != null) {
                    versionName = photoConfig2.maxCount;
                }
            }
            PhotoUtils.PhotoSection("指界照片", versionName, list7,
                    new CollectActionLambda(boundaryKey, mutableState2, context, activityResultLauncher,
                            activityResultLauncher2, mutableState3, mutableState4, mutableState, 1),
                    new GalleryActionLambda(boundaryKey, activityResultLauncher3, activityResultLauncher4, mutableState3,
                            mutableState2, 2),
                    new UriPickHandler(boundaryKey, map, floatArrayMap, coroutineScope, context, 2),
                    new UriListSelector(map, boundaryKey, fieldStateA, countState, 2), dataSaved, 518);
        }
        dataSaved.t();
        Integer familyMaxMembers;
        // The family group's limit comes from the whole form config through
        // SurveyUtils.getFamilyMaxMembers. Every other group uses its own maxCount.
        if (U1.i_2.a(responses.getId(), "family")) {
            familyMaxMembers = SurveyUtils.getFamilyMaxMembers(formGroupConfig);
        } else {
            familyMaxMembers = responses.maxCount;
        }
        dataSaved.V(2123675802);
        L.h0_2 h0_ = this.pageVisibleState;
        // The add button appears for repeatable groups only, and only while the count is below the
        // limit. A null limit means no upper bound. For example, with a limit of 4 the button
        // hides at 4 items.
        if (repeatable && (familyMaxMembers == null || strokeLineCap < familyMaxMembers.intValue())) {
            s.c_2.a(dataSaved, c_2.f(modifierCompanion, value));
            // CountUpdateTask gets the current count and the shared pageCounts map, so adding
            // changes the count read at the top of this method.
            CountUpdateTask countUpdateTask = new CountUpdateTask(c3, responses, strokeLineCap, formGroupConfig, h0_);
            X.q_2 phoneLabel = c_2.e(modifierCompanion);
            s.H_2 defaultStyle = H.p_2.a;
            H.r0_2.g(countUpdateTask, phoneLabel, false, null, H.p_2.d(F1.a_2.f(), dataSaved), null, null, null, null,
                    T.f_2.b(694911095, new D.b0_2(1, responses), dataSaved), dataSaved, 805306416, 492);
        }
        dataSaved.t();
        s.c_2.a(dataSaved, c_2.f(modifierCompanion, value));
        X.q_2 modifier9 = c_2.e(modifierCompanion);
        s.b_2 buttonScope = s.j_2.a;
        s.i_2 centerArrangement = new s.i_2(2, 1);
        s.M_2 buttonRowPolicy = s.L_2.a(new s.g_2(spacing, true, centerArrangement), rowAlignment, dataSaved, 6);
        int newStoryId = L.d.F(dataSaved);
        L.o0_2 localeCode = dataSaved.y();
        X.q_2 voteLabel = X.a_2.d(dataSaved, modifier9);
        w0.j_2.i.getClass();
        w0.n_2 nodeSupport6 = w0.i_2.a();
        dataSaved.Z();
        if (dataSaved.B()) {
            dataSaved.m(nodeSupport6);
        } else {
            dataSaved.i0();
        }
        L.d.W(dataSaved, w0.i_2.c(), buttonRowPolicy);
        L.d.W(dataSaved, w0.i_2.e(), localeCode);
        w0.h_2 chapterTitle = w0.i_2.b();
        if (dataSaved.B() || !U1.i_2.a(dataSaved.L(), newStoryId)) {
            C.j_2.s(newStoryId, dataSaved, newStoryId, chapterTitle);
        }
        L.d.W(dataSaved, w0.i_2.d(), voteLabel);
        L.c0_2 mutableState7 = this.loadingState;
        boolean booleanValue = (Boolean) mutableState7.getValue();
        L.c0_2 mutableState8 = this.dialogState;
        L.c0_2 mutableState9 = this.errorDialogState;
        L.h0_2 countState2 = this.formStateHolder;
        // Save is enabled only when loadingState is false, dialogState and errorDialogState are
        // both false, and formStateHolder.g() returns 0.
        boolean bloomIntensity = !booleanValue && !((Boolean) mutableState8.getValue())
                && !((Boolean) mutableState9.getValue()) && countState2.g() == 0;
        // Both the save and submit buttons use this fixed width of 160.
        float buttonWidth = 160;
        X.q_2 saveButtonModifier = c_2.p(modifierCompanion, buttonWidth);
        L.c0_2 sectionStateI = this.sectionStateI;
        PointRecord configModel = this.configModel;
        SurveyRecord repository = this.repository;
        L.c0_2 sectionStateJ = this.sectionStateJ;
        L.h0_2 sectionIndexState = this.sectionIndexState;
        L.h0_2 sectionCountState = this.sectionCountState;
        File photoFolder = this.photoDir;
        L.c0_2 sectionStateA0 = this.sectionStateA0;
        L.c0_2 sectionStateB0 = this.sectionStateB0;
        L.c0_2 sectionStateC0 = this.sectionStateC0;
        // The save action receives the shared answer, photo and count maps and many state holders.
        // It is built again on each pass with the current values.
        H.r0_2.b(new SaveFormAction(h2, map, c3, answers, repository, coroutineScope, context, this.onSectionClick,
                mutableState7, mutableState8, mutableState9, mutableState, countState2, h0_, sectionStateI, sectionStateJ,
                sectionIndexState, sectionCountState, this.fieldStateM, nameState, relationState, this.fieldStateN,
                this.fieldStateO, this.fieldStateP, configModel, floatArrayMap, photoFolder, this.dataSource,
                this.titleText, this.subtitleText, this.fieldStateV, formGroupConfig, this.columnCount,
                this.fieldStateX, this.fieldStateY, this.fieldStateZ, sectionStateA0, sectionStateB0, sectionStateC0),
                saveButtonModifier, bloomIntensity, null, null, null, null, null, null,
                T.f_2.b(1426237318, new FormLambda(mutableState7, mutableState8, mutableState9, countState2, 2),
                        dataSaved),
                dataSaved, 805306416, 504);
        dataSaved.V(-1861229370);
        // The submit button shows only when sectionStateI holds a non-null string.
        if ((String) sectionStateI.getValue() != null) {
            // Unlike save, submit ignores the two dialog flags. It needs only loadingState false
            // and formStateHolder.g() returning 0.
            boolean settingsText = !((Boolean) mutableState7.getValue()) && countState2.g() == 0;
            X.q_2 brightness = c_2.p(modifierCompanion, buttonWidth);
            H.r0_2.b(new SubmitRecordAction(context, photoFolder, this.imageLoader, countState2, mutableState,
                    this.cameraState, this.galleryState, c3, answers, map, sectionStateI, sectionStateJ,
                    sectionIndexState, sectionCountState, h0_, repository, this.pageContentFactory, configModel,
                    floatArrayMap, this.scrollState, sectionStateB0, sectionStateC0, sectionStateA0), brightness,
                    settingsText, null, null, null, null, null, null, FormPagerSingletons.submitButtonContent, dataSaved,
                    805306416, 504);
        }
        dataSaved.t();
        dataSaved.s();
        dataSaved.s();
        return G1.n_2.a;
    }
}
