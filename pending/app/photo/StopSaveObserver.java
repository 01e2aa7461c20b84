package app.photo;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import basemap.BasemapBlockRepository;
import basemap.BasemapMapView;
import snapshot.StateStore;
import state.CountState;
import state.ValueState;
import survey.BasemapToastController;
import survey.PhotoSyncManagerKt;

import java.io.File;
import java.util.Map;

/**
 * Lifecycle observer that writes a draft of the form when the owner stops. It holds the state
 * holders themselves, not their values, so the draft uses whatever they contain when ON_STOP
 * arrives.
 */
public final class StopSaveObserver implements LifecycleEventObserver {
    /**
     * The draft runs only when this count is exactly 0; any other count, positive or negative,
     * blocks it.
     */
    public final CountState $activePhotoJobs$delegate;
    public final ValueState $isSaving$delegate;
    public final ValueState $existingRecordChecked$delegate;
    public final ValueState $isLoadingData$delegate;
    public final Map $counts;
    public final Map $values;
    public final Map $imageUris;
    public final Context $context;
    public final File $baseDir;
    public final ValueState $editingRecordId$delegate;
    public final ValueState $editingSnapshot$delegate;
    public final CountState $housePhotoCount$delegate;
    public final CountState $boundaryPhotoCount$delegate;
    public final CountState $familySlotCount$delegate;
    public final ValueState $tipText$delegate;
    public final BasemapToastController $toastController;
    public final BasemapBlockRepository $blockRepository;
    public final BasemapMapView $basemapMap;
    public final StateStore $photoMetadata;
    public final CountState $activeTabIndex$delegate;
    public final ValueState $investigatorName$delegate;
    public final ValueState $investigatorPhone$delegate;
    public final ValueState $currentFolderName$delegate;

    public StopSaveObserver(
            CountState $activePhotoJobs$delegate,
            ValueState $isSaving$delegate,
            ValueState $existingRecordChecked$delegate,
            ValueState $isLoadingData$delegate,
            Map $counts,
            Map $values,
            Map $imageUris,
            Context $context,
            File $baseDir,
            ValueState $editingRecordId$delegate,
            ValueState $editingSnapshot$delegate,
            CountState $housePhotoCount$delegate,
            CountState $boundaryPhotoCount$delegate,
            CountState $familySlotCount$delegate,
            ValueState $tipText$delegate,
            BasemapToastController $toastController,
            BasemapBlockRepository $blockRepository,
            BasemapMapView $basemapMap,
            StateStore $photoMetadata,
            CountState $activeTabIndex$delegate,
            ValueState $investigatorName$delegate,
            ValueState $investigatorPhone$delegate,
            ValueState $currentFolderName$delegate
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
        this.$toastController = $toastController;
        this.$blockRepository = $blockRepository;
        this.$basemapMap = $basemapMap;
        this.$photoMetadata = $photoMetadata;
        this.$activeTabIndex$delegate = $activeTabIndex$delegate;
        this.$investigatorName$delegate = $investigatorName$delegate;
        this.$investigatorPhone$delegate = $investigatorPhone$delegate;
        this.$currentFolderName$delegate = $currentFolderName$delegate;
    }

    /**
     * Every event except ON_STOP is ignored. The draft is also skipped until existingRecordChecked
     * is true, so a stop before that check finishes writes nothing. Unboxing the Boolean flags
     * throws if any of them holds null.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Saves a draft when the screen stops while no photo job, save or load is running
        if (event == Lifecycle.Event.ON_STOP && $activePhotoJobs$delegate.getInt() == 0
                && !(Boolean) $isSaving$delegate.getValue() && (Boolean) $existingRecordChecked$delegate.getValue()
                && !(Boolean) $isLoadingData$delegate.getValue()) {
            // A skipped stop is not queued here, so the next chance to write a draft is the next
            // ON_STOP.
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
                    $toastController,
                    $blockRepository,
                    $basemapMap,
                    $photoMetadata,
                    $activeTabIndex$delegate,
                    $investigatorName$delegate,
                    $investigatorPhone$delegate,
                    $currentFolderName$delegate
            );
        }
    }
}
