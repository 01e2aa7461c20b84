package app.photo;

import activity.ActivityResultLauncher;
import app.dxf.MapActionRunner;
import app.dxf.PointMarker;
import app.survey.PersistFieldEffect;
import app.text.StringUtils2;
import core.Unit;
import coroutines.CoroutineHelpers;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import dispatch.CoroutineContextKey;
import functions.Function2;
import intrinsics.ComposableLambdaImpl;
import intrinsics.Intrinsics;
import material.ButtonComposable;
import runtime.Composer;
import runtime.MutableState;

import android.content.Context;

import java.util.UUID;

/**
 * Two-argument lambda with two bodies. The constructor decides which body runs and what the
 * untyped fields hold.
 */
public final class MapSelectPointAction extends ComposableLambdaImpl implements Function2 {
    public final int caseIndex;
    public final Object editorState;
    public final Object loadingState;
    public final MutableState mapState;
    public final MutableState pointDataState;
    public final MutableState projectIdState;
    public final Object contextOrSession;
    public final MutableState selectedProjectState;
    public final MutableState selectedPointState;

    /**
     * Case 0: contextOrSession holds an Android Context, and editorState and loadingState hold
     * activity result launchers.
     */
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
        String resolvedProjectId = "default";
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) first;
                // Skips the group when the changed bits report no change and skipping is allowed.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ButtonComposable.button(new MapActionRunner(this.mapState, this.projectIdState, (Context) this.contextOrSession, (ActivityResultLauncher) this.editorState, (ActivityResultLauncher) this.loadingState, this.selectedProjectState, this.selectedPointState, this.pointDataState), null, false, null, null, null, null, null, null, MapScreenLambdas.buttonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                PointMarker pointMarker = (PointMarker) first;
                String projectId = (String) second;
                Intrinsics.checkNotNullParameter(pointMarker, "pointObj");
                Intrinsics.checkNotNullParameter(projectId, "projectId");
                this.mapState.setValue("map");
                // A blank project id falls back to "default".
                if (!StringUtils2.isBlank(projectId)) {
                    resolvedProjectId = projectId;
                }
                MutableState projectIdState = this.projectIdState;
                projectIdState.setValue(resolvedProjectId);
                // The uuid has to be settled first, because a missing recordId copies it.
                if (StringUtils2.isBlank(pointMarker.pointUuid)) {
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    pointMarker.pointUuid = uuid;
                }
                String recordId = pointMarker.recordId;
                if (recordId == null || StringUtils2.isBlank(recordId)) {
                    pointMarker.recordId = pointMarker.pointUuid;
                }
                // The current selection is cleared only within the same project, and only when it
                // is this point, matched by id or uuid.
                if (Intrinsics.areEqual((String) this.selectedProjectState.getValue(), (String) projectIdState.getValue())) {
                    MutableState selectedPoint = this.selectedPointState;
                    PointMarker currentPoint = (PointMarker) selectedPoint.getValue();
                    if (currentPoint != null && (currentPoint.id == pointMarker.id || Intrinsics.areEqual(currentPoint.pointUuid, pointMarker.pointUuid))) {
                        selectedPoint.setValue(null);
                    }
                }
                this.pointDataState.setValue(pointMarker);
                Long pointId = pointMarker.id;
                ((MutableState) this.editorState).setValue(pointId);
                // An EMPTY point becomes DRAFT and is saved on the IO dispatcher without waiting.
                // Here contextOrSession must be a CoroutineScope.
                if (Intrinsics.areEqual(pointMarker.collectStatus, "EMPTY")) {
                    pointMarker.collectStatus = "DRAFT";
                    pointMarker.setLabel(pointMarker.getDisplayText());
                    CoroutineContextKey coroutineContext = Dispatchers.IO;
                    PersistFieldEffect persistFieldEffect = new PersistFieldEffect(pointMarker, projectIdState, null);
                    CoroutineHelpers.launch((CoroutineScope) this.contextOrSession, coroutineContext, null, persistFieldEffect, 2);
                }
                ((MutableState) this.loadingState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Case 1: contextOrSession is the scope used to save, and editorState and loadingState are
     * MutableStates.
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
