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
import app.survey.BasemapStorage;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import app.survey.PhotoConfig;
import app.survey.PhotoItem;
import survey.SurveyUtils;

// One of three click actions, chosen by kind: 0 takes or picks a rights photo,
// 1 deletes a repeatable form entry, anything else requests the missing permissions.
public final class RightsPermissionTask extends U1.j_2 implements T1.a_2 {

  /**
   * The fields are shared by all three kinds, and each constructor fills them differently. The
   * casts in a() for a kind must match the constructor that sets that kind.
   */
  public final int kind;
  public final Context context;
  public final Object launcherOrForm;
  public final Object launcherOrData;
  public final L.c0_2 pendingState;
  public final Object launcherOrCounts;
  public final Object stateOrUris;
  public final L.c0_2 flagOrIndexState;
  public final L.c0_2 keyOrCountState;
  public final Object stateOrScope;
  public final Object stateOrCache;

  /**
   * Sets up kind 2, the permission request. Here pendingState holds the all-files flag and
   * stateOrUris, flagOrIndexState and keyOrCountState hold the other three grant flags.
   */
  public RightsPermissionTask(Context context, c.h_2 permissionLauncher, String[] permissions, L.c0_2 allFilesGranted, c.h_2 settingsLauncher, L.c0_2 firstGranted, L.c0_2 secondGranted, L.c0_2 thirdGranted, PermissionActionLambda permissionAction, L.c0_2 extraState) {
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
  public RightsPermissionTask(c.h_2 pickLauncher, L.c0_2 pendingIndexState, L.c0_2 sideState, L.c0_2 galleryState, L.c0_2 photoKeyState, Context context, c.h_2 takePhotoLauncher, c.h_2 retryTakePhotoLauncher, L.c0_2 captureUriState, L.c0_2 captureState) {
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
  public RightsPermissionTask(FormConfig formConfig, Map repeatableCounts, Map draftValues, Map imageUris, L.c0_2 pendingGroupState, L.h0_2 indexState, L.h0_2 familyCountState, V.y_2 uriCache, d2.w_2 scope, Context context) {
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
  public final Object a() {
    G1.n_2 unit = G1.n_2.a;
    switch (this.kind) {
      case 0: {
        Integer nUpper = (Integer) pendingState.getValue();
        String group = (String) ((L.c0_2) stateOrUris).getValue();
        boolean geographic = ((Boolean) flagOrIndexState.getValue()).booleanValue();
        // The pending index and gallery flag are cleared before the action runs. This also happens
        // when no index was pending, so each click consumes them.
        pendingState.setValue(null);
        flagOrIndexState.setValue(Boolean.FALSE);
        if (nUpper != null) {
          // Any side other than "back", including null, becomes "front". For example, index 2 with
          // side "back" gives the key "rights.2.back.photo".
          if (!U1.i_2.a(group, "back")) {
            group = "front";
          }
          String id = "rights." + nUpper + "." + group + ".photo";
          // For the gallery picker the key is stored first so the result can be filed under it.
          // The camera path passes the key state along instead.
          if (geographic) {
            keyOrCountState.setValue(id);
            e.h_2 _intent = MapUtils.createDefaultConfig();
            ((c.h_2) launcherOrForm).P0(_intent);
          } else {
            BasemapStorage.takePhoto(this.context, (c.h_2) launcherOrCounts, (c.h_2) launcherOrData, this.keyOrCountState, (L.c0_2) stateOrCache, (L.c0_2) stateOrScope, id);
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

        L.h0_2 countState = (L.h0_2) flagOrIndexState;
        if (formGroupConfig != null) {
          String id3 = formGroupConfig.id;
          Map repeatableCounts = (Map) launcherOrCounts;
          Integer num = (Integer) repeatableCounts.get(id3);

          // A group with no stored count counts as having its minimum number of entries.
          int intValue = num != null ? num : formGroupConfig.minCount;
          int intValue2 = countState.g();
          Map draftPhotos = (Map) launcherOrData;
          Map draftImageUris = (Map) stateOrUris;
          U1.i_2.e(draftImageUris, "imageUris");
          RepeatableEntryDeletionResult repeatableEntryDeletionResult = null;
          // Deletes only from a repeatable group above its minimum, at an index in [0, count). For
          // example, with count 3, minimum 1 and index 1, entry 2 moves to slot 1 and the count
          // becomes 2.
          if (formGroupConfig.repeatable && intValue > formGroupConfig.minCount && intValue2 >= 0 && intValue2 < intValue) {
            // Shift the values of later entries down by one to fill the removed slot.
            for (PhotoItem field : formGroupConfig.fields) {
              int i2 = intValue2;
              // Copies entry i+1 into slot i up to the last slot. A missing source removes the
              // target, and a null value is stored as "".
              for (int i3 = intValue - 1; i2 < i3; i3 = i3) {
                String shiftToKey = SurveyUtils.buildFieldKey(i2, id3, field.id);
                i2++;
                String sourceKey = SurveyUtils.buildFieldKey(i2, id3, field.id);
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
              draftPhotos.remove(SurveyUtils.buildFieldKey(intValue - 1, id3, field.id));
            }
            ArrayList arrayList = new ArrayList(); // removedRepeatablePhotos
            H1.w_2 emptyList = H1.w_2.a;
            List photoKeys;
            // The "rights" group always uses the two fixed key builders. Other groups get one
            // builder per photo config marked perItem, and none when photos is null.
            if (id3.equals("rights")) {
              photoKeys = H1.p_2.I0(new T1.c_2[]{LabelFormatter.PADDED_5, LabelFormatter.PADDED_6});
            } else {
              Iterable photos = formGroupConfig.photos == null ? emptyList : formGroupConfig.photos;
              ArrayList perItemPhotos = new ArrayList();
              for (Object photo : photos) {
                if (((PhotoConfig) photo).perItem) {
                  perItemPhotos.add(photo);
                }
              }
              ArrayList keyBuilders = new ArrayList(H1.q_2.O0(perItemPhotos, 10));
              photoKeys = keyBuilders;
              for (PhotoConfig photo : (ArrayList<PhotoConfig>) perItemPhotos) {
                keyBuilders.add(new ToolController(formGroupConfig, 6, photo));
              }
            }
            for (T1.c_2 photoKey : (List<T1.c_2>) photoKeys) {
              // The deleted entry's URIs are recorded before the shift overwrites them, so they
              // can be deleted afterwards.
              String str2 = (String) photoKey.k(intValue2);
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
                String oldPhotoKey = (String) photoKey.k(i4);
                i4++;
                String newPhotoKey = (String) photoKey.k(i4);
                List list = (List) draftImageUris.get(newPhotoKey);
                if (list == null) {
                  list = emptyList;
                }
                if (list.isEmpty()) {
                  draftImageUris.remove(oldPhotoKey);
                } else {
                  draftImageUris.put(oldPhotoKey, H1.o_2.r1(list));
                }
              }
              draftImageUris.remove(photoKey.k(Integer.valueOf(intValue - 1)));
            }
            repeatableEntryDeletionResult = new RepeatableEntryDeletionResult(intValue - 1, arrayList);
          }

          if (repeatableEntryDeletionResult != null) {
            int i6 = repeatableEntryDeletionResult.newCount;
            repeatableCounts.put(id3, i6);
            if (id3.equals("family")) {
              // The family count state never drops below 1, even when the group count reaches 0.
              BasemapStorage.setIntState(i6 < 1 ? 1 : i6, (L.h0_2) keyOrCountState);
            }

            // Delete the removed photos that no other entry still refers to.
            for (RemovedRepeatablePhoto removedPhoto : repeatableEntryDeletionResult.removedPhotos) {
              Uri uri = (Uri) removedPhoto.uri;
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
                ((V.y_2) stateOrCache).remove(str);
                k2.d dispatcher = d2.G_2.b;
                DeleteUriAction action = new DeleteUriAction(this.context, uri, null);
                d2.y_2.r((d2.w_2) stateOrScope, dispatcher, null, action, 2);
              }
            }
          }
        }

        // This reset runs whether or not anything was deleted. Index -1 fails the range check, so
        // nothing is deleted again until a new index is set.
        pendingState.setValue(null);
        countState.h(-1);
        return unit;
      }
      default: {
        // On API 30 and above, without all-files access, this opens that settings page for this
        // package. A failure to start it is caught so the runtime request below still runs.
        if (Build.VERSION.SDK_INT >= 30 && !((Boolean) pendingState.getValue()).booleanValue()) {
          Uri uriParse = Uri.parse("package:" + this.context.getPackageName());
          try {
            ((c.h_2) launcherOrCounts).P0(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uriParse));
          } catch (Throwable th) {
            a.a_2.d0(th);
          }
        }
        // The runtime permissions are requested when any of the four flags is false, including the
        // all-files flag.
        if (!((Boolean) ((L.c0_2) stateOrUris).getValue()).booleanValue() || !((Boolean) flagOrIndexState.getValue()).booleanValue() || !((Boolean) keyOrCountState.getValue()).booleanValue() || !((Boolean) pendingState.getValue()).booleanValue()) {
          ((c.h_2) launcherOrForm).P0((String[]) launcherOrData);
        }
        // The states are refreshed right after the launches, whatever their outcome.
        LicenseExportHelper.refreshPermissionStates(this.context, (PermissionActionLambda) stateOrScope, (L.c0_2) stateOrUris, this.flagOrIndexState, this.pendingState, this.keyOrCountState, (L.c0_2) stateOrCache);
        return unit;
      }
    }
  }
}
