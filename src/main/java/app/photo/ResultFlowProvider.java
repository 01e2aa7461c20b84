/*
 * Creates a new observable Boolean state seeded from one flag of an ImageSaveConfig, chosen by
 * kind: 0 reads boundaryWatermarkEnabled, 1 reads compressEnabled, and any other value reads
 * houseWatermarkEnabled.
 */
package app.photo;

import app.survey.ImageSaveConfig;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
                // Under structural equality, writing an equal Boolean is not treated as a change.
                // The flag is read each time invoke runs.
                return SnapshotStateKt.mutableStateOf(Boolean.valueOf(this.data.boundaryWatermarkEnabled), SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return SnapshotStateKt.mutableStateOf(Boolean.valueOf(this.data.compressEnabled), SnapshotStateKt.structuralEqualityPolicy());
            default:
                return SnapshotStateKt.mutableStateOf(Boolean.valueOf(this.data.houseWatermarkEnabled), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
