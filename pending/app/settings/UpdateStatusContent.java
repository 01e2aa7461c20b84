package app.settings;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import app.license2.AppVersionCheck;
import app.text.StringUtils2;

import base.Unit;

import font.TypographyTokens;

import functions.Function2;

import helpers.ErrorMessages;

import indicators.ProgressIndicators;

import lang.Intrinsics;
import lang.Lambda;

import layout.BoxPolicies;

import material.AppThemeHolder;
import material.AppThemeKey;
import material.ButtonComposable;

import measure.FormField;

import node.ComposeNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import runtime.Composer;
import runtime.ComposerUpdater;
import runtime.CompositionLocalMap;
import runtime.MutableState;

import text.LinkOpener;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import units.SizeUtils;

/**
 * $captured must be a MutableState holding an AppVersionCheck for variant 0, and a Modifier for
 * any other variant. A wrong type fails its cast during composition.
 */
public final class UpdateStatusContent extends Lambda implements Function2 {
    public final int $variant;
    public final long $packed;
    public final Object $captured;

    public UpdateStatusContent(long packed, Object captured, int variant) {
        super(2);
        this.$variant = variant;
        this.$packed = packed;
        this.$captured = captured;
    }

    // Variant 0 shows the update status text (packed value is its colour);
    // the other variant shows a progress indicator sized by the packed value.
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.$variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Recomposition is skipped only when the changed flags report no differing
                    // input and the composer allows skipping.
                    if ((((Number) o1).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        AppVersionCheck value = (AppVersionCheck) ((MutableState) this.$captured).getValue();
                        String statusText;
                        // A null check result means no update check has run yet, so a separate
                        // label is shown.
                        if (value == null) {
                            statusText = "\u5c1a\u672a\u68c0\u67e5\u66f4\u65b0";
                        } else {
                            boolean hasUpdate = value.hasUpdate;
                            if (hasUpdate) {
                                String version = value.version;
                                // The version is appended only when it is non-blank. Example:
                                // version "2.1" gives the found-version label ending in "v2.1".
                                if (!StringUtils2.isNullOrBlank(version)) {
                                    statusText = "\u53d1\u73b0\u53ef\u7528\u7248\u672c\uff1av".concat(version);
                                } else {
                                    // With a blank version, the generic update label is used.
                                    statusText = hasUpdate ? "\u53d1\u73b0\u53ef\u7528\u66f4\u65b0"
                                            : "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c";
                                }
                            } else {
                                statusText = hasUpdate ? "\u53d1\u73b0\u53ef\u7528\u66f4\u65b0"
                                        : "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c";
                            }
                        }
                        Modifier padding = b_2.i(ModifierCompanion.INSTANCE, 12, 10);
                        LinkOpener bodyStyle = ((AppThemeHolder) composer.consume(AppThemeKey.local)).bodyText;
                        TypographyTokens weight = TypographyTokens.mediumWeight;
                        // In this variant $packed is the text colour.
                        ButtonComposable.Text(statusText, padding, this.$packed, 0L, null, weight, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, bodyStyle, composer, 196656, 0, 65496);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        long size = this.$packed;
                        // 9205357640488583168L is the packed "unspecified" size.
                        if (size != 9205357640488583168L) {
                            // With a specified size, the indicator sits centred in a box sized
                            // from the packed width and height.
                            composer.startReplaceGroup(1828881000);
                            float width = SizeUtils.width(size);
                            float height = SizeUtils.height(size);
                            // The size is applied on top of the captured modifier.
                            Modifier sized = c_2.k((Modifier) this.$captured, width, height, 0.0F, 0.0F, 12);
                            FormField boxPolicy = BoxPolicies.measurePolicy(Alignments.center, false);
                            int keyHash = composer.compoundKeyHash;
                            CompositionLocalMap locals = composer.currentCompositionLocalMap();
                            Modifier materialized = ModifierMaterializer.materialize(composer, sized);
                            NodeFactory factory = ComposeNodeCompanion.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, boxPolicy);
                            ComposerUpdater.set(composer, ComposeNodeCompanion.setResolvedCompositionLocals, locals);
                            NodeSetter setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                                ErrorMessages.applyKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
                            }
                            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, materialized);
                            // The indicator gets no modifier of its own, so the surrounding box
                            // gives it its size.
                            ProgressIndicators.show(null, composer, 0, 1);
                            // end(true) closes the box node and end(false) closes the replace
                            // group.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            // With an unspecified size, the indicator uses the captured modifier
                            // directly. A different group key keeps the slots of the two branches
                            // apart.
                            composer.startReplaceGroup(1829217412);
                            ProgressIndicators.show((Modifier) this.$captured, composer, 0, 0);
                            composer.end(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
