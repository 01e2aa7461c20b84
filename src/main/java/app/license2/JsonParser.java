/*
 * One Function1 class serves as five mappers chosen by the kind field. Kinds 0 to 4 map
 * announcements, version checks, registration profiles, trimmed names and two-digit hex bytes.
 * Kind 5 maps a registration status with an optional license envelope. The static instances cover
 * kinds 0 to 4, and the constructor taking an AuthServerClient yields kind 5. Every branch runs
 * inside one try block whose catch hands the throwable to rethrow, so JSON errors leave exactly as
 * thrown.
 */
package app.license2;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.auth.AuthServerClient;

import org.json.JSONObject;

public final class JsonParser extends Lambda implements Function1 {
    public static final JsonParser announcementParser = new JsonParser(1, 0);
    public static final JsonParser versionParser = new JsonParser(1, 1);
    public static final JsonParser registrationParser = new JsonParser(1, 2);
    public static final JsonParser nameParser = new JsonParser(1, 3);
    public static final JsonParser hexParser = new JsonParser(1, 4);
    public final int kind;

    /**
     * Any kind other than 0 to 4, including negatives, reaches the default branch.
     */
    public JsonParser(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "obj");
                    // Missing keys give empty strings; priority and scroll default to 0 and true.
                    String id = json.optString("id");
                    Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                    String title = json.optString("title");
                    Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                    String content = json.optString("content");
                    Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                    return new AppAnnouncement(id, title, content, json.optInt("priority", 0), json.optBoolean("scroll", true));
                }
                case 1: {
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "obj");
                    // A missing boolean reads as false and a missing versionCode as 0.
                    return new AppVersionCheck(json.optBoolean("hasUpdate", false), json.optInt("versionCode", 0), json.optString("versionName"), json.optString("downloadUrl"), json.optString("releaseNotes"), json.optBoolean("forceUpdate", false), json.optBoolean("forceOnlineCheck", false));
                }
                case 2: {
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "obj");
                    String status = json.optString("status");
                    Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
                    String surveyorName = json.optString("surveyorName");
                    Intrinsics.checkNotNullExpressionValue(surveyorName, "optString(...)");
                    String phone = json.optString("phone");
                    Intrinsics.checkNotNullExpressionValue(phone, "optString(...)");
                    String unit = json.optString("unit");
                    Intrinsics.checkNotNullExpressionValue(unit, "optString(...)");
                    return new RegistrationProfile(status, surveyorName, phone, unit);
                }
                case 3: {
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "obj");
                    String name = json.optString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                    // Trims surrounding whitespace, so a name made only of spaces becomes empty;
                    // UnitSuggestionsFetcher drops such entries.
                    return StringsKt.trim(name).toString();
                }
                case 4: {
                    // The number is narrowed to its low 8 bits and a negative byte prints
                    // unsigned, so 255 or -1 gives FF and 10 gives 0A.
                    byte byteValue = ((Number) obj).byteValue();
                    return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
                }
                default: {
                    // A response carrying a license envelope counts as approved.
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "it");
                    String algorithm = json.optString("algorithm", "");
                    Intrinsics.checkNotNull(algorithm);
                    // With a non-blank algorithm, payload and signature are read with getString,
                    // so a missing one throws JSONException instead of yielding a partial
                    // envelope. A blank or missing algorithm leaves the envelope null.
                    LicenseEnvelope licenseEnvelope = !StringsKt.isBlank(algorithm) ? new LicenseEnvelope(json.getString("algorithm"), json.getString("payload"), json.getString("signature")) : null;
                    // Example: {"status":"rejected"} without an algorithm gives status rejected
                    // and the server's message, while an empty object gives status pending and an
                    // empty message.
                    String status = licenseEnvelope != null ? "approved" : json.optString("status", "pending");
                    Intrinsics.checkNotNull(status);
                    String message = licenseEnvelope != null ? "审核已通过，授权获取成功" : json.optString("message");
                    Intrinsics.checkNotNull(message);
                    String reason = json.optString("reason", "");
                    Intrinsics.checkNotNullExpressionValue(reason, "optString(...)");
                    String reviewedAt = json.optString("reviewedAt", "");
                    Intrinsics.checkNotNullExpressionValue(reviewedAt, "optString(...)");
                    boolean canResubmit = json.optBoolean("canResubmit", false);
                    String resubmitHint = json.optString("resubmitHint", "");
                    Intrinsics.checkNotNullExpressionValue(resubmitHint, "optString(...)");
                    String activationCode = json.optString("activationCode", "");
                    Intrinsics.checkNotNullExpressionValue(activationCode, "optString(...)");
                    return new RegistrationStatus(status, message, reason, reviewedAt, canResubmit, resubmitHint, activationCode, licenseEnvelope);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Produces the kind 5 mapper, so invoke takes the default branch.
     */
    public JsonParser(AuthServerClient client) {
        super(1);
        this.kind = 5;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as is; the return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
