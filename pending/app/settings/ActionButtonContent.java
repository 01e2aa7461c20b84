package app.settings;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import app.survey.PackageType;
import app.survey.SurveyRecordUtils;
import app.text.StringUtils;
import app.text.StringUtils2;

import base.Unit;

import errors.UnknownBranchException;

import font.TypographyTokens;

import functions.ComposableFunction3;

import graphics.Palette;

import helpers.ErrorMessages;

import lang.Intrinsics;
import lang.Lambda;

import layout.BoxLayoutPolicy;
import layout.ButtonScope;
import layout.ColumnPolicy;
import layout.ContainerScope;
import layout.RowColumnDefaults;
import layout.Spacers;

import material.AppThemeHolder;
import material.AppThemeKey;
import material.ButtonComposable;
import material.Spinners;
import material.Table;
import material.TableStyle;

import node.ComposeNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import palette.ThemeColors;

import runtime.Composer;
import runtime.ComposerUpdater;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.ReadableState;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

/**
 * The type of $state depends on the variant. It is Boolean for 0 and 2, String for 1 and the
 * default, and PackageType for 3. A mismatched type fails its cast when composed.
 */
public final class ActionButtonContent extends Lambda implements ComposableFunction3 {
    public final int $variant;
    public final MutableState $state;

    public ActionButtonContent(MutableState state, int variant) {
        super(3);
        this.$variant = variant;
        this.$state = state;
    }

    // Each variant renders the content of a different button or card.
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (this.$variant) {
            case 0:
                {
                    ButtonScope OutlinedButton = (ButtonScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    // Recomposition is skipped only when the changed flags report no differing
                    // input and the composer allows skipping.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The spinner has its own group, so the label's slot stays stable when the
                        // spinner appears or disappears.
                        composer.startReplaceGroup(-1425697292);
                        ReadableState checking = this.$state;
                        if ((Boolean) checking.getValue()) {
                            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                            // The spinner and the 6-wide spacer come before the label and only
                            // while the check is running.
                            Spinners.circular(c_2.l(modifierCompanion, 16), 0L, 2, 0L, 0, composer, 390, 26);
                            Spacers.spacer(composer, c_2.p(modifierCompanion, 6));
                        }
                        composer.end(false);
                        // The label switches on the same checking flag as the spinner.
                        ButtonComposable.Text(((Boolean) checking.getValue()).booleanValue() ? "\u6b63\u5728\u68c0\u67e5"
                                : "\u68c0\u67e5\u66f4\u65b0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, ((AppThemeHolder) composer.consume(AppThemeKey.local)).bodyText, composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ButtonScope Button = (ButtonScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label is highlighted only when the trimmed input equals the
                        // confirmation phrase exactly. Outer spaces are ignored, while case and
                        // inner whitespace still count.
                        ButtonComposable.Text("\u521d\u59cb\u5316\u7cfb\u7edf", null,
                                Intrinsics.areEqual(StringUtils.trim((String) this.$state.getValue()).toString(),
                                "\u786e\u8ba4\u521d\u59cb\u5316") ? Palette.highlight : ThemeColors.hintColor, SurveyRecordUtils.packIntBits(14), null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ButtonScope TextButton = (ButtonScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label shows whether the run is in progress.
                        ButtonComposable.Text(((Boolean) this.$state.getValue()).booleanValue() ? "\u8865\u6253\u4e2d..."
                                : "\u5f00\u59cb\u8865\u6253", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ContainerScope Card = (ContainerScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        PackageType kind = (PackageType) this.$state.getValue();
                        // Only ordinals 0 and 1 have a message. Any other PackageType value throws
                        // UnknownBranchException during composition, so a new constant needs its
                        // own branch here.
                        int ordinal = kind.ordinal();
                        String str;
                        if (ordinal == 0) {
                            str = "\u6b63\u5728\u5bfc\u5165\u5e95\u56fe\u6570\u636e\u5305\uff0c\u8bf7\u7a0d\u5019\u2026";
                        } else {
                            if (ordinal != 1) {
                                throw new UnknownBranchException();
                            }
                            str = "\u6b63\u5728\u5bfc\u5165\u7b7e\u7ae0\u6570\u636e\u5e93\uff0c\u8bf7\u7a0d\u5019\u2026";
                        }
                        // The text colour comes from the current table style.
                        ButtonComposable.Text(str, b_2.i(ModifierCompanion.INSTANCE, 20, 14), ((TableStyle) composer.consume(Table.local)).primaryTextColor,
                                SurveyRecordUtils.packIntBits(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                                0, 131056);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ContainerScope Card = (ContainerScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier padding = b_2.h(ModifierCompanion.INSTANCE, 10);
                        // A top-start column holding the title, the optional reason and the
                        // closing instruction.
                        ColumnPolicy columnPolicy = BoxLayoutPolicy.create(RowColumnDefaults.top, Alignments.start, composer, 0);
                        int keyHash = composer.compoundKeyHash;
                        CompositionLocalMap locals = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padding);
                        NodeFactory factory = ComposeNodeCompanion.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, columnPolicy);
                        ComposerUpdater.set(composer, ComposeNodeCompanion.setResolvedCompositionLocals, locals);
                        NodeSetter setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ErrorMessages.applyKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, materialized);
                        long titleColor = ThemeColors.secondaryColor;
                        TypographyTokens titleWeight = TypographyTokens.boldWeight;
                        ButtonComposable.Text("\u5ba1\u6838\u672a\u901a\u8fc7", null, titleColor, SurveyRecordUtils.packIntBits(13), null, titleWeight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
                        // The reason line has its own group and is composed only when the reason
                        // is non-blank.
                        composer.startReplaceGroup(-581156961);
                        ReadableState reason = this.$state;
                        if (!StringUtils2.isNullOrBlank((String) reason.getValue())) {
                            ButtonComposable.Text((String) reason.getValue(), null, ThemeColors.hintColor, SurveyRecordUtils.packIntBits(12), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        }
                        composer.end(false);
                        ButtonComposable.Text("\u8bf7\u4fee\u6539\u4fe1\u606f\u540e\u91cd\u65b0\u63d0\u4ea4", null, ThemeColors.hintColor,
                                SurveyRecordUtils.packIntBits(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                3462, 0, 131058);
                        // Closes the column node opened above.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
