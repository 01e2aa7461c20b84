package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onClick of the grant button on the first-run permission card (SettingsPanelLambda variant 2). With everything
 * granted it marks allGranted and hands on to onAllGranted. Otherwise it asks for the runtime permissions (camera,
 * location, photos / legacy storage) through permissionLauncher; once those are granted, the storage permission that
 * Android 11+ grants as all-files access is asked for in the system settings page through settingsLauncher. The
 * launchers' callbacks refresh the state holders (LicenseExportHelper.refreshPermissionStates).
 */
public final class GrantPermissionsAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final String[] permissions;
    public final MutableState storageGranted;
    public final ManagedActivityResultLauncher settingsLauncher;
    public final MutableState cameraGranted;
    public final MutableState locationGranted;
    public final MutableState albumGranted;
    public final Function0 onAllGranted;
    public final MutableState allGranted;

    public GrantPermissionsAction(Context context, ManagedActivityResultLauncher permissionLauncher, String[] permissions,
            MutableState storageGranted, ManagedActivityResultLauncher settingsLauncher, MutableState cameraGranted,
            MutableState locationGranted, MutableState albumGranted, Function0 onAllGranted, MutableState allGranted) {
        super(0);
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.permissions = permissions;
        this.storageGranted = storageGranted;
        this.settingsLauncher = settingsLauncher;
        this.cameraGranted = cameraGranted;
        this.locationGranted = locationGranted;
        this.albumGranted = albumGranted;
        this.onAllGranted = onAllGranted;
        this.allGranted = allGranted;
    }

    @Override
    public final Unit invoke() {
        boolean runtimeGranted = (Boolean) this.cameraGranted.getValue() && (Boolean) this.locationGranted.getValue()
                && (Boolean) this.albumGranted.getValue();
        boolean storage = (Boolean) this.storageGranted.getValue();
        if (runtimeGranted && storage) {
            this.allGranted.setValue(Boolean.TRUE);
            this.onAllGranted.invoke();
        } else if (!runtimeGranted || Build.VERSION.SDK_INT < 30) {
            this.permissionLauncher.launch(this.permissions);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + this.context.getPackageName()));
            this.settingsLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
