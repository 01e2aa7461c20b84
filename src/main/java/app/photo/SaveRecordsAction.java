/*
 * Runs a draft save followed by a caller-supplied callback, with the branch chosen by $mode. Each
 * branch calls PhotoSyncManagerKt.saveDraftThenRun with the same captured holders and maps, then a
 * boolean, then $callback. Only mode 2 differs: it first calls StorageUtilsKt.deleteDraft with
 * $context and $baseDir, then passes false where every other mode passes true. The first
 * constructor takes the mode as its last argument, while the second always sets mode 2 and takes
 * $context, $baseDir and $callback first. Unlike StopSaveObserver, no $tipText holder is captured
 * or forwarded.
 */
package app.photo;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.dxf.SurveyPoint;
import app.storage.StorageUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.survey.SurveyRecord;
import survey.PhotoSyncManagerKt;

import java.io.File;
import java.util.Map;

/**
 * Lambda with arity 0, so an instance can be handed to anything that takes a Kotlin zero-argument
 * function and run through invoke.
 */
public final class SaveRecordsAction extends Lambda implements Function0 {
    /**
     * 2 selects delete-then-save with false. 0, 1 and any other value, negatives included, end in
     * the same call with true.
     */
    public final int $mode;
    /**
     * Passed as the last argument to saveDraftThenRun in every branch. This class never calls it,
     * so when or whether it runs is decided there.
     */
    public final Function0 $callback;
    /**
     * These four holders, like the rest of the captured fields, are passed as the leading
     * arguments to saveDraftThenRun in declaration order. No field besides $mode, $context and
     * $baseDir is read here.
     */
    public final MutableIntState $activePhotoJobs$delegate;
    public final MutableState $isSaving$delegate;
    public final MutableState $existingRecordChecked$delegate;
    public final MutableState $isLoadingData$delegate;
    public final Map $counts;
    public final Map $values;
    public final Map $imageUris;
    /**
     * Together with $baseDir, this is the only field used twice in mode 2: once for deleteDraft
     * and once inside the saveDraftThenRun call.
     */
    public final Context $context;
    public final File $baseDir;
    public final MutableState $editingRecordId$delegate;
    public final MutableState $editingSnapshot$delegate;
    public final MutableIntState $housePhotoCount$delegate;
    public final MutableIntState $boundaryPhotoCount$delegate;
    public final MutableIntState $familySlotCount$delegate;
    public final SurveyRecord $editingRecord;
    /**
     * Kept as Object and forwarded without a cast.
     */
    public final Object $blockRepository;
    public final SurveyPoint $surveyPoint;
    public final SnapshotStateMap $photoMetadata;
    public final MutableIntState $activeTabIndex$delegate;
    public final MutableState $investigatorName$delegate;
    public final MutableState $investigatorPhone$delegate;
    public final MutableState $currentFolderName$delegate;

