/*
 * Coroutine block that keeps a Context and a MachineInfo and, when run, hands both to
 * LicenseExportHelper.registerMachine, returning that call's value unchanged as its result. Its
 * body is the same as DeviceInfoLoader's.
 */
package app.license2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.license.LicenseExportHelper;

/**
 * The IO block of the registration status poll (AuthStatusPoller; DeviceAuthStatusCheck runs the same block as
 * DeviceInfoLoader): asks the licence server for this device's registration and returns (RegistrationStatus,
 * LicenseSnapshot) from LicenseExportHelper.registerMachine.
 */
public final class DeviceInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MachineInfo deviceInfo;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Unlike ApprovalPoller, the body's value is passed back, so whatever registerMachine
        // returns becomes the coroutine's result.
        return ((DeviceInfoFetcher) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeviceInfoFetcher(Context context, MachineInfo machineInfo, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.deviceInfo = machineInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies carry only the context and machine info; the incoming value is ignored.
        return new DeviceInfoFetcher(this.context, this.deviceInfo, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume result is rethrown here, before registerMachine runs.
        ResultKt.throwOnFailure(result);
        MachineInfo machineInfo = this.deviceInfo;
        return LicenseExportHelper.registerMachine(this.context, machineInfo);
    }
}
