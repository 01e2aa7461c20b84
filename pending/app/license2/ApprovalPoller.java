package app.license2;

import L.c0_2;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ApprovalPoller extends SuspendLambda implements Function2 {
    public final Context context;
    public final MachineInfo deviceInfo;
    public final Function1 parser;
    public final i2.d scope;
    public final c0_2 surveyorNameState;
    public final c0_2 unitState;
    public final c0_2 modeState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ApprovalPoller approvalPoller = (ApprovalPoller) l((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        approvalPoller.invokeSuspend(unit);
        return unit;
    }

    public ApprovalPoller(c0_2 modeState, i2.d scope, Function1 parser, Context context, MachineInfo machineInfo, c0_2 surveyorNameState, c0_2 unitState, Continuation continuation) {
        super(2, continuation);
        this.modeState = modeState;
        this.scope = scope;
        this.parser = parser;
        this.context = context;
        this.deviceInfo = machineInfo;
        this.surveyorNameState = surveyorNameState;
        this.unitState = unitState;
    }

    @Override
    public final Continuation l(Continuation continuation, Object value) {
        return new ApprovalPoller(this.modeState, this.scope, this.parser, this.context, this.deviceInfo, this.surveyorNameState, this.unitState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.B0(result);
        c0_2 mode = this.modeState;
        if (Intrinsics.areEqual((String) mode.getValue(), "polling")) {
            c0_2 surveyorName = this.surveyorNameState;
            c0_2 unit = this.unitState;
            Function1 itemParser = this.parser;
            Context context = this.context;
            MachineInfo machineInfo = this.deviceInfo;
            d2.y_2.r(this.scope, null, null, new AuthStatusPoller(itemParser, mode, context, machineInfo, surveyorName, unit, null), 3);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
