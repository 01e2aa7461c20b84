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
 * Called with recordId, code, ownerName and preNumber in that order; super(4) matches that count.
 */
public final class SignatureSubmitLambda extends Lambda implements Function4 {
    public final MutableState lastRecordId;
    public final MutableState lastCode;
    public final MutableState selectedRecordState;
    public final CoroutineScope coroutineScope;
    public final MutableIntState sequenceCounter;
    public final MutableState submittingState;
    public final MutableState errorState;
    public final MutableState ownerNameState;
    public final MutableState selectedSignatureState;
    public final MutableState modeState;
    public final MutableIntState managementCounter;

    public SignatureSubmitLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, MutableIntState countState, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableIntState countState2) {
        super(4);
        this.lastRecordId = mutableState;
        this.lastCode = mutableState2;
        this.selectedRecordState = mutableState3;
        this.coroutineScope = coroutineScope;
        this.sequenceCounter = countState;
        this.submittingState = mutableState4;
        this.errorState = mutableState5;
        this.ownerNameState = mutableState6;
        this.selectedSignatureState = mutableState7;
        this.modeState = mutableState8;
        this.managementCounter = countState2;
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
        // Read before any state changes. str is the previous record id, passed to the job and
        // compared with ownerNameState below. str2 decides the map and management branches.
        String str = (String) this.lastRecordId.getValue();
        String str2 = (String) this.lastCode.getValue();
        // With no selected record, only the state resets below run and no job is launched.
        NamedItem record = (NamedItem) this.selectedRecordState.getValue();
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
            // The job receives both the previous id (str) and the new recordId.
            BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecordCountUpdateJobKt.updateRecordCount(record, str, recordId, code, ownerName, preNumber, this.sequenceCounter, continuation));
        }
        this.submittingState.setValue(Boolean.FALSE);
        this.selectedRecordState.setValue(null);
        this.errorState.setValue(null);
        if (Intrinsics.areEqual(str2, "map") && Intrinsics.areEqual((String) this.ownerNameState.getValue(), str)) {
            MutableState mutableState = this.selectedSignatureState;
            NamedItem pointMarker = (NamedItem) mutableState.getValue();
            // Matches on either recordId or pointUuid, since pointUuid may have just been set to
            // recordId above.
            if (pointMarker != null && (Intrinsics.areEqual(pointMarker.recordId, recordId) || Intrinsics.areEqual(pointMarker.pointUuid, recordId))) {
                mutableState.setValue(null);
            }
        }
        if (Intrinsics.areEqual(str2, "management")) {
            this.modeState.setValue(NavTab.MANAGEMENT);
            MutableIntState countState = this.managementCounter;
            // Incremented rather than set, so each management submit yields a new value, e.g. 3
            // becomes 4.
            countState.setIntValue(countState.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
