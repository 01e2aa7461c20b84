/*
 * Receives photos picked for the form field whose key is held in keyState. Variant 0 receives a
 * list of URIs, and any other variant receives a single URI that may be null. In both cases the
 * URIs go through CollectScreenKt.addPhotos, an ImageSaveConfig is built from the current compress
 * and watermark toggles, and each URI that addPhotos returns is queued through
 * CollectScreenKt.enqueuePhoto. The tracker, lock channel and progress states are shared by every
 * queued photo. The key is read once per call and that same value is used for both steps.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.survey.CollectScreenKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;
import app.survey.FormConfig;
import app.survey.ImageSaveConfig;

public final class UriSelectionHandler extends Lambda implements Function1 {
    /**
     * 0 means the argument is a List of URIs; any other value means a single Uri that may be null.
     */
    public final int variant;
    /**
     * Used only as the first ImageSaveConfig argument, named minSide where it is read.
     */
    public final int position;
    public final MutableState keyState;
    public final Map valueMap;
    public final FormConfig formConfig;
    public final Map labelMap;
    public final Context context;
    public final CoroutineScope scope;
    public final SnapshotStateMap stateMap;
    public final MutableState photoListState;
    public final MutableIntState countState;
    public final Map photoMap;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState compressState;
    public final MutableState houseWatermarkState;
    public final MutableState boundaryWatermarkState;
    public final PhotoKeyTracker tracker;
    /**
     * Passed to every enqueuePhoto call; this class only forwards it.
     */
    public final SendChannel lock;
    public final MutableState progressState;
    public final MutableIntState doneCountState;
    public final MutableState messageState;

    public UriSelectionHandler(int position, MutableState keyState, Map valueMap, FormConfig formConfig, Map labelMap, Context context, CoroutineScope scope, SnapshotStateMap stateMap, MutableState photoListState, MutableIntState countState, Map photoMap, MutableState errorState, MutableState loadingState, MutableState compressState, MutableState houseWatermarkState, MutableState boundaryWatermarkState, PhotoKeyTracker tracker, SendChannel lock, MutableState progressState, MutableIntState doneCountState, MutableState messageState, int variant) {
        super(1);
        this.variant = variant;
        this.position = position;
        this.keyState = keyState;
        this.valueMap = valueMap;
        this.formConfig = formConfig;
        this.labelMap = labelMap;
        this.context = context;
        this.scope = scope;
        this.stateMap = stateMap;
        this.photoListState = photoListState;
        this.countState = countState;
        this.photoMap = photoMap;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.compressState = compressState;
        this.houseWatermarkState = houseWatermarkState;
        this.boundaryWatermarkState = boundaryWatermarkState;
        this.tracker = tracker;
        this.lock = lock;
        this.progressState = progressState;
        this.doneCountState = doneCountState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                List uris = (List) obj;
                Intrinsics.checkNotNullParameter(uris, "uris");
                String key = (String) this.keyState.getValue();
                // If no key is set or the list is empty, the call returns without touching any
                // state.
                if (key != null && !uris.isEmpty()) {
                    // Only the URIs that addPhotos returns are queued. A URI that addPhotos leaves
                    // out of its result is not processed any further here.
                    List addedUris = CollectScreenKt.addPhotos(this.valueMap, this.formConfig, this.labelMap, this.context, this.scope, this.stateMap, this.photoListState, this.countState, this.photoMap, this.errorState, this.loadingState, key, uris);
                    // The toggles are read after addPhotos returns, and the values at that moment
                    // decide how every URI in this batch is saved.
                    boolean compressEnabled = ((Boolean) this.compressState.getValue()).booleanValue();
                    boolean houseWatermarkEnabled = ((Boolean) this.houseWatermarkState.getValue()).booleanValue();
                    boolean boundaryWatermarkEnabled = ((Boolean) this.boundaryWatermarkState.getValue()).booleanValue();
                    int minSide = this.position;
                    // One config is shared by every enqueuePhoto call in the batch; for example,
                    // with compression on and both watermarks off, each URI is saved that way.
                    ImageSaveConfig saveConfig = new ImageSaveConfig(minSide, compressEnabled, houseWatermarkEnabled, boundaryWatermarkEnabled);
                    if (!addedUris.isEmpty()) {
                        for (Uri uri : (List<Uri>) addedUris) {
                            // Each URI is queued separately under the same key, with null and
                            // false as the last two arguments.
                            CollectScreenKt.enqueuePhoto(this.tracker, this.photoMap, this.lock, this.context, this.progressState, this.doneCountState, this.messageState, this.photoListState, key, uri, saveConfig, null, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Uri pickedUri = (Uri) obj;
                String singleKey = (String) this.keyState.getValue();
                // A null URI or an unset key ends the call without touching any state.
                if (singleKey != null && pickedUri != null) {
                    // The single URI is wrapped in a one-element list so it goes through the same
                    // addPhotos call as a multi-pick.
                    List single = CollectionsKt.listOf(pickedUri);
                    List singleAddedUris = CollectScreenKt.addPhotos(this.valueMap, this.formConfig, this.labelMap, this.context, this.scope, this.stateMap, this.photoListState, this.countState, this.photoMap, this.errorState, this.loadingState, singleKey, single);
                    boolean singleCompressEnabled = ((Boolean) this.compressState.getValue()).booleanValue();
                    boolean singleHouseWatermarkEnabled = ((Boolean) this.houseWatermarkState.getValue()).booleanValue();
                    boolean singleBoundaryWatermarkEnabled = ((Boolean) this.boundaryWatermarkState.getValue()).booleanValue();
                    int singleMinSide = this.position;
                    // This config is built from the toggles as they stand after addPhotos returns,
                    // just as in the list branch.
                    ImageSaveConfig singleSaveConfig = new ImageSaveConfig(singleMinSide, singleCompressEnabled, singleHouseWatermarkEnabled, singleBoundaryWatermarkEnabled);
                    // Only the first URI from addPhotos is queued. Nothing is queued when
                    // firstOrNull gives null.
                    Uri firstAddedUri = (Uri) CollectionsKt.firstOrNull(singleAddedUris);
                    if (firstAddedUri != null) {
                        // The key passed here is the same singleKey that was given to addPhotos.
                        CollectScreenKt.enqueuePhoto(this.tracker, this.photoMap, this.lock, this.context, this.progressState, this.doneCountState, this.messageState, this.photoListState, singleKey, firstAddedUri, singleSaveConfig, null, false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
