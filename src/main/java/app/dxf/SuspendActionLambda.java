package app.dxf;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import app.license.LicenseExportHelper;
import app.license2.LicenseSnapshot;
import app.survey.NavTab;
import app.survey.ResetExportDataTaskKt;
import app.survey.WatermarkBatchJobKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.survey.CollectScreenKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import survey.SurveyUtils;

/**
 * onClick actions of the SETTINGS tab (R8 merged them into one Function0 group; the constructor fixes the variant).
 * Variant 0 initialises the system (SettingsContent's callback), 4 is "重新激活" of the licence card, 5 the
 * "确认初始化" button of the initialisation dialog, 11 the "开始补打" button of the MANAGEMENT batch watermark dialog,
 * 3 "相册" of the collect form's signature photos.
 */
public final class SuspendActionLambda extends Lambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 0, system initialisation: AppScreen's coroutine scope, permissionsGrantedState (false shows AppScreen's
     * "正在初始化..." until the database is back), the activity and navTabState.
     */
    public SuspendActionLambda(CoroutineScope scope, MutableState permissionsGranted, ComponentActivity activity, MutableState navTab) {
        super(0);
        this.variant = 0;
        this.first = scope;
        this.second = permissionsGranted;
        this.third = activity;
        this.fourth = navTab;
    }

    /**
     * Variant 4 (Context, the licence-changed callback, the card's licence state, its status message), variant 5
     * (the initialisation callback, the dialog's visibility, the typed confirmation, the backup card's status) and
     * variant 11 (the scope, the watermark dialog's visibility, the batch's busy flag, the tab's status message),
     * variant 3 (the two photo pickers, the pending photo key, the camera-series flag).
     */
    public SuspendActionLambda(Object first, Object second, Object third, Object fourth, int variant) {
        super(0);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.first;
                MutableState permissionsGranted = (MutableState) this.second;
                ComponentActivity activity = (ComponentActivity) this.third;
                ((MutableState) this.fourth).setValue(NavTab.MAP);
                permissionsGranted.setValue(Boolean.FALSE);
                // "初始化前会自动备份数据库和附件到 bak 目录": the database is copied before the reset removes
                // it; resetExportData backs up the attachments itself.
                SurveyUtils.backupDatabase();
                // The result (or the failure) shows on the "数据管理" card's status line, as the backup's does.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (launchScope, continuation) -> ResetExportDataTaskKt.initializeSystem(scope, activity, continuation))
                        .invokeOnCompletion(cause -> {
                            permissionsGranted.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        });
                return Unit.INSTANCE;
            }
            case 3: {
                CollectScreenKt.launchGalleryFor((ManagedActivityResultLauncher) this.first, (ManagedActivityResultLauncher) this.second, (MutableState) this.third, (MutableState) this.fourth, "property.signature.1.photo");
                return Unit.INSTANCE;
            }
            case 4: {
                // The local licence is dropped; the card and then AppScreen see the unactivated state, and AppScreen
                // goes back to the registration panel.
                Context context = (Context) this.first;
                LicenseExportHelper.clearLicense(context);
                LicenseSnapshot snapshot = LicenseExportHelper.loadLicense(context);
                ((MutableState) this.third).setValue(snapshot);
                ((MutableState) this.fourth).setValue(snapshot.message);
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                // "开始补打" of the batch watermark dialog: the dialog closes, and the batch starts unless one is
                // running (the busy flag is up until runWatermarkBatch ends and reports its counts).
                CoroutineScope scope = (CoroutineScope) this.first;
                ((MutableState) this.second).setValue(Boolean.FALSE);
                MutableState busy = (MutableState) this.third;
                MutableState message = (MutableState) this.fourth;
                if (!((Boolean) busy.getValue()).booleanValue()) {
                    busy.setValue(Boolean.TRUE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (launchScope, continuation) -> WatermarkBatchJobKt.runWatermarkBatch(busy, message, continuation));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ((MutableState) this.second).setValue(Boolean.FALSE);
                ((MutableState) this.third).setValue("");
                ((MutableState) this.fourth).setValue(null);
                ((Function0) this.first).invoke();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
