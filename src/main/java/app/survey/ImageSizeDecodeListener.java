/*
 * Shrinks photos while ImageDecoder reads their header, before any pixels are decoded, by setting
 * a smaller target size on the decoder. Mode 0 divides both edges by a factor from
 * PhotoUtils.computeSampleSize. Any other mode scales the image so its longer edge fits maxSize,
 * raised to at least 64, and keeps the aspect ratio. Images already within the limit keep their
 * source size.
 */
package app.survey;

import android.graphics.ImageDecoder;
import app.dxf.AndroidCompat;
import kotlin.math.MathKt;

/** 照片解码尺寸限制（HeaderDecoded 回调：按采样倍数或最大边长缩小） */
public final class ImageSizeDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int mode;  // 0=按采样倍数缩小，其他=限制最大边长（不小于 64）
    /**
     * Limit in pixels. In mode 0 it is handed to computeSampleSize; in other modes it caps the
     * longer edge after being raised to 64 if smaller.
     */
    public final int maxSize;

    public ImageSizeDecodeListener(int maxSize, int mode) {
        this.mode = mode;
        this.maxSize = maxSize;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
                                ImageDecoder.Source source) {
        switch (mode) {
            case 0: {
                // Both branches make the same two AndroidCompat calls on the decoder before they
                // pick a size.
                AndroidCompat.setSoftwareAllocator(decoder); AndroidCompat.disableMutableRequired(decoder);
                int sample = PhotoUtils.computeSampleSize(info.getSize().getWidth(), info.getSize().getHeight(), maxSize);
                // A factor of 1 or less leaves the source size. Integer division can reach 0 on a
                // very thin image, so each edge is clamped to 1.
                if (sample > 1) {
                    int targetW = info.getSize().getWidth() / sample;
                    if (targetW < 1) targetW = 1;
                    int targetH = info.getSize().getHeight() / sample;
                    if (targetH < 1) targetH = 1;
                    decoder.setTargetSize(targetW, targetH);
                }
                break;
            }
            default: {
                AndroidCompat.setSoftwareAllocator(decoder); AndroidCompat.disableMutableRequired(decoder);
                int max = maxSize < 64 ? 64 : maxSize;
                int currentMax = Math.max(info.getSize().getWidth(), info.getSize().getHeight());
                // Guards the division below when the header reports a zero size.
                if (currentMax < 1) currentMax = 1;
                // Example: 4000x3000 with maxSize 1024 gives scale 0.256 and a target of 1024x768.
                // An 800x600 image is under the cap and is not resized.
                if (currentMax > max) {
                    float scale = (float) max / currentMax;
                    int targetW = MathKt.roundToInt(info.getSize().getWidth() * scale);
                    if (targetW < 1) targetW = 1;
                    int targetH = MathKt.roundToInt(info.getSize().getHeight() * scale);
                    if (targetH < 1) targetH = 1;
                    decoder.setTargetSize(targetW, targetH);
                }
                break;
            }
        }
    }
}
