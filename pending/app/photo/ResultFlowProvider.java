package app.photo;

import app.survey.ImageSaveConfig;

import T1.Function0;

import U1.Lambda;

/**
 * kind picks the wrapped flag: 0 is the boundary watermark, 1 is compression, and any other value
 * is the house watermark.
 */
public final class ResultFlowProvider extends Lambda implements Function0 {
    public final int kind;
    public final ImageSaveConfig data;

    public ResultFlowProvider(ImageSaveConfig imageSaveConfig, int kind) {
        super(0);
        this.kind = kind;
        this.data = imageSaveConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return L.d.N(Boolean.valueOf(this.data.boundaryWatermarkEnabled), L.W_2.h);
            case 1:
                return L.d.N(Boolean.valueOf(this.data.compressEnabled), L.W_2.h);
            default:
                return L.d.N(Boolean.valueOf(this.data.houseWatermarkEnabled), L.W_2.h);
        }
    }
}
