/*
 * Coroutine block that submits a surveyor registration and returns the server's reply as a
 * RegistrationResponse. Each run reads the current phone, surveyor name and unit from their
 * Compose states, resolves the server address from the license preference store and collects the
 * device's MachineInfo. It then posts one JSON request to /api/v1/register and maps the JSON
 * answer. The catch block passes every throwable, from the network, the store or JSON, to rethrow,
 * so the caller's coroutine receives the original exception.
 */
package app.license2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.device.DeviceInfoProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.auth.AuthServerClient;

import org.json.JSONObject;

public final class SurveyorRegistrar extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState phoneState;
    public final MutableState surveyorNameState;
    public final MutableState unitState;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SurveyorRegistrar) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SurveyorRegistrar(Context context, MutableState phoneState, MutableState surveyorNameState, MutableState unitState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.phoneState = phoneState;
        this.surveyorNameState = surveyorNameState;
        this.unitState = unitState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SurveyorRegistrar(this.context, this.phoneState, this.surveyorNameState, this.unitState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The states are read when the block runs, not when it was created, so edits made up
            // to that moment are sent.
            String phone = (String) this.phoneState.getValue();
            String surveyorName = (String) this.surveyorNameState.getValue();
            String unit = (String) this.unitState.getValue();
            Context context = this.context;
            // A null state value fails these checks before any preference or network access.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(surveyorName, "surveyorName");
            Intrinsics.checkNotNullParameter(unit, "unit");
            // Falls back to a built-in default address when none is stored; mode 0 is private
            // access.
            String serverUrl = context.getSharedPreferences("qdjl_license_store", 0).getString("server_url", "http://203.0.113.1:8000");
            // Writes the trimmed address back, so later reads, here or in UnitSuggestionsFetcher,
            // get it without surrounding spaces; apply saves in the background.
            context.getSharedPreferences("qdjl_license_store", 0).edit()
                    .putString("server_url", StringsKt.trim(serverUrl).toString()).apply();
            AuthServerClient client = new AuthServerClient(serverUrl);
            MachineInfo machineInfo = DeviceInfoProvider.machineInfo(context);
            // Only the typed fields are trimmed; the device id, machine code and device name are
            // sent as MachineInfo holds them.
            JSONObject request = new JSONObject().put("deviceId", machineInfo.deviceId).put("machineCode", machineInfo.machineCode).put("deviceName", machineInfo.deviceName)
                    .put("phone", StringsKt.trim(phone).toString()).put("surveyorName", StringsKt.trim(surveyorName).toString())
                    .put("unit", StringsKt.trim(unit).toString()).put("appId", "com.example.app");
            Intrinsics.checkNotNull(request);
            String response = client.postJson("/api/v1/register", request);
            // A reply that is not a JSON object throws JSONException here.
            JSONObject json = new JSONObject(response);
            String id = json.optString("id");
            Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
            // Missing keys take defaults: status pending, duplicate false, and empty id, message
            // and reason. For example, {"id":"7","duplicate":true} gives id 7, status pending and
            // duplicate true.
            String status = json.optString("status", "pending");
            Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
            boolean duplicate = json.optBoolean("duplicate", false);
            String message = json.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
            String reason = json.optString("reason", "");
            Intrinsics.checkNotNullExpressionValue(reason, "optString(...)");
            return new RegistrationResponse(id, status, duplicate, message, reason);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
