package app.survey;

/** 照片项配置。*/
public final class PhotoConfig {
    public final String id;
    public final String label;
    public final int maxCount;
    public final boolean perItem;

    /**
     * maxCount and perItem are stored without a range check.
     */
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
        return U1.i_2.a(this.id, photoConfig.id) && U1.i_2.a(this.label, photoConfig.label) && this.maxCount == photoConfig.maxCount && this.perItem == photoConfig.perItem;
    }

    public final int hashCode() {
        // id is dereferenced directly, so hashCode needs a non-null id even though equals compares
        // id null-tolerantly.
        return Boolean.hashCode(this.perItem) + m.i_2.b(this.maxCount, C.j_2.d(this.id.hashCode() * 31, 31, this.label), 31);
    }

    public final String toString() {
        return "PhotoConfig(id=" + this.id + ", label=" + this.label + ", maxCount=" + this.maxCount + ", perItem=" + this.perItem + ")";
    }
}
