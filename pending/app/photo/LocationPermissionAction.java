package app.photo;

import android.content.Context;

import basemap.BasemapMapView;
import callback.PairCallback;
import checks.ResultChecks;
import continuation.ContinuationHandle;
import coroutine.SuspendLambda2;
import launcher.PermissionLauncher;
import result.Done;
import scope.TaskScope;
import snapshot.StateStore;
import state.CountState;
import state.ValueState;
import survey.BasemapToastController;
import app.survey.FormConfig;
import survey.PhotoSyncManagerKt;
import app.survey.SignatureSubmitLambda;

import java.io.File;
import java.util.Map;

/**
 * Coroutine body that reacts to a location-permission result held in $permissionNeeded and then
 * submits the property form. create copies every field, so each run works on the same state
 * holders and captured values.
 */
public final class LocationPermissionAction extends SuspendLambda2 implements PairCallback {
    public final ValueState $permissionNeeded;
    public final boolean $forceLocationRequest;
    public final Map $counts;
    public final Map $values;
    public final Map $imageUris;
    public final BasemapToastController $toastController;
    public final TaskScope $scope;
    public final Context $context;
    public final PermissionLauncher $permissionLauncher;
    public final ValueState $latitude;
    public final ValueState $longitude;
    public final ValueState $locationText;
    public final ValueState $statusText;
    public final CountState $housePhotoCount;
    public final CountState $boundaryPhotoCount;
    public final ValueState $editingRecordId;
    public final ValueState $editingSnapshot;
    public final CountState $familySlotCount;
    public final CountState $activeTabIndex;
    public final ValueState $tipText;
    public final ValueState $accuracyText;
    public final ValueState $altitudeText;
    public final ValueState $timeText;
    public final ValueState $addressText;
    public final ValueState $investigatorName;
    public final BasemapMapView $basemapMap;
    public final StateStore $photoMetadata;
    public final File $baseDir;
    public final FormConfig $formConfig;
    public final String $folderName;
    public final String $recordKey;
    public final ValueState $investigatorPhone;
    public final SignatureSubmitLambda $signatureSubmit;
    public final int $index;
    public final ValueState $currentFolderName;
    public final ValueState $configSource;
    public final ValueState $areaText;
    public final ValueState $contact;
    public final ValueState $ethnicityName;
    public final ValueState $ethnicityMethod;

