/*
 * Builds the body of a Compose disposable effect that ties draft auto-saving to a lifecycle.
 * invoke wraps the captured state holders in a new StopSaveObserver and adds it to the lifecycle
 * of $lifecycleOwner. It returns a result whose dispose removes that same observer. Each invoke
 * creates its own observer, so every call must be matched by disposing its result, or observers
 * pile up on the lifecycle.
 */
package app.photo;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.lifecycle.LifecycleOwner;

import app.dxf.SurveyPoint;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.survey.SurveyRecord;

import java.io.File;
import java.util.Map;

/**
 * Arity 1, with a single argument to invoke that the body does not use.
 */
public final class PhotoDisposableEffect extends Lambda implements Function1 {
    /**
     * Used only to reach the lifecycle for adding and removing the observer; it is not passed on
     * to the observer.
     */
    public final LifecycleOwner $lifecycleOwner;
    /**
     * This field and the rest through $currentFolderName$delegate are handed to StopSaveObserver
     * in the order they are declared here. The observer reads the holders when an event arrives,
     * so it sees their values at that time rather than at construction.
     */
    public final MutableIntState $activePhotoJobs$delegate;
    public final MutableState $isSaving$delegate;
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
    public final MutableState $tipText$delegate;
    public final SurveyRecord $editingRecord;
    /**
     * Kept as Object and forwarded without a cast; this class never uses it itself.
     */
    public final Object $blockRepository;
    public final SurveyPoint $surveyPoint;
    public final SnapshotStateMap $photoMetadata;
    public final MutableIntState $activeTabIndex$delegate;
    public final MutableState $investigatorName$delegate;
    public final MutableState $investigatorPhone$delegate;
    public final MutableState $currentFolderName$delegate;

    public PhotoDisposableEffect(LifecycleOwner $lifecycleOwner, MutableIntState $activePhotoJobs$delegate
            , MutableState $isSaving$delegate, MutableState $existingRecordChecked$delegate, MutableState $isLoadingData$delegate
            , Map $counts, Map $values, Map $imageUris, Context $context, File $baseDir
            , MutableState $editingRecordId$delegate, MutableState $editingSnapshot$delegate
            , MutableIntState $housePhotoCount$delegate, MutableIntState $boundaryPhotoCount$delegate
            , MutableIntState $familySlotCount$delegate, MutableState $tipText$delegate
            , SurveyRecord $editingRecord, Object $blockRepository
            , SurveyPoint $surveyPoint, SnapshotStateMap $photoMetadata, MutableIntState $activeTabIndex$delegate
            , MutableState $investigatorName$delegate, MutableState $investigatorPhone$delegate
            , MutableState $currentFolderName$delegate) {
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
    public final Object invoke(Object obj) {
        // A new observer is built on each call. It holds references to the same holders and maps,
        // so state changes made elsewhere are visible to it.
        StopSaveObserver observer = new StopSaveObserver(
                $activePhotoJobs$delegate, $isSaving$delegate, $existingRecordChecked$delegate, $isLoadingData$delegate
                , $counts, $values, $imageUris, $context, $baseDir
                , $editingRecordId$delegate, $editingSnapshot$delegate, $housePhotoCount$delegate
                , $boundaryPhotoCount$delegate, $familySlotCount$delegate, $tipText$delegate
                , $editingRecord, $blockRepository, $surveyPoint, $photoMetadata
                , $activeTabIndex$delegate, $investigatorName$delegate, $investigatorPhone$delegate
                , $currentFolderName$delegate);
        // The owner is read once into a local, so the lifecycle that receives the observer and the
        // one it is removed from on dispose are the same instance.
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        // Registers the stop-save observer on the owner's lifecycle
        lifecycleOwner.getLifecycle().addObserver(observer);
        // onDispose: removes the exact observer instance registered above from that owner.
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                // Removing by the same reference that was added leaves any other observers on the
                // lifecycle in place.
                lifecycleOwner.getLifecycle().removeObserver(observer);
            }
        };
    }
}