    /**
     * Sets every field from its argument, with the mode last. Passing 2 here gives the same
     * behaviour as the second constructor.
     */
    public SaveRecordsAction(Function0 $callback, MutableIntState $activePhotoJobs$delegate, MutableState $isSaving$delegate,
            MutableState $existingRecordChecked$delegate, MutableState $isLoadingData$delegate, Map $counts, Map $values,
            Map $imageUris, Context $context, File $baseDir, MutableState $editingRecordId$delegate,
            MutableState $editingSnapshot$delegate, MutableIntState $housePhotoCount$delegate,
            MutableIntState $boundaryPhotoCount$delegate, MutableIntState $familySlotCount$delegate,
            SurveyRecord $editingRecord, Object $blockRepository,
            SurveyPoint $surveyPoint, SnapshotStateMap $photoMetadata, MutableIntState $activeTabIndex$delegate,
            MutableState $investigatorName$delegate, MutableState $investigatorPhone$delegate,
            MutableState $currentFolderName$delegate, int $mode) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.$mode = $mode;
        this.$callback = $callback;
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
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, so callers cannot tell the modes apart by the
        // result.
        switch (this.$mode) {
            // Mode 0 makes the same call as mode 1 and the default branch: the flag is true and no
            // draft is deleted.
            case 0:
                PhotoSyncManagerKt.saveDraftThenRun(
                        $activePhotoJobs$delegate,
                        $isSaving$delegate,
                        $existingRecordChecked$delegate,
                        $isLoadingData$delegate,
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
                        $editingRecord,
                        $blockRepository,
                        $surveyPoint,
                        $photoMetadata,
                        $activeTabIndex$delegate,
                        $investigatorName$delegate,
                        $investigatorPhone$delegate,
                        $currentFolderName$delegate,
                        true,
                        $callback
                );
                return Unit.INSTANCE;
            // Identical to mode 0.
            case 1:
                PhotoSyncManagerKt.saveDraftThenRun(
                        $activePhotoJobs$delegate,
                        $isSaving$delegate,
                        $existingRecordChecked$delegate,
                        $isLoadingData$delegate,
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
                        $editingRecord,
                        $blockRepository,
                        $surveyPoint,
                        $photoMetadata,
                        $activeTabIndex$delegate,
                        $investigatorName$delegate,
                        $investigatorPhone$delegate,
                        $currentFolderName$delegate,
                        true,
                        $callback
                );
                return Unit.INSTANCE;
            // Example: an instance built by the second constructor has $mode 2, so invoke always
            // lands here.
            case 2:
                // Deletes the stored draft before saving
                StorageUtilsKt.deleteDraft($context, $baseDir);
                // Runs only after deleteDraft returns. If that call throws, no save is attempted
                // and $callback is never handed over. This is the only place the flag is false.
                PhotoSyncManagerKt.saveDraftThenRun(
                        $activePhotoJobs$delegate,
                        $isSaving$delegate,
                        $existingRecordChecked$delegate,
                        $isLoadingData$delegate,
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
                        $editingRecord,
                        $blockRepository,
                        $surveyPoint,
                        $photoMetadata,
                        $activeTabIndex$delegate,
                        $investigatorName$delegate,
                        $investigatorPhone$delegate,
                        $currentFolderName$delegate,
                        false,
                        $callback
                );
                return Unit.INSTANCE;
            // Any mode other than 0, 1 or 2, for example 3 or -1, behaves like mode 0.
            default:
                PhotoSyncManagerKt.saveDraftThenRun(
                        $activePhotoJobs$delegate,
                        $isSaving$delegate,
                        $existingRecordChecked$delegate,
                        $isLoadingData$delegate,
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
                        $editingRecord,
                        $blockRepository,
                        $surveyPoint,
                        $photoMetadata,
                        $activeTabIndex$delegate,
                        $investigatorName$delegate,
                        $investigatorPhone$delegate,
                        $currentFolderName$delegate,
                        true,
                        $callback
                );
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the mode at 2, so every instance built this way deletes the draft and then saves with
     * the flag false. Its argument order differs from the other constructor, with $context,
     * $baseDir and $callback first, so a call cannot switch constructors without reordering its
     * arguments.
     */
    public SaveRecordsAction(Context $context, File $baseDir, Function0 $callback, MutableIntState $activePhotoJobs$delegate,
            MutableState $isSaving$delegate, MutableState $existingRecordChecked$delegate,
            MutableState $isLoadingData$delegate, Map $counts, Map $values, Map $imageUris,
            MutableState $editingRecordId$delegate, MutableState $editingSnapshot$delegate,
            MutableIntState $housePhotoCount$delegate, MutableIntState $boundaryPhotoCount$delegate,
            MutableIntState $familySlotCount$delegate, SurveyRecord $editingRecord,
            Object $blockRepository, SurveyPoint $surveyPoint, SnapshotStateMap $photoMetadata,
            MutableIntState $activeTabIndex$delegate, MutableState $investigatorName$delegate,
            MutableState $investigatorPhone$delegate, MutableState $currentFolderName$delegate) {
        super(0);
        // Set directly rather than taken from an argument, which is what makes this constructor
        // always pick the delete branch.
        this.$mode = 2;
        this.$context = $context;
        this.$baseDir = $baseDir;
        this.$callback = $callback;
        this.$activePhotoJobs$delegate = $activePhotoJobs$delegate;
        this.$isSaving$delegate = $isSaving$delegate;
        this.$existingRecordChecked$delegate = $existingRecordChecked$delegate;
        this.$isLoadingData$delegate = $isLoadingData$delegate;
        this.$counts = $counts;
        this.$values = $values;
        this.$imageUris = $imageUris;
        this.$editingRecordId$delegate = $editingRecordId$delegate;
        this.$editingSnapshot$delegate = $editingSnapshot$delegate;
        this.$housePhotoCount$delegate = $housePhotoCount$delegate;
        this.$boundaryPhotoCount$delegate = $boundaryPhotoCount$delegate;
        this.$familySlotCount$delegate = $familySlotCount$delegate;
        this.$editingRecord = $editingRecord;
        this.$blockRepository = $blockRepository;
        this.$surveyPoint = $surveyPoint;
        this.$photoMetadata = $photoMetadata;
        this.$activeTabIndex$delegate = $activeTabIndex$delegate;
        this.$investigatorName$delegate = $investigatorName$delegate;
        this.$investigatorPhone$delegate = $investigatorPhone$delegate;
        this.$currentFolderName$delegate = $currentFolderName$delegate;
    }
}
