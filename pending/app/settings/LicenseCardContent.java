package app.settings;

import app.photo.MultiActionLambda;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;

import app.license2.LicensePayload;
import app.license2.LicenseSnapshot;
import app.license2.MachineInfo;
import app.text.StringUtils2;

import base.Unit;

import composable.ComposableContent;

import concurrent.CoroutineScope;

import functions.Callback;
import functions.ComposableFunction3;

import helpers.ErrorMessages;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lang.Intrinsics;
import lang.Lambda;

import layout.ArrangementSpec;
import layout.BoxLayoutPolicy;
import layout.ButtonScope;
import layout.ColumnPolicy;
import layout.ContainerScope;
import layout.Insets;
import layout.RowColumnDefaults;
import layout.RowLayoutPolicy;
import layout.RowMeasurePolicy;

import material.AppThemeHolder;
import material.AppThemeKey;
import material.ButtonColorSet;
import material.ButtonComposable;
import material.ButtonStyles;
import material.Buttons;

import node.ComposeNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import palette.ThemeColors;

import runtime.Composer;
import runtime.ComposerUpdater;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.ReadableState;

import shared.ResultKt;

import app.dxf.SuspendActionLambda;

import text.LinkOpener;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

/**
 * Body of the license settings card. It shows a status line, the license details when a payload
 * exists, the machine code, two action buttons and an optional status message.
 */
public final class LicenseCardContent extends Lambda implements ComposableFunction3 {
    public final MutableState $stateHolder;
    public final MachineInfo $machineCodeInfo;
    public final CoroutineScope $scope;
    public final MutableState $statusMessageState;
    public final Context $context;
    public final Callback $tabHost;

