/*
 * Provides three groups of static helpers that share one preferences store holding the server URL,
 * the license envelope, its source and a last-use time. A permission page built with Compose
 * requests camera, location, storage and media access, rechecks them on entry and on return from
 * system settings, and calls back once all are held. License code takes a signed envelope from
 * that store or imports it from license.json, verifies it with RS256 and checks app, machine,
 * clock, expiry and the offline window into a LicenseSnapshot. Registration and refresh calls to
 * the auth server save new envelopes and then reload them through the same checks. Attachment
 * export classifies each survey record's photos into folder paths, copies and verifies every file
 * into a staging directory, writes a manifest, and then either publishes the result or keeps it as
 * a timestamped incomplete directory.
 */
package app.license;

import app.auth.AuthServerClient;

import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationShape;
import app.compat.FoundationLayout;
import app.compat.Material3;

import app.device.DeviceInfoProvider;

import app.license2.FeatureType;
import app.license2.JsonParser;
import app.license2.LicenseEnvelope;
import app.license2.LicensePayload;
import app.license2.LicenseSnapshot;
import app.license2.MachineInfo;
import app.license2.RegistrationProfile;
import app.photo.ComposeSwitchLambda;
import app.photo.PermissionResultHandler;
import app.settings.SettingsPanelLambda;
import app.license2.RegistrationStatus;

import app.storage.StorageUtilsKt;

import app.store.LicenseStore;

import app.survey.AttachmentExportFile;
import app.survey.AttachmentExportHousehold;
import app.survey.AttachmentExportResult;
import app.survey.AttachmentHouseholdResult;
import app.survey.AttachmentPhotoEntry;
import app.survey.BasemapStorage;
import app.survey.NameValidator;
import app.survey.ClassifiedAttachmentPhoto;
import app.survey.PhotoAttachment;
import app.survey.PhotoUtils;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;
import app.survey.db.UnifiedDatabase;

import app.theme.ThemeColors;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

import security.LicenseSupport;

import survey.SurveyUtils;

