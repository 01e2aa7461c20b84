// Library members of the R8-merged class app.license.LicenseExportHelper, moved here unchanged from the first commit
// (pending/app/license/LicenseExportHelper.java). The app calls none of them; the library's own copies are built:
// - bindScope(key, index, pinnedItems, content, composer, changed) = foundation
//   LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(Object, int, LazyLayoutPinnedItemList, Function2, Composer, int)
//   (PinnableItem = the private LazyLayoutPinnableItem class, DisposeLambda = its DisposableEffect { onDisposed() },
//   ActionContentLambda variant 2 = its restart lambda).
// - rememberFlag(trigger, composer, changed) = foundation InteractionSource.collectIsXxxAsState() (remember
//   mutableStateOf(false) + LaunchedEffect(interactionSource) { collect interactions into the flag }); FlagTrigger =
//   InteractionSource, FlagEffect = its LaunchedEffect block (neither exists in the tree).
// - applyIfEnabled(...) = foundation LazyLayoutBeyondBoundsModifierLocalKt.lazyLayoutBeyondBoundsModifier (internal;
//   ElementState/ElementBehavior/ElementSpec/PhotoMetadataMap/ElementModifier = LazyLayoutBeyondBoundsState / Info /
//   LayoutDirection / Orientation / LazyLayoutBeyondBoundsModifierLocal, names.tsv).
// - handleEvent(InputEvent) / buildResult(InputEvent): the two abstract methods of a library abstract base class that
//   R8 merged into this class (they made the class abstract); nothing implements or calls them.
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
/**
 * Holds three static helpers that drive a Composer by hand through restart and replace groups,
 * remembered slots and changed bitmasks, plus two abstract methods that any concrete subclass must
 * implement.
 */
public abstract class LicenseExportHelper {
    /**
     * Keeps one PinnableItem per key and pinned-item list and updates its index on every call. It
     * moves any active pin to the PinnableItem read from LOCAL_PINNABLE, registers a disposable
     * effect for the item, and provides the item to content through that same local.
     */
    public static final void bindScope(Object key, int index, PinnedItemList pinnedItems,
            ComposableLambdaHolder content, Composer composer, int changed) {
        composer.startRestartGroup(-2079116560);
        int dirty;
        // The changed mask gives each parameter a three-bit slot: key in bits 0-2, index in 3-5,
        // pinnedItems in 6-8 and content in 9-11. A slot with neither certainty bit set asks the
        // composer and records changed (4, 32, 256, 2048) or unchanged (2, 16, 128, 1024).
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
        // Mask 0x493 keeps bit 0 and the unchanged bit of each slot. The call skips only when all
        // four parameters are marked unchanged and bit 0 is clear: dirty = 2|16|128|1024 = 1170
        // skips, while an index marked changed (32) does not.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new key or pinned list, or an empty slot on first composition, builds a fresh
            // PinnableItem. A changed index alone keeps the item and only updates its count on the
            // next lines.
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
            // The current snapshot and its read observer are captured so that the finally block
            // can restore them, even when the pin transfer throws.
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
            // The dispose callback is rebuilt whenever the item changes, so the effect registered
            // below always holds the current item.
            boolean itemChanged = composer.changed(item);
            Object disposer = composer.rememberedValue();
            if (itemChanged || disposer == empty) {
                disposer = new DisposeLambda(8, item);
                composer.updateRememberedValue(disposer);
            }
            ComposeRuntime.disposableEffect(item, (Callback1) disposer, composer);
            // Content's bits 9-11 are shifted into the low bits passed to provideLocal, together
            // with a fixed 8. Content marked unchanged (1024) gives 16|8 = 24, and content marked
            // changed (2048) gives 32|8 = 40.
            ComposeRuntime.provideLocal(localPinnable.provides(item), content, composer, dirty >> 6 & 0x70 | 8);
        }
        // A scope is returned only when recomposition can be requested. Its block re-invokes
        // bindScope with the original arguments and the caller's changed mask rather than dirty.
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionContentLambda(key, index, pinnedItems, content, changed, 2);
        }
    }

    /**
     * The boolean state is remembered once, starts false and is returned on every call. Only the
     * launched effect that writes to it is rebuilt and relaunched when trigger changes.
     */
    public static final MutableState rememberFlag(FlagTrigger trigger, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        StatePolicy empty = ComposerKeys.EMPTY;
        if (remembered == empty) {
            remembered = ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicy.STRUCTURAL);
            composer.updateRememberedValue(remembered);
        }
        MutableState flag = (MutableState) remembered;
        // Bits 1-3 of changed are XORed with 6. For slot value 0 (unknown) the result is 6, which
        // is above 4, so the composer is asked. For 2 (unchanged) it is 4 and for 6 it is 0, so
        // nothing is checked. For 4 (changed) the second clause forces a rebuild.
        boolean invalid = (changed & 0xe ^ 6) > 4 && composer.changed(trigger) || (changed & 6) == 4;
        Object effect = composer.rememberedValue();
        if (invalid || effect == empty) {
            effect = new FlagEffect(trigger, flag, null);
            composer.updateRememberedValue(effect);
        }
        // The effect is keyed on trigger, so passing a different trigger cancels the running
        // effect and starts the newly built one.
        ComposeRuntime.launchedEffect(composer, (Callback2) effect, trigger);
        return flag;
    }

    /**
     * Appends a remembered ElementModifier only when active is true; otherwise modifier is
     * returned as given. The parameter bitmask follows the same three-bit slot scheme as
     * bindScope.
     */
    public static final Modifier applyIfEnabled(Modifier modifier, ElementState state, ElementBehavior behavior,
            boolean enabled, ElementSpec spec, PhotoMetadataMap metadata, boolean active, Composer composer,
            int changed) {
        // The two branches open replace groups with different keys, so toggling active replaces
        // the group contents instead of reusing slots from the other branch.
        if (!active) {
            composer.startReplaceGroup(-1890658823);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1890632411);
            // Each of the five inputs has its own slot: state in bits 4-6, behavior 7-9, enabled
            // 10-12, spec 13-15 and metadata 16-18. For each one, an unknown slot asks the
            // composer and a slot marked changed counts directly. Any hit sets invalid to 1.
            int invalid = ((changed & 0x70 ^ 0x30) > 32 && composer.changed(state) || (changed & 0x30) == 32 ? 1 : 0)
                    | ((changed & 0x380 ^ 0x180) > 256 && composer.changed(behavior) || (changed & 0x180) == 256 ? 1 : 0)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(enabled)
                    || (changed & 0xc00) == 2048 ? 1 : 0)
                    | ((0xe000 & changed ^ 0x6000) > 16384 && composer.changed(spec) || (changed & 0x6000) == 16384 ? 1
                    : 0)
                    | (((0x70000 & changed ^ 0x30000) <= 131072 || !composer.changed(metadata))
                    && (changed & 0x30000) != 131072 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            // When no input has changed, the remembered ElementModifier instance is reused, so the
            // chain built by then() receives the identical element across recompositions.
            if (invalid != 0 || remembered == ComposerKeys.EMPTY) {
                remembered = new ElementModifier(state, behavior, enabled, spec, metadata);
                composer.updateRememberedValue(remembered);
            }
            modifier = modifier.then((ElementModifier) remembered);
            composer.end(false);
        }
        return modifier;
    }

    /**
     * A concrete subclass decides, for each InputEvent, whether handleEvent reports true, and what
     * object buildResult returns for that event.
     */
    public abstract boolean handleEvent(InputEvent event);

    public abstract Object buildResult(InputEvent event);

}
