package security;

import android.content.Context;

/** Licence-side helpers; saveProfile keeps the registered surveyor's profile for the settings screen. */
public final class LicenseSupport {
    private LicenseSupport() {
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
