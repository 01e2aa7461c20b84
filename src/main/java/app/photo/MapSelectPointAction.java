/*
 * Runs one of two two-argument bodies, chosen by the constructor that fills caseIndex and the
 * shared fields. Case 0 composes a TextButton whose click handler is a MapActionRunner built from
 * every stored state and launcher. Case 1 handles a chosen map point: it switches the map state,
 * resolves the project id and fills in missing identifiers. It then drops a matching selection,
 * publishes the point and its id for editing, and starts a background save of EMPTY points as
 * DRAFT before raising the loading flag. The three untyped fields hold different types in the two
 * cases, so each body casts only the types its own constructor stored.
 */
package app.photo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.dxf.MapActionRunner;
import app.dxf.NamedItem;
import app.survey.PersistFieldEffect;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import java.util.UUID;

/**
 * Two-argument lambda with two bodies. The constructor decides which body runs and what the
 * untyped fields hold. Case 0 is "拍照" of the collect form's photo-source choice (MapActionRunner
 * stateId 1 takes the photo for the pending key); case 1 is the map's selection of a collect point
 * (the map screen's, issue MAP).
 */
public final class MapSelectPointAction extends Lambda implements Function2 {
    /**
     * 0 for the button body and 1 for point selection; set only by the constructor used.
     */
    public final int caseIndex;
    /**
     * Holds the editor ActivityResultLauncher for case 0, or a MutableState that receives the
     * opened point's creation time for case 1.
     */
    public final Object editorState;
    /**
     * Holds the loading ActivityResultLauncher for case 0, or a MutableState set to TRUE after
     * each selection for case 1.
     */
    public final Object loadingState;
    public final MutableState mapState;
    public final MutableState pointDataState;
    public final MutableState projectIdState;
    /**
     * Holds a Context for case 0, or the CoroutineScope that runs the background save for case 1.
     */
    public final Object contextOrSession;
    public final MutableState selectedProjectState;
    public final MutableState selectedPointState;

    public MapSelectPointAction(MutableState mapState, MutableState projectIdState, Context context, ActivityResultLauncher editorLauncher, ActivityResultLauncher loadingLauncher, MutableState selectedProjectState, MutableState selectedPointState, MutableState pointDataState) {
        super(2);
        this.caseIndex = 0;
        this.mapState = mapState;
        this.projectIdState = projectIdState;
        this.contextOrSession = context;
        this.editorState = editorLauncher;
        this.loadingState = loadingLauncher;
        this.selectedProjectState = selectedProjectState;
        this.selectedPointState = selectedPointState;
        this.pointDataState = pointDataState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Fallback project id used when the caller passes a blank one.
        String resolvedProjectId = "default";
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) first;
                // When the masked change bits equal 2 and the composer can skip, the existing
                // button is kept unchanged.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This body changes no state itself. Clicking runs MapActionRunner with all
                    // stored states and launchers, and takePhotoButton supplies the button's
                    // content.
                    ButtonKt.TextButton(new MapActionRunner(this.mapState, this.projectIdState, (Context) this.contextOrSession, (ActivityResultLauncher) this.editorState, (ActivityResultLauncher) this.loadingState, this.selectedProjectState, this.selectedPointState, this.pointDataState), null, false, null, null, null, null, null, null, (Function3) DialogActionButtons.takePhotoButton, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                NamedItem pointMarker = (NamedItem) first;
                String projectId = (String) second;
                // Null arguments throw here, before any state is changed.
                Intrinsics.checkNotNullParameter(pointMarker, "pointObj");
                Intrinsics.checkNotNullParameter(projectId, "projectId");
                this.mapState.setValue("map");
                // For example, a projectId of "  " is blank, so "default" is kept and stored.
                if (!StringsKt.isBlank(projectId)) {
                    resolvedProjectId = projectId;
                }
                MutableState projectIdState = this.projectIdState;
                projectIdState.setValue(resolvedProjectId);
                // A point with a blank uuid gets a random UUID, written into the item itself so
                // later saves and comparisons use it.
                if (StringsKt.isBlank(pointMarker.pointUuid)) {
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    pointMarker.pointUuid = uuid;
                }
                String recordId = pointMarker.recordId;
                // A null or blank record id falls back to the point uuid. This must follow the
                // uuid step so the copied value is never blank.
                if (recordId == null || StringsKt.isBlank(recordId)) {
                    pointMarker.recordId = pointMarker.pointUuid;
                }
                // Deselection happens only within the same project. The current selection is
                // cleared when it matches the chosen point by creation time or by uuid, so that
                // point is no longer held as selected once it goes to pointDataState.
                if (Intrinsics.areEqual((String) this.selectedProjectState.getValue(), (String) projectIdState.getValue())) {
                    MutableState selectedPoint = this.selectedPointState;
                    NamedItem currentPoint = (NamedItem) selectedPoint.getValue();
                    if (currentPoint != null && (currentPoint.createdAt == pointMarker.createdAt || Intrinsics.areEqual(currentPoint.pointUuid, pointMarker.pointUuid))) {
                        selectedPoint.setValue(null);
                    }
                }
                this.pointDataState.setValue(pointMarker);
                Long pointId = pointMarker.createdAt;
                ((MutableState) this.editorState).setValue(pointId);
                // Only EMPTY points change: they become DRAFT and their label is rebuilt from the
                // new display text before saving, so the saved item carries both the new status
                // and the new label.
                if (Intrinsics.areEqual(pointMarker.collectStatus, "EMPTY")) {
                    pointMarker.collectStatus = "DRAFT";
                    pointMarker.setLabel(pointMarker.getDisplayText());
                    PersistFieldEffect persistFieldEffect = new PersistFieldEffect(pointMarker, projectIdState, null);
                    // The save runs on the IO dispatcher within the stored scope and is not
                    // awaited. The loading flag below is raised while the save may still be
                    // running.
                    BuildersKt.launch((CoroutineScope) this.contextOrSession, Dispatchers.getIO(), CoroutineStart.DEFAULT, persistFieldEffect);
                }
                ((MutableState) this.loadingState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor for the selection body: the untyped fields take a CoroutineScope and two
     * MutableStates instead of a Context and launchers.
     */
    public MapSelectPointAction(CoroutineScope coroutineScope, MutableState mapState, MutableState projectIdState, MutableState selectedProjectState, MutableState selectedPointState, MutableState pointDataState, MutableState editorState, MutableState loadingState) {
        super(2);
        this.caseIndex = 1;
        this.contextOrSession = coroutineScope;
        this.mapState = mapState;
        this.projectIdState = projectIdState;
        this.selectedProjectState = selectedProjectState;
        this.selectedPointState = selectedPointState;
        this.pointDataState = pointDataState;
        this.editorState = editorState;
        this.loadingState = loadingState;
    }
}
