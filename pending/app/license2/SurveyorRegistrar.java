package app.license2;

import L.c0_2;

import android.content.Context;

import device.DeviceInfoProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.auth.AuthServerClient;

import org.json.JSONObject;

public final class SurveyorRegistrar extends SuspendLambda implements Function2 {
    public final Context context;
    public final c0_2 phoneState;
    public final c0_2 surveyorNameState;
    public final c0_2 unitState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SurveyorRegistrar) l((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    public SurveyorRegistrar(Context context, c0_2 phoneState, c0_2 surveyorNameState, c0_2 unitState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.phoneState = phoneState;
        this.surveyorNameState = surveyorNameState;
        this.unitState = unitState;
    }

    @Override
    public final Continuation l(Continuation continuation, Object value) {
        return new SurveyorRegistrar(this.context, this.phoneState, this.surveyorNameState, this.unitState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            a.a_2.B0(result);
            String phone = (String) this.phoneState.getValue();
            String surveyorName = (String) this.surveyorNameState.getValue();
            String unit = (String) this.unitState.getValue();
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(surveyorName, "surveyorName");
            Intrinsics.checkNotNullParameter(unit, "unit");
            context.getSharedPreferences("qdjl_license_store", 0).edit()
                    .putString("server_url", c2.j_2.m1("http://203.0.113.1:8000").toString()).apply();
            AuthServerClient client = new AuthServerClient("http://203.0.113.1:8000");
            MachineInfo machineInfo = DeviceInfoProvider.getMachineInfo(context);
            JSONObject request = new JSONObject().put("deviceId", machineInfo.deviceId).put("machineCode", machineInfo.machineCode).put("deviceName", machineInfo.deviceName)
                    .put("phone", c2.j_2.m1(phone).toString()).put("surveyorName", c2.j_2.m1(surveyorName).toString())
                    .put("unit", c2.j_2.m1(unit).toString()).put("appId", "com.example.app");
            Intrinsics.checkNotNull(request);
            String response = client.postJson("/api/v1/register", request);
            JSONObject json = new JSONObject(response);
            String id = json.optString("id");
            Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
            String status = json.optString("status", "pending");
            Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
            boolean duplicate = json.optBoolean("duplicate", false);
            String message = json.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
            String reason = json.optString("reason", "");
            Intrinsics.checkNotNullExpressionValue(reason, "optString(...)");
            return new RegistrationResult(id, status, duplicate, message, reason);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
