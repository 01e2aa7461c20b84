/*
 * Renders the body of the license settings card from the LicenseSnapshot in $stateHolder: a status
 * line, optional payload detail rows, the machine code, a row of two action buttons and an
 * optional status message. All of it sits inside one hand-built Column node. The detail rows and
 * the button row are Row nodes nested in it, each opened with startReusableNode and closed with
 * endNode in strict order. The buttons get action objects built from the captured scope, context,
 * $tabHost and state holders, while their labels come from DialogLambdas. The status message at
 * the bottom is read from $statusMessageState, the same state handed to both actions.
 */
package app.settings;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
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
import androidx.compose.ui.text.TextStyle;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.dxf.SuspendActionLambda;
import app.license2.LicensePayload;
import app.license2.LicenseSnapshot;
import app.license2.MachineInfo;
import app.photo.MultiActionLambda;
import app.theme.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Invoked with the card's ColumnScope, the Composer and the changed flags; the six constructor
 * values are captured once and reused on every recomposition.
 */
public final class LicenseCardContent extends Lambda implements Function3 {
    /**
     * Must hold a non-null LicenseSnapshot. Its payload, valid flag, message and source are read
     * here, and the holder itself goes to both button actions.
     */
    public final MutableState $stateHolder;
    /**
     * Only machineCode is read; it is shown at full width below the detail rows.
     */
    public final MachineInfo $machineCodeInfo;
    public final CoroutineScope $scope;
    /**
     * Read for the bottom status line and also passed to both button actions.
     */
    public final MutableState $statusMessageState;
    public final Context $context;
    /**
     * Never invoked here; it is only forwarded to the two button actions.
     */
    public final Function0 $tabHost;

