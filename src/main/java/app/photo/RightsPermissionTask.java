/*
 * Each constructor fixes kind and fills ten shared value fields whose types vary by kind, and
 * invoke casts them back to run one branch. Kind 0 consumes a pending photo request, then either
 * launches the image picker or hands off to CollectScreenKt.takePhoto. Kind 1 finds the pending
 * group and removes one repeatable entry by shifting later draft values and photo lists down one
 * slot. It then updates the counts and deletes no-longer-listed photo files on Dispatchers.IO
 * through DeleteUriAction. The default branch may open the all-files settings screen, requests
 * runtime permissions when any flag is false, and always refreshes the permission states.
 */
package app.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.dxf.PermissionActionLambda;
import app.dxf.ToolController;
import app.license.LicenseExportHelper;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.survey.CollectScreenKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import app.survey.PhotoConfig;
import app.survey.PhotoItem;
import survey.SurveyUtils;

// One of three click actions, chosen by kind: 0 takes or picks a rights photo,
// 1 deletes a repeatable form entry, anything else requests the missing permissions.
public final class RightsPermissionTask extends Lambda implements Function0 {

  public final int kind;
  public final Context context;
  public final Object launcherOrForm;
  public final Object launcherOrData;
  public final MutableState pendingState;
  public final Object launcherOrCounts;
  public final Object stateOrUris;
  public final Object flagOrIndexState;
  public final Object keyOrCountState;
  public final Object stateOrScope;
  public final Object stateOrCache;

  /**
   * Kind 2: the all-files flag is stored in pendingState and the permission action in
   * stateOrScope. The other three granted flags go into stateOrUris, flagOrIndexState and
   * keyOrCountState, and invoke reads all four as Boolean.
   */
  public RightsPermissionTask(Context context, ManagedActivityResultLauncher permissionLauncher, String[] permissions, MutableState allFilesGranted, ManagedActivityResultLauncher settingsLauncher, MutableState firstGranted, MutableState secondGranted, MutableState thirdGranted, PermissionActionLambda permissionAction, MutableState extraState) {
    super(0);
    this.kind = 2;
    this.context = context;
    this.launcherOrForm = permissionLauncher;
    this.launcherOrData = permissions;
    this.pendingState = allFilesGranted;
    this.launcherOrCounts = settingsLauncher;
    this.stateOrUris = firstGranted;
    this.flagOrIndexState = secondGranted;
    this.keyOrCountState = thirdGranted;
    this.stateOrScope = permissionAction;
    this.stateOrCache = extraState;
  }

  /**
   * Kind 0: the picker goes in launcherOrForm, the take and retry launchers in launcherOrCounts
   * and launcherOrData, and the two capture states in stateOrCache and stateOrScope.
   */
  public RightsPermissionTask(ManagedActivityResultLauncher pickLauncher, MutableState pendingIndexState, MutableState sideState, MutableState galleryState, MutableState photoKeyState, Context context, ManagedActivityResultLauncher takePhotoLauncher, ManagedActivityResultLauncher retryTakePhotoLauncher, MutableState captureUriState, MutableState captureState) {
    super(0);
    this.kind = 0;
    this.launcherOrForm = pickLauncher;
    this.pendingState = pendingIndexState;
    this.stateOrUris = sideState;
    this.flagOrIndexState = galleryState;
    this.keyOrCountState = photoKeyState;
    this.context = context;
    this.launcherOrCounts = takePhotoLauncher;
    this.launcherOrData = retryTakePhotoLauncher;
    this.stateOrCache = captureUriState;
    this.stateOrScope = captureState;
  }

