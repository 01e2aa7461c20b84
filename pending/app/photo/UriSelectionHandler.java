package app.photo;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.survey.BasemapStorage;
import app.survey.FormConfig;
import app.survey.ImageSaveConfig;

/**
 * Handles picked images. Variant 0 receives a list of URIs and any other variant a single,
 * possibly null, URI. Both add the images under the current key, then queue what addPhotos
 * returns.
 */
public final class UriSelectionHandler extends U1.j_2 implements T1.c_2 {
    public final int variant;
    public final int position;
    public final L.c0_2 keyState;
    public final Map valueMap;
    public final FormConfig formConfig;
    public final Map labelMap;
    public final Context context;
    public final d2.w_2 scope;
    public final V.y_2 stateMap;
    public final L.c0_2 photoListState;
    public final L.h0_2 countState;
    public final Map photoMap;
    public final L.c0_2 errorState;
    public final L.c0_2 loadingState;
    public final L.c0_2 compressState;
    public final L.c0_2 watermarkState;
    public final L.c0_2 keepOriginalState;
    public final PhotoKeyTracker tracker;
    public final f2.g_2 lock;
    public final L.c0_2 progressState;
    public final L.h0_2 doneCountState;
    public final L.c0_2 messageState;

    public UriSelectionHandler(int position, L.c0_2 keyState, Map valueMap, FormConfig formConfig, Map labelMap, Context context, d2.w_2 scope, V.y_2 stateMap, L.c0_2 photoListState, L.h0_2 countState, Map photoMap, L.c0_2 errorState, L.c0_2 loadingState, L.c0_2 compressState, L.c0_2 watermarkState, L.c0_2 keepOriginalState, PhotoKeyTracker tracker, f2.g_2 lock, L.c0_2 progressState, L.h0_2 doneCountState, L.c0_2 messageState, int variant) {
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
        this.watermarkState = watermarkState;
        this.keepOriginalState = keepOriginalState;
        this.tracker = tracker;
        this.lock = lock;
        this.progressState = progressState;
        this.doneCountState = doneCountState;
        this.messageState = messageState;
    }

    @Override // T1.c_2
    public final Object k(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                U1.i_2.e(list, "uris");
                String str2 = (String) this.keyState.getValue();
                // With no key set or an empty list, the selection is dropped without touching any
                // state.
                if (str2 != null && !list.isEmpty()) {
                    List addPhotos = BasemapStorage.addPhotos(this.valueMap, this.formConfig, this.labelMap, this.context, this.scope, this.stateMap, this.photoListState, this.countState, this.photoMap, this.errorState, this.loadingState, str2, list);
                    // The toggles are read once per pick, so every image from one selection shares
                    // the same ImageSaveConfig. A null toggle value would fail on unboxing.
                    boolean booleanValue = ((Boolean) this.compressState.getValue()).booleanValue();
                    boolean booleanValue2 = ((Boolean) this.watermarkState.getValue()).booleanValue();
                    boolean booleanValue3 = ((Boolean) this.keepOriginalState.getValue()).booleanValue();
                    int i = this.position;
                    ImageSaveConfig imageSaveConfig2 = new ImageSaveConfig(i, booleanValue, booleanValue2, booleanValue3);
                    if (!addPhotos.isEmpty()) {
                        // Only URIs returned by addPhotos are queued, not the raw selection. All
                        // of them share the tracker and lock.
                        for (Uri uri : (List<Uri>) addPhotos) {
                            BasemapStorage.enqueuePhoto(this.tracker, this.photoMap, this.lock, this.context, this.progressState, this.doneCountState, this.messageState, this.photoListState, str2, uri, imageSaveConfig2, null, false);
                        }
                    }
                }
                return G1.n_2.a;
            default:
                Uri uri2 = (Uri) obj;
                String str3 = (String) this.keyState.getValue();
                // A null URI or a missing key makes this a no-op.
                if (str3 != null && uri2 != null) {
                    List single = a.a_2.t0(uri2);
                    List addPhotos2 = BasemapStorage.addPhotos(this.valueMap, this.formConfig, this.labelMap, this.context, this.scope, this.stateMap, this.photoListState, this.countState, this.photoMap, this.errorState, this.loadingState, str3, single);
                    boolean booleanValue4 = ((Boolean) this.compressState.getValue()).booleanValue();
                    boolean booleanValue5 = ((Boolean) this.watermarkState.getValue()).booleanValue();
                    boolean booleanValue6 = ((Boolean) this.keepOriginalState.getValue()).booleanValue();
                    int i2 = this.position;
                    ImageSaveConfig imageSaveConfig3 = new ImageSaveConfig(i2, booleanValue4, booleanValue5, booleanValue6);
                    // Only the first URI from addPhotos is queued. Nothing is queued when
                    // H1.o_2.h1 gives null.
                    Uri uri3 = (Uri) H1.o_2.h1(addPhotos2);
                    if (uri3 != null) {
                        BasemapStorage.enqueuePhoto(this.tracker, this.photoMap, this.lock, this.context, this.progressState, this.doneCountState, this.messageState, this.photoListState, str3, uri3, imageSaveConfig3, null, false);
                    }
                }
                return G1.n_2.a;
        }
    }
}
