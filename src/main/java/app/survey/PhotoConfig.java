/*
 * Value holder for one photo slot: id, label, a maxCount and a perItem flag, with equality,
 * hashing and toString over all four fields.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

/** 照片项配置。*/
public final class PhotoConfig {
    public final String id;
    public final String label;
    public final int maxCount;
    public final boolean perItem;

    public PhotoConfig(String id, String label, int maxCount, boolean perItem) {
        this.id = id;
        this.label = label;
        this.maxCount = maxCount;
        this.perItem = perItem;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoConfig)) {
            return false;
        }
        PhotoConfig photoConfig = (PhotoConfig) obj;
        return Intrinsics.areEqual(this.id, photoConfig.id) && Intrinsics.areEqual(this.label, photoConfig.label) && this.maxCount == photoConfig.maxCount && this.perItem == photoConfig.perItem;
    }

    public final int hashCode() {
        // Chain order is id, label, maxCount, perItem; id and label are called directly, so they
        // must be non-null here even though equals uses Intrinsics.areEqual for them.
        return Boolean.hashCode(this.perItem) + (Integer.hashCode(this.maxCount) + (this.id.hashCode() * 31 + this.label.hashCode()) * 31) * 31;
    }

    public final String toString() {
        return "PhotoConfig(id=" + this.id + ", label=" + this.label + ", maxCount=" + this.maxCount + ", perItem=" + this.perItem + ")";
    }
}
