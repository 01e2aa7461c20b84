/*
 * Carries the four counters of one batch watermark pass: pending, succeeded, unresolved and
 * failed. The object is immutable. equals compares all four counts, and hashCode mixes them in the
 * same order, so equal results hash alike.
 */
package app.survey;

/** 批量水印统计结果 */
public final class BatchWatermarkResult {

    public final int pendingCount;

    public final int successCount;

    public final int unresolvedCount;

    public final int failedCount;

    public BatchWatermarkResult(int pendingCount, int successCount, int unresolvedCount, int failedCount) {
        this.pendingCount = pendingCount;
        this.successCount = successCount;
        this.unresolvedCount = unresolvedCount;
        this.failedCount = failedCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BatchWatermarkResult)) return false;
        BatchWatermarkResult other = (BatchWatermarkResult) o;
        if (this.pendingCount != other.pendingCount) return false;
        if (this.successCount != other.successCount) return false;
        if (this.unresolvedCount != other.unresolvedCount) return false;
        if (this.failedCount != other.failedCount) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next count and multiplies by 31. Counts 1, 2, 0, 0 give 1, then
        // (31+2)*31 = 1023, then 1023*31 = 31713, then 31713 + 0 = 31713.
        int _hash = Integer.hashCode(this.pendingCount);
        _hash = ((_hash * 31) + Integer.hashCode(this.successCount)) * 31;
        _hash = (_hash + Integer.hashCode(this.unresolvedCount)) * 31;
        return _hash + Integer.hashCode(this.failedCount);
    }

    @Override
    public String toString() {
        return "BatchWatermarkResult(pendingCount=" + this.pendingCount + ", successCount=" + this.successCount + ", unresolvedCount=" + this.unresolvedCount + ", failedCount=" + this.failedCount + ")";
    }
}
