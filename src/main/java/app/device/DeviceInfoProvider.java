package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import kotlin.text.StringsKt;

import app.license2.JsonParser;
import app.license2.MachineInfo;

/**
 * Who this installation is to the licence server. The device id lives in the licence store
 * ("qdjl_license_store", key "device_id"): made once as a random UUID, replaced by the id a valid
 * licence names (saveDeviceId), and gone with the rest of the store when the licence is cleared.
 * The machine code is the SHA-256 of the hardware identity (ANDROID_ID, maker, model, device) as
 * upper-case hex, so it stays the same across a cleared store and the server can bind a licence
 * to it. The device name is what a reviewer sees.
 */
public final class DeviceInfoProvider {

    private DeviceInfoProvider() {
    }

    public static MachineInfo machineInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qdjl_license_store", 0);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null || StringsKt.isBlank(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String hardware = (androidId == null ? "" : androidId) + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(hardware.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder machineCode = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            machineCode.append((String) JsonParser.hexParser.invoke(Byte.valueOf(b)));
        }
        String deviceName = StringsKt.trim((CharSequence) (Build.MANUFACTURER + " " + Build.MODEL)).toString();
        return new MachineInfo(deviceId, machineCode.toString(), deviceName);
    }

    public static void saveDeviceId(Context context, String deviceId) {
        context.getSharedPreferences("qdjl_license_store", 0).edit().putString("device_id", deviceId).apply();
    }
}
