/*
 * Immutable tally of one import run: parcels that became new points, existing points that were
 * updated, and rows skipped for a blank parcel code or unusable geometry.
 */
package app.survey;

public final class SignatureImportResult {

    public final int inserted;

    public final int updated;

    public final int skipped;

    public SignatureImportResult(int inserted, int updated, int skipped) {
        this.inserted = inserted;
        this.updated = updated;
        this.skipped = skipped;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignatureImportResult)) {
            return false;
        }
        SignatureImportResult signatureImportResult = (SignatureImportResult) obj;
        // Two results are equal only when all three counts match.
        return this.inserted == signatureImportResult.inserted && this.updated == signatureImportResult.updated && this.skipped == signatureImportResult.skipped;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to (1·31 + 2)·31 + 3 =
        // 1026.
        return Integer.hashCode(this.skipped) + (Integer.hashCode(this.inserted) * 31 + Integer.hashCode(this.updated)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SignatureImportResult(inserted=");
        sb.append(this.inserted);
        sb.append(", updated=");
        sb.append(this.updated);
        sb.append(", skipped=");
        return sb.append(this.skipped).append(")").toString();
    }
}
