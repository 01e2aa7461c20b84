package app.survey;

import app.dxf.PointMarker;

/**
 * Called with recordId, code, ownerName and preNumber in that order; super(4) matches that count.
 */
public final class SignatureSubmitLambda extends U1.j_2 implements T1.g_2 {
    public final L.c0_2 lastRecordId;
    public final L.c0_2 lastCode;
    public final L.c0_2 selectedRecordState;
    public final d2.w_2 coroutineScope;
    public final L.h0_2 sequenceCounter;
    public final L.c0_2 submittingState;
    public final L.c0_2 errorState;
    public final L.c0_2 ownerNameState;
    public final L.c0_2 selectedSignatureState;
    public final L.c0_2 modeState;
    public final L.h0_2 managementCounter;

    public SignatureSubmitLambda(L.c0_2 mutableState, L.c0_2 mutableState2, L.c0_2 mutableState3, d2.w_2 coroutineScope, L.h0_2 countState, L.c0_2 mutableState4, L.c0_2 mutableState5, L.c0_2 mutableState6, L.c0_2 mutableState7, L.c0_2 mutableState8, L.h0_2 countState2) {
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
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        String recordId = (String) obj;
        String code = (String) obj2;
        String ownerName = (String) obj3;
        String preNumber = (String) obj4;
        U1.i_2.e(recordId, "recordId");
        U1.i_2.e(code, "code");
        U1.i_2.e(ownerName, "ownerName");
        U1.i_2.e(preNumber, "preNumber");
        // Read before any state changes. str is the previous record id, passed to the job and
        // compared with ownerNameState below. str2 decides the map and management branches.
        String str = (String) this.lastRecordId.getValue();
        String str2 = (String) this.lastCode.getValue();
        // With no selected record, only the state resets below run and no job is launched.
        PointMarker record = (PointMarker) this.selectedRecordState.getValue();
        if (record != null) {
            record.recordId = recordId;
            if (c2.r_2.O0(record.pointUuid)) {
                record.pointUuid = recordId;
            }
            record.code = code;
            record.ownerName = ownerName;
            record.preNumber = preNumber;
            record.collectStatus = "COMPLETED";
            // The label is set after the fields so getDisplayText sees the new values.
            record.setLabel(record.getDisplayText());
            // The job receives both the previous id (str) and the new recordId.
            RecordCountUpdateJob block = new RecordCountUpdateJob(record, str, recordId, code, ownerName, preNumber, this.sequenceCounter, null);
            d2.y_2.r(this.coroutineScope, null, null, block, 3);
        }
        this.submittingState.setValue(Boolean.FALSE);
        this.selectedRecordState.setValue(null);
        this.errorState.setValue(null);
        if (U1.i_2.a(str2, "map") && U1.i_2.a((String) this.ownerNameState.getValue(), str)) {
            L.c0_2 mutableState = this.selectedSignatureState;
            PointMarker pointMarker = (PointMarker) mutableState.getValue();
            // Matches on either recordId or pointUuid, since pointUuid may have just been set to
            // recordId above.
            if (pointMarker != null && (U1.i_2.a(pointMarker.recordId, recordId) || U1.i_2.a(pointMarker.pointUuid, recordId))) {
                mutableState.setValue(null);
            }
        }
        if (U1.i_2.a(str2, "management")) {
            this.modeState.setValue(NavTab.MANAGEMENT);
            L.h0_2 countState = this.managementCounter;
            // Incremented rather than set, so each management submit yields a new value, e.g. 3
            // becomes 4.
            countState.h(countState.g() + 1);
        }
        return G1.n_2.a;
    }
}
