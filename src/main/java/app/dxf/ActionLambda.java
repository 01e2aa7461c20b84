/*
 * A zero-argument function whose work is chosen by caseId on every invoke, with the three stored
 * arguments cast to whatever that case needs. Case 0 pushes an EditController's edit state into a
 * CadSurfaceView and may bump an int state, case 12 finds a survey record by the first selected
 * key and passes it to a callback, case 13 sets a flag after an attachment check, and any other
 * value stores a string and clears a flag. Wrong argument types show up only as ClassCastException
 * when invoke runs, not at construction.
 */
package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.license2.FeatureType;
import app.storage.StorageUtilsKt;
import app.survey.BasemapStorage;
import app.survey.SurveyRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function0 {
    /**
     * Nothing checks this at construction, so an unexpected value quietly runs the default branch.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Arguments are stored in order as firstArg, secondArg and thirdArg, and index becomes caseId;
     * super(0) records the zero arity that invoke expects.
     */
    public ActionLambda(Object exportFormat, Object selectedItemKey, Object requestExportFlow, int index) {
        super(0);
        this.caseId = index;
        this.firstArg = exportFormat;
        this.secondArg = selectedItemKey;
        this.thirdArg = requestExportFlow;
    }

    @Override
    public final Object invoke() {
        // Each branch returns a value even when it only has side effects: Unit.INSTANCE (the library
        // branches, moved to ActionLambda.library.java, returned Boolean.TRUE, built objects or null).
        switch (this.caseId) {
            // Case 0: EditController.onChanged of the map (SetupSuspendLambda): the edit preview goes to the view.
            case 0: {
                CadSurfaceView cadView = (CadSurfaceView) this.firstArg;
                EditController document = (EditController) this.secondArg;
                Pair pair = document.anchorPoint;
                Pair pair2 = document.lastPoint;
                Polyline pendingShape = document.pendingShape;
                String savedJson = document.savedEditResult;
                String savedType = document.savedImageEditResult;
                String name = document.mode.name();
                document = (EditController) this.secondArg;
                float savedAngle = document.savedAngle;
                float startAngle = document.startAngle;
                float pivotDistance = document.pivotDistance;
                // The flag stays true only while the nine setters run; the finally block clears it
                // even if one of them throws.
                cadView.drawingInProgress = true;
                try {
                    cadView.setLinePreviewStart(pair);
                    cadView.setLinePreviewEnd(pair2);
                    cadView.setCurrentDrawingCurve(pendingShape);
                    cadView.editGhostJson = savedJson;
                    cadView.editGhostType = savedType;
                    cadView.editGestureState = name;
                    cadView.editRotationStartAngle = savedAngle;
                    cadView.editRotationArcStartAngle = startAngle;
                    cadView.setEditRotationHandleRadius(pivotDistance);
                } finally {
                    cadView.drawingInProgress = false;
                }
                // Called once after the flag is cleared, so a single invalidation covers all nine
                // updates.
                cadView.invalidateDynamic(true);
                EditMode editMode = ((EditController) this.secondArg).mode;
                // Only edits outside move, rotate and resize are counted: a counter at 4 becomes 5
                // after such a change but stays at 4 while rotating.
                if (editMode != EditMode.MOVING && editMode != EditMode.ROTATING && editMode != EditMode.RESIZING) {
                    MutableIntState countState = (MutableIntState) this.thirdArg;
                    int count = countState.getIntValue();
                    countState.setIntValue(count + 1);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Object object = null;
                // Linear search that stops at the first record whose key equals the first element
                // of the selected set; the set is read again on every pass.
                Iterator iterator = ((List) this.firstArg).iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Object recordKey = BasemapStorage.buildRecordKey((SurveyRecord) next);
                    // With an empty set firstSelected is null, so only a record whose key is also
                    // null can match.
                    Object firstSelected = CollectionsKt.firstOrNull((Iterable) (Set) ((MutableState) this.thirdArg).getValue());
                    if (Intrinsics.areEqual(recordKey, firstSelected)) {
                        object = next;
                        break;
                    }
                }
                SurveyRecord surveyRecord = (SurveyRecord) object;
                // With no match the callback is not called.
                if (surveyRecord != null) {
                    ((Function1) this.secondArg).invoke(surveyRecord);
                }
                return Unit.INSTANCE;
            }
            case 13:
                // The third state turns TRUE only when the BatchCompress check passes; on false it
                // keeps its current value.
                if (StorageUtilsKt.validateAttachment((Context) this.firstArg, (MutableState) this.secondArg, FeatureType.BatchCompress)) {
                    ((MutableState) this.thirdArg).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Handles caseId 14 and any other unlisted value. It stores the text first, then sets the
            // flag state to false.
            default:
                ((MutableState) this.secondArg).setValue((String) this.firstArg);
                ((MutableState) this.thirdArg).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
