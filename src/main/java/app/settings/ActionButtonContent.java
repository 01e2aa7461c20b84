/*
 * Supplies the inner content of several buttons and cards through one three-argument composable
 * lambda, whose branch is fixed by $variant at construction. The caller passes the receiver scope,
 * the Composer and the changed flags. Each branch reads the single captured $state during
 * composition, so writing that state recomposes the content. The value type in $state depends on
 * the branch: Boolean for 0 and 2, String for 1, PackageType for 3, and a nullable String for
 * every other variant. Each constructor call must pair the variant with a state of the matching
 * type, or the casts in invoke fail.
 */
package app.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.survey.PackageType;
import app.theme.ThemeColors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Arity 3 is passed to Lambda so the object can fill any Function3 content slot, such as the
 * RowScope content of a button or the ColumnScope content of a card.
 */
public final class ActionButtonContent extends Lambda implements Function3 {
    /**
     * Values 0 to 3 select their own branch; any other value, negative ones included, takes the
     * default card branch.
     */
    public final int $variant;
    /**
     * Only read here, never written; the owner of the state drives every change of label or
     * colour.
     */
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
                    RowScope OutlinedButton = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    // The body is skipped when the changed flags report unchanged inputs and the
                    // composer allows skipping; every branch opens with this same test.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The replace group wraps the optional spinner so the group structure
                        // stays the same whether or not the spinner is emitted; endReplaceGroup
                        // runs on both paths.
                        composer.startReplaceGroup(-1425697292);
                        State checking = this.$state;
                        // A true flag puts a progress indicator of size 16 and a spacer of width 6
                        // ahead of the label; false shows the label alone.
                        if ((Boolean) checking.getValue()) {
                            Modifier.Companion modifierCompanion = Modifier.Companion;
                            Material3.CircularProgressIndicator(FoundationLayout.size(modifierCompanion, 16), 0L, 2, 0L, 0, composer, 390, 26);
                            SpacerKt.Spacer(FoundationLayout.width(modifierCompanion, 6), composer, 6);
                        }
                        composer.endReplaceGroup();
                        // The label is one of two fixed texts chosen by the same Boolean, styled
                        // with bodyMedium taken from LocalTypography.
                        Material3.Text(((Boolean) checking.getValue()).booleanValue() ? "\u6b63\u5728\u68c0\u67e5"
                                : "\u68c0\u67e5\u66f4\u65b0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowScope Button = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label text is fixed; only its colour varies. The String state is
                        // trimmed and compared to one fixed phrase: equal gives
                        // ThemeColors.highlight, anything else gives ThemeColors.hintColor. For
                        // example, the phrase with a leading and trailing space still matches
                        // after the trim, while a partial phrase keeps the hint colour.
                        Material3.Text("\u521d\u59cb\u5316\u7cfb\u7edf", null,
                                Intrinsics.areEqual(StringsKt.trim((CharSequence) (String) this.$state.getValue()).toString(),
                                "\u786e\u8ba4\u521d\u59cb\u5316") ? ThemeColors.highlight : ThemeColors.hintColor, TextUnitKt.getSp(14), null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RowScope TextButton = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Two fixed texts toggle on the Boolean state, with no explicit colour or
                        // style.
                        Material3.Text(((Boolean) this.$state.getValue()).booleanValue() ? "\u8865\u6253\u4e2d..."
                                : "\u5f00\u59cb\u8865\u6253", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ColumnScope Card = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The message is chosen by ordinal: 0 and 1 each have a fixed text, and
                        // any other ordinal throws NoWhenBranchMatchedException, so a new
                        // PackageType constant needs its own branch here.
                        PackageType kind = (PackageType) this.$state.getValue();
                        int ordinal = kind.ordinal();
                        String str;
                        if (ordinal == 0) {
                            str = "\u6b63\u5728\u5bfc\u5165\u5e95\u56fe\u6570\u636e\u5305\uff0c\u8bf7\u7a0d\u5019\u2026";
                        } else {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            str = "\u6b63\u5728\u5bfc\u5165\u7b7e\u7ae0\u6570\u636e\u5e93\uff0c\u8bf7\u7a0d\u5019\u2026";
                        }
                        // Drawn at 14sp in the primary colour of LocalColorScheme, padded by 20
                        // and 14.
                        Material3.Text(str, FoundationLayout.padding(Modifier.Companion, 20, 14), Material3.getPrimary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())),
                                TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                                0, 131056);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope Card = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int changed = ((Number) o2).intValue();
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Builds a Column node by hand with top arrangement, start alignment and
                        // padding 10. The steps follow the node protocol: startReusableNode,
                        // create the node on first insertion or reuse the existing one, set the
                        // measure policy, resolved composition locals, key hash and modifier, then
                        // emit the children and call endNode.
                        Modifier padding = FoundationLayout.padding(Modifier.Companion, 10);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padding);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeRuntime.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is applied only on insertion or when it differs from the
                        // remembered value, so an unchanged node is not updated on every
                        // recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                            composer.updateRememberedValue(Integer.valueOf(keyHash));
                            composer.apply(Integer.valueOf(keyHash), setCompositeKeyHash);
                        }
                        ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        long titleColor = ThemeColors.secondaryColor;
                        FontWeight titleWeight = FontWeight.Companion.getBold();
                        // Bold 13sp title in ThemeColors.secondaryColor.
                        Material3.Text("\u5ba1\u6838\u672a\u901a\u8fc7", null, titleColor, TextUnitKt.getSp(13), null, titleWeight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
                        // The group around the optional reason line keeps the closing text in the
                        // same group position whether or not the reason is shown.
                        composer.startReplaceGroup(-581156961);
                        State reason = this.$state;
                        // A null, empty or whitespace-only reason hides the line. For example, "
                        // " is skipped, while "x" appears as 12sp text in ThemeColors.hintColor.
                        if (reason.getValue() != null && !StringsKt.isBlank((String) reason.getValue())) {
                            Material3.Text((String) reason.getValue(), null, ThemeColors.hintColor, TextUnitKt.getSp(12), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        }
                        composer.endReplaceGroup();
                        // The closing text is always shown, at 12sp in ThemeColors.hintColor.
                        Material3.Text("\u8bf7\u4fee\u6539\u4fe1\u606f\u540e\u91cd\u65b0\u63d0\u4ea4", null, ThemeColors.hintColor,
                                TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                3462, 0, 131058);
                        // Closes the column node; it must follow all three texts so that they
                        // become its children.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
