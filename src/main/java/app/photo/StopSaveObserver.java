/*
 * Saves a draft automatically when the observed lifecycle reaches ON_STOP. onStateChanged checks
 * the event first, then reads four captured holders at the moment of the event. They must show no
 * active photo jobs, no save in progress, the existing-record check done and no data loading. Only
 * when all four pass does it call PhotoSyncManagerKt.autoSaveDraft with the other nineteen
 * captured values; every other event does nothing.
 */
package app.photo;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.dxf.SurveyPoint;
import app.survey.SurveyRecord;
import survey.PhotoSyncManagerKt;

import java.io.File;
import java.util.Map;

/**
 * Holds only the references passed to its constructor; PhotoDisposableEffect creates one per
 * effect run and registers it.
 */
public final class StopSaveObserver implements LifecycleEventObserver {
    /**
     * The gate needs exactly 0 here. With one photo job still running, for example, the stop event
     * saves nothing.
     */
    public final MutableIntState $activePhotoJobs$delegate;
    /**
     * Must read false, so a save already in progress blocks the auto-save.
     */
    public final MutableState $isSaving$delegate;
    /**
     * The only gate holder that must read true; while it is false, stopping saves nothing.
     */
    public final MutableState $existingRecordChecked$delegate;
    public final MutableState $isLoadingData$delegate;
    public final Map $counts;
    public final Map $values;
    public final Map $imageUris;
    public final Context $context;
    public final File $baseDir;
    public final MutableState $editingRecordId$delegate;
    public final MutableState $editingSnapshot$delegate;
    public final MutableIntState $housePhotoCount$delegate;
    public final MutableIntState $boundaryPhotoCount$delegate;
    public final MutableIntState $familySlotCount$delegate;
    /**
     * Not part of the gate; it is only forwarded to autoSaveDraft.
     */
    public final MutableState $tipText$delegate;
    public final SurveyRecord $editingRecord;
    public final Object $blockRepository;
    public final SurveyPoint $surveyPoint;
    public final SnapshotStateMap $photoMetadata;
    public final MutableIntState $activeTabIndex$delegate;
    public final MutableState $investigatorName$delegate;
    public final MutableState $investigatorPhone$delegate;
    public final MutableState $currentFolderName$delegate;

    /**
     * Stores the twenty-three arguments in declaration order; PhotoDisposableEffect passes them in
     * this same order.
     */
    public StopSaveObserver(
            MutableIntState $activePhotoJobs$delegate,
            MutableState $isSaving$delegate,
            MutableState $existingRecordChecked$delegate,
            MutableState $isLoadingData$delegate,
            Map $counts,
            Map $values,
            Map $imageUris,
            Context $context,
            File $baseDir,
            MutableState $editingRecordId$delegate,
            MutableState $editingSnapshot$delegate,
            MutableIntState $housePhotoCount$delegate,
            MutableIntState $boundaryPhotoCount$delegate,
            MutableIntState $familySlotCount$delegate,
            MutableState $tipText$delegate,
            SurveyRecord $editingRecord,
            Object $blockRepository,
            SurveyPoint $surveyPoint,
            SnapshotStateMap $photoMetadata,
            MutableIntState $activeTabIndex$delegate,
            MutableState $investigatorName$delegate,
            MutableState $investigatorPhone$delegate,
            MutableState $currentFolderName$delegate
    ) {
        this.$activePhotoJobs$delegate = $activePhotoJobs$delegate;
        this.$isSaving$delegate = $isSaving$delegate;
        this.$existingRecordChecked$delegate = $existingRecordChecked$delegate;
        this.$isLoadingData$delegate = $isLoadingData$delegate;
        this.$counts = $counts;
        this.$values = $values;
        this.$imageUris = $imageUris;
        this.$context = $context;
        this.$baseDir = $baseDir;
        this.$editingRecordId$delegate = $editingRecordId$delegate;
        this.$editingSnapshot$delegate = $editingSnapshot$delegate;
        this.$housePhotoCount$delegate = $housePhotoCount$delegate;
        this.$boundaryPhotoCount$delegate = $boundaryPhotoCount$delegate;
        this.$familySlotCount$delegate = $familySlotCount$delegate;
        this.$tipText$delegate = $tipText$delegate;
        this.$editingRecord = $editingRecord;
        this.$blockRepository = $blockRepository;
        this.$surveyPoint = $surveyPoint;
        this.$photoMetadata = $photoMetadata;
        this.$activeTabIndex$delegate = $activeTabIndex$delegate;
        this.$investigatorName$delegate = $investigatorName$delegate;
        this.$investigatorPhone$delegate = $investigatorPhone$delegate;
        this.$currentFolderName$delegate = $currentFolderName$delegate;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Saves a draft when the screen stops while no photo job, save or load is running
        if (event == Lifecycle.Event.ON_STOP && $activePhotoJobs$delegate.getIntValue() == 0
                && !(Boolean) $isSaving$delegate.getValue() && (Boolean) $existingRecordChecked$delegate.getValue()
                && !(Boolean) $isLoadingData$delegate.getValue()) {
            // The Boolean casts in the condition above unbox each holder's value. Those three
            // holders must therefore hold a non-null Boolean, or the check throws before reaching
            // this call. The conditions are joined with &&, so for any event other than ON_STOP no
            // holder is read at all.
            PhotoSyncManagerKt.autoSaveDraft(
                    $counts,
                    $values,
                    $imageUris,
                    $context,
                    $baseDir,
                    $editingRecordId$delegate,
                    $editingSnapshot$delegate,
                    $housePhotoCount$delegate,
                    $boundaryPhotoCount$delegate,
                    $familySlotCount$delegate,
                    $tipText$delegate,
                    $editingRecord,
                    $blockRepository,
                    $surveyPoint,
                    $photoMetadata,
                    $activeTabIndex$delegate,
                    $investigatorName$delegate,
                    $investigatorPhone$delegate,
                    $currentFolderName$delegate
            );
        }
    }
}
