package app.settings;

import H.r0_2;

import L.o0_2;

import app.survey.SettingsCardKt;
import app.survey.WatermarkPrefSetter;
import app.theme.ThemeColors;

/**
 * Card body with three switch rows: compress images on save, house photo watermark and boundary
 * photo watermark. Each flag is paired with its own WatermarkPrefSetter, and outline-coloured
 * dividers sit between the rows.
 */
public final class ImageWatermarkCard extends U1.j_2 implements T1.f_2 {
    public final boolean compressImages;
    public final WatermarkPrefSetter compressImagesLabel;
    public final boolean watermarkHouse;
    public final WatermarkPrefSetter watermarkHouseLabel;
    public final boolean watermarkFinger;
    public final WatermarkPrefSetter watermarkFingerLabel;

    public ImageWatermarkCard(boolean compressImages, WatermarkPrefSetter compressImagesLabel, boolean watermarkHouse, WatermarkPrefSetter watermarkHouseLabel, boolean watermarkFinger, WatermarkPrefSetter watermarkFingerLabel) {
        super(3);
        this.compressImages = compressImages;
        this.compressImagesLabel = compressImagesLabel;
        this.watermarkHouse = watermarkHouse;
        this.watermarkHouseLabel = watermarkHouseLabel;
        this.watermarkFinger = watermarkFinger;
        this.watermarkFingerLabel = watermarkFingerLabel;
    }

    @Override
    public final Object g(Object receiver, Object composerObj, Object changedObj) {
        G1.n_2 unit;
        s.s_2 scope = (s.s_2) receiver;
        L.p_2 composer = (L.p_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        U1.i_2.e(scope, "$this$SettingsCard");
        // 81 keeps bits 0, 4 and 6. Drawing is skipped only when bit 4 alone survives and C()
        // holds. For example 16 or 18 can skip, while 17 or 80 always draw.
        if ((changed & 81) != 16 || !composer.C()) {
            s.g_2 verticalArrangement = s.j_2.h(2);
            X.n_2 companion = X.n_2.a;
            s.r_2 measurePolicy = s.q_2.a(verticalArrangement, X.b_2.p, composer, 6);
            int hash = composer.P;
            o0_2 locals = composer.n();
            X.q_2 modifier = X.a_2.d(composer, companion);
            w0.j_2.i.getClass();
            w0.n_2 nodeFactory = w0.i_2.b;
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, w0.i_2.e, measurePolicy);
            L.d.W(composer, w0.i_2.d, locals);
            w0.h_2 setHash = w0.i_2.f;
            if (composer.O || !U1.i_2.a(composer.L(), Integer.valueOf(hash))) {
                C.j_2.s(hash, composer, hash, setHash);
            }
            L.d.W(composer, w0.i_2.c, modifier);
            // The rows and dividers must stay between Z() and the q(true) below, so they fall
            // inside the column node.
            SettingsCardKt.switchRow("保存时压缩图片", this.compressImages, this.compressImagesLabel, composer, 6);
            long dividerColor = ThemeColors.outline;
            r0_2.d(null, 0.0f, e0.u_2.b(0.4f, dividerColor), composer, 0, 3);
            SettingsCardKt.switchRow("房屋照片水印", this.watermarkHouse, this.watermarkHouseLabel, composer, 6);
            r0_2.d(null, 0.0f, e0.u_2.b(0.4f, dividerColor), composer, 0, 3);
            SettingsCardKt.switchRow("指界照片水印", this.watermarkFinger, this.watermarkFingerLabel, composer, 6);
            // Closes the column opened by Z().
            composer.q(true);
            unit = G1.n_2.a;
        } else {
            composer.Q();
            unit = G1.n_2.a;
        }
        return unit;
    }
}
