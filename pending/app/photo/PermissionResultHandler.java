package app.photo;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.dxf.PermissionActionLambda;
import app.survey.BasemapStorage;
import app.survey.FormGroupConfig;
import app.survey.StringKeys;
import app.license.LicenseExportHelper;

/**
 * Holds two handlers in one class. Variant 0 is built from a FormGroupConfig and takes a photo for
 * the given key. Variant 1 is built from a PermissionActionLambda and reports denied permissions.
 * The types of subject, primary and secondary depend on the variant, and the casts in k rely on
 * that.
 */
public final class PermissionResultHandler extends U1.j_2 implements T1.c_2 {
    public final int variant;
    public final L.c0_2 statusState;
    public final Context context;
    public final L.c0_2 photoUriState;
    public final L.c0_2 photoKeyState;
    public final L.c0_2 pendingState;
    public final Object subject;
    public final Object primary;
    public final Object secondary;

    public PermissionResultHandler(L.c0_2 statusState, Context context, PermissionActionLambda subject, L.c0_2 photoUriState, L.c0_2 photoKeyState, L.c0_2 pendingState, L.c0_2 primary, L.c0_2 secondary) {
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

    public PermissionResultHandler(FormGroupConfig subject, L.c0_2 statusState, Context context, c.h_2 primary, c.h_2 secondary, L.c0_2 photoUriState, L.c0_2 photoKeyState, L.c0_2 pendingState) {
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

    @Override // T1.c_2
    public final Object k(Object obj) {
        G1.n_2 unit = G1.n_2.a;
        switch (this.variant) {
            case 0:
                String str2 = (String) obj;
                U1.i_2.e(str2, "k");
                // Only the group whose id is "source" raises the saving flag, and it does so
                // before the photo is requested.
                if (U1.i_2.a(((FormGroupConfig) this.subject).id, "source")) {
                    BasemapStorage.setSavingFlag(this.statusState, true);
                }
                BasemapStorage.takePhoto(this.context, (c.h_2) this.primary, (c.h_2) this.secondary, this.photoUriState, this.photoKeyState, this.pendingState, str2);
                break;
            default:
                Map map = (Map) obj;
                U1.i_2.e(map, "result");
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
                    this.statusState.setValue("未授权: ".concat(H1.o_2.f1(keySet, null, null, null, StringKeys.permissionLabel, 31)));
                }
                // Runs whether or not any permission was denied.
                LicenseExportHelper.refreshPermissionStates(this.context, (PermissionActionLambda) this.subject, this.photoUriState, this.photoKeyState, this.pendingState, (L.c0_2) this.primary, (L.c0_2) this.secondary);
                break;
        }
        return unit;
    }
}
