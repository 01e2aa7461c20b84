package app.license2;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.license.LicenseExportHelper;

public final class DeviceInfoFetcher extends SuspendLambda implements Function2 {
    public final Context context;
    public final MachineInfo deviceInfo;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DeviceInfoFetcher) l((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    public DeviceInfoFetcher(Context context, MachineInfo machineInfo, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.deviceInfo = machineInfo;
    }

    @Override
    public final Continuation l(Continuation continuation, Object value) {
        return new DeviceInfoFetcher(this.context, this.deviceInfo, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.B0(result);
        MachineInfo machineInfo = this.deviceInfo;
        return LicenseExportHelper.registerMachine(this.context, machineInfo);
    }
}
