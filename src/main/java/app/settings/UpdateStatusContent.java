/*
 * Supplies two kinds of two-argument composable content, chosen by $variant: an update status text
 * and a circular progress indicator. The shared fields change meaning with the branch. For variant
 * 0, $captured is a MutableState holding a nullable AppVersionCheck. For any other variant,
 * $captured is a Modifier and $packed is a packed size read through UiUnit. Each constructor call
 * must pair the variant with values of those kinds, or the casts in invoke fail.
 */
package app.settings;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.compat.UiUnit;
import app.license2.AppVersionCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Arity 2 matches a content slot that receives only the Composer and the changed flags.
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
                    // This branch masks the changed flags differently from the default branch;
                    // either way, unchanged input with a skipping composer emits nothing.
                    if ((((Number) o1).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Reading the state here makes the text recompose when a new check result
                        // is stored.
                        AppVersionCheck value = (AppVersionCheck) ((MutableState) this.$captured).getValue();
                        String statusText;
                        // A null value means no check has run and gives its own fixed text.
                        // Otherwise, hasUpdate with a non-blank versionName appends the name to a
                        // fixed prefix, so "2.1" ends the text with 2.1.
                        if (value == null) {
                            statusText = "\u5c1a\u672a\u68c0\u67e5\u66f4\u65b0";
                        } else {
                            boolean hasUpdate = value.hasUpdate;
                            if (hasUpdate) {
                                String version = value.versionName;
                                if (!(version == null || StringsKt.isBlank(version))) {
                                    statusText = "\u53d1\u73b0\u53ef\u7528\u7248\u672c\uff1av".concat(version);
                                } else {
                                    // Inside this branch hasUpdate is true, so the ternary always
                                    // yields its first text, for a null or blank versionName.
                                    statusText = hasUpdate ? "\u53d1\u73b0\u53ef\u7528\u66f4\u65b0"
                                            : "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c";
                                }
                            } else {
                                // Here hasUpdate is false, so the ternary always yields its second
                                // text.
                                statusText = hasUpdate ? "\u53d1\u73b0\u53ef\u7528\u66f4\u65b0"
                                        : "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c";
                            }
                        }
                        // Padding is 12 and 10, with medium weight over the bodyMedium style;
                        // $packed is passed as the colour argument.
                        Modifier padding = FoundationLayout.padding(Modifier.Companion, 12, 10);
                        TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        FontWeight weight = FontWeight.Companion.getMedium();
                        Material3.Text(statusText, padding, this.$packed, 0L, null, weight, null, 0L, null, null, 0L, 0,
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
                            // With a real size, a Box centres the indicator. sizeIn gives the Box
                            // the packed width and height as minimums and leaves the maximums
                            // unbounded through NaN.
                            composer.startReplaceGroup(1828881000);
                            float width = UiUnit.dpSizeWidth(size);
                            float height = UiUnit.dpSizeHeight(size);
                            Modifier sized = FoundationLayout.sizeIn((Modifier) this.$captured, width, height, Float.NaN, Float.NaN);
                            // The Box node is built by hand with centred alignment and
                            // propagateMinConstraints false. It is then created or reused, and its
                            // policy, locals, key hash and modifier are set before the child.
                            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                            int keyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, sized);
                            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposeRuntime.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            ComposeRuntime.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The key hash is applied only on insertion or when it differs from
                            // the remembered value.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setCompositeKeyHash);
                            }
                            ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                            // The indicator carries no modifier of its own; the captured modifier
                            // and the minimum size sit on the Box.
                            Material3.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // endNode() closes the box node and endReplaceGroup() closes the replace
                            // group.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            // With the unspecified size, no Box is created and the captured
                            // modifier goes straight to the indicator. The two branches use
                            // distinct group keys, so switching between them does not reuse the
                            // other branch's slots.
                            composer.startReplaceGroup(1829217412);
                            Material3.CircularProgressIndicator((Modifier) this.$captured, 0L, 0.0F, 0L, 0, composer, 0, 30);
                            composer.endReplaceGroup();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