    public LicenseCardContent(MutableState stateHolder, MachineInfo machineInfo, CoroutineScope coroutineScope,
            MutableState statusMessageState, Context context, Function0 tabHost) {
        super(3);
        this.$stateHolder = stateHolder;
        this.$machineCodeInfo = machineInfo;
        this.$scope = coroutineScope;
        this.$statusMessageState = statusMessageState;
        this.$context = context;
        this.$tabHost = tabHost;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        ColumnScope SettingsCard = (ColumnScope) o;
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // The body is skipped when the changed flags report unchanged inputs and the composer
        // allows skipping.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableState stateHolder = this.$stateHolder;
            // The payload is read once, and null hides both detail rows. The valid flag, message
            // and source are read again from the holder where they are needed.
            LicensePayload licensePayload = ((LicenseSnapshot) stateHolder.getValue()).payload;
            Arrangement.HorizontalOrVertical columnSpacing = FoundationLayout.spacedBy(6);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // A column with spacing 6. Every node below, up to the final endNode(), is a child of
            // it.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, Alignment.Companion.getStart(), composer, 6);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // Only Modifier.Companion is materialized, so the column carries no size or padding of
            // its own.
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeRuntime.set(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeRuntime.set(composer, columnLocals, setLocals);
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Record the key hash when the node is new or its hash changed.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setCompositeKeyHash);
            }
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeRuntime.set(composer, columnModifier, setModifier);
            // A valid snapshot shows one fixed text; an invalid one shows the snapshot's own
            // message string.
            LabelTextKt.LabelText("\u6388\u6743\u72b6\u6001", ((LicenseSnapshot) stateHolder.getValue()).valid ? "\u6709\u6548" : ((LicenseSnapshot) stateHolder.getValue()).message,
                    SizeKt.fillMaxWidth(modifierCompanion, 1.0F), composer, 390);
            // This group wraps the optional detail rows, so the slots after it stay aligned
            // whether or not a payload exists. It is closed by endReplaceGroup() after the if.
            composer.startReplaceGroup(1270499014);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The two detail rows are emitted only when a payload exists. They reuse the column's
            // node factory and setters, but each builds its own row policy, spaced 8 and centred
            // vertically.
            if (licensePayload != null) {
                Modifier licenseRowWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                float rowSpacing = 8;
                MeasurePolicy licenseRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(rowSpacing), centerVertically, composer, 6);
                int licenseRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap licenseRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier licenseRowModifier = ComposedModifierKt.materializeModifier(composer, licenseRowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(composer, licenseRowPolicy, setMeasurePolicy);
                ComposeRuntime.set(composer, licenseRowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(licenseRowKeyHash))) {
                    composer.updateRememberedValue(Integer.valueOf(licenseRowKeyHash)); composer.apply(Integer.valueOf(licenseRowKeyHash), setCompositeKeyHash);
                }
                ComposeRuntime.set(composer, licenseRowModifier, setModifier);
                // Each label in a row gets weight 1 with fill, so the two labels split the row
                // width evenly.
                Modifier licenseNoWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                LabelTextKt.LabelText("\u6388\u6743\u53f7", licensePayload.licenseNo, licenseNoWeight, composer, 6);
                Modifier customerWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                LabelTextKt.LabelText("\u5ba2\u6237", licensePayload.customerName, customerWeight, composer, 6);
                // Closes the license row before the source row opens. Every startReusableNode
                // needs a matching endNode().
                composer.endNode();
                Modifier sourceRowWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                MeasurePolicy sourceRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(rowSpacing), centerVertically, composer, 6);
                int sourceRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap sourceRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier sourceRowModifier = ComposedModifierKt.materializeModifier(composer, sourceRowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(composer, sourceRowPolicy, setMeasurePolicy);
                ComposeRuntime.set(composer, sourceRowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(sourceRowKeyHash))) {
                    composer.updateRememberedValue(Integer.valueOf(sourceRowKeyHash)); composer.apply(Integer.valueOf(sourceRowKeyHash), setCompositeKeyHash);
                }
                ComposeRuntime.set(composer, sourceRowModifier, setModifier);
                String str = ((LicenseSnapshot) stateHolder.getValue()).source;
                // A null or blank source falls back to a fixed text. For example, " " shows the
                // fallback, while "abc" is shown as is.
                LabelTextKt.LabelText("\u6388\u6743\u6765\u6e90", (str == null || StringsKt.isBlank(str)) ? "\u672c\u5730" : str, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 6);
                // The expiry millis are formatted as yyyy-MM-dd with Locale.CHINA in the default
                // time zone, by a formatter created on each composition. For example, 0 gives
                // 1970-01-01 when that zone is UTC.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(licensePayload.expireAtMillis));
                LabelTextKt.LabelText("\u5230\u671f\u65f6\u95f4", format, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, 6);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The machine code is shown whether or not a payload exists, after the optional group
            // closes.
            LabelTextKt.LabelText("\u673a\u5668\u7801", this.$machineCodeInfo.machineCode, SizeKt.fillMaxWidth(modifierCompanion, 1.0F), composer, 390);
            Modifier buttonRowWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // The button row is full width, spaced 8 and centred vertically, and is built with the
            // same node steps as the detail rows.
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(8), centerVertically, composer, 6);
            int buttonRowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(composer, buttonRowWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, buttonRowPolicy, setMeasurePolicy);
            ComposeRuntime.set(composer, buttonRowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonRowKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(buttonRowKeyHash)); composer.apply(Integer.valueOf(buttonRowKeyHash), setCompositeKeyHash);
            }
            ComposeRuntime.set(composer, buttonRowModifier, setModifier);
            MutableState statusMessageState;
            Context context;
            Function0 tabHost;
            // The assignments inside the argument list copy the fields into locals that the second
            // button reuses. The first action receives the scope, the status state, the context,
            // the tab host and the snapshot holder.
            MultiActionLambda primaryAction = new MultiActionLambda(this.$scope, statusMessageState = this.$statusMessageState,
                    context = this.$context, tabHost = this.$tabHost, stateHolder);
            Modifier primaryWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Outlined colours are tinted with ThemeColors.primaryColor here and with
            // ThemeColors.secondaryColor for the second button; the label lambdas are fixed
            // objects from DialogLambdas.
            ButtonColors primaryColors = Material3.outlinedButtonColors(0L, ThemeColors.primaryColor, 0L, 0L, composer, 0, 13);
            Function3 primaryLabel = (Function3) DialogLambdas.refreshButtonLambda;
            State statusState = statusMessageState;
            ButtonKt.OutlinedButton(primaryAction, primaryWeight, false, null, primaryColors, null, null, null, null,
                    primaryLabel, composer, 805306368, 492);
            // The second action is a SuspendActionLambda with variant 4 and no scope. Both buttons
            // take weight 1, so they share the row equally.
            ButtonKt.OutlinedButton(new SuspendActionLambda(context, tabHost, stateHolder, statusState, 4), RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true),
                    false, null, Material3.outlinedButtonColors(0L, ThemeColors.secondaryColor, 0L, 0L, composer, 0, 13), null, null, null, null,
                    (Function3) DialogLambdas.reactivateButtonLambda, composer, 805306368, 492);
            // Closes the button row, so the status text below is a child of the outer column
            // rather than of the row.
            composer.endNode();
            // The group around the optional status text keeps the group structure stable;
            // endReplaceGroup runs whether or not the text is drawn.
            composer.startReplaceGroup(1270582374);
            // A null or blank message shows nothing. Otherwise it is drawn in
            // ThemeColors.hintColor with the bodySmall style of LocalTypography.
            if (!((String) statusState.getValue() == null || StringsKt.isBlank((String) statusState.getValue()))) {
                String str3 = (String) statusState.getValue();
                TextStyle captionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                Material3.Text(str3, null, ThemeColors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            // Closes the outer column. It has to be the last node call so that every row and text
            // above stays nested inside it.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