    public LocationPermissionAction(ValueState $permissionNeeded, boolean $forceLocationRequest, Map $counts,
            Map $values, Map $imageUris, BasemapToastController $toastController, TaskScope $scope, Context $context,
            PermissionLauncher $permissionLauncher, ValueState $latitude, ValueState $longitude,
            ValueState $locationText, ValueState $statusText, CountState $housePhotoCount,
            CountState $boundaryPhotoCount, ValueState $editingRecordId, ValueState $editingSnapshot,
            CountState $familySlotCount, CountState $activeTabIndex, ValueState $tipText, ValueState $accuracyText,
            ValueState $altitudeText, ValueState $timeText, ValueState $addressText, ValueState $investigatorName,
            BasemapMapView $basemapMap, StateStore $photoMetadata, File $baseDir, FormConfig $formConfig,
            String $folderName, String $recordKey, ValueState $investigatorPhone,
            SignatureSubmitLambda $signatureSubmit, int $index, ValueState $currentFolderName,
            ValueState $configSource, ValueState $areaText, ValueState $contact, ValueState $ethnicityName,
            ValueState $ethnicityMethod, ContinuationHandle continuation) {
        super(2, continuation);
        this.$permissionNeeded = $permissionNeeded;
        this.$forceLocationRequest = $forceLocationRequest;
        this.$counts = $counts;
        this.$values = $values;
        this.$imageUris = $imageUris;
        this.$toastController = $toastController;
        this.$scope = $scope;
        this.$context = $context;
        this.$permissionLauncher = $permissionLauncher;
        this.$latitude = $latitude;
        this.$longitude = $longitude;
        this.$locationText = $locationText;
        this.$statusText = $statusText;
        this.$housePhotoCount = $housePhotoCount;
        this.$boundaryPhotoCount = $boundaryPhotoCount;
        this.$editingRecordId = $editingRecordId;
        this.$editingSnapshot = $editingSnapshot;
        this.$familySlotCount = $familySlotCount;
        this.$activeTabIndex = $activeTabIndex;
        this.$tipText = $tipText;
        this.$accuracyText = $accuracyText;
        this.$altitudeText = $altitudeText;
        this.$timeText = $timeText;
        this.$addressText = $addressText;
        this.$investigatorName = $investigatorName;
        this.$basemapMap = $basemapMap;
        this.$photoMetadata = $photoMetadata;
        this.$baseDir = $baseDir;
        this.$formConfig = $formConfig;
        this.$folderName = $folderName;
        this.$recordKey = $recordKey;
        this.$investigatorPhone = $investigatorPhone;
        this.$signatureSubmit = $signatureSubmit;
        this.$index = $index;
        this.$currentFolderName = $currentFolderName;
        this.$configSource = $configSource;
        this.$areaText = $areaText;
        this.$contact = $contact;
        this.$ethnicityName = $ethnicityName;
        this.$ethnicityMethod = $ethnicityMethod;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        LocationPermissionAction action = (LocationPermissionAction) create((ContinuationHandle) obj2, scope);
        Done done = Done.INSTANCE;
        // The body runs straight away, and invoke returns Done regardless of what invokeSuspend
        // returned.
        action.invokeSuspend(done);
        return done;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        return new LocationPermissionAction(this.$permissionNeeded, this.$forceLocationRequest, this.$counts,
                this.$values, this.$imageUris, this.$toastController, this.$scope, this.$context,
                this.$permissionLauncher, this.$latitude, this.$longitude, this.$locationText, this.$statusText,
                this.$housePhotoCount, this.$boundaryPhotoCount, this.$editingRecordId, this.$editingSnapshot,
                this.$familySlotCount, this.$activeTabIndex, this.$tipText, this.$accuracyText, this.$altitudeText,
                this.$timeText, this.$addressText, this.$investigatorName, this.$basemapMap, this.$photoMetadata,
                this.$baseDir, this.$formConfig, this.$folderName, this.$recordKey, this.$investigatorPhone,
                this.$signatureSubmit, this.$index, this.$currentFolderName, this.$configSource, this.$areaText,
                this.$contact, this.$ethnicityName, this.$ethnicityMethod, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        ValueState permissionNeeded = this.$permissionNeeded;
        // The cast throws if the state holds a non-Integer value. Null is handled below.
        Integer result = (Integer) permissionNeeded.getValue();
        boolean permissionDenied;
        int flags;
        // 1 = location permission granted, 0 = denied; any other value is ignored
        if (result == null || result.intValue() != 1) {
            // Null, or any value other than 0 and 1, returns without touching any state, so the
            // result stays pending for a later run.
            if (result == null || result.intValue() != 0) {
                return Done.INSTANCE;
            }
            // Cleared before submitting, so a later run sees null and returns early instead of
            // submitting the same result twice.
            permissionNeeded.setValue(null);
            // Only the denied path sets the status text here.
            this.$statusText.setValue("\u672a\u6388\u4e88\u5b9a\u4f4d\u6743\u9650");
            permissionDenied = true;
            // These flag values are passed through unchanged. Together with permissionDenied, they
            // are the only arguments that differ between the two outcomes.
            flags = 1536;
        } else {
            permissionNeeded.setValue(null);
            permissionDenied = false;
            flags = 1664;
        }
        // Both outcomes submit the form, so a denial still submits with permissionDenied set to
        // true. The three booleans before flags are always true, false, false in this action.
        PhotoSyncManagerKt.submitPropertyForm(
                $forceLocationRequest, $counts, $values, $imageUris, $toastController, $scope
                , $context, $permissionLauncher, $latitude, $longitude, $locationText, $statusText
                , $housePhotoCount, $boundaryPhotoCount, $editingRecordId, $editingSnapshot, $familySlotCount, $activeTabIndex
                , $tipText, $accuracyText, $altitudeText, $timeText, $addressText, $investigatorName
                , $basemapMap, $photoMetadata, $baseDir, $formConfig, $folderName, $recordKey
                , $investigatorPhone, $signatureSubmit, $index, $currentFolderName, $configSource, $areaText
                , $contact, $ethnicityName, $ethnicityMethod, permissionDenied, true, false, false, flags);
        return Done.INSTANCE;
    }
}
