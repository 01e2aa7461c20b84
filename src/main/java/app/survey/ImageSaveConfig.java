/*
 * Holds the settings for saving images: a minimum side length, a compression switch and two
 * watermark switches. Equality, hashing and the string form are all built from these four fields.
 */
package app.survey;

public final class ImageSaveConfig {
    public final boolean boundaryWatermarkEnabled;
    public final boolean compressEnabled;
    public final boolean houseWatermarkEnabled;
    public final int minSide;

    /**
     * Arguments run minSide first, then compression, house watermark and boundary watermark. The
     * three flags share one type, so swapping any two still compiles but silently changes
     * behaviour.
     */
    public ImageSaveConfig(int minSide, boolean compressEnabled, boolean houseWatermarkEnabled, boolean boundaryWatermarkEnabled) {
        this.compressEnabled = compressEnabled;
        this.minSide = minSide;
        this.houseWatermarkEnabled = houseWatermarkEnabled;
        this.boundaryWatermarkEnabled = boundaryWatermarkEnabled;
    }

    public final int getMinSide() {
        return this.minSide;
    }

    /**
     * Two configs are equal only when all four fields match; identity short-circuits, and any
     * object that is not an ImageSaveConfig, null included, gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSaveConfig)) {
            return false;
        }
        ImageSaveConfig imageSaveConfig = (ImageSaveConfig) obj;
        if (this.compressEnabled != imageSaveConfig.compressEnabled) {
            return false;
        }
        if (this.minSide != imageSaveConfig.minSide) {
            return false;
        }
        if (this.houseWatermarkEnabled != imageSaveConfig.houseWatermarkEnabled) {
            return false;
        }
        return this.boundaryWatermarkEnabled == imageSaveConfig.boundaryWatermarkEnabled;
    }

    /**
     * Folds compress, minSide, house and boundary in that order with multiplier 31, using 1231 for
     * true and 1237 for false, so configs that are equal always hash equally.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.boundaryWatermarkEnabled) + ((Boolean.hashCode(this.compressEnabled) * 31 + Integer.hashCode(this.minSide)) * 31 + Boolean.hashCode(this.houseWatermarkEnabled)) * 31;
    }

    @Override
    public final String toString() {
        boolean compress = this.compressEnabled;
        int side = this.minSide;
        boolean houseWatermark = this.houseWatermarkEnabled;
        boolean boundaryWatermark = this.boundaryWatermarkEnabled;
        StringBuilder sb = new StringBuilder("ImageSaveConfig(compressEnabled=");
        sb.append(compress);
        sb.append(", minSide=");
        sb.append(side);
        sb.append(", houseWatermarkEnabled=");
        sb.append(houseWatermark);
        sb.append(", boundaryWatermarkEnabled=");
        sb.append(boundaryWatermark);
        sb.append(")");
        return sb.toString();
    }
}