  /**
   * Kind 1: the parameter order matches ComposeLambdaWrapper kind 1, which passes its slots
   * straight through.
   */
  public RightsPermissionTask(FormConfig formConfig, Map repeatableCounts, Map draftValues, Map imageUris, MutableState pendingGroupState, MutableIntState indexState, MutableIntState familyCountState, SnapshotStateMap uriCache, CoroutineScope scope, Context context) {
    super(0);
    this.kind = 1;
    this.launcherOrForm = formConfig;
    this.launcherOrCounts = repeatableCounts;
    this.launcherOrData = draftValues;
    this.stateOrUris = imageUris;
    this.pendingState = pendingGroupState;
    this.flagOrIndexState = indexState;
    this.keyOrCountState = familyCountState;
    this.stateOrCache = uriCache;
    this.stateOrScope = scope;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    switch (this.kind) {
      case 0: {
        Integer pendingIndex = (Integer) pendingState.getValue();
        String side = (String) ((MutableState) stateOrUris).getValue();
        boolean fromGallery = ((Boolean) ((MutableState) flagOrIndexState).getValue()).booleanValue();
        // The pending index and gallery flag are cleared before any launch, so the request is
        // consumed even when the index is null and nothing starts.
        pendingState.setValue(null);
        ((MutableState) flagOrIndexState).setValue(Boolean.FALSE);
        if (pendingIndex != null) {
          // Any side other than "back", null included, becomes "front": index 2 with side "back"
          // gives "rights.2.back.photo", and with null gives "rights.2.front.photo".
          if (!Intrinsics.areEqual(side, "back")) {
            side = "front";
          }
          String photoKey = "rights." + pendingIndex + "." + side + ".photo";
          // The gallery path records the key in the photo-key state and launches an image-only
          // picker. The camera path passes the key to takePhoto with both launchers and both
          // capture states.
          if (fromGallery) {
            ((MutableState) keyOrCountState).setValue(photoKey);
            PickVisualMediaRequest pickRequest = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
            ((ManagedActivityResultLauncher) launcherOrForm).launch(pickRequest);
          } else {
            CollectScreenKt.takePhoto(this.context, (ManagedActivityResultLauncher) launcherOrCounts, (ManagedActivityResultLauncher) launcherOrData, (MutableState) this.keyOrCountState, (MutableState) stateOrCache, (MutableState) stateOrScope, photoKey);
          }
        }
        return unit;
      }
      case 1: {
        String pendingGroupId = (String) pendingState.getValue();
        Object next;
        Iterator it = ((FormConfig) launcherOrForm).groups.iterator();
        // Linear search for the first group whose id equals the pending id. A null pending id
        // matches nothing, so formGroupConfig stays null and only the reset at the end runs.
        while (true) {
          if (it.hasNext()) {
            next = it.next();
            if (((FormGroupConfig) next).id.equals(pendingGroupId)) {
              break;
            }
          } else {
            next = null;
            break;
          }
        }
        FormGroupConfig formGroupConfig = (FormGroupConfig) next;

        MutableIntState indexState = (MutableIntState) flagOrIndexState;
        if (formGroupConfig != null) {
          String groupId = formGroupConfig.id;
          Map repeatableCounts = (Map) launcherOrCounts;
          Integer storedCount = (Integer) repeatableCounts.get(groupId);

          // A group with no stored count is taken to have minCount entries.
          int entryCount = storedCount != null ? storedCount : formGroupConfig.minCount;
          int deleteIndex = indexState.getIntValue();
          Map draftValues = (Map) launcherOrData;
          Map draftImageUris = (Map) stateOrUris;
          Intrinsics.checkNotNullParameter(draftImageUris, "imageUris");
          RepeatableEntryDeletionResult repeatableEntryDeletionResult = null;
          // Deletion needs a repeatable group, more entries than minCount, and an index from 0 to
          // entryCount - 1. With minCount 1 and three entries, index 1 qualifies; a group already
          // at minCount is left unchanged.
          if (formGroupConfig.repeatable && entryCount > formGroupConfig.minCount && deleteIndex >= 0 && deleteIndex < entryCount) {
            // Shift the values of later entries down by one to fill the removed slot. A family member's data
            // source (loadRecordFormState's "source", not a configured field) moves with its entry.
            List<String> fieldIds = new ArrayList<>();
            for (PhotoItem field : (List<PhotoItem>) formGroupConfig.fields) fieldIds.add(field.id);
            if (groupId.equals("family")) fieldIds.add("source");
            for (String fieldId : fieldIds) {
              int slot = deleteIndex;
              // The loop update leaves lastSlot as it is, so slot runs from deleteIndex up to
              // entryCount - 2. Example: with three entries and index 0 deleted, slot 0 takes slot
              // 1's value, then slot 1 takes slot 2's.
              for (int lastSlot = entryCount - 1; slot < lastSlot; lastSlot = lastSlot) {
                String shiftToKey = SurveyUtils.buildFieldKey(slot, groupId, fieldId);
                slot++;
                String sourceKey = SurveyUtils.buildFieldKey(slot, groupId, fieldId);
                // An absent source key removes the target key, so absence also moves down; a null
                // stored value becomes the empty string.
                if (draftValues.containsKey(sourceKey)) {
                  String value = (String) draftValues.get(sourceKey);
                  if (value == null) {
                    value = "";
                  }
                  draftValues.put(shiftToKey, value);
                } else {
                  draftValues.remove(shiftToKey);
                }
              }
              // The last slot's value now sits one slot lower, so its key is dropped.
              draftValues.remove(SurveyUtils.buildFieldKey(entryCount - 1, groupId, fieldId));
            }
            ArrayList removedRepeatablePhotos = new ArrayList();
            List emptyList = CollectionsKt.emptyList();
            List photoKeys;
            // The rights group always uses the two LabelFormatter key builders. Other groups get
            // one ToolController per photo marked perItem, and a group without photos gets none,
            // so only its values are shifted.
            if (groupId.equals("rights")) {
              photoKeys = CollectionsKt.listOf(new Function1[]{LabelFormatter.PADDED_5, LabelFormatter.PADDED_6});
            } else {
              Iterable photos = formGroupConfig.photos == null ? emptyList : formGroupConfig.photos;
              ArrayList perItemPhotos = new ArrayList();
              for (Object photo : photos) {
                if (((PhotoConfig) photo).perItem) {
                  perItemPhotos.add(photo);
                }
              }
              ArrayList keyBuilders = new ArrayList(CollectionsKt.collectionSizeOrDefault(perItemPhotos, 10));
              photoKeys = keyBuilders;
              for (PhotoConfig photo : (ArrayList<PhotoConfig>) perItemPhotos) {
                keyBuilders.add(new ToolController(formGroupConfig, 6, photo));
              }
            }
            for (Function1 photoKey : (List<Function1>) photoKeys) {
              // URIs under the deleted slot's key are recorded before the shift below overwrites
              // that key.
              String deletedKey = (String) photoKey.invoke(deleteIndex);
              Iterable storedUris = (List) draftImageUris.get(deletedKey);
              if (storedUris == null) {
                storedUris = emptyList;
              }
              for (Object storedUri : storedUris) {
                removedRepeatablePhotos.add(new RemovedRepeatablePhoto(storedUri, deletedKey));
              }
              int slot = deleteIndex;
              for (int lastSlot = entryCount - 1; slot < lastSlot; lastSlot = lastSlot) {
                String oldPhotoKey = (String) photoKey.invoke(slot);
                slot++;
                String newPhotoKey = (String) photoKey.invoke(slot);
                List list = (List) draftImageUris.get(newPhotoKey);
                if (list == null) {
                  list = emptyList;
                }
                // A missing or empty list at the next slot removes the key rather than storing an
                // empty list; a non-empty list is copied with toList.
                if (list.isEmpty()) {
                  draftImageUris.remove(oldPhotoKey);
                } else {
                  draftImageUris.put(oldPhotoKey, CollectionsKt.toList(list));
                }
              }
              // The last slot's photo key is removed once its list has moved down.
              draftImageUris.remove(photoKey.invoke(Integer.valueOf(entryCount - 1)));
            }
            repeatableEntryDeletionResult = new RepeatableEntryDeletionResult(entryCount - 1, removedRepeatablePhotos);
          }

          if (repeatableEntryDeletionResult != null) {
            int newCount = repeatableEntryDeletionResult.newCount;
            repeatableCounts.put(groupId, newCount);
            // For the family group the count state gets the new count, but never less than 1, so
            // deleting down to 0 still shows 1.
            if (groupId.equals("family")) {
              ((MutableIntState) keyOrCountState).setIntValue(newCount < 1 ? 1 : newCount);
            }

            // Delete the removed photos that no other entry still refers to.
            for (RemovedRepeatablePhoto removedPhoto : (List<RemovedRepeatablePhoto>) repeatableEntryDeletionResult.removedPhotos) {
              Uri uri = (Uri) removedPhoto.value;
              Iterable<List<Uri>> uriLists = draftImageUris.values();
              boolean isUriStillReferenced = false;
              // An empty values collection skips the scan, and the URI counts as unreferenced.
              if (!(uriLists instanceof Collection) || !((Collection<?>) uriLists).isEmpty()) {
                for (List<Uri> list : uriLists) {
                  // After the shift, a URI that moved to another slot or is listed under any other
                  // key is found here and kept.
                  if (list.contains(uri)) {
                    isUriStillReferenced = true;
                    break;
                  }
                }
              }
              if (!isUriStillReferenced) {
                // For an unreferenced URI, the cache entry keyed by its string is removed and
                // DeleteUriAction is launched on Dispatchers.IO in the stored scope; invoke does
                // not wait for it.
                String uriString = uri.toString();
                ((SnapshotStateMap) stateOrCache).remove(uriString);
                DeleteUriAction action = new DeleteUriAction(this.context, uri, null);
                BuildersKt.launch((CoroutineScope) stateOrScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, action);
              }
            }
          }
        }

        // This reset runs on every kind 1 call, whether or not a group was found: the pending
        // group becomes null and the index -1.
        pendingState.setValue(null);
        indexState.setIntValue(-1);
        return unit;
      }
      default: {
        // On API 30 and above, when the all-files flag is false, the all-files access settings for
        // this package are opened. Any throwable from launch is caught and its failure value
        // dropped, so the steps below still run.
        if (Build.VERSION.SDK_INT >= 30 && !((Boolean) pendingState.getValue()).booleanValue()) {
          Uri packageUri = Uri.parse("package:" + this.context.getPackageName());
          try {
            ((ManagedActivityResultLauncher) launcherOrCounts).launch(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", packageUri));
          } catch (Throwable failure) {
            ResultKt.createFailure(failure);
          }
        }
        // Runtime permissions are requested when any of the three granted flags or the all-files
        // flag is false.
        if (!((Boolean) ((MutableState) stateOrUris).getValue()).booleanValue() || !((Boolean) ((MutableState) flagOrIndexState).getValue()).booleanValue() || !((Boolean) ((MutableState) keyOrCountState).getValue()).booleanValue() || !((Boolean) pendingState.getValue()).booleanValue()) {
          ((ManagedActivityResultLauncher) launcherOrForm).launch((String[]) launcherOrData);
        }
        // The refresh runs on every call, whether or not anything was launched.
        LicenseExportHelper.refreshPermissionStates(this.context, (PermissionActionLambda) stateOrScope, (MutableState) stateOrUris, (MutableState) this.flagOrIndexState, this.pendingState, (MutableState) this.keyOrCountState, (MutableState) stateOrCache);
        return unit;
      }
    }
  }
}
