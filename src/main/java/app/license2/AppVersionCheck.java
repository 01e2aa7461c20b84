/*
 * Immutable result of an update check: whether an update exists, its version code and name, the
 * download address, the release notes and two force flags. JsonParser's kind 1 branch builds it
 * from a JSON object, defaulting the three booleans to false and versionCode to 0. equals,
 * hashCode and toString each cover all seven fields.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionCheck {
    public final boolean hasUpdate;
    public final int versionCode;
    public final String versionName;
    public final String downloadUrl;
    public final String releaseNotes;
    public final boolean forceUpdate;
    public final boolean forceOnlineCheck;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionCheck)) {
            return false;
        }
        AppVersionCheck other = (AppVersionCheck) obj;
        // Compares fields in declaration order and returns false at the first mismatch; the three
        // strings go through null-aware areEqual.
        return this.hasUpdate != other.hasUpdate ? false : this.versionCode != other.versionCode ? false : !Intrinsics.areEqual(this.versionName, other.versionName) ? false : !Intrinsics.areEqual(this.downloadUrl, other.downloadUrl) ? false : !Intrinsics.areEqual(this.releaseNotes, other.releaseNotes) ? false : this.forceUpdate != other.forceUpdate ? false : this.forceOnlineCheck == other.forceOnlineCheck;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain from hasUpdate through forceOnlineCheck; versionName, downloadUrl
        // and releaseNotes are dereferenced, so they must not be null, which optString meets by
        // giving an empty string for a missing key.
        return Boolean.hashCode(this.forceOnlineCheck) + ((((((((((Boolean.hashCode(this.hasUpdate) * 31) + Integer.hashCode(this.versionCode)) * 31) + this.versionName.hashCode()) * 31) + this.downloadUrl.hashCode()) * 31) + this.releaseNotes.hashCode()) * 31) + Boolean.hashCode(this.forceUpdate)) * 31;
    }

    @Override
    public final String toString() {
        return "AppVersionCheck(hasUpdate=" + this.hasUpdate + ", versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", downloadUrl=" + this.downloadUrl + ", releaseNotes=" + this.releaseNotes + ", forceUpdate=" + this.forceUpdate + ", forceOnlineCheck=" + this.forceOnlineCheck + ")";
    }

    public AppVersionCheck(boolean hasUpdate, int versionCode, String versionName, String downloadUrl, String releaseNotes, boolean forceUpdate, boolean forceOnlineCheck) {
        this.hasUpdate = hasUpdate;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.releaseNotes = releaseNotes;
        this.forceUpdate = forceUpdate;
        this.forceOnlineCheck = forceOnlineCheck;
    }
}
