/*
 * Handles the stored outcome of a location-permission request and then submits the property form.
 * invokeSuspend reads an Integer from $locationResult. For 1 or 0 it resets the holder to null, on
 * 0 it also writes a constant message to $tipText, and then it calls
 * CollectScreenKt.submitPropertyForm with every other captured value plus a flag that is true only
 * for 0. For null or any other number it returns at once. invoke makes a new instance through
 * create and runs invokeSuspend straight away, which has no suspension point, so the whole step
 * finishes before invoke returns.
 */
package app.photo;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.dxf.SurveyPoint;
import app.survey.CollectScreenKt;
import app.survey.FormConfig;
import app.survey.SurveyRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.Map;

/**
 * Coroutine body that reacts to a location-permission result held in $locationResult and then
 * submits the property form. create copies every field, so each run works on the same state
 * holders and captured values.
 */
public final class LocationPermissionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds an Integer result or null. invokeSuspend clears it only after reading 1 or 0, so one
     * outcome leads to one submission.
     */
    public final MutableState $locationResult;
    /**
     * Passed on unchanged as the first argument to submitPropertyForm; nothing in this class reads
     * it.
     */
    public final boolean $showSignature;
    public final Map $imageUris;
    public final Map $counts;
    public final Map $values;
    public final SurveyRecord $editRecord;
    /**
     * This is the scope forwarded to submitPropertyForm. It is captured at construction and is not
     * the scope handed to invoke.
     */
    public final CoroutineScope $scope;
    public final Context $context;
    public final ManagedActivityResultLauncher $permissionLauncher;
    public final MutableState $isSaving;
    public final MutableState $isCheckingAddress;
    public final MutableState $isLoadingData;
    /**
     * Written directly on denial and also forwarded, so submitPropertyForm receives a holder that
     * may already carry that message.
     */
    public final MutableState $tipText;
    public final MutableIntState $activePhotoJobs;
    public final MutableIntState $familySlotCount;
    public final MutableState $editingRecordId;
    public final MutableState $editingSnapshot;
    public final MutableIntState $housePhotoCount;
    public final MutableIntState $boundaryPhotoCount;
    public final MutableState $addressCheckAnswered;
    public final MutableState $addressCorrection;
    public final MutableState $resubmitAfterCorrection;
    public final MutableState $incompleteConfirmed;
    public final MutableState $incompleteMessage;
    public final MutableState $existingRecordChecked;
    public final SurveyPoint $point;
    public final SnapshotStateMap $photoMetadata;
    public final File $draftFile;
    public final Function4 $onSave;
    public final String $source;
    public final String $projectId;
    public final MutableState $investigatorName;
    public final FormConfig $formConfig;
    /**
     * A plain int copied at construction rather than a state holder. A tab change after this
     * instance is built is not seen by it or by the copies create makes.
     */
    public final int $activeTab;
    public final MutableState $investigatorPhone;
    public final MutableState $currentFolderName;
    public final MutableState $pendingPhotoKey;
    public final MutableState $pendingCameraUri;
    public final MutableState $captureSession;
    public final MutableState $ocrResult;

    /**
     * Takes the forty captured values, $locationResult first, followed by the continuation; create
     * must pass them in this same order.
     */
    public LocationPermissionAction(MutableState $locationResult, boolean $showSignature, Map $imageUris,
            Map $counts, Map $values, SurveyRecord $editRecord, CoroutineScope $scope, Context $context,
            ManagedActivityResultLauncher $permissionLauncher, MutableState $isSaving, MutableState $isCheckingAddress,
            MutableState $isLoadingData, MutableState $tipText, MutableIntState $activePhotoJobs,
            MutableIntState $familySlotCount, MutableState $editingRecordId, MutableState $editingSnapshot,
            MutableIntState $housePhotoCount, MutableIntState $boundaryPhotoCount, MutableState $addressCheckAnswered, MutableState $addressCorrection,
            MutableState $resubmitAfterCorrection, MutableState $incompleteConfirmed, MutableState $incompleteMessage, MutableState $existingRecordChecked,
            SurveyPoint $point, SnapshotStateMap $photoMetadata, File $draftFile, Function4 $onSave,
            String $source, String $projectId, MutableState $investigatorName,
            FormConfig $formConfig, int $activeTab, MutableState $investigatorPhone,
            MutableState $currentFolderName, MutableState $pendingPhotoKey, MutableState $pendingCameraUri, MutableState $captureSession,
            MutableState $ocrResult, Continuation continuation) {
        // Arity 2 matches invoke taking a scope and a continuation; the continuation given here is
        // the one this coroutine completes into.
        super(2, continuation);
        this.$locationResult = $locationResult;
        this.$showSignature = $showSignature;
        this.$imageUris = $imageUris;
        this.$counts = $counts;
        this.$values = $values;
        this.$editRecord = $editRecord;
        this.$scope = $scope;
        this.$context = $context;
        this.$permissionLauncher = $permissionLauncher;
        this.$isSaving = $isSaving;
        this.$isCheckingAddress = $isCheckingAddress;
        this.$isLoadingData = $isLoadingData;
        this.$tipText = $tipText;
        this.$activePhotoJobs = $activePhotoJobs;
        this.$familySlotCount = $familySlotCount;
        this.$editingRecordId = $editingRecordId;
        this.$editingSnapshot = $editingSnapshot;
        this.$housePhotoCount = $housePhotoCount;
        this.$boundaryPhotoCount = $boundaryPhotoCount;
        this.$addressCheckAnswered = $addressCheckAnswered;
        this.$addressCorrection = $addressCorrection;
        this.$resubmitAfterCorrection = $resubmitAfterCorrection;
        this.$incompleteConfirmed = $incompleteConfirmed;
        this.$incompleteMessage = $incompleteMessage;
        this.$existingRecordChecked = $existingRecordChecked;
        this.$point = $point;
        this.$photoMetadata = $photoMetadata;
        this.$draftFile = $draftFile;
        this.$onSave = $onSave;
        this.$source = $source;
        this.$projectId = $projectId;
        this.$investigatorName = $investigatorName;
        this.$formConfig = $formConfig;
        this.$activeTab = $activeTab;
        this.$investigatorPhone = $investigatorPhone;
        this.$currentFolderName = $currentFolderName;
        this.$pendingPhotoKey = $pendingPhotoKey;
        this.$pendingCameraUri = $pendingCameraUri;
        this.$captureSession = $captureSession;
        this.$ocrResult = $ocrResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create ignores obj, so the scope handed to invoke never reaches the form submission;
        // only the captured $scope does.
        LocationPermissionAction action = (LocationPermissionAction) create(scope, (Continuation) obj2);
        Unit done = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, and Unit is returned whatever happened inside.
        action.invokeSuspend(done);
        return done;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationPermissionAction(this.$locationResult, this.$showSignature, this.$imageUris,
                this.$counts, this.$values, this.$editRecord, this.$scope, this.$context,
                this.$permissionLauncher, this.$isSaving, this.$isCheckingAddress, this.$isLoadingData, this.$tipText,
                this.$activePhotoJobs, this.$familySlotCount, this.$editingRecordId, this.$editingSnapshot,
                this.$housePhotoCount, this.$boundaryPhotoCount, this.$addressCheckAnswered, this.$addressCorrection, this.$resubmitAfterCorrection,
                this.$incompleteConfirmed, this.$incompleteMessage, this.$existingRecordChecked, this.$point, this.$photoMetadata,
                this.$draftFile, this.$onSave, this.$source, this.$projectId, this.$investigatorName,
                this.$formConfig, this.$activeTab, this.$investigatorPhone, this.$currentFolderName, this.$pendingPhotoKey,
                this.$pendingCameraUri, this.$captureSession, this.$ocrResult, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this coroutine was resumed with a failed result. invoke always resumes it
        // with Unit, so nothing is thrown here on that path.
        ResultKt.throwOnFailure(obj);
        MutableState permissionNeeded = this.$locationResult;
        // The cast requires the holder to contain an Integer or null; any other type throws
        // ClassCastException before any state changes.
        Integer result = (Integer) permissionNeeded.getValue();
        boolean permissionDenied;
        // 1 = location permission granted, 0 = denied; any other value is ignored
        if (result == null || result.intValue() != 1) {
            // Reached for null or any value other than 1. For anything but 0, for example 2, the
            // holder is left as it was, so a later run sees the same value again.
            if (result == null || result.intValue() != 0) {
                return Unit.INSTANCE;
            }
            // Cleared before the form is submitted, so if this action runs again it finds null and
            // returns without a second submission.
            permissionNeeded.setValue(null);
            this.$tipText.setValue("\u672a\u6388\u4e88\u5b9a\u4f4d\u6743\u9650");
            // permissionDenied is the only argument that differs between the two outcomes.
            permissionDenied = true;
        } else {
            // Cleared for the same reason as on denial; no message is written on this path.
            permissionNeeded.setValue(null);
            permissionDenied = false;
        }
        // Both outcomes submit the form, so a denial still submits with permissionDenied set to
        // true. The three booleans after it are always true, false, false in this action.
        CollectScreenKt.submitPropertyForm(
                $showSignature, $imageUris, $counts, $values, $editRecord, $scope
                , $context, $permissionLauncher, $isSaving, $isCheckingAddress, $isLoadingData, $tipText
                , $activePhotoJobs, $familySlotCount, $editingRecordId, $editingSnapshot, $housePhotoCount, $boundaryPhotoCount
                , $addressCheckAnswered, $addressCorrection, $resubmitAfterCorrection, $incompleteConfirmed, $incompleteMessage, $existingRecordChecked
                , $point, $photoMetadata, $draftFile, $onSave, $source, $projectId
                , $investigatorName, $formConfig, $activeTab, $investigatorPhone, $currentFolderName, $pendingPhotoKey
                , $pendingCameraUri, $captureSession, $ocrResult, permissionDenied, true, false, false);
        // Returned whether or not the form was submitted, so the caller cannot tell which branch
        // ran.
        return Unit.INSTANCE;
    }
}