/**
 * Declares only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class LicenseExportHelper {
    /**
     * Composable screen that holds six remembered states (camera, location, storage, media, all
     * granted, status message), builds the permission list for the running SDK, and wires two
     * launchers plus a first-show check into a card whose content is SettingsPanelLambda. Every
     * path that sets the states goes through refreshPermissionStates or PermissionResultHandler,
     * which can invoke onAllGranted.
     */
    public static final void PermissionPage(Function0 onAllGranted, Composer composer, int changed) {
        composer.startRestartGroup(-1945542515);
        // When the caller gives no change information for onAllGranted in the low bits, the
        // composer compares the instance, giving 4 for changed and 2 for same. After masking with
        // 0xb the value equals 2 only when the argument is unchanged and no recomposition is
        // forced, and in that case a skipping composer jumps to the group end.
        if ((((changed & 0xe) == 0 ? (composer.changedInstance(onAllGranted) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Android context comes from the composition local, so permission checks use the
            // hosting activity's context.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Each replace group keeps one remembered slot, and its value is the empty marker only
            // on the first composition. The state is therefore created once and then kept across
            // recompositions, so a permission result survives redraws of the page.
            composer.startReplaceGroup(-1053284754);
            Object cameraValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            SnapshotMutationPolicy structural = SnapshotStateKt.structuralEqualityPolicy();
            if (cameraValue == empty) {
                cameraValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(cameraValue);
            }
            MutableState cameraGranted = (MutableState) cameraValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1053282930);
            Object locationValue = composer.rememberedValue();
            if (locationValue == empty) {
                locationValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(locationValue);
            }
            MutableState locationGranted = (MutableState) locationValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1053281138);
            Object storageValue = composer.rememberedValue();
            if (storageValue == empty) {
                storageValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(storageValue);
            }
            MutableState storageGranted = (MutableState) storageValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1053279346);
            Object mediaValue = composer.rememberedValue();
            if (mediaValue == empty) {
                mediaValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(mediaValue);
            }
            MutableState mediaGranted = (MutableState) mediaValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1053277621);
            Object messageValue = composer.rememberedValue();
            if (messageValue == empty) {
                // The status message starts empty, and the handlers fill it with a user-facing
                // result text.
                messageValue = SnapshotStateKt.mutableStateOf("", structural);
                composer.updateRememberedValue(messageValue);
            }
            MutableState statusMessage = (MutableState) messageValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1053276050);
            Object allValue = composer.rememberedValue();
            if (allValue == empty) {
                allValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(allValue);
            }
            MutableState allGranted = (MutableState) allValue;
            composer.endReplaceGroup();
            // Runtime permissions to request, depending on the Android version
            List permissions = CollectionsKt.createListBuilder();
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            // Storage needs differ by release. SDK 33 and above request image-media read access.
            // Below 30 the legacy write permission is requested. Releases 30 to 32 get neither,
            // because storage there is judged by all-files access in refreshPermissionStates. For
            // example, on SDK 31 the array holds only the three camera and location entries.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkInt < 30) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // The launcher takes a plain String array, so the built list is copied into one.
            String[] permissionArray = (String[]) CollectionsKt.build(permissions).toArray(new String[0]);
            // The multiple-permission result goes to PermissionResultHandler, which receives every
            // state holder and the callback so it can update the checkmarks and decide whether
            // everything is granted.
            ManagedActivityResultLauncher permissionLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new PermissionResultHandler(statusMessage, context, onAllGranted, cameraGranted, locationGranted,
                            storageGranted, mediaGranted, allGranted), composer, 0);
            // Back from the system settings page (all-files access): check the states again
            ManagedActivityResultLauncher settingsLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    (Function1<ActivityResult, Unit>) result -> {
                        refreshPermissionStates(context, onAllGranted, cameraGranted, locationGranted, storageGranted,
                                mediaGranted, allGranted);
                        return Unit.INSTANCE;
                    }, composer, 0);
            // Keying the effect on the constant Unit makes it run once each time the page enters
            // composition and not again on recomposition, so a user who already granted everything
            // is passed straight through.
            Unit unit = Unit.INSTANCE;
            // First check when the page is shown
            EffectsKt.LaunchedEffect(unit, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                refreshPermissionStates(context, onAllGranted, cameraGranted, locationGranted, storageGranted,
                        mediaGranted, allGranted);
                return Unit.INSTANCE;
            }, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            // The page fills the whole screen with the theme background, is padded by 24, and
            // centres its single card.
            Modifier background = Foundation.background(SizeKt.fillMaxSize(companion, 1.0F),
                    ThemeColors.background, RectangleShapeKt.getRectangleShape());
            float padding = 24;
            Modifier padded = FoundationLayout.padding(background, padding);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // On the first composition a new layout node is created, and later compositions reuse
            // it. The measure policy, composition locals, key hash and modifier are then applied.
            // The key hash is written only when it is new or differs from the remembered one,
            // which avoids redundant node updates.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash);
            }
            ComposeRuntime.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The same value 24 used for padding also serves as the card's corner radius.
            RoundedCornerShape shape = FoundationShape.RoundedCornerShape(padding);
            CardColors colors = Material3.cardColors(ThemeColors.card, composer, 0);
            // The card spans the full width with elevation 6, and its content lambda receives the
            // states, both launchers, the permission array and the callback, so buttons inside can
            // launch requests or the settings screen.
            CardKt.Card(SizeKt.fillMaxWidth(companion, 1.0F), shape, colors, Material3.cardElevation(6, composer, 0),
                    null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-572155003, true,
                            new SettingsPanelLambda(storageGranted, cameraGranted, locationGranted, mediaGranted,
                                    statusMessage, context, permissionLauncher, permissionArray, settingsLauncher,
                                    onAllGranted, allGranted),
                            composer, 54),
                    composer, 196614, 16);
            composer.endNode();
        }
        // A non-null scope means the body read state; registering the restart lambda with the same
        // argument and flags lets this page recompose alone.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeSwitchLambda(changed, 9, onAllGranted));
        }
    }

    /**
     * Asks the server for this device's registration profile and stores it locally. It returns
     * true only when the status is exactly approved and the profile's surveyorName, phone and unit
     * fields are all non-blank; any other case returns false without saving. Network and encoding
     * failures propagate to the caller.
     */
    public static boolean syncRegistrationProfile(Context context) throws UnsupportedEncodingException,
            MalformedURLException, ProtocolException {
        // Mode 0 opens the shared preferences privately; the same store name is used by every
        // license helper here.
        SharedPreferences preferences = context.getSharedPreferences("qdjl_license_store", 0);
        String defaultUrl = "http://203.0.113.10:8000";
        String storedUrl = preferences.getString("server_url", "http://203.0.113.10:8000");
        if (storedUrl == null) {
            storedUrl = "";
        }
        // A missing or blank stored URL both fall back to the default server.
        String serverUrl = !StringsKt.isBlank(storedUrl) ? storedUrl : defaultUrl;
        AuthServerClient client = new AuthServerClient(serverUrl);
        MachineInfo machine = DeviceInfoProvider.machineInfo(context);
        // Device id and machine code are URL-encoded with UTF-8, so characters such as slashes or
        // ampersands cannot break the path or the query.
        RegistrationProfile profile = (RegistrationProfile) client.fetchOne("/api/v1/register/"
                + URLEncoder.encode(machine.deviceId, "UTF-8") + "/profile?machineCode="
                + URLEncoder.encode(machine.machineCode, "UTF-8"), JsonParser.registrationParser);
        if (!profile.status.equals("approved")) {
            return false;
        }
        String name = profile.surveyorName;
        if (!StringsKt.isBlank(name)) {
            String organization = profile.phone;
            if (!StringsKt.isBlank(organization)) {
                String region = profile.unit;
                if (!StringsKt.isBlank(region)) {
                    // The normalized surveyor name is saved as a separate value, and when
                    // normalization leaves nothing the literal unknown is stored instead.
                    String shortName = NameValidator.normalizeName(name);
                    LicenseSupport.saveProfile(context, name, organization,
                            StringsKt.isBlank(shortName) ? "unknown" : shortName, region);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Composable row showing a mark, the permission label and a status text, coloured by whether
     * the permission is granted.
     */
    public static final void permissionItem(String label, boolean granted, Composer composer, int changed) {
        composer.startRestartGroup(930785020);
        int dirty;
        // Change bits are tracked per argument: label uses 4 (changed) or 2 (same) in the low
        // bits, and granted uses 32 or 16 in the next group.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x70) == 0 ? dirty | (composer.changed(granted) ? 32 : 16) : dirty;
        // Mask 0x5b keeps both arguments' same-or-changed bits plus the force bit. The value 18 is
        // 16 + 2, which means both arguments are unchanged and nothing is forced, so the row can
        // be skipped.
        if ((dirtyAll & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            Arrangement.Horizontal spread = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // The outer row spreads its children apart, with the mark and label on the left and
            // the status text on the right. The inner row packs the mark, a 12-wide spacer and the
            // label from the start, and both rows centre vertically.
            MeasurePolicy outerPolicy = RowKt.rowMeasurePolicy(spread, rowAlignment, composer, 54);
            int outerHash = composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeRuntime.set(composer, outerPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeRuntime.set(composer, outerLocals, setLocalMap);
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), outerHash)) {
                composer.updateRememberedValue(outerHash); composer.apply(outerHash, setKeyHash);
            }
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeRuntime.set(composer, outerModifier, setModifier);
            MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
            int innerHash = composer.getCompoundKeyHash();
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(composer, innerPolicy, setMeasurePolicy);
            ComposeRuntime.set(composer, innerLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), innerHash)) {
                composer.updateRememberedValue(innerHash); composer.apply(innerHash, setKeyHash);
            }
            ComposeRuntime.set(composer, innerModifier, setModifier);
            // The mark and its colour both switch on granted, and the text is drawn at 20sp.
            Material3.Text(granted ? "\u2713" : "\u2715", null, granted ? ThemeColors.granted : ThemeColors.denied,
                    TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    3072, 0, 131058);
            SpacerKt.Spacer(FoundationLayout.width(companion, 12), composer, 0);
            // The label's own change bits from dirtyAll are forwarded, so this Text can skip when
            // only granted changed.
            Material3.Text(label, null, ThemeColors.text, TextUnitKt.getSp(20), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, dirtyAll & 0xe | 0xc00, 0, 131058);
            // Closing the inner node first places the following status text as the second child of
            // the outer row.
            composer.endNode();
            Material3.Text(granted ? "\u5df2\u6388\u6743" : "\u672a\u6388\u6743", null,
                    granted ? ThemeColors.granted : ThemeColors.denied, TextUnitKt.getSp(18), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> {
                // On restart the same arguments are replayed, with bit 1 set on the flags to force
                // recomposition of this scope.
                permissionItem(label, granted, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Recomputes all four permission states from the system and then the combined state. It
     * invokes onAllGranted every time all four hold, so a caller that refreshes repeatedly, on
     * first show and after settings, can receive the callback more than once.
     */
    public static final void refreshPermissionStates(Context context, Function0 onAllGranted,
            MutableState cameraGranted, MutableState locationGranted, MutableState storageGranted,
            MutableState mediaGranted, MutableState allGranted) {
        // checkSelfPermission returns 0 for a granted permission.
        cameraGranted.setValue(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0);
        boolean fineLocation = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean coarseLocation = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        // Location counts as granted when either fine or coarse access is held.
        locationGranted.setValue(fineLocation || coarseLocation);
        int sdkInt = Build.VERSION.SDK_INT;
        // Android 11+ needs all-files access instead of the legacy storage permission
        storageGranted.setValue(sdkInt >= 30 ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
        // Below SDK 33 there is no separate image-media permission, so media is treated as
        // granted.
        mediaGranted.setValue(sdkInt < 33
                || ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0);
        allGranted.setValue((Boolean) cameraGranted.getValue() && (Boolean) locationGranted.getValue()
                && (Boolean) storageGranted.getValue() && (Boolean) mediaGranted.getValue());
        if ((Boolean) allGranted.getValue()) {
            onAllGranted.invoke();
        }
    }

    /**
     * Registers or looks up this device with the server and returns the server status paired with
     * the license snapshot that results afterwards. The server URL is read directly from the
     * store; here the default applies only when the key is absent.
     */
    public static Pair registerMachine(Context context, MachineInfo machine) {
        try {
            AuthServerClient client = new AuthServerClient(context.getSharedPreferences("qdjl_license_store", 0)
                    .getString("server_url", "http://203.0.113.10:8000"));
            RegistrationStatus status = (RegistrationStatus) client.fetchOne("/api/v1/register/"
                    + URLEncoder.encode(machine.deviceId, "UTF-8") + "?machineCode="
                    + URLEncoder.encode(machine.machineCode, "UTF-8"), new JsonParser(client));
            LicenseEnvelope envelope = status.licenseEnvelope;
            // An envelope is saved only when the server returned one. In every case the snapshot
            // comes from loadLicense, so it reflects whatever envelope is stored after this call.
            if (envelope != null) {
                LicenseStore.save(context, envelope);
            }
            LicenseSnapshot snapshot = loadLicense(context);
            return new Pair(status, snapshot);
        } catch (Throwable error) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow without
            // wrapping.
            throw sneakyThrow(error);
        }
    }

    /**
     * Removes every key in the license store, including the server URL and last-use time, and then
     * deletes license.json. Deleting the file matters because loadLicense would otherwise import
     * it again on the next call; a failed deletion is ignored.
     */
    public static void clearLicense(Context context) {
        context.getSharedPreferences("qdjl_license_store", 0).edit().clear().apply();
        try {
            new File(StorageUtilsKt.licenseDir(), "license.json").delete();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    /**
     * Replaces the published Attachments directory with the staged one through renames. Any
     * existing directory is first moved to a hidden backup with a random UUID name, then the stage
     * is renamed into place, and the backup is deleted only after success.
     */
    public static final File publishAttachments(File exportRoot, File stageDir) {
        File target = new File(exportRoot, "Attachments");
        File backup = new File(exportRoot, ".Attachments_\u4e0a\u6b21_" + UUID.randomUUID());
        boolean exists = target.exists();
        // If the old export cannot be moved aside, the method stops before touching the stage, so
        // both directories stay as they were.
        if (exists && !target.renameTo(backup)) {
            throw new IllegalStateException("\u65e0\u6cd5\u6682\u5b58\u4e0a\u4e00\u6b21\u9644\u4ef6\u5bfc\u51fa\u76ee\u5f55");
        }
        if (!stageDir.renameTo(target)) {
            // Put the previous export back before failing
            if (exists) {
                backup.renameTo(target);
            }
            throw new IllegalStateException("\u65e0\u6cd5\u53d1\u5e03\u672c\u6b21\u9644\u4ef6\u5bfc\u51fa\u76ee\u5f55");
        }
        if (exists) {
            try {
                // A failed backup deletion is ignored and leaves the hidden backup directory in
                // the export root, while the new export is still returned.
                FilesKt.deleteRecursively(backup);
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }
        return target;
    }

    /**
     * Copies one photo to its target and returns null on success or a message naming the source
     * file. The source must be a non-empty file that decodes as an image. When the expected digest
     * carries a sha256 prefix it must also match the source. Only then is the copy attempted.
     */
    public static final String copyAttachment(AttachmentExportFile exportFile, File target) {
        File source = exportFile.sourceFile;
        if (!source.isFile()) {
            return "\u7167\u7247\u6e90\u6587\u4ef6\u4e0d\u5b58\u5728\uff1a" + source.getName();
        }
        if (source.length() <= 0L) {
            return "\u7167\u7247\u6e90\u6587\u4ef6\u4e3a\u7a7a\uff1a" + source.getName();
        }
        if (!PhotoUtils.isValidImageFile(source)) {
            return "\u7167\u7247\u6e90\u6587\u4ef6\u635f\u574f\u6216\u65e0\u6cd5\u5b8c\u6574\u89e3\u7801\uff1a"
                    + source.getName();
        }
        Object digestResult;
        try {
            // sha256Of failing is turned into a Failure value, which leads to the source-check
            // message at the end of the method instead of a thrown exception.
            digestResult = SurveyUtils.sha256Of(source);
        } catch (Throwable error) {
            digestResult = ResultKt.createFailure(error);
        }
        if (!(digestResult instanceof Result.Failure)) {
            String digest = (String) digestResult;
            String expectedDigest = exportFile.expectedDigest;
            // The expected digest is checked only when it starts with sha256: (any case) and is
            // compared whole, prefix included, with sha256Of's result. Values in any other form,
            // such as the md5 field buildExportHousehold passes in, skip this source check.
            if (StringsKt.regionMatches(expectedDigest, 0, "sha256:", 0, 7, true)
                    && !expectedDigest.equalsIgnoreCase(digest)) {
                return "\u7167\u7247\u6e90\u6587\u4ef6\u5df2\u635f\u574f\u6216\u88ab\u4fee\u6539\uff1a"
                        + source.getName();
            }
            String lastError = "\u672a\u77e5\u9519\u8bef";
            // Copy and verify, up to three attempts
            for (int attempt = 0; attempt < 3; attempt++) {
                Object result;
                try {
                    File parentFile = target.getParentFile();
                    // A null parent, or a missing parent that mkdirs cannot create, fails the
                    // attempt; an existing directory is accepted without mkdirs.
                    if (parentFile == null
                            || (!parentFile.exists() || !parentFile.isDirectory()) && !parentFile.mkdirs()) {
                        throw new IllegalStateException("\u65e0\u6cd5\u521b\u5efa\u9644\u4ef6\u5206\u7c7b\u76ee\u5f55");
                    }
                    FilesKt.copyTo(source, target, true, 8192);
                    if (!target.isFile() || target.length() != source.length()) {
                        throw new IllegalStateException("\u6587\u4ef6\u5927\u5c0f\u6821\u9a8c\u4e0d\u4e00\u81f4");
                    }
                    // The copy is compared with the digest taken from the source before copying,
                    // so a source that changes during the copy also fails the attempt.
                    if (!StringsKt.equals(SurveyUtils.sha256Of(target), digest, true)) {
                        throw new IllegalStateException("\u6587\u4ef6\u5185\u5bb9\u6821\u9a8c\u4e0d\u4e00\u81f4");
                    }
                    if (!PhotoUtils.isValidImageFile(target)) {
                        throw new IllegalStateException("\u5bfc\u51fa\u7167\u7247\u65e0\u6cd5\u5b8c\u6574\u89e3\u7801");
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }
                boolean failed = result instanceof Result.Failure;
                String message = null;
                if (!failed) {
                    return null;
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    message = error.getMessage();
                }
                if (message == null) {
                    message = "";
                }
                // A blank or absent exception message is replaced by the generic unknown-error
                // text, so the final report never ends in an empty reason.
                lastError = StringsKt.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message;
                try {
                    if (target.exists()) {
                        target.delete();
                    }
                } catch (Throwable deleteError) {
                    ResultKt.createFailure(deleteError);
                }
                // Yielding happens only between attempts, so no pause follows the third.
                if (attempt < 2) {
                    Thread.yield();
                }
            }
            return "\u7167\u7247\u590d\u5236\u5931\u8d25\uff08\u5df2\u91cd\u8bd53\u6b21\uff09\uff1a" + source.getName()
                    + "\uff0c" + lastError;
        }
        return "\u7167\u7247\u6e90\u6587\u4ef6\u6821\u9a8c\u5931\u8d25\uff1a" + source.getName();
    }

    /**
     * Exports every household's photos into a fresh staging directory, records a per-household
     * result, writes the manifest inside the stage, and then publishes the stage as Attachments
     * only when every household is complete. Otherwise the stage is kept as a timestamped
     * incomplete directory and the previous export is left alone. An empty household list or an
     * unusable export root throws before anything is created.
     */
    public static AttachmentExportResult exportAttachments(File exportRoot, ArrayList households) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (households.isEmpty()) {
                throw new IllegalArgumentException("\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u8c03\u67e5\u8bb0\u5f55");
            }
            // The root fails if it is missing and cannot be created, or if it exists but is not a
            // directory.
            if (!exportRoot.exists() && !exportRoot.mkdirs() || !exportRoot.isDirectory()) {
                String message = "\u65e0\u6cd5\u521b\u5efa\u9644\u4ef6\u5bfc\u51fa\u6839\u76ee\u5f55\uff1a"
                        + exportRoot.getAbsolutePath();
                throw new IllegalStateException(message.toString());
            }
            // Everything is written to a staging directory first and published at the end
            File stageDir = new File(exportRoot, ".Attachments_\u5bfc\u51fa\u4e2d_" + UUID.randomUUID());
            // The stage name contains a random UUID, so mkdirs returning false here means a real
            // creation failure and not a leftover directory.
            if (!stageDir.mkdirs()) {
                throw new IllegalStateException("\u65e0\u6cd5\u521b\u5efa\u9644\u4ef6\u5bfc\u51fa\u6682\u5b58\u76ee\u5f55");
            }
            ArrayList results = new ArrayList<>();
            LinkedHashMap nameCounts = new LinkedHashMap<>();
            try {
                Iterator iterator = households.iterator();
                while (iterator.hasNext()) {
                    int exported = 0;
                    AttachmentExportHousehold household = (AttachmentExportHousehold) iterator.next();
                    String name = household.folderName;
                    ArrayList files = household.files;
                    // Equal sanitized owner names get a counter suffix. For example, three
                    // households named Li produce Li, Li_2 and Li_3, and the suffixed name is what
                    // the result records.
                    String folderName = safeName(name);
                    Integer count = (Integer) nameCounts.get(folderName);
                    if (count == null) {
                        count = 0;
                    }
                    int nextCount = count.intValue() + 1;
                    nameCounts.put(folderName, nextCount);
                    if (nextCount != 1) {
                        folderName = folderName + "_" + nextCount;
                    }
                    File householdDir = new File(stageDir, folderName);
                    // Errors start as a mutable copy of the preparation errors from
                    // buildExportHousehold, so problems such as missing source files count against
                    // the household even before copying.
                    ArrayList errors = (ArrayList) CollectionsKt.toMutableList((Collection) household.preparationErrors);
                    if (!householdDir.mkdirs() && !householdDir.isDirectory()) {
                        errors.add("\u65e0\u6cd5\u521b\u5efa\u8be5\u6237\u9644\u4ef6\u76ee\u5f55");
                    }
                    // When the household directory cannot be created, no copy is attempted, and
                    // the household is still recorded with zero copied photos and the creation
                    // error.
                    if (householdDir.isDirectory()) {
                        for (AttachmentExportFile exportFile : (ArrayList<AttachmentExportFile>) files) {
                            String error = copyAttachment(exportFile, new File(householdDir, exportFile.relativePath));
                            if (error == null) {
                                exported++;
                            } else {
                                errors.add(error);
                            }
                        }
                        // The no-attachments note is written only for a household that expected no
                        // photos, has no files and no errors, so an empty folder is explained
                        // instead of looking like a failure.
                        if (household.expectedPhotoCount == 0 && files.isEmpty() && errors.isEmpty()) {
                            FilesKt.writeText(new File(householdDir, "\u672c\u6237\u65e0\u9644\u4ef6.txt"),
                                    "\u672c\u6237\u5728\u6570\u636e\u5e93\u4e2d\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u9644\u4ef6\u7167\u7247\u3002\n",
                                    Charsets.UTF_8);
                        }
                        if (!errors.isEmpty()) {
                            FilesKt.writeText(new File(householdDir, "\u9644\u4ef6\u5bfc\u51fa\u5f02\u5e38.txt"),
                                    CollectionsKt.joinToString(errors, "\n", "", "\n", -1, "...", null), Charsets.UTF_8);
                        }
                    }
                    results.add(new AttachmentHouseholdResult(household.recordKey, folderName, household.expectedPhotoCount, exported,
                            errors));
                }
                // The manifest is written inside the stage before publishing, so it moves together
                // with the directory. The returned manifest path is therefore rebuilt against the
                // output directory.
                writeManifest(new File(stageDir, "\u9644\u4ef6\u5bfc\u51fa\u6e05\u5355.txt"), results, currentTimeMillis);
                boolean complete = true;
                for (Object result : results) {
                    if (!((AttachmentHouseholdResult) result).isComplete()) {
                        complete = false;
                        break;
                    }
                }
                // A fully complete run replaces the previous Attachments. Any incomplete household
                // sends the whole batch to a separate incomplete directory, so a partial export
                // never overwrites a good one.
                File outputDir = complete ? publishAttachments(exportRoot, stageDir)
                        : keepIncomplete(exportRoot, stageDir, currentTimeMillis);
                int completeCount = 0;
                if (!results.isEmpty()) {
                    Iterator resultIterator = results.iterator();
                    while (resultIterator.hasNext()) {
                        // Incrementing past the int range makes the count negative, and only then
                        // is the overflow helper called.
                        if (((AttachmentHouseholdResult) resultIterator.next()).isComplete() && ++completeCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                int photoCount = 0;
                Iterator photoIterator = results.iterator();
                while (photoIterator.hasNext()) {
                    photoCount += ((AttachmentHouseholdResult) photoIterator.next()).copiedPhotoCount;
                }
                int size = results.size();
                int failedCount = results.size() - completeCount;
                File manifest = new File(outputDir, "\u9644\u4ef6\u5bfc\u51fa\u6e05\u5355.txt");
                return new AttachmentExportResult(outputDir, photoCount, size, completeCount, failedCount, manifest,
                        complete);
            } catch (Throwable error) {
                // Keep whatever was exported so far as an incomplete result
                if (stageDir.exists()) {
                    try {
                        File errorFile = new File(stageDir, "\u9644\u4ef6\u5bfc\u51fa\u5f02\u5e38.txt");
                        String message = error.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        FilesKt.writeText(errorFile,
                                "\u6574\u6279\u5bfc\u51fa\u53d1\u751f\u5f02\u5e38\uff1a"
                                + String.valueOf(StringsKt.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message)
                                + "\n", Charsets.UTF_8);
                        keepIncomplete(exportRoot, stageDir, currentTimeMillis);
                    } catch (Throwable cleanupError) {
                        ResultKt.createFailure(cleanupError);
                    }
                }
                throw error;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Extracts the number after a prefix and an optional underscore, returning 0 when nothing
     * numeric is left. For example, id_front_2 with prefix id_front yields 2, id_front alone
     * yields 0, and id_front_x yields 0.
     */
    public static final int parseIndexSuffix(String value, String prefix) {
        Integer number = StringsKt.toIntOrNull(StringsKt.removePrefix(StringsKt.removePrefix(value, prefix), "_"));
        return number != null ? number.intValue() : 0;
    }

    /**
     * Builds the license state. A stored envelope JSON is used, and when there is none a
     * license.json file is imported into the store. The envelope is then parsed, its RS256
     * signature verified and its base64 payload decoded and parsed. The checks run in order: app
     * id, machine code, device id, clock rollback, expiry and offline window. The first failing
     * check decides the message, and only a fully valid license refreshes last_use_time.
     */
    public static LicenseSnapshot loadLicense(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("qdjl_license_store", 0);
            String envelopeJson = preferences.getString("license_envelope", null);
            String source = preferences.getString("license_source", "");
            if (source == null) {
                source = "";
            }
            // Nothing stored yet: try importing license.json from storage
            if (envelopeJson == null) {
                Pair imported;
                importFile: {
                    Object result;
                    try {
                        File dir = StorageUtilsKt.licenseDir();
                        File licenseFile = new File(dir, "license.json");
                        if (!licenseFile.exists()) {
                            imported = null;
                            break importFile;
                        }
                        // A leading byte-order mark is stripped so the JSON parser accepts files
                        // saved with one.
                        String text = StringsKt.removePrefix(FilesKt.readText(licenseFile, Charsets.UTF_8), "\ufeff");
                        JSONObject object = new JSONObject(text);
                        String algorithm = object.optString("algorithm");
                        String payload = object.optString("payload");
                        String signature = object.optString("signature");
                        LicenseEnvelope envelope = new LicenseEnvelope(algorithm, payload, signature);
                        // A file without a source field is labelled offline.
                        String fileSource = object.optString("source", "offline");
                        // All three of algorithm, payload and signature must be non-blank;
                        // otherwise the file is ignored as if absent and nothing is written to the
                        // store.
                        if (StringsKt.isBlank(algorithm) || StringsKt.isBlank(payload)
                                || StringsKt.isBlank(signature)) {
                            imported = null;
                            break importFile;
                        }
                        String serverUrl = object.optString("server_url", "");
                        SharedPreferences storePreferences = context.getSharedPreferences("qdjl_license_store", 0);
                        // A non-blank server URL in the file is saved even before the envelope is
                        // accepted, so later server calls use it.
                        if (!StringsKt.isBlank(serverUrl)) {
                            storePreferences.edit().putString("server_url", serverUrl).apply();
                        }
                        result = new Pair(envelope, fileSource);
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }
                    // Any read or parse failure of the file counts as no import, leaving the store
                    // unchanged.
                    imported = (Pair) (result instanceof Result.Failure ? null : result);
                }
                if (imported != null) {
                    LicenseEnvelope envelope = (LicenseEnvelope) imported.getFirst();
                    source = (String) imported.getSecond();
                    envelopeJson = new JSONObject().put("algorithm", envelope.algorithm).put("payload", envelope.payload)
                            .put("signature", envelope.signature).put("source", source).toString();
                    // The imported envelope is written back as JSON together with its source, and
                    // last_use_time is set to now, which starts the clock-rollback baseline.
                    preferences.edit().putString("license_envelope", envelopeJson).putString("license_source", source)
                            .putLong("last_use_time", System.currentTimeMillis()).apply();
                }
            }
            Pair stored;
            if (envelopeJson == null) {
                stored = new Pair(null, "");
            } else {
                Object result;
                try {
                    JSONObject object = new JSONObject(envelopeJson);
                    String algorithm = object.optString("algorithm");
                    String payload = object.optString("payload");
                    String signature = object.optString("signature");
                    LicenseEnvelope envelope = new LicenseEnvelope(algorithm, payload, signature);
                    // A source stored inside the envelope JSON overrides the separately stored
                    // source unless it is blank.
                    String storedSource = object.optString("source", source);
                    String resolvedSource = !StringsKt.isBlank(storedSource) ? storedSource : source;
                    result = new Pair(envelope, resolvedSource);
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }
                // Unparseable stored JSON is treated as no envelope, which gives the same
                // not-activated snapshot as a fresh install.
                stored = (Pair) (result instanceof Result.Failure ? new Pair(null, "") : result);
            }
            LicenseEnvelope envelope = (LicenseEnvelope) stored.getFirst();
            String licenseSource = (String) stored.getSecond();
            LicenseSnapshot snapshot;
            if (envelope == null) {
                snapshot = new LicenseSnapshot(null, null, false, "\u672a\u6fc0\u6d3b", "");
            } else {
                String payloadText = envelope.payload;
                // Any algorithm name other than exactly RS256 is rejected without attempting
                // verification.
                if (!envelope.algorithm.equals("RS256")) {
                    snapshot = new LicenseSnapshot(envelope, null, false, "\u6388\u6743\u7b97\u6cd5\u4e0d\u652f\u6301",
                            licenseSource);
                } else {
                    Object verified;
                    try {
                        PublicKey key = LicenseSupport.publicKey(context);
                        Signature verifier = Signature.getInstance("SHA256withRSA");
                        verifier.initVerify(key);
                        // The signature covers the payload text exactly as stored (its base64 form
                        // in UTF-8), not the decoded JSON.
                        byte[] bytes = payloadText.getBytes(Charsets.UTF_8);
                        verifier.update(bytes);
                        verified = verifier.verify(LicenseSupport.decodeBase64(envelope.signature));
                    } catch (Throwable error) {
                        verified = ResultKt.createFailure(error);
                    }
                    Boolean notVerified = Boolean.FALSE;
                    // An exception during key loading, signature decoding or verification counts
                    // the same as a signature that does not match.
                    if (!(Boolean) (verified instanceof Result.Failure ? notVerified : verified)) {
                        snapshot = new LicenseSnapshot(envelope, null, false, "\u6388\u6743\u7b7e\u540d\u65e0\u6548",
                                licenseSource);
                    } else {
                        Object decoded;
                        try {
                            byte[] bytes = LicenseSupport.decodeBase64(payloadText);
                            Charset charset = Charsets.UTF_8;
                            decoded = new String(bytes, charset);
                        } catch (Throwable error) {
                            decoded = ResultKt.createFailure(error);
                        }
                        if (!(decoded instanceof Result.Failure)) {
                            String payloadJson = (String) decoded;
                            Object parsed;
                            try {
                                parsed = LicenseSupport.parsePayload(payloadJson);
                            } catch (Throwable error) {
                                parsed = ResultKt.createFailure(error);
                            }
                            if (!(parsed instanceof Result.Failure)) {
                                LicensePayload payload = (LicensePayload) parsed;
                                MachineInfo machine = DeviceInfoProvider.machineInfo(context);
                                boolean sameApp = payload.appId.equals("com.example.app");
                                String machineCode = payload.machineCode;
                                // A blank machine code in the payload matches any machine.
                                boolean machineMatches = StringsKt.isBlank(machineCode)
                                        || machineCode.equals(machine.machineCode);
                                boolean bound = sameApp && machineMatches;
                                String localDeviceId = machine.deviceId;
                                String licensedDeviceId = payload.deviceId;
                                String deviceId;
                                // When app and machine match and the license names a device id,
                                // that id is taken. If it differs from the local one it is saved,
                                // so this device adopts the licensed id for later calls.
                                if (bound && !StringsKt.isBlank(licensedDeviceId)) {
                                    deviceId = licensedDeviceId;
                                } else {
                                    deviceId = localDeviceId;
                                }
                                if (!deviceId.equals(localDeviceId) && !StringsKt.isBlank(deviceId)) {
                                    DeviceInfoProvider.saveDeviceId(context, deviceId);
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                long lastUseTime = context.getSharedPreferences("qdjl_license_store", 0)
                                        .getLong("last_use_time", 0L);
                                if (!sameApp) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u5e94\u7528\u4e0d\u5339\u914d", licenseSource);
                                } else if (!machineMatches) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u673a\u5668\u7801\u4e0d\u5339\u914d", licenseSource);
                                } else if (!StringsKt.isBlank(licensedDeviceId)
                                        && !licensedDeviceId.equals(deviceId)) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u8bbe\u5907\u4e0d\u5339\u914d", licenseSource);
                                } else if (lastUseTime > 0L
                                        && TimeUnit.MINUTES.toMillis(10L) + currentTimeMillis < lastUseTime) {
                                    // Clock moved back more than ten minutes since the last use
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u7cfb\u7edf\u65f6\u95f4\u5f02\u5e38", licenseSource);
                                } else if (currentTimeMillis > payload.expireAtMillis) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u5df2\u8fc7\u671f", licenseSource);
                                } else if (currentTimeMillis > TimeUnit.DAYS.toMillis(payload.offlineValidDays)
                                        + payload.issueAtMillis) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u79bb\u7ebf\u6709\u6548\u671f\u5df2\u5230\uff0c\u8bf7\u8054\u7f51\u5237\u65b0",
                                            licenseSource);
                                } else {
                                    // Only a fully valid check moves last_use_time forward, so
                                    // failed checks never raise the rollback baseline.
                                    context.getSharedPreferences("qdjl_license_store", 0).edit()
                                            .putLong("last_use_time", System.currentTimeMillis()).apply();
                                    snapshot = new LicenseSnapshot(envelope, payload, true, "\u6388\u6743\u6709\u6548",
                                            licenseSource);
                                }
                            } else {
                                snapshot = new LicenseSnapshot(envelope, null, false,
                                        "\u6388\u6743\u5185\u5bb9\u683c\u5f0f\u9519\u8bef", licenseSource);
                            }
                        } else {
                            snapshot = new LicenseSnapshot(envelope, null, false,
                                    "\u6388\u6743\u5185\u5bb9\u65e0\u6cd5\u8bfb\u53d6", licenseSource);
                        }
                    }
                }
            }
            return snapshot;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Turns one survey record into an export plan. The form JSON and indexed photos are loaded,
     * each photo whose file exists is classified into a category, subcategory and label, and the
     * photos are grouped and numbered into relative paths. Problems such as an unreadable form, a
     * failed index read or missing files are collected as errors instead of thrown.
     */
    public static final AttachmentExportHousehold buildExportHousehold(SurveyRecord record) {
        ArrayList errors = new ArrayList<>();
        String projectId = record.projectId;
        String id = record.recordId;
        JSONObject form = SurveyRecordUtils.loadRecordJson(projectId, id);
        if (form == null) {
            errors.add("\u8868\u5355\u6570\u636e\u8bfb\u53d6\u5931\u8d25\uff0c\u65e0\u6cd5\u786e\u8ba4\u9644\u4ef6\u5206\u7c7b");
        }
        // With no form, an empty JSON object stands in, so cert photos fall back to the default
        // subcategory instead of failing.
        JSONObject formData = form == null ? new JSONObject() : form;
        Object loaded;
        try {
            loaded = UnifiedDatabase.listPhotos(record.projectId, id);
        } catch (Throwable error) {
            loaded = ResultKt.createFailure(error);
        }
        Throwable failure = loaded instanceof Result.Failure ? ((Result.Failure) loaded).exception : null;
        if (failure != null) {
            String message = failure.getMessage();
            if (message == null) {
                message = "";
            }
            errors.add("\u7167\u7247\u7d22\u5f15\u8bfb\u53d6\u5931\u8d25\uff1a"
                    + String.valueOf(StringsKt.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message));
            // A failed photo index read becomes an empty list, so the household continues with
            // zero photos and the error recorded.
            loaded = CollectionsKt.emptyList();
        }
        List photos = (List) loaded;
        ArrayList classified = new ArrayList<>();
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            AttachmentPhotoEntry photo = null;
            PhotoAttachment attachment = (PhotoAttachment) iterator.next();
            String path = attachment.filePath;
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                // Map the stored photo type to folder category, subcategory and label
                String type = StringsKt.trim((CharSequence) attachment.photoType).toString();
                ClassifiedAttachmentPhoto category;
                if (Intrinsics.areEqual(type, "house")) {
                    category = new ClassifiedAttachmentPhoto("\u623f\u5c4b\u7167\u7247", null, "");
                } else if (Intrinsics.areEqual(type, "boundary") || StringsKt.startsWith(type, "boundary_", false)) {
                    category = new ClassifiedAttachmentPhoto("\u6307\u754c\u7167\u7247", null, "");
                } else if (type.equals("signature") || StringsKt.startsWith(type, "signature_", false)) {
                    category = new ClassifiedAttachmentPhoto("\u7b7e\u7ae0\u7167\u7247", null, "");
                } else if (type.equals("id_front") || StringsKt.startsWith(type, "id_front_", false)) {
                    // Holder numbering is one-based, so id_front gives 01 and id_front_1 gives 02,
                    // formatted with two digits.
                    int index = parseIndexSuffix(type, "id_front");
                    Object[] args = new Object[1];
                    Locale locale = Locale.CHINA;
                    args[0] = index + 1;
                    String label = String.format(locale, "\u6743\u5229\u4eba%02d", Arrays.copyOf(args, 1));
                    category = new ClassifiedAttachmentPhoto("\u8eab\u4efd\u8bc1", "\u6b63\u9762", label);
                } else if (type.equals("id_back") || StringsKt.startsWith(type, "id_back_", false)) {
                    int index = parseIndexSuffix(type, "id_back");
                    Object[] args = new Object[1];
                    Locale locale = Locale.CHINA;
                    args[0] = index + 1;
                    String label = String.format(locale, "\u6743\u5229\u4eba%02d", Arrays.copyOf(args, 1));
                    category = new ClassifiedAttachmentPhoto("\u8eab\u4efd\u8bc1", "\u53cd\u9762", label);
                } else if (type.equals("cert") || StringsKt.startsWith(type, "cert_", false)) {
                    // cert maps to source 1 and cert_1 to source 2. The floor of 1 catches
                    // negative suffixes, for example cert_-5, which would otherwise give -4.
                    int number = parseIndexSuffix(type, "cert") + 1;
                    if (number < 1) {
                        number = 1;
                    }
                    String key = "\u6743\u5c5e\u6765\u6e90" + number;
                    // The subcategory comes from the type field of the numbered source object in
                    // the form. A missing object or field gives an empty string, which then falls
                    // back below.
                    JSONObject source = formData.optJSONObject(key);
                    String sourceType;
                    if (source != null) {
                        sourceType = source.optString("\u7c7b\u578b");
                    } else {
                        sourceType = null;
                    }
                    if (sourceType == null) {
                        sourceType = "";
                    }
                    String subcategory = StringsKt.trim((CharSequence) sourceType).toString();
                    if (StringsKt.isBlank(subcategory)) {
                        if (number == 1) {
                            // The first source may be stored without a number
                            JSONObject legacySource = formData.optJSONObject("\u6743\u5c5e\u6765\u6e90");
                            String legacyType = null;
                            if (legacySource != null) {
                                legacyType = legacySource.optString("\u7c7b\u578b");
                            }
                            if (legacyType == null) {
                                legacyType = "";
                            }
                            subcategory = StringsKt.trim((CharSequence) legacyType).toString();
                        } else {
                            subcategory = "";
                        }
                    }
                    if (StringsKt.isBlank(subcategory)) {
                        subcategory = "\u672a\u586b\u5199\u7c7b\u578b";
                    }
                    category = new ClassifiedAttachmentPhoto("\u6743\u5c5e\u6765\u6e90", subcategory, "");
                } else if (type.equals("household_main") || StringsKt.startsWith(type, "household_main_", false)) {
                    category = new ClassifiedAttachmentPhoto("\u6237\u53e3\u7c3f", "\u9996\u9875", "");
                } else if (type.equals("member_page") || StringsKt.startsWith(type, "member_page_", false)) {
                    int index = parseIndexSuffix(type, "member_page");
                    // The bare member_page has no label, while member_page_3 is labelled with 03;
                    // note that there is no +1 here, unlike the ID photos.
                    String label = index > 0
                            ? String.format(Locale.CHINA, "\u6210\u5458%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)) : "";
                    category = new ClassifiedAttachmentPhoto("\u6237\u53e3\u7c3f", "\u6210\u5458\u9875", label);
                } else {
                    // Unknown types use their own trimmed name as the category folder, and a blank
                    // type gets a fixed default name.
                    if (StringsKt.isBlank(type)) {
                        type = "\u5176\u4ed6";
                    }
                    category = new ClassifiedAttachmentPhoto(type, null, "");
                }
                // Files without an extension are exported as jpg. Lowercasing with the root locale
                // keeps the result independent of the device language.
                String extension = FilesKt.getExtension(file);
                if (StringsKt.isBlank(extension)) {
                    extension = "jpg";
                }
                Locale locale = Locale.ROOT;
                String lowerExtension = extension.toLowerCase(locale);
                String categoryName = category.photoType;
                String label = category.prefix;
                int order = attachment.photoNo;
                String digest = attachment.md5;
                String subcategory = category.subType;
                photo = new AttachmentPhotoEntry(file, categoryName, subcategory, label, order, lowerExtension,
                        digest);
            } else {
                // For a missing file the error names the stored file name, or the full path when
                // that name is blank.
                String name = attachment.fileName;
                if (StringsKt.isBlank(name)) {
                    name = attachment.filePath;
                }
                errors.add("\u7167\u7247\u6e90\u6587\u4ef6\u4e0d\u5b58\u5728\uff1a" + name);
            }
            if (photo != null) {
                classified.add(photo);
            }
        }
        ArrayList exportFiles = new ArrayList<>();
        // Groups keep first-seen order and are keyed by the category, subcategory and label
        // triple, so grouping relies on ClassifiedAttachmentPhoto's equality.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object item : classified) {
            AttachmentPhotoEntry photo = (AttachmentPhotoEntry) item;
            String category = photo.category;
            String label = photo.label;
            String subcategory = photo.subcategory;
            ClassifiedAttachmentPhoto key = new ClassifiedAttachmentPhoto(category, subcategory, label);
            Object group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            ((List) group).add(item);
        }
        // Number the photos within each group and build their relative paths
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            ClassifiedAttachmentPhoto key = (ClassifiedAttachmentPhoto) entry.getKey();
            // In each group by the photo number (compareBy { it.order })
            Iterator sorted = CollectionsKt.sortedWith((List) entry.getValue(), (Comparator) (left, right) ->
                    Integer.compare(((AttachmentPhotoEntry) left).order, ((AttachmentPhotoEntry) right).order)).iterator();
            int index = 0;
            while (sorted.hasNext()) {
                Object item = sorted.next();
                // The number restarts at 1 for every group, and the index check throws only after
                // int overflow.
                int number = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AttachmentPhotoEntry photo = (AttachmentPhotoEntry) item;
                String label = photo.label;
                String category = photo.category;
                List nameParts = CollectionsKt.createListBuilder();
                if (!StringsKt.isBlank(label)) {
                    nameParts.add(safeName(label));
                }
                nameParts.add(safeName(category));
                String subcategory = photo.subcategory;
                if (subcategory != null && !StringsKt.isBlank(subcategory)) {
                    nameParts.add(safeName(subcategory));
                }
                String baseName = CollectionsKt.joinToString(CollectionsKt.build(nameParts), "_", "", "", -1, "...", null);
                if (StringsKt.isBlank(baseName)) {
                    baseName = "\u7167\u7247";
                }
                // For example, label L, category C, no subcategory, third photo and jpg give
                // L_C_03.jpg at path C/L_C_03.jpg. The label appears only in the file name, so
                // groups that differ only by label share one folder and are told apart by the name
                // prefix.
                String fileName = String.format(Locale.CHINA, "%s_%02d.%s",
                        Arrays.copyOf(new Object[]{baseName, Integer.valueOf(number), photo.extension}, 3));
                List pathParts = CollectionsKt.createListBuilder();
                pathParts.add(safeName(key.photoType));
                String keySubcategory = key.subType;
                if (keySubcategory != null && !StringsKt.isBlank(keySubcategory)) {
                    pathParts.add(safeName(keySubcategory));
                }
                pathParts.add(fileName);
                List builtParts = CollectionsKt.build(pathParts);
                String separator = File.separator;
                String relativePath = CollectionsKt.joinToString(builtParts, separator, "", "", -1, "...", null);
                File source = photo.file;
                String digest = photo.digest;
                exportFiles.add(new AttachmentExportFile(source, relativePath, digest));
                index = number;
            }
        }
        String householdKey = BasemapStorage.buildRecordKey(record);
        String ownerName = safeName(record.owner);
        // The expected count is every indexed photo, including those whose files were missing, so
        // such gaps show up as expected versus copied in the manifest.
        int size = photos.size();
        return new AttachmentExportHousehold(householdKey, ownerName, exportFiles, size, errors);
    }

    /**
     * Asks the server for a fresh envelope for the current license. It returns the current
     * snapshot untouched when no payload could be read. A payload that fails other checks, such as
     * an ended offline window, is still refreshed. The new envelope is saved and reloaded, so it
     * passes through the full verification.
     */
    public static LicenseSnapshot refreshLicense(Context context) throws IOException, JSONException {
        LicenseSnapshot snapshot = loadLicense(context);
        LicensePayload payload = snapshot.payload;
        if (payload == null) {
            return snapshot;
        }
        SharedPreferences preferences = context.getSharedPreferences("qdjl_license_store", 0);
        String defaultUrl = "http://203.0.113.10:8000";
        String storedUrl = preferences.getString("server_url", "http://203.0.113.10:8000");
        if (storedUrl == null) {
            storedUrl = "";
        }
        String serverUrl = !StringsKt.isBlank(storedUrl) ? storedUrl : defaultUrl;
        AuthServerClient client = new AuthServerClient(serverUrl);
        MachineInfo machine = DeviceInfoProvider.machineInfo(context);
        JSONObject request = new JSONObject().put("licenseNo", payload.licenseNo).put("tokenId", payload.tokenId)
                .put("appId", "com.example.app").put("deviceId", machine.deviceId)
                .put("machineCode", machine.machineCode);
        String response = client.postJson("/api/v1/license/refresh", request);
        JSONObject object = new JSONObject(response);
        // getString throws JSONException when a field is missing, so an incomplete response leaves
        // the stored envelope unchanged.
        String algorithm = object.getString("algorithm");
        String payloadText = object.getString("payload");
        String signature = object.getString("signature");
        LicenseStore.save(context, new LicenseEnvelope(algorithm, payloadText, signature));
        return loadLicense(context);
    }

    /**
     * Returns null when the feature is allowed. An invalid license returns the snapshot's own
     * message, and a valid license without the feature code returns a not-enabled message naming
     * the feature label.
     */
    public static String checkFeature(Context context, FeatureType feature) {
        LicenseSnapshot snapshot = loadLicense(context);
        if (!snapshot.valid) {
            return snapshot.message;
        }
        LicensePayload payload = snapshot.payload;
        if (payload != null && payload.features.contains(feature.code)) {
            return null;
        }
        return "\u5f53\u524d\u6388\u6743\u672a\u5f00\u901a\uff1a".concat(feature.label);
    }

    /**
     * Moves the stage to a directory named with the export timestamp to the second. When that name
     * is taken, _2, _3 and so on are tried in turn, so two incomplete exports in the same second
     * get stamp and then stamp_2. A failed rename throws.
     */
    public static final File keepIncomplete(File exportRoot, File stageDir, long timeMillis) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(timeMillis));
        File target = new File(exportRoot, "Attachments_\u672a\u5b8c\u6574_" + stamp);
        int suffix = 2;
        while (target.exists()) {
            target = new File(exportRoot, "Attachments_\u672a\u5b8c\u6574_" + stamp + "_" + suffix);
            suffix++;
        }
        if (!stageDir.renameTo(target)) {
            throw new IllegalStateException("\u65e0\u6cd5\u4fdd\u7559\u672a\u5b8c\u6574\u7684\u9644\u4ef6\u5bfc\u51fa\u7ed3\u679c");
        }
        return target;
    }

    /**
     * A name that sanitizes to blank gets a fixed default, so every folder and file-name part is
     * non-empty.
     */
    public static final String safeName(String name) {
        String sanitized = SurveyUtils.sanitizeFileName(name);
        return StringsKt.isBlank(sanitized) ? "\u672a\u547d\u540d" : sanitized;
    }

    /**
     * Writes a text manifest. Header lines give the export time, planned, complete and failed
     * household counts and the total copied photos, followed by one numbered line per household
     * with its status, folder, expected and copied counts, plus an indented line for each error.
     */
    public static final void writeManifest(File file, ArrayList results, long timeMillis) {
        boolean empty = results.isEmpty();
        int index = 0;
        int completeCount;
        if (empty) {
            completeCount = 0;
        } else {
            completeCount = 0;
            for (AttachmentHouseholdResult result : (ArrayList<AttachmentHouseholdResult>) results) {
                if (result.isComplete() && ++completeCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        StringBuilder builder = new StringBuilder("\u9644\u4ef6\u5bfc\u51fa\u6e05\u5355\n");
        builder.append("\u5bfc\u51fa\u65f6\u95f4\uff1a"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis)));
        builder.append('\n');
        builder.append("\u8ba1\u5212\u5bfc\u51fa\uff1a" + results.size() + "\u6237");
        builder.append('\n');
        builder.append("\u5b8c\u6574\u5bfc\u51fa\uff1a" + completeCount + "\u6237");
        builder.append('\n');
        builder.append("\u5bfc\u51fa\u5931\u8d25\uff1a" + (results.size() - completeCount) + "\u6237");
        builder.append('\n');
        int photoCount = 0;
        for (AttachmentHouseholdResult result : (ArrayList<AttachmentHouseholdResult>) results) {
            photoCount += result.copiedPhotoCount;
        }
        builder.append("\u6210\u529f\u7167\u7247\uff1a" + photoCount + "\u5f20");
        builder.append("\n\n");
        for (Object item : results) {
            int number = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AttachmentHouseholdResult result = (AttachmentHouseholdResult) item;
            builder.append(number + ". [" + (result.isComplete() ? "\u5b8c\u6574" : "\u5931\u8d25") + "] "
                    + result.folderName + "\uff0c\u5e94\u5bfc" + result.expectedPhotoCount + "\u5f20\uff0c\u6210\u529f"
                    + result.copiedPhotoCount + "\u5f20");
            builder.append('\n');
            for (String error : (ArrayList<String>) result.errors) {
                // Newlines inside an error are flattened to spaces, so each error stays one
                // indented line.
                String singleLine = error.replace('\n', ' ');
                builder.append("   - ".concat(singleLine));
                builder.append('\n');
            }
            index = number;
        }
        String text = builder.toString();
        // The text is prefixed with a byte-order mark and written as UTF-8, so text editors detect
        // the encoding.
        FilesKt.writeText(file, "\ufeff".concat(text), Charsets.UTF_8);
    }

    /**
     * The cast to the type parameter is unchecked, so the original throwable, checked or not, is
     * thrown as is. Declaring a RuntimeException return lets call sites write throw sneakyThrow(e)
     * to end the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
