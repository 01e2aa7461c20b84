package app.photo;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import basemap.BasemapBlockRepository;
import basemap.BasemapMapView;
import callback.ItemListener;
import lambda.BaseLambda;
import snapshot.StateStore;
import state.CountState;
import state.ValueState;
import survey.BasemapToastController;

import java.io.File;
import java.util.Map;

/**
 * One-argument effect body that attaches a StopSaveObserver to $lifecycleOwner on each invocation.
 * The argument passed to invoke is ignored.
 */
public final class PhotoDisposableEffect extends BaseLambda implements ItemListener {
    public final LifecycleOwner $lifecycleOwner;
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

    public PhotoDisposableEffect(LifecycleOwner $lifecycleOwner, CountState $activePhotoJobs$delegate
            , ValueState $isSaving$delegate, ValueState $existingRecordChecked$delegate, ValueState $isLoadingData$delegate
            , Map $counts, Map $values, Map $imageUris, Context $context, File $baseDir
            , ValueState $editingRecordId$delegate, ValueState $editingSnapshot$delegate
            , CountState $housePhotoCount$delegate, CountState $boundaryPhotoCount$delegate
            , CountState $familySlotCount$delegate, ValueState $tipText$delegate
            , BasemapToastController $toastController, BasemapBlockRepository $blockRepository
            , BasemapMapView $basemapMap, StateStore $photoMetadata, CountState $activeTabIndex$delegate
            , ValueState $investigatorName$delegate, ValueState $investigatorPhone$delegate
            , ValueState $currentFolderName$delegate) {
        // Arity 1 matches invoke(Object) below.
        super(1);
        this.$lifecycleOwner = $lifecycleOwner;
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

    @Override
    public final Object invoke(Object obj) {
        // A new observer is built on every call. Two calls therefore register two separate
        // observers, and each of them can write a draft on ON_STOP.
        StopSaveObserver observer = new StopSaveObserver(
                $activePhotoJobs$delegate, $isSaving$delegate, $existingRecordChecked$delegate, $isLoadingData$delegate
                , $counts, $values, $imageUris, $context, $baseDir
                , $editingRecordId$delegate, $editingSnapshot$delegate, $housePhotoCount$delegate
                , $boundaryPhotoCount$delegate, $familySlotCount$delegate, $tipText$delegate
                , $toastController, $blockRepository, $basemapMap, $photoMetadata
                , $activeTabIndex$delegate, $investigatorName$delegate, $investigatorPhone$delegate
                , $currentFolderName$delegate);
        // The owner is read once into a local, so the lifecycle that receives the observer and the
        // owner handed to DxfHost are the same instance.
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        // Registers the stop-save observer on the owner's lifecycle
        lifecycleOwner.getLifecycle().addObserver(observer);
        // DxfHost gets that owner, the constant 1, and the exact observer instance registered
        // above.
        return new DxfHost(lifecycleOwner, 1, observer);
    }
}
