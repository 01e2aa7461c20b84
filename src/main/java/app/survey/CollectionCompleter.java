/*
 * Marks a collect point as completed and saves it, as a coroutine body whose invoke always returns
 * Unit. It edits the given NamedItem, or the stored one loaded by key and projectName when the
 * given item has no positive createdAt. It writes the captured strings into that item, sets its
 * status and label, and updates the database only when createdAt is positive.
 */
package app.survey;

import app.dxf.NamedItem;
import app.survey.db.UnifiedDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class CollectionCompleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final String operatorName;
    public final String projectName;
    public final String remarks;
    public final String fingerprint;
    public final NamedItem task;

    public CollectionCompleter(NamedItem task, String key, String projectName, String operatorName, String remarks, String fingerprint, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.key = key;
        this.projectName = projectName;
        this.operatorName = operatorName;
        this.remarks = remarks;
        this.fingerprint = fingerprint;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CollectionCompleter completer = (CollectionCompleter) create((CoroutineScope) scope, (Continuation) completion);
        // The value returned by invokeSuspend is ignored.
        completer.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String remarks = this.remarks;
        String fingerprint = this.fingerprint;
        // The copy carries all six captured values, so the new instance runs with the same inputs.
        return new CollectionCompleter(this.task, this.key, this.projectName, this.operatorName, remarks, fingerprint, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NamedItem pointMarker = this.task;
        // The given task is edited in place, unless it has no positive createdAt and a stored
        // point is found. In that case the loaded item is edited instead and the caller's object
        // is left untouched.
        if (pointMarker.createdAt <= 0) {
            NamedItem loaded = UnifiedDatabase.loadCollectPoint(this.key, this.projectName);
            if (loaded != null) {
                pointMarker = loaded;
            }
        }
        // projectName goes into recordId, and into pointUuid only when pointUuid is blank; an
        // existing pointUuid is kept.
        pointMarker.recordId = this.projectName;
        if (StringsKt.isBlank(pointMarker.pointUuid)) {
            pointMarker.pointUuid = this.projectName;
        }
        pointMarker.ownerName = this.remarks;
        pointMarker.code = this.operatorName;
        pointMarker.preNumber = this.fingerprint;
        pointMarker.collectStatus = "COMPLETED";
        // The label is computed after the assignments above, so whatever getDisplayText reads from
        // these fields already has the new values.
        pointMarker.setLabel(pointMarker.getDisplayText());
        long createdAt = pointMarker.createdAt;
        // When no positive createdAt is available even after the load, nothing is written and the
        // changes stay on the in-memory item only.
        if (createdAt > 0) {
            UnifiedDatabase.updateObject(this.key, createdAt, pointMarker);
        }
        return Unit.INSTANCE;
    }
}
