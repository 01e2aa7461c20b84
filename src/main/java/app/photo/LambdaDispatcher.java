/*
 * Draws one of two dialog bodies in Compose, chosen by caseIndex: a column that sets a right
 * holder's original mailing address beside a proposed correction and suspect characters, or a
 * column that names the version an app update requires plus optional release notes. Each body
 * first checks the change mask and the skipping flag. It then builds a Column layout node step by
 * step, emits Material3 text lines read from the captured object, and closes the node. Any other
 * index draws nothing.
 */
package app.photo;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.ScrollKt;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.license2.AppVersionCheck;
import app.survey.AddressFieldCorrection;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Two-argument lambda bodies shared by several call sites, selected by caseIndex. Case 1 is the text of the collect
// form's address check, case 18 the forced-update dialog's text (AddressLookupKt.UpdateDialog); the app's case 0 waits
// in LambdaDispatcher.unbuilt.java, the library cases are in
// LambdaDispatcher.library.java.
public final class LambdaDispatcher extends Lambda implements Function2 {
    /**
     * Selects the body that invoke runs. It is fixed at construction, so one instance always draws
     * the same content. Indices other than 1 and 18 reach the default branch and return Unit
     * without emitting anything.
     */
    public final int caseIndex;
    /**
     * Data read by the chosen body: cast to AddressFieldCorrection in case 1 and to
     * AppVersionCheck in case 18. A mismatched pairing throws ClassCastException on first
     * composition.
     */
    public final Object captured;

    public LambdaDispatcher(int caseIndex, Object captured) {
        // Declares arity 2 to the Kotlin Lambda base, matching invoke(composer, change mask).
        super(2);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 1:
                Composer composer2 = (Composer) first;
                // Masked change bits equal to 2 mean the caller passed nothing new. If the
                // composer also allows skipping, the earlier output is kept and nothing is
                // rebuilt.
                if ((((Number) second).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The column fills the width and scrolls vertically, using a remembered scroll
                    // state that starts at offset 0, so long content stays reachable inside a
                    // bounded dialog.
                    Modifier scrolledModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false);
                    // Children are spaced 8 apart and aligned to the start edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(FoundationLayout.spacedBy(8), Alignment.Companion.getStart(), composer2, 6);
                    int currentCompositeKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, scrolledModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Opens the layout node. A new node is created only while inserting; on
                    // recomposition the existing node is reused, so its state survives.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeRuntime.set(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The composite key hash is written to the node only when the node is new or
                    // the remembered hash differs, which avoids a redundant apply on every
                    // recomposition.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        composer2.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                        composer2.apply(Integer.valueOf(currentCompositeKeyHash), ComposeUiNode.Companion.getSetCompositeKeyHash());
                    }
                    ComposeRuntime.set(composer2, materialized, ComposeUiNode.Companion.getSetModifier());
                    AddressFieldCorrection correction = (AddressFieldCorrection) this.captured;
                    // Owner numbers shown to the user start at 1. For example, ownerIndex 0
                    // produces the heading for right holder 1.
                    Material3.Text("权利人" + (correction.ownerIndex + 1) + "通讯地址建议核对：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    String originalLine = "原地址：" + correction.originalAddress;
                    Typography typography = (Typography) composer2.consume(TypographyKt.getLocalTypography());
                    Material3.Text(originalLine, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodyMedium(), composer2, 0, 0, 65534);
                    String correctedLine = "建议修改为：" + correction.correctedAddress;
                    androidx.compose.ui.text.TextStyle bodyStyle = typography.getBodyMedium();
                    // The proposed address uses the highlight color as well as the body-medium
                    // style. The original line above it takes only the style.
                    Material3.Text(correctedLine, null, ThemeColors.highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer2, 0, 0, 65530);
                    LabelFormatter formatter = LabelFormatter.PADDED_4;
                    // Suggestions are joined with a full-width comma and no prefix or suffix. The
                    // limit is -1, so the "..." truncation never applies. Each item passes through
                    // PADDED_4 first. An empty list yields "", which the blank check below drops.
                    String suggestionText = CollectionsKt.joinToString(correction.suggestions, "，", "", "", -1, "...", formatter);
                    // The keyed replace group wraps the optional line. Switching between blank and
                    // non-blank suggestions then replaces only this group instead of shifting the
                    // slots of later calls.
                    composer2.startReplaceGroup(1298898987);
                    if (!StringsKt.isBlank(suggestionText)) {
                        String suggestionLine = "疑似字词：".concat(suggestionText);
                        androidx.compose.ui.text.TextStyle captionStyle = typography.getBodySmall();
                        Material3.Text(suggestionLine, null, ThemeColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer2, 0, 0, 65530);
                    }
                    composer2.endReplaceGroup();
                    // Closes the node opened by startReusableNode. The else branch must always
                    // reach it, or the composer's node nesting stays unbalanced.
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer5 = (Composer) first;
                // Same skip check as case 1.
                if ((((Number) second).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    Arrangement.HorizontalOrVertical spacing = FoundationLayout.spacedBy(8);
                    // Unlike case 1, the column takes the bare modifier. It neither fills the
                    // width nor scrolls, so it wraps its content.
                    Modifier.Companion columnModifier = Modifier.Companion;
                    MeasurePolicy measurePolicy3 = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer5, 6);
                    int currentCompositeKeyHash3 = composer5.getCompoundKeyHash();
                    CompositionLocalMap localMap3 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composer5, columnModifier);
                    Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory3);
                    } else {
                        composer5.useNode();
                    }
                    ComposeRuntime.set(composer5, measurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer5, localMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer5.getInserting() || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        composer5.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3));
                        composer5.apply(Integer.valueOf(currentCompositeKeyHash3), ComposeUiNode.Companion.getSetCompositeKeyHash());
                    }
                    ComposeRuntime.set(composer5, materialized3, ComposeUiNode.Companion.getSetModifier());
                    AppVersionCheck versionCheck = (AppVersionCheck) this.captured;
                    String upgradeMessage = "当前版本需要升级到 " + versionCheck.versionName + " 后继续使用。";
                    Composer composer6 = composer5;
                    Material3.Text(upgradeMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    composer6.startReplaceGroup(-1578460858);
                    String releaseNotes = versionCheck.releaseNotes;
                    // Release notes are optional. A blank value leaves only the upgrade sentence;
                    // otherwise the notes follow it in the muted color at 14sp.
                    if (!StringsKt.isBlank(releaseNotes)) {
                        Material3.Text(releaseNotes, null, ThemeColors.muted, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 3072, 0, 131058);
                    }
                    composer6.endReplaceGroup();
                    // Closes the node opened above, after the optional notes group has ended.
                    composer6.endNode();
                }
                return Unit.INSTANCE;
            default:
                // Unknown indices compose nothing but still return Unit.
                return Unit.INSTANCE;
        }
    }
}
