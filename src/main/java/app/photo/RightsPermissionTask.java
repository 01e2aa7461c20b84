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

  /**
   * The fields are shared by all three kinds, and each constructor fills them differently. The
   * casts in a() for a kind must match the constructor that sets that kind.
   */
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
   * Sets up kind 2, the permission request. Here pendingState holds the all-files flag and
   * stateOrUris, flagOrIndexState and keyOrCountState hold the other three grant flags.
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
   * Sets up kind 0, the rights photo. The two camera launchers and the capture states are handed
   * on to BasemapStorage.takePhoto unchanged.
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
   * Sets up kind 1, deleting the repeatable entry at the index held in flagOrIndexState from the
   * group named in pendingState.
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
        Integer nUpper = (Integer) pendingState.getValue();
        String group = (String) ((MutableState) stateOrUris).getValue();
        boolean geographic = ((Boolean) ((MutableState) flagOrIndexState).getValue()).booleanValue();
        // The pending index and gallery flag are cleared before the action runs. This also happens
        // when no index was pending, so each click consumes them.
        pendingState.setValue(null);
        ((MutableState) flagOrIndexState).setValue(Boolean.FALSE);
        if (nUpper != null) {
          // Any side other than "back", including null, becomes "front". For example, index 2 with
          // side "back" gives the key "rights.2.back.photo".
          if (!Intrinsics.areEqual(group, "back")) {
            group = "front";
          }
          String id = "rights." + nUpper + "." + group + ".photo";
          // For the gallery picker the key is stored first so the result can be filed under it.
          // The camera path passes the key state along instead.
          if (geographic) {
            ((MutableState) keyOrCountState).setValue(id);
            PickVisualMediaRequest _intent = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
            ((ManagedActivityResultLauncher) launcherOrForm).launch(_intent);
          } else {
            CollectScreenKt.takePhoto(this.context, (ManagedActivityResultLauncher) launcherOrCounts, (ManagedActivityResultLauncher) launcherOrData, (MutableState) this.keyOrCountState, (MutableState) stateOrCache, (MutableState) stateOrScope, id);
          }
        }
        return unit;
      }
      case 1: {
        String id2 = (String) pendingState.getValue();
        Object next;
        // next is null when no group id matches, and in that case only the reset at the end
        // happens.
        Iterator it = ((FormConfig) launcherOrForm).groups.iterator();
        while (true) {
          if (it.hasNext()) {
            next = it.next();
            if (((FormGroupConfig) next).id.equals(id2)) {
              break;
            }
          } else {
            next = null;
            break;
          }
        }
        FormGroupConfig formGroupConfig = (FormGroupConfig) next;

        MutableIntState countState = (MutableIntState) flagOrIndexState;
        if (formGroupConfig != null) {
          String id3 = formGroupConfig.id;
          Map repeatableCounts = (Map) launcherOrCounts;
          Integer num = (Integer) repeatableCounts.get(id3);

          // A group with no stored count counts as having its minimum number of entries.
          int intValue = num != null ? num : formGroupConfig.minCount;
          int intValue2 = countState.getIntValue();
          Map draftPhotos = (Map) launcherOrData;
          Map draftImageUris = (Map) stateOrUris;
          Intrinsics.checkNotNullParameter(draftImageUris, "imageUris");
          RepeatableEntryDeletionResult repeatableEntryDeletionResult = null;
          // Deletes only from a repeatable group above its minimum, at an index in [0, count). For
          // example, with count 3, minimum 1 and index 1, entry 2 moves to slot 1 and the count
          // becomes 2.
          if (formGroupConfig.repeatable && intValue > formGroupConfig.minCount && intValue2 >= 0 && intValue2 < intValue) {
            // Shift the values of later entries down by one to fill the removed slot. A family member's data
            // source (loadRecordFormState's "source", not a configured field) moves with its entry.
            List<String> fieldIds = new ArrayList<>();
            for (PhotoItem field : (List<PhotoItem>) formGroupConfig.fields) fieldIds.add(field.id);
            if (id3.equals("family")) fieldIds.add("source");
            for (String fieldId : fieldIds) {
              int i2 = intValue2;
              // Copies entry i+1 into slot i up to the last slot. A missing source removes the
              // target, and a null value is stored as "".
              for (int i3 = intValue - 1; i2 < i3; i3 = i3) {
                String shiftToKey = SurveyUtils.buildFieldKey(i2, id3, fieldId);
                i2++;
                String sourceKey = SurveyUtils.buildFieldKey(i2, id3, fieldId);
                if (draftPhotos.containsKey(sourceKey)) {
                  String str = (String) draftPhotos.get(sourceKey);
                  if (str == null) {
                    str = "";
                  }
                  draftPhotos.put(shiftToKey, str);
                } else {
                  draftPhotos.remove(shiftToKey);
                }
              }
              // The last slot's value has moved down one slot, so its key is dropped.
              draftPhotos.remove(SurveyUtils.buildFieldKey(intValue - 1, id3, fieldId));
            }
            ArrayList arrayList = new ArrayList(); // removedRepeatablePhotos
            List emptyList = CollectionsKt.emptyList();
            List photoKeys;
            // The "rights" group always uses the two fixed key builders. Other groups get one
            // builder per photo config marked perItem, and none when photos is null.
            if (id3.equals("rights")) {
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
              // The deleted entry's URIs are recorded before the shift overwrites them, so they
              // can be deleted afterwards.
              String str2 = (String) photoKey.invoke(intValue2);
              Iterable storedUris = (List) draftImageUris.get(str2);
              if (storedUris == null) {
                storedUris = emptyList;
              }
              for (Object storedUri : storedUris) {
                arrayList.add(new RemovedRepeatablePhoto(storedUri, str2));
              }
              int i4 = intValue2;
              // Photo lists shift down the same way as values. An empty or missing list removes
              // the key rather than storing an empty list.
              for (int i5 = intValue - 1; i4 < i5; i5 = i5) {
                String oldPhotoKey = (String) photoKey.invoke(i4);
                i4++;
                String newPhotoKey = (String) photoKey.invoke(i4);
                List list = (List) draftImageUris.get(newPhotoKey);
                if (list == null) {
                  list = emptyList;
                }
                if (list.isEmpty()) {
                  draftImageUris.remove(oldPhotoKey);
                } else {
                  draftImageUris.put(oldPhotoKey, CollectionsKt.toList(list));
                }
              }
              draftImageUris.remove(photoKey.invoke(Integer.valueOf(intValue - 1)));
            }
            repeatableEntryDeletionResult = new RepeatableEntryDeletionResult(intValue - 1, arrayList);
          }

          if (repeatableEntryDeletionResult != null) {
            int i6 = repeatableEntryDeletionResult.newCount;
            repeatableCounts.put(id3, i6);
            if (id3.equals("family")) {
              // The family count state never drops below 1, even when the group count reaches 0.
              ((MutableIntState) keyOrCountState).setIntValue(i6 < 1 ? 1 : i6);
            }

            // Delete the removed photos that no other entry still refers to.
            for (RemovedRepeatablePhoto removedPhoto : (List<RemovedRepeatablePhoto>) repeatableEntryDeletionResult.removedPhotos) {
              Uri uri = (Uri) removedPhoto.value;
              Iterable<List<Uri>> iterable = draftImageUris.values();
              boolean isUriStillReferenced = false;
              if (!(iterable instanceof Collection) || !((Collection<?>) iterable).isEmpty()) {
                for (List<Uri> list : iterable) {
                  if (list.contains(uri)) {
                    isUriStillReferenced = true;
                    break;
                  }
                }
              }
              // A URI still listed under any key, such as one the shifted entries still use, is
              // kept. Otherwise it is dropped from the cache and deleted in a coroutine launched
              // on the given scope.
              if (!isUriStillReferenced) {
                String str = uri.toString();
                ((SnapshotStateMap) stateOrCache).remove(str);
                DeleteUriAction action = new DeleteUriAction(this.context, uri, null);
                BuildersKt.launch((CoroutineScope) stateOrScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, action);
              }
            }
          }
        }

        // This reset runs whether or not anything was deleted. Index -1 fails the range check, so
        // nothing is deleted again until a new index is set.
        pendingState.setValue(null);
        countState.setIntValue(-1);
        return unit;
      }
      default: {
        // On API 30 and above, without all-files access, this opens that settings page for this
        // package. A failure to start it is caught so the runtime request below still runs.
        if (Build.VERSION.SDK_INT >= 30 && !((Boolean) pendingState.getValue()).booleanValue()) {
          Uri uriParse = Uri.parse("package:" + this.context.getPackageName());
          try {
            ((ManagedActivityResultLauncher) launcherOrCounts).launch(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uriParse));
          } catch (Throwable th) {
            ResultKt.createFailure(th);
          }
        }
        // The runtime permissions are requested when any of the four flags is false, including the
        // all-files flag.
        if (!((Boolean) ((MutableState) stateOrUris).getValue()).booleanValue() || !((Boolean) ((MutableState) flagOrIndexState).getValue()).booleanValue() || !((Boolean) ((MutableState) keyOrCountState).getValue()).booleanValue() || !((Boolean) pendingState.getValue()).booleanValue()) {
          ((ManagedActivityResultLauncher) launcherOrForm).launch((String[]) launcherOrData);
        }
        // The states are refreshed right after the launches, whatever their outcome.
        LicenseExportHelper.refreshPermissionStates(this.context, (PermissionActionLambda) stateOrScope, (MutableState) stateOrUris, (MutableState) this.flagOrIndexState, this.pendingState, (MutableState) this.keyOrCountState, (MutableState) stateOrCache);
        return unit;
      }
    }
  }
}
