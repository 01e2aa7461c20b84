package app.survey;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.dxf.NamedItem;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * AppScreen's save callback of the point detail (PointSaveAction there; its eleven states in AppScreen's order):
 * called by the collect form with the saved record's recordId, number (code), first owner and pre-number; super(4)
 * matches that count. The point becomes COMPLETED, the detail closes and the map or MANAGEMENT list reloads.
 */
public final class SignatureSubmitLambda extends Lambda implements Function4 {
    public final MutableState projectIdState;
    public final MutableState sourceState;
    public final MutableState selectedPointState;
    public final CoroutineScope coroutineScope;
    public final MutableIntState markerRefreshCounter;
    public final MutableState detailOpenState;
    public final MutableState editRecordState;
    public final MutableState subCategoryState;
    public final MutableState pendingDetailState;
    public final MutableState navTabState;
    public final MutableIntState listRefreshCounter;

    public SignatureSubmitLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, MutableIntState countState, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableIntState countState2) {
        super(4);
        this.projectIdState = mutableState;
        this.sourceState = mutableState2;
        this.selectedPointState = mutableState3;
        this.coroutineScope = coroutineScope;
        this.markerRefreshCounter = countState;
        this.detailOpenState = mutableState4;
        this.editRecordState = mutableState5;
        this.subCategoryState = mutableState6;
        this.pendingDetailState = mutableState7;
        this.navTabState = mutableState8;
        this.listRefreshCounter = countState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String recordId = (String) obj;
        String code = (String) obj2;
        String ownerName = (String) obj3;
        String preNumber = (String) obj4;
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(ownerName, "ownerName");
        Intrinsics.checkNotNullParameter(preNumber, "preNumber");
        // Read before any state changes. projectId is the point's project (AppScreen's categoryState), passed to the job,
        // which stores the point under it, and compared with subCategoryState (the draft's project) below. source
        // (sourceState) decides the map and management branches.
        String projectId = (String) this.projectIdState.getValue();
        String source = (String) this.sourceState.getValue();
        // With no selected record, only the state resets below run and no job is launched.
        NamedItem record = (NamedItem) this.selectedPointState.getValue();
        if (record != null) {
            record.recordId = recordId;
            if (StringsKt.isBlank(record.pointUuid)) {
                record.pointUuid = recordId;
            }
            record.code = code;
            record.ownerName = ownerName;
            record.preNumber = preNumber;
            record.collectStatus = "COMPLETED";
            // The label is set after the fields so getDisplayText sees the new values.
            record.setLabel(record.getDisplayText());
            // The job receives the project (projectId) and the new recordId.
            BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecordCountUpdateJobKt.updateRecordCount(record, projectId, recordId, code, ownerName, preNumber, this.markerRefreshCounter, continuation));
        }
        this.detailOpenState.setValue(Boolean.FALSE);
        this.selectedPointState.setValue(null);
        this.editRecordState.setValue(null);
        if (Intrinsics.areEqual(source, "map") && Intrinsics.areEqual((String) this.subCategoryState.getValue(), projectId)) {
            MutableState mutableState = this.pendingDetailState;
            NamedItem pointMarker = (NamedItem) mutableState.getValue();
            // Matches on either recordId or pointUuid, since pointUuid may have just been set to
            // recordId above.
            if (pointMarker != null && (Intrinsics.areEqual(pointMarker.recordId, recordId) || Intrinsics.areEqual(pointMarker.pointUuid, recordId))) {
                mutableState.setValue(null);
            }
        }
        if (Intrinsics.areEqual(source, "management")) {
            this.navTabState.setValue(NavTab.MANAGEMENT);
            MutableIntState countState = this.listRefreshCounter;
            // Incremented rather than set, so each management submit yields a new value, e.g. 3
            // becomes 4.
            countState.setIntValue(countState.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
