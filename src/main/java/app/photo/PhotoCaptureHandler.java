/*
 * Handles the Boolean result of a camera capture for the photo key pending in propertyKey and the
 * uri pending in uriState. It accepts the file only when the uri opens and its length is not zero.
 * It then adds the photo through CollectScreenKt.addPhotos and queues the first added uri through
 * enqueuePhoto. If the key still has fewer photos than SurveyUtils.findPageForKey allows and
 * captureFlag is set for a matching key, it prepares a new camera uri and returns, which continues
 * the series. In every other case it deletes a rejected file and clears both captureFlag and the
 * pending uri.
 */
package app.photo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.storage.StorageUtilsKt;

import app.survey.CollectScreenKt;
import app.survey.FormConfig;
import app.survey.ImageSaveConfig;

import survey.SurveyUtils;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

public final class PhotoCaptureHandler extends Lambda implements Function1 {
    public final Context context;
    public final int photoSlot;
    public final Map photoLists;
    public final FormConfig repository;
    public final MutableState propertyKey;
    public final MutableState uriState;
    public final Map uriMap;
    public final CoroutineScope storage;
    public final SnapshotStateMap cacheStore;
    public final MutableState messageState;
    public final MutableIntState sizeState;
    public final Map pendingMap;
    public final MutableState addressState;
    public final MutableState titleState;
    public final MutableState requiredState;
    public final MutableState photoState;
    public final MutableState enabledState;
    public final PhotoKeyTracker imageWriter;
    public final SendChannel fileSource;
    public final MutableState captureState;
    public final MutableIntState indexState;
    public final MutableState boundaryState;
    public final MutableState captureFlag;
    public final MutableState uri2State;

