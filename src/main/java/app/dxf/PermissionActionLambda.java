package app.dxf;

import android.content.Context;

import com.telbero.jingling.MainActivity;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.license.LicenseExportHelper;
import app.license2.LicenseSnapshot;
import app.storage.StorageUtilsKt;
import app.survey.CollectScreenKt;
import app.survey.InitStateCollectorKt;
import app.survey.PhotoCompressorKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The constructor fixes the variant: the first sets 1, the (Context, scope, …) one sets 3, the
 * (scope, target, …) one sets 0, and the last takes any value. Variant 1 is "拍照" of the collect
 * form's signature photos; variant 3 the first-run permission page's onAllGranted; variant 0 waits in
 * PermissionActionLambda.unbuilt.java; variant 2 is the save of the "切换用户" dialog, the default (4) the start of
 * the MANAGEMENT batch compress (scope, the dialog's visibility, the busy flag, Context, the selected keys, the records,
 * the status message).
 */
public final class PermissionActionLambda extends Lambda implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Object scope;
    /**
     * The field names do not match their contents in every variant. For example, variant 1 keeps a
     * Context in scope and a launcher in context.
     */
    public final Object context;
    public final Object activity;
    public final MutableState flagState;
    public final MutableState inputState;
    public final MutableState callbackState;

    @Override
    public final Object invoke() {
        // Each case casts fields to the types its constructor stores. Invoking an instance built
        // by a different constructor throws ClassCastException.
        switch (this.variant) {
            case 3: {
                Context context = (Context) this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // The preference is written with apply() before the directories are ensured and
                // the license is loaded into flagState.
                context.getSharedPreferences("investigator_config", 0).edit().putBoolean("initial_permission_done", true).apply();
                StorageUtilsKt.ensureDirectories();
                this.state.setValue(Boolean.FALSE);
                LicenseSnapshot licenseSnapshot = LicenseExportHelper.loadLicense(context);
                this.flagState.setValue(licenseSnapshot);
                MutableState callbackState = this.callbackState;
                MainActivity mainActivity = (MainActivity) this.activity;
                MutableState inputState = this.inputState;
                // InitStateCollector: collectInitState (src/main/kotlin/app/survey/InitStateCollector.kt)
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitStateCollectorKt.collectInitState(mainActivity, inputState, callbackState, continuation));
                return Unit.INSTANCE;
            }
            case 1: {
                // The camera series is started before the photo is taken, under the key
                // "property.signature.1.photo".
                this.state.setValue(Boolean.TRUE);
                MutableState callbackState = this.callbackState;
                CollectScreenKt.takePhoto((Context) this.scope, (ManagedActivityResultLauncher) this.context, (ManagedActivityResultLauncher) this.activity, this.flagState, this.inputState, callbackState, "property.signature.1.photo");
                return Unit.INSTANCE;
            }
            case 2: {
                // All five values are trimmed before the callback. callbackState becomes FALSE
                // only after the callback returns.
                String trimmedCode = StringsKt.trim((String) this.state.getValue()).toString();
                String trimmedName = StringsKt.trim((String) this.flagState.getValue()).toString();
                String trimmedPhone = StringsKt.trim((String) ((MutableState) this.context).getValue()).toString();
                String trimmedUnit = StringsKt.trim((String) ((MutableState) this.activity).getValue()).toString();
                String trimmedReviewer = StringsKt.trim((String) this.inputState.getValue()).toString();
                ((Function5) this.scope).invoke(trimmedCode, trimmedName, trimmedPhone, trimmedUnit, trimmedReviewer);
                this.callbackState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                this.state.setValue(Boolean.FALSE);
                MutableState flagState = this.flagState;
                // flagState is set TRUE before the compressor job launches, so repeat calls launch
                // nothing while it stays TRUE.
                if (!((Boolean) flagState.getValue()).booleanValue()) {
                    flagState.setValue(Boolean.TRUE);
                    MutableState activityState = (MutableState) this.activity;
                    MutableState callbackState = this.callbackState;
                    Context context = (Context) this.context;
                    MutableState inputState = this.inputState;
                    MutableState currentFlagState = this.flagState;
                    BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PhotoCompressorKt.compressPhotos(context, activityState, inputState, currentFlagState, callbackState, continuation));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 1: state is the camera-series flag, scope the Context, context and activity the camera
     * and camera-permission launchers, flagState, inputState and callbackState the pending photo key,
     * the camera uri and the message.
     */
    public PermissionActionLambda(MutableState state, Context context, ManagedActivityResultLauncher launcher, ManagedActivityResultLauncher activityLauncher, MutableState flagState, MutableState inputState, MutableState callbackState) {
        super(0);
        this.variant = 1;
        this.state = state;
        this.scope = context;
        this.context = launcher;
        this.activity = activityLauncher;
        this.flagState = flagState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }

    public PermissionActionLambda(Object scope, MutableState state, MutableState flagState, Object context, MutableState activityState, MutableState inputState, MutableState callbackState, int variant) {
        super(0);
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.flagState = flagState;
        this.context = context;
        this.activity = activityState;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }

    /**
     * Variant 3: onAllGranted of the first-run permission page (J1). state is the page's visibility, flagState the
     * licence, inputState whether permissions are granted, callbackState the form config.
     */
    public PermissionActionLambda(Context context, CoroutineScope scope, MutableState state, MutableState flagState, MainActivity activity, MutableState inputState, MutableState callbackState) {
        super(0);
        this.variant = 3;
        this.context = context;
        this.scope = scope;
        this.state = state;
        this.flagState = flagState;
        this.activity = activity;
        this.inputState = inputState;
        this.callbackState = callbackState;
    }
}