    public LicenseCardContent(MutableState stateHolder, MachineInfo machineInfo, CoroutineScope coroutineScope,
            MutableState statusMessageState, Context context, Callback tabHost) {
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
        ContainerScope SettingsCard = (ContainerScope) o;
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // Recomposition is skipped only when the changed flags report no differing input and the
        // composer allows skipping.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableState stateHolder = this.$stateHolder;
            // The payload is read once for this pass. The detail rows below are built only when it
            // is not null.
            LicensePayload licensePayload = ((LicenseSnapshot) stateHolder.getValue()).payload;
            ArrangementSpec columnSpacing = RowColumnDefaults.spacedBy(6);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // A column with spacing 6. Every node below, up to the final end(true), is a child of
            // it.
            ColumnPolicy columnPolicy = BoxLayoutPolicy.create(columnSpacing, Alignments.start, composer, 6);
            int columnKeyHash = composer.compoundKeyHash;
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, modifierCompanion);
            NodeFactory factory = ComposeNodeCompanion.constructor;
            // The node is reused on recomposition and created only while the composer is
            // inserting. The same pattern repeats for each row below.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
            ComposerUpdater.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeNodeCompanion.setResolvedCompositionLocals;
            ComposerUpdater.set(composer, setLocals, columnLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            // Record the key hash when the node is new or its hash changed.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                ErrorMessages.applyKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeNodeCompanion.setModifier;
            ComposerUpdater.set(composer, setModifier, columnModifier);
            // The status shows a fixed label when the snapshot is valid, and the snapshot's own
            // message otherwise.
            ResultKt.LabelText("\u6388\u6743\u72b6\u6001", ((LicenseSnapshot) stateHolder.getValue()).valid ? "\u6709\u6548" : ((LicenseSnapshot) stateHolder.getValue()).message,
                    c_2.d(modifierCompanion, 1.0F), composer, 390);
            // This group wraps the optional detail rows, so the slots after it stay aligned
            // whether or not a payload exists. It is closed by end(false) after the if.
            composer.startReplaceGroup(1270499014);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            if (licensePayload != null) {
                Modifier licenseRowWidth = c_2.d(modifierCompanion, 1.0F);
                // Both detail rows share this spacing value.
                float rowSpacing = 8;
                RowMeasurePolicy licenseRowPolicy = RowLayoutPolicy.create(RowColumnDefaults.spacedBy(rowSpacing), centerVertically, composer, 6);
                int licenseRowKeyHash = composer.compoundKeyHash;
                CompositionLocalMap licenseRowLocals = composer.currentCompositionLocalMap();
                Modifier licenseRowModifier = ModifierMaterializer.materialize(composer, licenseRowWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerUpdater.set(composer, setMeasurePolicy, licenseRowPolicy);
                ComposerUpdater.set(composer, setLocals, licenseRowLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), licenseRowKeyHash)) {
                    ErrorMessages.applyKeyHash(licenseRowKeyHash, composer, licenseRowKeyHash, setCompositeKeyHash);
                }
                ComposerUpdater.set(composer, setModifier, licenseRowModifier);
                // Each label gets weight 1, so the two labels in a row split its width equally.
                Modifier licenseNoWeight = ButtonScope.weight(1.0F);
                ResultKt.LabelText("\u6388\u6743\u53f7", licensePayload.licenseNo, licenseNoWeight, composer, 6);
                Modifier customerWeight = ButtonScope.weight(1.0F);
                ResultKt.LabelText("\u5ba2\u6237", licensePayload.customerName, customerWeight, composer, 6);
                // Closes the license row before the source row opens. Every startReusableNode
                // needs a matching end(true).
                composer.end(true);
                Modifier sourceRowWidth = c_2.d(modifierCompanion, 1.0F);
                RowMeasurePolicy sourceRowPolicy = RowLayoutPolicy.create(RowColumnDefaults.spacedBy(rowSpacing), centerVertically, composer, 6);
                int sourceRowKeyHash = composer.compoundKeyHash;
                CompositionLocalMap sourceRowLocals = composer.currentCompositionLocalMap();
                Modifier sourceRowModifier = ModifierMaterializer.materialize(composer, sourceRowWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerUpdater.set(composer, setMeasurePolicy, sourceRowPolicy);
                ComposerUpdater.set(composer, setLocals, sourceRowLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), sourceRowKeyHash)) {
                    ErrorMessages.applyKeyHash(sourceRowKeyHash, composer, sourceRowKeyHash, setCompositeKeyHash);
                }
                ComposerUpdater.set(composer, setModifier, sourceRowModifier);
                String str = ((LicenseSnapshot) stateHolder.getValue()).source;
                // A null or blank source falls back to a fixed label.
                ResultKt.LabelText("\u6388\u6743\u6765\u6e90", StringUtils2.isNullOrBlank(str) ? "\u672c\u5730" : str, ButtonScope.weight(1.0F), composer, 6);
                // The expiry is formatted as yyyy-MM-dd in the device's default time zone.
                // Example: 86400000 ms gives 1970-01-02 in UTC, but may give another day in other
                // zones.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(licensePayload.expireAtMillis));
                ResultKt.LabelText("\u5230\u671f\u65f6\u95f4", format, ButtonScope.weight(1.0F), composer, 6);
                composer.end(true);
            }
            composer.end(false);
            // The machine code row is shown whether or not a payload exists.
            ResultKt.LabelText("\u673a\u5668\u7801", this.$machineCodeInfo.machineCode, c_2.d(modifierCompanion, 1.0F), composer, 390);
            Modifier buttonRowWidth = c_2.d(modifierCompanion, 1.0F);
            RowMeasurePolicy buttonRowPolicy = RowLayoutPolicy.create(RowColumnDefaults.spacedBy(8), centerVertically, composer, 6);
            int buttonRowKeyHash = composer.compoundKeyHash;
            CompositionLocalMap buttonRowLocals = composer.currentCompositionLocalMap();
            Modifier buttonRowModifier = ModifierMaterializer.materialize(composer, buttonRowWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUpdater.set(composer, setMeasurePolicy, buttonRowPolicy);
            ComposerUpdater.set(composer, setLocals, buttonRowLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), buttonRowKeyHash)) {
                ErrorMessages.applyKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash, setCompositeKeyHash);
            }
            ComposerUpdater.set(composer, setModifier, buttonRowModifier);
            MutableState statusMessageState;
            Context context;
            Callback tabHost;
            // The inline assignments capture the status state, context and tab host once, so the
            // secondary button below gets the same values as the primary one.
            MultiActionLambda primaryAction = new MultiActionLambda(this.$scope, statusMessageState = this.$statusMessageState,
                    context = this.$context, tabHost = this.$tabHost, stateHolder);
            Modifier primaryWeight = ButtonScope.weight(1.0F);
            Insets contentPadding = ButtonStyles.contentPadding;
            ButtonColorSet primaryColors = ButtonStyles.colors(ThemeColors.primaryColor, composer);
            ComposableContent primaryLabel = SettingsSingletons.primaryButtonLabel;
            // This is the same object as statusMessageState. It is read below to decide whether
            // the message line appears.
            ReadableState statusState = statusMessageState;
            Buttons.outlinedButton(primaryAction, primaryWeight, false, null, primaryColors, null, null, null, null,
                    primaryLabel, composer, 805306368, 492);
            Buttons.outlinedButton(new SuspendActionLambda(context, tabHost, stateHolder, statusState, 4), ButtonScope.weight(1.0F),
                    false, null, ButtonStyles.colors(ThemeColors.secondaryColor, composer), null, null, null, null,
                    SettingsSingletons.secondaryButtonLabel, composer, 805306368, 492);
            composer.end(true);
            // This group holds the message line, which is composed only when the message is
            // non-blank.
            composer.startReplaceGroup(1270582374);
            if (!StringUtils2.isNullOrBlank((String) statusState.getValue())) {
                String str3 = (String) statusState.getValue();
                LinkOpener captionStyle = ((AppThemeHolder) composer.consume(AppThemeKey.local)).captionText;
                ButtonComposable.Text(str3, null, ThemeColors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
            }
            composer.end(false);
            // Closes the outer column opened at the top of this pass.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