    public PhotoCaptureHandler(Context context, int photoSlot, Map photoLists, FormConfig formConfig, MutableState propertyKey, MutableState uriState, Map uriMap, CoroutineScope coroutineScope, SnapshotStateMap cacheStore, MutableState messageState, MutableIntState sizeState, Map pendingMap, MutableState addressState, MutableState titleState, MutableState requiredState, MutableState photoState, MutableState enabledState, PhotoKeyTracker photoKeyTracker, SendChannel fileSource, MutableState captureState, MutableIntState indexState, MutableState boundaryState, MutableState captureFlag, MutableState uri2State) {
        super(1);
        this.context = context;
        this.photoSlot = photoSlot;
        this.photoLists = photoLists;
        this.repository = formConfig;
        this.propertyKey = propertyKey;
        this.uriState = uriState;
        this.uriMap = uriMap;
        this.storage = coroutineScope;
        this.cacheStore = cacheStore;
        this.messageState = messageState;
        this.sizeState = sizeState;
        this.pendingMap = pendingMap;
        this.addressState = addressState;
        this.titleState = titleState;
        this.requiredState = requiredState;
        this.photoState = photoState;
        this.enabledState = enabledState;
        this.imageWriter = photoKeyTracker;
        this.fileSource = fileSource;
        this.captureState = captureState;
        this.indexState = indexState;
        this.boundaryState = boundaryState;
        this.captureFlag = captureFlag;
        this.uri2State = uri2State;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean verified;
        // The callback argument must be a non-null Boolean; anything else fails on the cast or on
        // unboxing.
        boolean success = ((Boolean) obj).booleanValue();
        String key = (String) this.propertyKey.getValue();
        String uriString = (String) this.uriState.getValue();
        // A null uriState gives a null uri. That forces verified to false, and nothing is deleted
        // later.
        Uri uri = uriString != null ? Uri.parse(uriString) : null;
        boolean belowLimit = false;
        if (!success || uri == null) {
            verified = false;
        } else {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // The captured file only counts when it can be opened and is not empty; any failure counts as false.
            Object result;
            try {
                boolean hasData = false;
                // The resolver can return null here. In that case hasData stays false and the
                // capture is rejected.
                AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (descriptor != null) {
                    boolean nonEmpty;
                    try {
                        // A length of AssetFileDescriptor.UNKNOWN_LENGTH (-1) is not 0, so a file
                        // whose size cannot be told still counts as having data.
                        nonEmpty = descriptor.getLength() != 0L;
                    } catch (Throwable th) {
                        // The descriptor is closed before the error is rethrown. The outer catch
                        // turns that error into a failure, so verified becomes false.
                        CloseableKt.closeFinally(descriptor, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(descriptor, null);
                    hasData = nonEmpty;
                }
                result = Boolean.valueOf(hasData);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // A failure, for example a FileNotFoundException or SecurityException from the
            // resolver, maps to false in the same way as an empty file.
            verified = ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)).booleanValue();
        }
        MutableState captureFlag = this.captureFlag;
        // If verified is true but key is null, the file is neither added nor deleted. The method
        // only clears the flag and the pending uri.
        if (verified && key != null && uri != null) {
            List uriList = CollectionsKt.listOf(uri);
            FormConfig formConfig = this.repository;
            // The new uri is passed as a single-element list. Only the first uri that addPhotos
            // returns is queued, so an empty return queues nothing.
            List<Uri> addedPhotos = CollectScreenKt.addPhotos(this.photoLists, formConfig, this.uriMap, this.context, this.storage, this.cacheStore, this.messageState, this.sizeState, this.pendingMap, this.addressState, this.titleState, key, uriList);
            // The three flags are unboxed now, so later changes to those states do not affect the
            // config of this photo.
            ImageSaveConfig imageSaveConfig = new ImageSaveConfig(this.photoSlot, ((Boolean) this.requiredState.getValue()).booleanValue(), ((Boolean) this.photoState.getValue()).booleanValue(), ((Boolean) this.enabledState.getValue()).booleanValue());
            // One timestamp is taken per capture and goes to enqueuePhoto together with the first
            // photo.
            Long l = Long.valueOf(System.currentTimeMillis());
            Uri firstPhoto = (Uri) CollectionsKt.firstOrNull(addedPhotos);
            if (firstPhoto != null) {
                CollectScreenKt.enqueuePhoto(this.imageWriter, this.pendingMap, this.fileSource, this.context, this.captureState, this.indexState, this.boundaryState, this.messageState, key, firstPhoto, imageSaveConfig, l, true);
            }
            // A key with no entry in photoLists counts as having zero photos.
            List list = (List) this.photoLists.get(key);
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            // For example, with a limit of 3, two photos set belowLimit to true and three leave it
            // false. A limit of 0 or less never allows another shot.
            if (list.size() < SurveyUtils.findPageForKey(formConfig, key)) {
                belowLimit = true;
            }
            MutableState uri2State = this.uri2State;
            // While more photos are allowed for this key, prepare the next camera uri right away.
            if (belowLimit) {
                // The prefix and suffix checks are case-sensitive. For example, "property.house.1"
                // matches here, and "source.2.photo" matches the next branch. Both branches take
                // the same steps and differ only in which keys they accept.
                if (((Boolean) captureFlag.getValue()).booleanValue() && StringsKt.startsWith(key, "property.house.", false)) {
                    this.propertyKey.setValue(key);
                    Uri nextUri = StorageUtilsKt.createCameraPhotoUri(this.context);
                    // If no new uri can be created, the method falls through to the cleanup below,
                    // which ends the series. On success, uri2State gets the same string as
                    // uriState.
                    if (nextUri != null) {
                        this.uriState.setValue(nextUri.toString());
                        uri2State.setValue(nextUri.toString());
                        return Unit.INSTANCE;
                    }
                } else if (((Boolean) captureFlag.getValue()).booleanValue() && (StringsKt.startsWith(key, "property.boundary.", false) || key.equals("property.signature.1.photo") || (StringsKt.startsWith(key, "source.", false) && StringsKt.endsWith(key, ".photo", false)))) {
                    this.propertyKey.setValue(key);
                    Uri nextUri = StorageUtilsKt.createCameraPhotoUri(this.context);
                    if (nextUri != null) {
                        this.uriState.setValue(nextUri.toString());
                        uri2State.setValue(nextUri.toString());
                        return Unit.INSTANCE;
                    }
                }
            }
        }
        // Only rejected captures reach the deletion. A verified capture that is not continued
        // keeps its file.
        if (!verified && uri != null) {
            try {
                this.context.getContentResolver().delete(uri, null, null);
            } catch (Throwable th) {
                // A failed delete is ignored, and the cleanup still runs.
                ResultKt.createFailure(th);
            }
            // The retake message appears only when the camera reported success but the file check
            // failed. A cancelled capture is deleted without a message.
            if (success) {
                this.messageState.setValue("照片写入失败，请重新拍摄");
            }
        }
        // This is reached after a non-series capture, a reached limit, a failed uri creation or a
        // rejected file, and it leaves no capture pending.
        captureFlag.setValue(Boolean.FALSE);
        this.uriState.setValue(null);
        return Unit.INSTANCE;
    }
}
