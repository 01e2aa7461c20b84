package app.license;

import activity.ItemRestartLambda;
import activity.Launcher;

import app.auth.AuthServerClient;

import app.db.PhotoIndexDao;

import app.dxf.PermissionActionLambda;

import app.license2.FeatureType;
import app.license2.JsonParser;
import app.license2.LicenseEnvelope;
import app.license2.LicensePayload;
import app.license2.LicenseSnapshot;
import app.license2.MachineInfo;
import app.license2.RegistrationProfile;
import app.license2.RegistrationStatus;

import app.photo.ActionContentLambda;
import app.photo.ComposeSwitchLambda;
import app.photo.PermissionResultHandler;

import app.settings.SettingsPanelLambda;

import app.storage.StorageUtilsKt;

import app.store.LicenseStore;

import app.survey.AttachmentCategory;
import app.survey.AttachmentExportFile;
import app.survey.AttachmentExportHousehold;
import app.survey.AttachmentExportResult;
import app.survey.AttachmentGroupKey;
import app.survey.AttachmentHouseholdResult;
import app.survey.ClassifiedAttachmentPhoto;
import app.survey.CommonUtils;
import app.survey.PermissionCallback;
import app.survey.PermissionRefreshEffect;
import app.survey.PhotoAttachment;
import app.survey.PhotoUtils;
import app.survey.ProfileNames;
import app.survey.SortComparator;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;

import app.text.Charsets;
import app.text.NumberParseKt;
import app.text.StringUtils;
import app.text.StringUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import base.ResultKt;

import builders.ListBuilder;

import checks.Intrinsics;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.EmptyList;

import contract.ResultContract;

import effects.DisposeLambda;

import element.ElementSpec;

import fileio.FileIo;

import functions.Callback1;
import functions.Callback2;

import graphics.DxfState;

import helpers.ErrorMessages;

import input.InputEvent;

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
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lambdas.ComposableLambdaHolder;
import lambdas.ComposableLambdas;

import launcher.LauncherKt;

import layout.Arrangements;
import layout.BoxPolicies;
import layout.HorizontalArrangement;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import layout.Spacers;

import lazy.ElementModifier;
import lazy.ElementState;
import lazy.PinnableItem;
import lazy.PinnedItemList;

import material.ButtonComposable;
import material.CardColors;
import material.Cards;

import measure.MeasurePolicy;
import measure.PinnableLocals;

import modifier.Alignments;
import modifier.HorizontalAlignment;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.ModifierMaterializer;

import node.ComposeNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import org.json.JSONException;
import org.json.JSONObject;

import result.Failure;
import result.Failures;
import result.Pair;
import result.Unit;

import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerKeys;
import runtime.CountState;
import runtime.LocalKey;
import runtime.LocalMap;
import runtime.MutableState;
import runtime.ScopeUpdater;
import runtime.StatePolicy;
import runtime.ValueState;

import security.DeviceInfoProvider;
import security.LicenseSupport;

import shape.RoundedShape;
import shape.RoundedShapes;

import snapshot.Snapshot;
import snapshot.Snapshots;

import survey.ElementBehavior;
import survey.PhotoMetadataMap;
import survey.SurveyUtils;

import theme.ThemeColors;

