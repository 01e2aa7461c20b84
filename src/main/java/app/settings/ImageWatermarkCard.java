/*
 * Lays out the body of a settings card as a single column spaced by 2. It holds three switch rows
 * separated by two translucent outline dividers: compressing images on save, watermarking house
 * photos and watermarking 指界 photos. Each row takes its title, the boolean stored for it and the
 * WatermarkPrefSetter paired with it. All of these are final and fixed at construction, so a
 * changed preference needs a new instance. When the changed bits allow it and the composer is
 * skipping, the whole column is skipped instead.
 */
package app.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.survey.SettingsCardKt;
import app.survey.WatermarkPrefSetter;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Booleans and setters come in pairs, one pair per row, and the constructor takes them pair by
 * pair in row order.
 */
public final class ImageWatermarkCard extends Lambda implements Function3 {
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
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        Unit unit;
        ColumnScope scope = (ColumnScope) receiver;
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Throws if scope is null; scope is not otherwise used.
        Intrinsics.checkNotNullParameter(scope, "$this$SettingsCard");
        // 81 keeps bits 0, 4 and 6. Drawing is skipped only when bit 4 alone survives and getSkipping()
        // holds. For example 16 or 18 can skip, while 17 or 80 always draw.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // Rows sit 2 apart and are aligned to the start.
            Arrangement.HorizontalOrVertical verticalArrangement = FoundationLayout.spacedBy(2);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 6);
            // The hash, locals and modifier are read before startReusableNode() and written onto
            // the node once it exists.
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // getInserting() decides between creating a fresh ComposeUiNode and reusing the one
            // from an earlier pass.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is remembered and applied only when inserting or when it differs from
            // the Integer remembered last time.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                composer.updateRememberedValue(Integer.valueOf(hash)); composer.apply(Integer.valueOf(hash), setHash);
            }
            ComposeRuntime.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            // The rows and dividers must stay between startReusableNode() and the endNode() below, so they fall
            // inside the column node.
            SettingsCardKt.switchRow("保存时压缩图片", this.compressImages, this.compressImagesLabel, composer, 6);
            long dividerColor = ThemeColors.outline;
            // Of the three rows, only the first and second are followed by a divider, each drawn
            // in outline at 0.4f through UiGraphics.copy.
            Material3.HorizontalDivider(null, 0.0f, UiGraphics.copy(dividerColor, 0.4f), composer, 0, 3);
            SettingsCardKt.switchRow("房屋照片水印", this.watermarkHouse, this.watermarkHouseLabel, composer, 6);
            Material3.HorizontalDivider(null, 0.0f, UiGraphics.copy(dividerColor, 0.4f), composer, 0, 3);
            SettingsCardKt.switchRow("指界照片水印", this.watermarkFinger, this.watermarkFingerLabel, composer, 6);
            // Closes the column opened by startReusableNode().
            composer.endNode();
            unit = Unit.INSTANCE;
        } else {
            // The skip branch opens no node, so it needs no endNode().
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
