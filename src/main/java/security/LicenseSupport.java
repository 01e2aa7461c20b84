package security;

import android.content.Context;

import app.license2.LicensePayload;

import java.security.PublicKey;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Licence-side helpers: the RSA public key and the decoding of a licence envelope for
 * LicenseExportHelper.loadLicense (SHA256withRSA signature over the payload text, then the payload JSON), and
 * saveProfile, which keeps the registered surveyor's profile for the settings screen.
 */
public final class LicenseSupport {
    private LicenseSupport() {
    }

    /**
     * The public key licence signatures are verified with. The key material is not part of this source tree and is
     * never taken from a file, a setting or a test, so this always fails: loadLicense then reports the licence as
     * invalid ("授权签名无效"), and the licence check stays in force.
     */
    public static PublicKey publicKey(Context context) {
        throw new IllegalStateException(
                "\u6388\u6743\u516c\u94a5\u4e0d\u5728\u672c\u5de5\u7a0b\u4e2d (the licence public key is not part of this"
                        + " source tree): licence signatures cannot be verified");
    }

    /**
     * Decodes Base64 text of a licence envelope (payload or signature). Both alphabets are read (standard "+/" and
     * URL-safe "-_"), with or without "=" padding; white space (line breaks) is skipped. Invalid text throws
     * IllegalArgumentException.
     */
    public static byte[] decodeBase64(String text) {
        StringBuilder builder = new StringBuilder(text.length() + 3);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            builder.append(c == '-' ? '+' : c == '_' ? '/' : c);
        }
        while (builder.length() % 4 != 0) {
            builder.append('=');
        }
        return Base64.getDecoder().decode(builder.toString());
    }

    /**
     * Reads the licence payload JSON into a LicensePayload; keys are the field names. tokenId, licenseNo, appId,
     * issueAtMillis, expireAtMillis and offlineValidDays are required (a missing one throws JSONException, which
     * loadLicense reports as "授权内容格式错误"); customerName, licenseType, deviceId and machineCode may be absent
     * (empty: no device or machine binding); features is an array of feature codes (FeatureType.code), absent = none.
     * rawJson keeps the text as given.
     */
    public static LicensePayload parsePayload(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Set<String> features = new LinkedHashSet<>();
        JSONArray featureArray = object.optJSONArray("features");
        if (featureArray != null) {
            for (int i = 0; i < featureArray.length(); i++) {
                features.add(featureArray.getString(i));
            }
        }
        return new LicensePayload(object.getString("tokenId"), object.getString("licenseNo"),
                object.getString("appId"), object.optString("customerName", ""), object.optString("licenseType", ""),
                object.optString("deviceId", ""), object.optString("machineCode", ""),
                object.getLong("issueAtMillis"), object.getLong("expireAtMillis"), object.getInt("offlineValidDays"),
                features, json);
    }

    /** Stores the registered surveyor (name, phone, short code, unit) in prefs investigator_config. */
    public static void saveProfile(Context context, String name, String phone, String shortName, String unit) {
        context.getSharedPreferences("investigator_config", 0).edit()
                .putString("investigator_name", name)
                .putString("investigator_phone", phone)
                .putString("investigator_code", shortName)
                .putString("surveying_unit", unit)
                .apply();
    }
}