public abstract class LicenseExportHelper {
    public static final void PermissionPage(PermissionActionLambda onAllGranted, Composer composer, int changed) {
        composer.startRestartGroup(-1945542515);
        if ((((changed & 0xe) == 0 ? (composer.changedInstance(onAllGranted) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            composer.startReplaceGroup(-1053284754);
            Object cameraValue = composer.rememberedValue();
            StatePolicy empty = ComposerKeys.EMPTY;
            StatePolicy structural = StatePolicy.STRUCTURAL;
            if (cameraValue == empty) {
                cameraValue = ComposeRuntime.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(cameraValue);
            }
            MutableState cameraGranted = (MutableState) cameraValue;
            Object locationValue = ErrorMessages.nextRemembered(-1053282930, composer, false);
            if (locationValue == empty) {
                locationValue = ComposeRuntime.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(locationValue);
            }
            MutableState locationGranted = (MutableState) locationValue;
            Object storageValue = ErrorMessages.nextRemembered(-1053281138, composer, false);
            if (storageValue == empty) {
                storageValue = ComposeRuntime.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(storageValue);
            }
            MutableState storageGranted = (MutableState) storageValue;
            Object mediaValue = ErrorMessages.nextRemembered(-1053279346, composer, false);
            if (mediaValue == empty) {
                mediaValue = ComposeRuntime.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(mediaValue);
            }
            MutableState mediaGranted = (MutableState) mediaValue;
            Object messageValue = ErrorMessages.nextRemembered(-1053277621, composer, false);
            if (messageValue == empty) {
                messageValue = ComposeRuntime.mutableStateOf("", structural);
                composer.updateRememberedValue(messageValue);
            }
            MutableState statusMessage = (MutableState) messageValue;
            Object allValue = ErrorMessages.nextRemembered(-1053276050, composer, false);
            if (allValue == empty) {
                allValue = ComposeRuntime.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(allValue);
            }
            MutableState allGranted = (MutableState) allValue;
            composer.end(false);
            // Runtime permissions to request, depending on the Android version
            ListBuilder permissions = new ListBuilder();
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkInt < 30) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            String[] permissionArray = (String[]) ResultKt.build(permissions).toArray(new String[0]);
            Launcher permissionLauncher = LauncherKt.rememberLauncher(new ResultContract(false),
                    new PermissionResultHandler(statusMessage, context, onAllGranted, cameraGranted, locationGranted,
                            storageGranted, mediaGranted, allGranted), composer);
            Launcher settingsLauncher = LauncherKt.rememberLauncher(new ResultContract(5),
                    new PermissionCallback(context, onAllGranted, cameraGranted, locationGranted, storageGranted,
                            mediaGranted, allGranted, 2), composer);
            Unit unit = Unit.INSTANCE;
            ComposeRuntime.launchedEffect(composer, new PermissionRefreshEffect(context, onAllGranted, cameraGranted,
                    locationGranted, storageGranted, mediaGranted, allGranted, null), unit);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier background = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c,
                    ThemeColors.background, DxfState.shape);
            float padding = 24;
            Modifier padded = androidx.compose.foundation.layout.b_2.h(background, padding);
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.boxContent, false);
            int keyHash = composer.compoundKeyHash;
            LocalMap locals = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, padded);
            NodeFactory factory = ComposeNodeCompanion.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.setNode(composer, ComposeNodeCompanion.setMeasurePolicy, boxPolicy);
            ComposeRuntime.setNode(composer, ComposeNodeCompanion.setLocalMap, locals);
            NodeSetter setKeyHash = ComposeNodeCompanion.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ErrorMessages.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeRuntime.setNode(composer, ComposeNodeCompanion.setModifier, materialized);
            RoundedShape shape = RoundedShapes.rounded(padding);
            CardColors colors = Cards.colors(ThemeColors.card, composer, 0);
            Cards.card(androidx.compose.foundation.layout.c_2.d(companion, 1.0F), shape, colors, Cards.elevation(6, 62),
                    null,
                    ComposableLambdas.composableLambda(-572155003,
                            new SettingsPanelLambda(storageGranted, cameraGranted, locationGranted, mediaGranted,
                                    statusMessage, context, permissionLauncher, permissionArray, settingsLauncher,
                                    onAllGranted, allGranted),
                            composer),
                    composer, 196614, 16);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeSwitchLambda(changed, 9, onAllGranted);
        }
    }

    public static final void bindScope(Object key, int index, PinnedItemList pinnedItems,
            ComposableLambdaHolder content, Composer composer, int changed) {
        composer.startRestartGroup(-2079116560);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(pinnedItems) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean invalid = composer.changed(key) | composer.changed(pinnedItems);
            Object remembered = composer.rememberedValue();
            StatePolicy empty = ComposerKeys.EMPTY;
            if (invalid || remembered == empty) {
                remembered = new PinnableItem(key, pinnedItems);
                composer.updateRememberedValue(remembered);
            }
            PinnableItem item = (PinnableItem) remembered;
            CountState indexState = item.index;
            ValueState pinnedHandle = item.pinnedHandle;
            ValueState parentPinnable = item.parentPinnable;
            indexState.setCount(index);
            LocalKey localPinnable = PinnableLocals.LOCAL_PINNABLE;
            PinnableItem parent = (PinnableItem) composer.consume(localPinnable);
            Snapshot snapshot = Snapshots.current();
            Callback1 observer;
            if (snapshot != null) {
                observer = snapshot.readObserver();
            } else {
                observer = null;
            }
            Snapshot previous = Snapshots.makeCurrent(snapshot);
            try {
                // Move an active pin over to the new parent
                if (parent != (PinnableItem) parentPinnable.getValue()) {
                    parentPinnable.setValue(parent);
                    if (item.pinCount.getCount() > 0) {
                        PinnableItem value = (PinnableItem) pinnedHandle.getValue();
                        if (value != null) {
                            value.release();
                        }
                        if (parent != null) {
                            parent.pin();
                        } else {
                            parent = null;
                        }
                        pinnedHandle.setValue(parent);
                    }
                }
            } finally {
                Snapshots.restore(snapshot, previous, observer);
            }
            boolean itemChanged = composer.changed(item);
            Object disposer = composer.rememberedValue();
            if (itemChanged || disposer == empty) {
                disposer = new DisposeLambda(8, item);
                composer.updateRememberedValue(disposer);
            }
            ComposeRuntime.disposableEffect(item, (Callback1) disposer, composer);
            ComposeRuntime.provideLocal(localPinnable.provides(item), content, composer, dirty >> 6 & 0x70 | 8);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionContentLambda(key, index, pinnedItems, content, changed, 2);
        }
    }

    public static final void permissionItem(String label, boolean granted, Composer composer, int changed) {
        composer.startRestartGroup(930785020);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x70) == 0 ? dirty | (composer.changedBoolean(granted) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
            HorizontalArrangement spread = Arrangements.spread;
            HorizontalAlignment rowAlignment = Alignments.rowAlignment;
            RowMeasurePolicy outerPolicy = RowPolicies.rowPolicy(spread, rowAlignment, composer, 54);
            int outerHash = composer.compoundKeyHash;
            LocalMap outerLocals = composer.currentLocalMap();
            Modifier outerModifier = ModifierMaterializer.materialize(composer, rowModifier);
            NodeFactory factory = ComposeNodeCompanion.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
            ComposeRuntime.setNode(composer, setMeasurePolicy, outerPolicy);
            NodeSetter setLocalMap = ComposeNodeCompanion.setLocalMap;
            ComposeRuntime.setNode(composer, setLocalMap, outerLocals);
            NodeSetter setKeyHash = ComposeNodeCompanion.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerHash)) {
                ErrorMessages.updateKeyHash(outerHash, composer, outerHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeCompanion.setModifier;
            ComposeRuntime.setNode(composer, setModifier, outerModifier);
            RowMeasurePolicy innerPolicy = RowPolicies.rowPolicy(Arrangements.start, rowAlignment, composer, 48);
            int innerHash = composer.compoundKeyHash;
            LocalMap innerLocals = composer.currentLocalMap();
            Modifier innerModifier = ModifierMaterializer.materialize(composer, companion);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.setNode(composer, setMeasurePolicy, innerPolicy);
            ComposeRuntime.setNode(composer, setLocalMap, innerLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), innerHash)) {
                ErrorMessages.updateKeyHash(innerHash, composer, innerHash, setKeyHash);
            }
            ComposeRuntime.setNode(composer, setModifier, innerModifier);
            ButtonComposable.text(granted ? "\u2713" : "\u2715", null, granted ? ThemeColors.granted : ThemeColors.denied,
                    CommonUtils.sp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    3072, 0, 131058);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.p(companion, 12));
            ButtonComposable.text(label, null, ThemeColors.text, CommonUtils.sp(20), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, dirtyAll & 0xe | 0xc00, 0, 131058);
            composer.end(true);
            ButtonComposable.text(granted ? "\u5df2\u6388\u6743" : "\u672a\u6388\u6743", null,
                    granted ? ThemeColors.granted : ThemeColors.denied, CommonUtils.sp(18), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemRestartLambda(label, granted, changed, 1);
        }
    }

    public static final void refreshPermissionStates(Context context, PermissionActionLambda onAllGranted,
            MutableState cameraGranted, MutableState locationGranted, MutableState storageGranted,
            MutableState mediaGranted, MutableState allGranted) {
        cameraGranted.setValue(CommonUtils.checkPermission(context, "android.permission.CAMERA") == 0);
        boolean fineLocation = CommonUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean coarseLocation = CommonUtils.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        locationGranted.setValue(fineLocation || coarseLocation);
        int sdkInt = Build.VERSION.SDK_INT;
        // Android 11+ needs all-files access instead of the legacy storage permission
        storageGranted.setValue(sdkInt >= 30 ? Environment.isExternalStorageManager()
                : CommonUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
        mediaGranted.setValue(sdkInt < 33
                || CommonUtils.checkPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0);
        allGranted.setValue((Boolean) cameraGranted.getValue() && (Boolean) locationGranted.getValue()
                && (Boolean) storageGranted.getValue() && (Boolean) mediaGranted.getValue());
        if ((Boolean) allGranted.getValue()) {
            onAllGranted.run();
        }
    }

    public static Pair registerMachine(Context context, MachineInfo machine) {
        try {
            AuthServerClient client = new AuthServerClient("http://203.0.113.10:8000");
            RegistrationStatus status = (RegistrationStatus) client.get("/api/v1/register/"
                    + URLEncoder.encode(machine.deviceId, "UTF-8") + "?machineCode="
                    + URLEncoder.encode(machine.machineCode, "UTF-8"), new JsonParser(client));
            LicenseEnvelope envelope = status.envelope;
            if (envelope != null) {
                LicenseStore.save(context, envelope);
            }
            LicenseSnapshot snapshot = loadLicense(context);
            return new Pair(status, snapshot);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static void clearLicense(Context context) {
        context.getSharedPreferences("qdjl_license_store", 0).edit().clear().apply();
        try {
            new File(StorageUtilsKt.licenseDir(), "license.json").delete();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    public static final MutableState rememberFlag(FlagTrigger trigger, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        StatePolicy empty = ComposerKeys.EMPTY;
        if (remembered == empty) {
            remembered = ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicy.STRUCTURAL);
            composer.updateRememberedValue(remembered);
        }
        MutableState flag = (MutableState) remembered;
        boolean invalid = (changed & 0xe ^ 6) > 4 && composer.changed(trigger) || (changed & 6) == 4;
        Object effect = composer.rememberedValue();
        if (invalid || effect == empty) {
            effect = new FlagEffect(trigger, flag, null);
            composer.updateRememberedValue(effect);
        }
        ComposeRuntime.launchedEffect(composer, (Callback2) effect, trigger);
        return flag;
    }

    public static final File publishAttachments(File exportRoot, File stageDir) {
        File target = new File(exportRoot, "Attachments");
        File backup = new File(exportRoot, ".Attachments_\u4e0a\u6b21_" + UUID.randomUUID());
        boolean exists = target.exists();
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
                FileIo.deleteRecursively(backup);
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }
        return target;
    }

    public static final String copyAttachment(AttachmentExportFile exportFile, File target) {
        File source = exportFile.file;
        if (!source.isFile()) {
            return ErrorMessages.concat("\u7167\u7247\u6e90\u6587\u4ef6\u4e0d\u5b58\u5728\uff1a", source.getName());
        }
        if (source.length() <= 0L) {
            return ErrorMessages.concat("\u7167\u7247\u6e90\u6587\u4ef6\u4e3a\u7a7a\uff1a", source.getName());
        }
        if (!PhotoUtils.isDecodable(source)) {
            return ErrorMessages.concat(
                    "\u7167\u7247\u6e90\u6587\u4ef6\u635f\u574f\u6216\u65e0\u6cd5\u5b8c\u6574\u89e3\u7801\uff1a",
                    source.getName());
        }
        Object digestResult;
        try {
            digestResult = SurveyUtils.digest(source);
        } catch (Throwable error) {
            digestResult = ResultKt.createFailure(error);
        }
        if (Failures.exceptionOrNull(digestResult) == null) {
            String digest = (String) digestResult;
            String expectedDigest = exportFile.digest;
            if (StringUtils2.regionMatches(expectedDigest, 0, "sha256:", 0, 7, true)
                    && !expectedDigest.equalsIgnoreCase(digest)) {
                return ErrorMessages.concat("\u7167\u7247\u6e90\u6587\u4ef6\u5df2\u635f\u574f\u6216\u88ab\u4fee\u6539\uff1a",
                        source.getName());
            }
            String lastError = "\u672a\u77e5\u9519\u8bef";
            // Copy and verify, up to three attempts
            for (int attempt = 0; attempt < 3; attempt++) {
                Object result;
                try {
                    File parentFile = target.getParentFile();
                    if (parentFile == null
                            || (!parentFile.exists() || !parentFile.isDirectory()) && !parentFile.mkdirs()) {
                        throw new IllegalStateException("\u65e0\u6cd5\u521b\u5efa\u9644\u4ef6\u5206\u7c7b\u76ee\u5f55");
                    }
                    FileIo.copyTo(source, target, true);
                    if (!target.isFile() || target.length() != source.length()) {
                        throw new IllegalStateException("\u6587\u4ef6\u5927\u5c0f\u6821\u9a8c\u4e0d\u4e00\u81f4");
                    }
                    if (!StringUtils2.sameText(SurveyUtils.digest(target), digest)) {
                        throw new IllegalStateException("\u6587\u4ef6\u5185\u5bb9\u6821\u9a8c\u4e0d\u4e00\u81f4");
                    }
                    if (!PhotoUtils.isDecodable(target)) {
                        throw new IllegalStateException("\u5bfc\u51fa\u7167\u7247\u65e0\u6cd5\u5b8c\u6574\u89e3\u7801");
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }
                boolean failed = result instanceof Failure;
                String message = null;
                if (!failed) {
                    return null;
                }
                Throwable error = Failures.exceptionOrNull(result);
                if (error != null) {
                    message = error.getMessage();
                }
                if (message == null) {
                    message = "";
                }
                lastError = StringUtils2.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message;
                try {
                    if (target.exists()) {
                        target.delete();
                    }
                } catch (Throwable deleteError) {
                    ResultKt.createFailure(deleteError);
                }
                if (attempt < 2) {
                    Thread.yield();
                }
            }
            return "\u7167\u7247\u590d\u5236\u5931\u8d25\uff08\u5df2\u91cd\u8bd53\u6b21\uff09\uff1a" + source.getName()
                    + "\uff0c" + lastError;
        }
        return ErrorMessages.concat("\u7167\u7247\u6e90\u6587\u4ef6\u6821\u9a8c\u5931\u8d25\uff1a", source.getName());
    }

    public static AttachmentExportResult exportAttachments(File exportRoot, ArrayList households) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (households.isEmpty()) {
                throw new IllegalArgumentException("\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u8c03\u67e5\u8bb0\u5f55");
            }
            if (!exportRoot.exists() && !exportRoot.mkdirs() || !exportRoot.isDirectory()) {
                String message = ErrorMessages.concat("\u65e0\u6cd5\u521b\u5efa\u9644\u4ef6\u5bfc\u51fa\u6839\u76ee\u5f55\uff1a",
                        exportRoot.getAbsolutePath());
                throw new IllegalStateException(message.toString());
            }
            // Everything is written to a staging directory first and published at the end
            File stageDir = new File(exportRoot, ".Attachments_\u5bfc\u51fa\u4e2d_" + UUID.randomUUID());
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
                    String name = household.name;
                    ArrayList files = household.files;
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
                    ArrayList errors = CollectionUtils.toMutableList(household.errors);
                    if (!householdDir.mkdirs() && !householdDir.isDirectory()) {
                        errors.add("\u65e0\u6cd5\u521b\u5efa\u8be5\u6237\u9644\u4ef6\u76ee\u5f55");
                    }
                    if (householdDir.isDirectory()) {
                        for (AttachmentExportFile exportFile : (ArrayList<AttachmentExportFile>) files) {
                            String error = copyAttachment(exportFile, new File(householdDir, exportFile.relativePath));
                            if (error == null) {
                                exported++;
                            } else {
                                errors.add(error);
                            }
                        }
                        if (household.photoCount == 0 && files.isEmpty() && errors.isEmpty()) {
                            FileIo.writeText(new File(householdDir, "\u672c\u6237\u65e0\u9644\u4ef6.txt"),
                                    "\u672c\u6237\u5728\u6570\u636e\u5e93\u4e2d\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u9644\u4ef6\u7167\u7247\u3002\n",
                                    Charsets.TEXT);
                        }
                        if (!errors.isEmpty()) {
                            FileIo.writeText(new File(householdDir, "\u9644\u4ef6\u5bfc\u51fa\u5f02\u5e38.txt"),
                                    CollectionUtils.join(errors, "\n", null, "\n", null, 58), Charsets.TEXT);
                        }
                    }
                    results.add(new AttachmentHouseholdResult(household.id, folderName, household.photoCount, exported,
                            errors));
                }
                writeManifest(new File(stageDir, "\u9644\u4ef6\u5bfc\u51fa\u6e05\u5355.txt"), results, currentTimeMillis);
                boolean complete = true;
                for (Object result : results) {
                    if (!((AttachmentHouseholdResult) result).isComplete()) {
                        complete = false;
                        break;
                    }
                }
                File outputDir = complete ? publishAttachments(exportRoot, stageDir)
                        : keepIncomplete(exportRoot, stageDir, currentTimeMillis);
                int completeCount = 0;
                if (!results.isEmpty()) {
                    Iterator resultIterator = results.iterator();
                    while (resultIterator.hasNext()) {
                        if (((AttachmentHouseholdResult) resultIterator.next()).isComplete() && ++completeCount < 0) {
                            ArrayUtils.countOverflow();
                            throw null;
                        }
                    }
                }
                int photoCount = 0;
                Iterator photoIterator = results.iterator();
                while (photoIterator.hasNext()) {
                    photoCount += ((AttachmentHouseholdResult) photoIterator.next()).exportedCount;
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
                        FileIo.writeText(errorFile,
                                "\u6574\u6279\u5bfc\u51fa\u53d1\u751f\u5f02\u5e38\uff1a"
                                + String.valueOf(StringUtils2.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message)
                                + "\n", Charsets.TEXT);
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

    public static final int parseIndexSuffix(String value, String prefix) {
        Integer number = NumberParseKt.toIntOrNull(StringUtils.removePrefix(StringUtils.removePrefix(value, prefix), "_"));
        return number != null ? number.intValue() : 0;
    }

    public static final Modifier applyIfEnabled(Modifier modifier, ElementState state, ElementBehavior behavior,
            boolean enabled, ElementSpec spec, PhotoMetadataMap metadata, boolean active, Composer composer,
            int changed) {
        if (!active) {
            composer.startReplaceGroup(-1890658823);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1890632411);
            int invalid = ((changed & 0x70 ^ 0x30) > 32 && composer.changed(state) || (changed & 0x30) == 32 ? 1 : 0)
                    | ((changed & 0x380 ^ 0x180) > 256 && composer.changed(behavior) || (changed & 0x180) == 256 ? 1 : 0)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(enabled)
                    || (changed & 0xc00) == 2048 ? 1 : 0)
                    | ((0xe000 & changed ^ 0x6000) > 16384 && composer.changed(spec) || (changed & 0x6000) == 16384 ? 1
                    : 0)
                    | (((0x70000 & changed ^ 0x30000) <= 131072 || !composer.changed(metadata))
                    && (changed & 0x30000) != 131072 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerKeys.EMPTY) {
                remembered = new ElementModifier(state, behavior, enabled, spec, metadata);
                composer.updateRememberedValue(remembered);
            }
            modifier = modifier.then((ElementModifier) remembered);
            composer.end(false);
        }
        return modifier;
    }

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
                        String text = StringUtils.removePrefix(FileIo.readText(licenseFile, Charsets.TEXT), "\ufeff");
                        JSONObject object = new JSONObject(text);
                        String algorithm = object.optString("algorithm");
                        String payload = object.optString("payload");
                        String signature = object.optString("signature");
                        LicenseEnvelope envelope = new LicenseEnvelope(algorithm, payload, signature);
                        String fileSource = object.optString("source", "offline");
                        if (StringUtils2.isBlank(algorithm) || StringUtils2.isBlank(payload)
                                || StringUtils2.isBlank(signature)) {
                            imported = null;
                            break importFile;
                        }
                        String serverUrl = object.optString("server_url", "");
                        SharedPreferences storePreferences = context.getSharedPreferences("qdjl_license_store", 0);
                        if (!StringUtils2.isBlank(serverUrl)) {
                            storePreferences.edit().putString("server_url", serverUrl).apply();
                        }
                        result = new Pair(envelope, fileSource);
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }
                    imported = (Pair) (result instanceof Failure ? null : result);
                }
                if (imported != null) {
                    LicenseEnvelope envelope = (LicenseEnvelope) imported.first;
                    source = (String) imported.second;
                    envelopeJson = new JSONObject().put("algorithm", envelope.algorithm).put("payload", envelope.payload)
                            .put("signature", envelope.signature).put("source", source).toString();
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
                    String storedSource = object.optString("source", source);
                    String resolvedSource = !StringUtils2.isBlank(storedSource) ? storedSource : source;
                    result = new Pair(envelope, resolvedSource);
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }
                stored = (Pair) (Failures.exceptionOrNull(result) != null ? new Pair(null, "") : result);
            }
            LicenseEnvelope envelope = (LicenseEnvelope) stored.first;
            String licenseSource = (String) stored.second;
            LicenseSnapshot snapshot;
            if (envelope == null) {
                snapshot = new LicenseSnapshot(null, null, false, "\u672a\u6fc0\u6d3b", "");
            } else {
                String payloadText = envelope.payload;
                if (!envelope.algorithm.equals("RS256")) {
                    snapshot = new LicenseSnapshot(envelope, null, false, "\u6388\u6743\u7b97\u6cd5\u4e0d\u652f\u6301",
                            licenseSource);
                } else {
                    Object verified;
                    try {
                        PublicKey key = LicenseSupport.publicKey(context);
                        Signature verifier = Signature.getInstance("SHA256withRSA");
                        verifier.initVerify(key);
                        byte[] bytes = payloadText.getBytes(Charsets.SIGNING);
                        verifier.update(bytes);
                        verified = verifier.verify(LicenseSupport.decodeBase64(envelope.signature));
                    } catch (Throwable error) {
                        verified = ResultKt.createFailure(error);
                    }
                    Boolean notVerified = Boolean.FALSE;
                    if (!(Boolean) (verified instanceof Failure ? notVerified : verified)) {
                        snapshot = new LicenseSnapshot(envelope, null, false, "\u6388\u6743\u7b7e\u540d\u65e0\u6548",
                                licenseSource);
                    } else {
                        Object decoded;
                        try {
                            byte[] bytes = LicenseSupport.decodeBase64(payloadText);
                            Charset charset = Charsets.TEXT;
                            decoded = new String(bytes, charset);
                        } catch (Throwable error) {
                            decoded = ResultKt.createFailure(error);
                        }
                        if (Failures.exceptionOrNull(decoded) == null) {
                            String payloadJson = (String) decoded;
                            Object parsed;
                            try {
                                parsed = LicenseSupport.parsePayload(payloadJson);
                            } catch (Throwable error) {
                                parsed = ResultKt.createFailure(error);
                            }
                            if (Failures.exceptionOrNull(parsed) == null) {
                                LicensePayload payload = (LicensePayload) parsed;
                                MachineInfo machine = DeviceInfoProvider.machineInfo(context);
                                boolean sameApp = payload.appId.equals("com.example.app");
                                String machineCode = payload.machineCode;
                                boolean machineMatches = StringUtils2.isBlank(machineCode)
                                        || machineCode.equals(machine.machineCode);
                                boolean bound = sameApp && machineMatches;
                                String localDeviceId = machine.deviceId;
                                String licensedDeviceId = payload.deviceId;
                                String deviceId;
                                if (bound && !StringUtils2.isBlank(licensedDeviceId)) {
                                    deviceId = licensedDeviceId;
                                } else {
                                    deviceId = localDeviceId;
                                }
                                if (!deviceId.equals(localDeviceId) && !StringUtils2.isBlank(deviceId)) {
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
                                } else if (!StringUtils2.isBlank(licensedDeviceId)
                                        && !licensedDeviceId.equals(deviceId)) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u8bbe\u5907\u4e0d\u5339\u914d", licenseSource);
                                } else if (lastUseTime > 0L
                                        && TimeUnit.MINUTES.toMillis(10L) + currentTimeMillis < lastUseTime) {
                                    // Clock moved back more than ten minutes since the last use
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u7cfb\u7edf\u65f6\u95f4\u5f02\u5e38", licenseSource);
                                } else if (currentTimeMillis > payload.expiresAt) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u6388\u6743\u5df2\u8fc7\u671f", licenseSource);
                                } else if (currentTimeMillis > TimeUnit.DAYS.toMillis(payload.offlineDays)
                                        + payload.issuedAt) {
                                    snapshot = new LicenseSnapshot(envelope, payload, false,
                                            "\u79bb\u7ebf\u6709\u6548\u671f\u5df2\u5230\uff0c\u8bf7\u8054\u7f51\u5237\u65b0",
                                            licenseSource);
                                } else {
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

    public static final AttachmentExportHousehold buildExportHousehold(SurveyRecord record) {
        ArrayList errors = new ArrayList<>();
        String dbPath = record.dbPath;
        String id = record.id;
        JSONObject form = CommonUtils.readFormJson(dbPath, id);
        if (form == null) {
            errors.add("\u8868\u5355\u6570\u636e\u8bfb\u53d6\u5931\u8d25\uff0c\u65e0\u6cd5\u786e\u8ba4\u9644\u4ef6\u5206\u7c7b");
        }
        JSONObject formData = form == null ? new JSONObject() : form;
        Object loaded;
        try {
            loaded = PhotoIndexDao.loadPhotos(record.dbPath, id);
        } catch (Throwable error) {
            loaded = ResultKt.createFailure(error);
        }
        Throwable failure = Failures.exceptionOrNull(loaded);
        if (failure != null) {
            String message = failure.getMessage();
            if (message == null) {
                message = "";
            }
            errors.add("\u7167\u7247\u7d22\u5f15\u8bfb\u53d6\u5931\u8d25\uff1a"
                    + String.valueOf(StringUtils2.isBlank(message) ? "\u672a\u77e5\u9519\u8bef" : message));
            loaded = EmptyList.INSTANCE;
        }
        List photos = (List) loaded;
        ArrayList classified = new ArrayList<>();
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            ClassifiedAttachmentPhoto photo = null;
            PhotoAttachment attachment = (PhotoAttachment) iterator.next();
            String path = attachment.path;
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                // Map the stored photo type to folder category, subcategory and label
                String type = StringUtils.trim(attachment.type).toString();
                AttachmentCategory category;
                if (Intrinsics.areEqual(type, "house")) {
                    category = new AttachmentCategory("\u623f\u5c4b\u7167\u7247", null, "");
                } else if (Intrinsics.areEqual(type, "boundary") || StringUtils2.startsWith(type, "boundary_")) {
                    category = new AttachmentCategory("\u6307\u754c\u7167\u7247", null, "");
                } else if (type.equals("signature") || StringUtils2.startsWith(type, "signature_")) {
                    category = new AttachmentCategory("\u7b7e\u7ae0\u7167\u7247", null, "");
                } else if (type.equals("id_front") || StringUtils2.startsWith(type, "id_front_")) {
                    int index = parseIndexSuffix(type, "id_front");
                    Object[] args = new Object[1];
                    Locale locale = Locale.CHINA;
                    args[0] = index + 1;
                    String label = String.format(locale, "\u6743\u5229\u4eba%02d", Arrays.copyOf(args, 1));
                    category = new AttachmentCategory("\u8eab\u4efd\u8bc1", "\u6b63\u9762", label);
                } else if (type.equals("id_back") || StringUtils2.startsWith(type, "id_back_")) {
                    int index = parseIndexSuffix(type, "id_back");
                    Object[] args = new Object[1];
                    Locale locale = Locale.CHINA;
                    args[0] = index + 1;
                    String label = String.format(locale, "\u6743\u5229\u4eba%02d", Arrays.copyOf(args, 1));
                    category = new AttachmentCategory("\u8eab\u4efd\u8bc1", "\u53cd\u9762", label);
                } else if (type.equals("cert") || StringUtils2.startsWith(type, "cert_")) {
                    int number = parseIndexSuffix(type, "cert") + 1;
                    if (number < 1) {
                        number = 1;
                    }
                    String key = "\u6743\u5c5e\u6765\u6e90" + number;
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
                    String subcategory = StringUtils.trim(sourceType).toString();
                    if (StringUtils2.isBlank(subcategory)) {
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
                            subcategory = StringUtils.trim(legacyType).toString();
                        } else {
                            subcategory = "";
                        }
                    }
                    if (StringUtils2.isBlank(subcategory)) {
                        subcategory = "\u672a\u586b\u5199\u7c7b\u578b";
                    }
                    category = new AttachmentCategory("\u6743\u5c5e\u6765\u6e90", subcategory, "");
                } else if (type.equals("household_main") || StringUtils2.startsWith(type, "household_main_")) {
                    category = new AttachmentCategory("\u6237\u53e3\u7c3f", "\u9996\u9875", "");
                } else if (type.equals("member_page") || StringUtils2.startsWith(type, "member_page_")) {
                    int index = parseIndexSuffix(type, "member_page");
                    String label = index > 0
                            ? String.format(Locale.CHINA, "\u6210\u5458%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)) : "";
                    category = new AttachmentCategory("\u6237\u53e3\u7c3f", "\u6210\u5458\u9875", label);
                } else {
                    if (StringUtils2.isBlank(type)) {
                        type = "\u5176\u4ed6";
                    }
                    category = new AttachmentCategory(type, null, "");
                }
                String extension = FileIo.extension(file);
                if (StringUtils2.isBlank(extension)) {
                    extension = "jpg";
                }
                Locale locale = Locale.ROOT;
                String lowerExtension = extension.toLowerCase(locale);
                String categoryName = category.category;
                String label = category.label;
                int order = attachment.order;
                String digest = attachment.digest;
                String subcategory = category.subcategory;
                photo = new ClassifiedAttachmentPhoto(file, categoryName, subcategory, label, order, lowerExtension,
                        digest);
            } else {
                String name = attachment.name;
                if (StringUtils2.isBlank(name)) {
                    name = attachment.path;
                }
                errors.add("\u7167\u7247\u6e90\u6587\u4ef6\u4e0d\u5b58\u5728\uff1a" + name);
            }
            if (photo != null) {
                classified.add(photo);
            }
        }
        ArrayList exportFiles = new ArrayList<>();
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object item : classified) {
            ClassifiedAttachmentPhoto photo = (ClassifiedAttachmentPhoto) item;
            String category = photo.category;
            String label = photo.label;
            String subcategory = photo.subcategory;
            AttachmentGroupKey key = new AttachmentGroupKey(category, subcategory, label);
            Object group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            ((List) group).add(item);
        }
        // Number the photos within each group and build their relative paths
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            AttachmentGroupKey key = (AttachmentGroupKey) entry.getKey();
            Iterator sorted = CollectionUtils.sortedWith((List) entry.getValue(), new SortComparator(11)).iterator();
            int index = 0;
            while (sorted.hasNext()) {
                Object item = sorted.next();
                int number = index + 1;
                if (index < 0) {
                    ArrayUtils.indexOverflow();
                    throw null;
                }
                ClassifiedAttachmentPhoto photo = (ClassifiedAttachmentPhoto) item;
                String label = photo.label;
                String category = photo.category;
                ListBuilder nameParts = new ListBuilder();
                if (!StringUtils2.isBlank(label)) {
                    nameParts.add(safeName(label));
                }
                nameParts.add(safeName(category));
                String subcategory = photo.subcategory;
                if (subcategory != null && !StringUtils2.isBlank(subcategory)) {
                    nameParts.add(safeName(subcategory));
                }
                String baseName = CollectionUtils.join(ResultKt.build(nameParts), "_", null, null, null, 62);
                if (StringUtils2.isBlank(baseName)) {
                    baseName = "\u7167\u7247";
                }
                String fileName = String.format(Locale.CHINA, "%s_%02d.%s",
                        Arrays.copyOf(new Object[]{baseName, Integer.valueOf(number), photo.extension}, 3));
                ListBuilder pathParts = new ListBuilder();
                pathParts.add(safeName(key.category));
                String keySubcategory = key.subcategory;
                if (keySubcategory != null && !StringUtils2.isBlank(keySubcategory)) {
                    pathParts.add(safeName(keySubcategory));
                }
                pathParts.add(fileName);
                ListBuilder builtParts = ResultKt.build(pathParts);
                String separator = File.separator;
                String relativePath = CollectionUtils.join(builtParts, separator, null, null, null, 62);
                File source = photo.file;
                String digest = photo.digest;
                exportFiles.add(new AttachmentExportFile(source, relativePath, digest));
                index = number;
            }
        }
        String householdKey = SurveyRecordUtils.householdKey(record);
        String ownerName = safeName(record.ownerName);
        int size = photos.size();
        return new AttachmentExportHousehold(householdKey, ownerName, exportFiles, size, errors);
    }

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
        String serverUrl = !StringUtils2.isBlank(storedUrl) ? storedUrl : defaultUrl;
        AuthServerClient client = new AuthServerClient(serverUrl);
        MachineInfo machine = DeviceInfoProvider.machineInfo(context);
        JSONObject request = new JSONObject().put("licenseNo", payload.licenseNo).put("tokenId", payload.tokenId)
                .put("appId", "com.example.app").put("deviceId", machine.deviceId)
                .put("machineCode", machine.machineCode);
        String response = client.post("/api/v1/license/refresh", request);
        JSONObject object = new JSONObject(response);
        String algorithm = object.getString("algorithm");
        String payloadText = object.getString("payload");
        String signature = object.getString("signature");
        LicenseStore.save(context, new LicenseEnvelope(algorithm, payloadText, signature));
        return loadLicense(context);
    }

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

    public static boolean syncRegistrationProfile(Context context) throws UnsupportedEncodingException,
            MalformedURLException, ProtocolException {
        SharedPreferences preferences = context.getSharedPreferences("qdjl_license_store", 0);
        String defaultUrl = "http://203.0.113.10:8000";
        String storedUrl = preferences.getString("server_url", "http://203.0.113.10:8000");
        if (storedUrl == null) {
            storedUrl = "";
        }
        String serverUrl = !StringUtils2.isBlank(storedUrl) ? storedUrl : defaultUrl;
        AuthServerClient client = new AuthServerClient(serverUrl);
        MachineInfo machine = DeviceInfoProvider.machineInfo(context);
        RegistrationProfile profile = (RegistrationProfile) client.get("/api/v1/register/"
                + URLEncoder.encode(machine.deviceId, "UTF-8") + "/profile?machineCode="
                + URLEncoder.encode(machine.machineCode, "UTF-8"), JsonParser.PROFILE);
        if (!profile.status.equals("approved")) {
            return false;
        }
        String name = profile.name;
        if (!StringUtils2.isBlank(name)) {
            String organization = profile.organization;
            if (!StringUtils2.isBlank(organization)) {
                String region = profile.region;
                if (!StringUtils2.isBlank(region)) {
                    String shortName = ProfileNames.shortName(name);
                    LicenseSupport.saveProfile(context, name, organization,
                            StringUtils2.isBlank(shortName) ? "unknown" : shortName, region);
                    return true;
                }
            }
        }
        return false;
    }

    public static final File keepIncomplete(File exportRoot, File stageDir, long timeMillis) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(timeMillis));
        File target = new File(exportRoot, ErrorMessages.concat("Attachments_\u672a\u5b8c\u6574_", stamp));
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

    public static final String safeName(String name) {
        String sanitized = SurveyUtils.sanitizeName(name);
        return StringUtils2.isBlank(sanitized) ? "\u672a\u547d\u540d" : sanitized;
    }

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
                    ArrayUtils.countOverflow();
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
            photoCount += result.exportedCount;
        }
        builder.append("\u6210\u529f\u7167\u7247\uff1a" + photoCount + "\u5f20");
        builder.append("\n\n");
        for (Object item : results) {
            int number = index + 1;
            if (index < 0) {
                ArrayUtils.indexOverflow();
                throw null;
            }
            AttachmentHouseholdResult result = (AttachmentHouseholdResult) item;
            builder.append(number + ". [" + (result.isComplete() ? "\u5b8c\u6574" : "\u5931\u8d25") + "] "
                    + result.folderName + "\uff0c\u5e94\u5bfc" + result.expectedCount + "\u5f20\uff0c\u6210\u529f"
                    + result.exportedCount + "\u5f20");
            builder.append('\n');
            for (String error : (ArrayList<String>) result.errors) {
                String singleLine = error.replace('\n', ' ');
                builder.append("   - ".concat(singleLine));
                builder.append('\n');
            }
            index = number;
        }
        String text = builder.toString();
        FileIo.writeText(file, "\ufeff".concat(text), Charsets.TEXT);
    }

    public abstract boolean handleEvent(InputEvent event);

    public abstract Object buildResult(InputEvent event);

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
