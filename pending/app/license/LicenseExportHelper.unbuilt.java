// App members of app.license.LicenseExportHelper that cannot be built yet, mended as far as the tree allows (each was
// compile-checked in a scratch batch; see the notes of helper "core-lic"). Move each back into
// src/main/java/app/license/LicenseExportHelper.java (with the imports it needs, listed below) when what it waits on
// is in the build:
// - PermissionPage (J1 first-run permission page; caller AppScreen, restart lambda ComposeSwitchLambda case 9): waits on
//   app.settings.SettingsPanelLambda (variant 2 is its card content; SettingsPanelLambda waits on its variant 1's
//   app.dxf.EditorAction2 / FormFieldValidator / MultiCaseLambda and app.photo.FormSubmitAction / NameFieldSection).
//   It compiles with SettingsPanelLambda minus variant 1, PermissionResultHandler (in the build) and
//   pending/app/photo/ComposeSwitchLambda.java with its cast `(PermissionActionLambda)` -> `(Function0)` (import
//   kotlin.jvm.functions.Function0). The first commit's PermissionCallback (settings-page result) and
//   PermissionRefreshEffect (LaunchedEffect(Unit) body) are written as lambdas that refresh the states;
//   onAllGranted is typed Function0 (the caller's app.dxf.PermissionActionLambda is a Function0).
// - (buildExportHousehold is back in LicenseExportHelper.java, with app.survey.AttachmentPhotoEntry: helper
//   "core-export".)
// - syncRegistrationProfile (no caller in the tree): waits on app.survey.ProfileNames.shortName (names.tsv kind d;
//   = PhoneFormat.normalizePhone = NameValidator.normalizeName, lic's notes): the surveyor code made from the
//   surveyor's name, whose rule is nowhere in the tree.
package app.license;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.auth.AuthServerClient;
import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.device.DeviceInfoProvider;
import app.license2.JsonParser;
import app.license2.MachineInfo;
import app.license2.RegistrationProfile;
import app.photo.ComposeSwitchLambda;
import app.photo.PermissionResultHandler;
import app.settings.SettingsPanelLambda;
import app.survey.AttachmentExportFile;
import app.survey.AttachmentExportHousehold;
import app.survey.AttachmentPhotoEntry;
import app.survey.BasemapStorage;
import app.survey.ClassifiedAttachmentPhoto;
import app.survey.PhotoAttachment;
import app.survey.ProfileNames;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;
import app.survey.db.UnifiedDatabase;
import app.theme.ThemeColors;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import security.LicenseSupport;

public abstract class LicenseExportHelper {
    public static final void PermissionPage(Function0 onAllGranted, Composer composer, int changed) {
        composer.startRestartGroup(-1945542515);
        if ((((changed & 0xe) == 0 ? (composer.changedInstance(onAllGranted) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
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
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkInt < 30) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            String[] permissionArray = (String[]) CollectionsKt.build(permissions).toArray(new String[0]);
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
            Unit unit = Unit.INSTANCE;
            // First check when the page is shown
            EffectsKt.LaunchedEffect(unit, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                refreshPermissionStates(context, onAllGranted, cameraGranted, locationGranted, storageGranted,
                        mediaGranted, allGranted);
                return Unit.INSTANCE;
            }, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier background = Foundation.background(SizeKt.fillMaxSize(companion, 1.0F),
                    ThemeColors.background, RectangleShapeKt.getRectangleShape());
            float padding = 24;
            Modifier padded = FoundationLayout.padding(background, padding);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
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
            RoundedCornerShape shape = FoundationShape.RoundedCornerShape(padding);
            CardColors colors = Material3.cardColors(ThemeColors.card, composer, 0);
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
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeSwitchLambda(changed, 9, onAllGranted));
        }
    }

    public static boolean syncRegistrationProfile(Context context) throws UnsupportedEncodingException,
            MalformedURLException, ProtocolException {
        SharedPreferences preferences = context.getSharedPreferences("qdjl_license_store", 0);
        String defaultUrl = "http://203.0.113.10:8000";
        String storedUrl = preferences.getString("server_url", "http://203.0.113.10:8000");
        if (storedUrl == null) {
            storedUrl = "";
        }
        String serverUrl = !StringsKt.isBlank(storedUrl) ? storedUrl : defaultUrl;
        AuthServerClient client = new AuthServerClient(serverUrl);
        MachineInfo machine = DeviceInfoProvider.machineInfo(context);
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
                    String shortName = ProfileNames.shortName(name);
                    LicenseSupport.saveProfile(context, name, organization,
                            StringsKt.isBlank(shortName) ? "unknown" : shortName, region);
                    return true;
                }
            }
        }
        return false;
    }
}
