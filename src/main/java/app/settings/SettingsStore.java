package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.survey.InvestigatorInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * The surveyor profile the main screen shows and the SETTINGS tab edits, read from the "investigator_config"
 * preferences under the keys InvestigatorPrefs.save, SaveInvestigatorSetting and LicenseSupport.saveProfile write.
 * AppScreen loads it again whenever settingsRevision changes.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static InvestigatorInfo load(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(InvestigatorPrefs.PREFS_NAME, 0);
        return new InvestigatorInfo(prefs.getString("investigator_name", ""), prefs.getString("investigator_phone", ""),
                prefs.getString("investigator_code", ""), prefs.getString("reviewer", ""),
                prefs.getString("surveying_unit", ""));
    }
}
