package app.photo;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import app.survey.CollectScreenKt;
import app.survey.FormGroupConfig;

import app.license.LicenseExportHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Result callback of the runtime-permission request of LicenseExportHelper.PermissionPage: it reports denied
 * permissions and refreshes the permission states. (Variant 0 is the "拍照" callback of a form field group's per-entry photos (FieldGroup), for the key it is given.) For
 * variant 1 photoUriState,
 * photoKeyState, pendingState, primary and secondary hold the camera, location, storage, media and all-granted
 * states, and subject the onAllGranted callback.
 */
public final class PermissionResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final MutableState statusState;
    public final Context context;
    public final MutableState photoUriState;
    public final MutableState photoKeyState;
    public final MutableState pendingState;
    public final Object subject;
    public final Object primary;
    public final Object secondary;

    public PermissionResultHandler(MutableState statusState, Context context, Function0 subject, MutableState photoUriState, MutableState photoKeyState, MutableState pendingState, MutableState primary, MutableState secondary) {
        super(1);
        this.variant = 1;
        this.statusState = statusState;
        this.context = context;
        this.subject = subject;
        this.photoUriState = photoUriState;
        this.photoKeyState = photoKeyState;
        this.pendingState = pendingState;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Variant 0: subject is the form group, statusState the camera-series flag, primary and
     * secondary the camera and camera-permission launchers, photoUriState, photoKeyState and
     * pendingState the pending photo key, the camera uri and the message.
     */
    public PermissionResultHandler(FormGroupConfig subject, MutableState statusState, Context context, ManagedActivityResultLauncher primary, ManagedActivityResultLauncher secondary, MutableState photoUriState, MutableState photoKeyState, MutableState pendingState) {
        super(1);
        this.variant = 0;
        this.subject = subject;
        this.statusState = statusState;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.photoUriState = photoUriState;
        this.photoKeyState = photoKeyState;
        this.pendingState = pendingState;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "k");
                // Only the group whose id is "source" starts a camera series, and it does so
                // before the photo is requested.
                if (Intrinsics.areEqual(((FormGroupConfig) this.subject).id, "source")) {
                    this.statusState.setValue(Boolean.TRUE);
                }
                CollectScreenKt.takePhoto(this.context, (ManagedActivityResultLauncher) this.primary, (ManagedActivityResultLauncher) this.secondary, this.photoUriState, this.photoKeyState, this.pendingState, str2);
                break;
            default:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "result");
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Keeps only entries whose value is false, in the map's iteration order. A null
                // value would fail on unboxing.
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (!((Boolean) entry.getValue()).booleanValue()) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                Set keySet = linkedHashMap.keySet();
                // The status is written only when something was denied. When all permissions are
                // granted it keeps its previous text.
                if (!keySet.isEmpty()) {
                    // Each denied permission by its short name (android.permission.CAMERA -> CAMERA).
                    Function1<String, CharSequence> permissionLabel = permission -> StringsKt.substringAfterLast(permission, '.', permission);
                    this.statusState.setValue("未授权: ".concat(CollectionsKt.joinToString(keySet, ", ", "", "", -1, "...", permissionLabel)));
                }
                // Runs whether or not any permission was denied.
                LicenseExportHelper.refreshPermissionStates(this.context, (Function0) this.subject, this.photoUriState, this.photoKeyState, this.pendingState, (MutableState) this.primary, (MutableState) this.secondary);
                break;
        }
        return unit;
    }
}
