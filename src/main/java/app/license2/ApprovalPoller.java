/*
 * Coroutine block that starts approval polling only when the shared mode state reads "polling". It
 * captures Compose states for mode, message and reason, an approval callback, a context and the
 * device's MachineInfo. On a matching mode it launches a separate coroutine in the stored scope,
 * which runs AuthStatusPoller with those same captures. Any other mode value makes a run do
 * nothing.
 */
package app.license2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ApprovalPoller extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MachineInfo deviceInfo;
    public final Function1 onApproved;
    public final CoroutineScope scope;
    public final MutableState messageState;
    public final MutableState reasonState;
    public final MutableState modeState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ApprovalPoller approvalPoller = (ApprovalPoller) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        approvalPoller.invokeSuspend(unit);
        return unit;
    }

    public ApprovalPoller(MutableState modeState, CoroutineScope scope, Function1 onApproved, Context context, MachineInfo machineInfo, MutableState messageState, MutableState reasonState, Continuation continuation) {
        super(2, continuation);
        this.modeState = modeState;
        this.scope = scope;
        this.onApproved = onApproved;
        this.context = context;
        this.deviceInfo = machineInfo;
        this.messageState = messageState;
        this.reasonState = reasonState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored and only the continuation changes, so every copy shares
        // the same state objects and callback.
        return new ApprovalPoller(this.modeState, this.scope, this.onApproved, this.context, this.deviceInfo, this.messageState, this.reasonState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState mode = this.modeState;
        // The state is read as a String; any other value, including null, skips the launch.
        if (Intrinsics.areEqual((String) mode.getValue(), "polling")) {
            MutableState message = this.messageState;
            MutableState reason = this.reasonState;
            Function1 onApproved = this.onApproved;
            Context context = this.context;
            MachineInfo machineInfo = this.deviceInfo;
            // launch returns without waiting, so this run ends while polling goes on in the stored
            // scope rather than in the caller's coroutine. Each launch creates a new
            // AuthStatusPoller.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new AuthStatusPoller(onApproved, mode, context, machineInfo, message, reason).invoke(continuation));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
