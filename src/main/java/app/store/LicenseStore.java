package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.license2.LicenseEnvelope;
import app.storage.StorageUtilsKt;

import java.io.File;

import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * The licence store: the envelope the licence server handed out (registration approval, online refresh) is kept in
 * the "qdjl_license_store" preferences, where LicenseExportHelper.loadLicense reads and verifies it on every check.
 * (R8 had merged this function into app.audit.DataAuditKt as saveLicenseEnvelope; it is the same body.)
 */
public final class LicenseStore {
    private LicenseStore() {
    }

    /**
     * Stores the envelope as JSON in the "qdjl_license_store" preferences, opened with mode 0
     * (Context.MODE_PRIVATE), and marks its source "online". apply() commits in the background and
     * reports no failure.
     */
    public static void save(Context context, LicenseEnvelope envelope) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("qdjl_license_store", 0);
            // A missing server_url is stored as an empty string, so the JSON always carries the
            // key.
            String serverUrl = sharedPreferences.getString("server_url", "");
            if (serverUrl == null) {
                serverUrl = "";
            }
            String envelopeJson = new JSONObject().put("algorithm", envelope.algorithm).put("payload", envelope.payload)
                    .put("signature", envelope.signature).put("source", "online").put("server_url", serverUrl).toString();
            sharedPreferences.edit().putString("license_envelope", envelopeJson).putString("license_source", "online")
                    .putLong("last_use_time", System.currentTimeMillis()).apply();
            // The license.json copy in the export directory is best-effort. Its failure does not
            // stop the check time from being saved.
            try {
                FilesKt.writeText(new File(StorageUtilsKt.getExportDir(), "license.json"), envelopeJson, Charsets.UTF_8);
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            context.getSharedPreferences("qdjl_license_store", 0).edit()
                    .putLong("last_online_check_time", System.currentTimeMillis()).apply();
        } catch (Throwable throwable) {
            // Any other failure reaches the caller unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
