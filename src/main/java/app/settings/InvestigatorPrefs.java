package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The investigator settings in the "investigator_config" preferences: the surveyor profile (the same keys
 * LicenseSupport.saveProfile and SaveInvestigatorSetting write) and the photo switches WatermarkPrefSetter writes.
 */
public final class InvestigatorPrefs {
    public static final String PREFS_NAME = "investigator_config";

    private InvestigatorPrefs() {
    }

    /**
     * The photo switches as stored: compress on save, watermark on house photos, watermark on boundary photos.
     * A switch that was never set is on.
     */
    public static final class Settings {
        public final boolean imageCompressEnabled;
        public final boolean houseWatermarkEnabled;
        public final boolean boundaryWatermarkEnabled;

        public Settings(boolean imageCompressEnabled, boolean houseWatermarkEnabled, boolean boundaryWatermarkEnabled) {
            this.imageCompressEnabled = imageCompressEnabled;
            this.houseWatermarkEnabled = houseWatermarkEnabled;
            this.boundaryWatermarkEnabled = boundaryWatermarkEnabled;
        }
    }

    public static Settings load(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return new Settings(
                prefs.getBoolean("image_compress_enabled", true),
                prefs.getBoolean("house_watermark_enabled", true),
                prefs.getBoolean("boundary_watermark_enabled", true));
    }

    /** Saves the whole investigator form in one edit; every value is trimmed (StringsKt.trim), as SaveInvestigatorSetting does. */
    public static void save(Context context, String name, String phone, String code, String reviewer, String unit) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reviewer, "reviewer");
        Intrinsics.checkNotNullParameter(unit, "unit");
        context.getSharedPreferences(PREFS_NAME, 0).edit()
                .putString("investigator_name", StringsKt.trim(name).toString())
                .putString("investigator_phone", StringsKt.trim(phone).toString())
                .putString("investigator_code", StringsKt.trim(code).toString())
                .putString("reviewer", StringsKt.trim(reviewer).toString())
                .putString("surveying_unit", StringsKt.trim(unit).toString())
                .apply();
    }
}
