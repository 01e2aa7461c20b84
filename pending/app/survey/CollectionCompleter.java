package app.survey;

import app.dxf.PointMarker;
import app.survey.db.UnifiedDatabase;

/**
 * Marks a collect point as completed with the given operator, remarks and fingerprint, and saves
 * it when it has a stored timestamp.
 */
public final class CollectionCompleter extends M1.i_2 implements T1.e_2 {
    public final String key;
    public final String operatorName;
    public final String projectName;
    public final String remarks;
    public final String fingerprint;
    public final PointMarker task;

    public CollectionCompleter(PointMarker task, String key, String projectName, String operatorName, String remarks, String fingerprint, K1.d continuation) {
        super(2, continuation);
        this.task = task;
        this.key = key;
        this.projectName = projectName;
        this.operatorName = operatorName;
        this.remarks = remarks;
        this.fingerprint = fingerprint;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        CollectionCompleter completer = (CollectionCompleter) l((K1.d) completion, (d2.w_2) scope);
        // The value returned by o is ignored.
        completer.o(G1.n_2.a);
        return G1.n_2.a;
    }

    @Override
    public final K1.d l(K1.d completion, Object value) {
        String remarks = this.remarks;
        String fingerprint = this.fingerprint;
        return new CollectionCompleter(this.task, this.key, this.projectName, this.operatorName, remarks, fingerprint, completion);
    }

    @Override
    public final Object o(Object result) {
        a.a_2.B0(result);
        PointMarker pointMarker = this.task;
        // A non-positive createdAt means the passed point may not be the stored one, so it is
        // reloaded. When nothing is found, the passed point is used as is.
        if (pointMarker.createdAt <= 0) {
            PointMarker loaded = UnifiedDatabase.loadCollectPoint(this.key, this.projectName);
            if (loaded != null) {
                pointMarker = loaded;
            }
        }
        pointMarker.recordId = this.projectName;
        // pointUuid is filled from projectName only when the check fails, so an existing value is
        // kept.
        if (c2.r_2.O0(pointMarker.pointUuid)) {
            pointMarker.pointUuid = this.projectName;
        }
        pointMarker.ownerName = this.operatorName;
        pointMarker.code = this.remarks;
        pointMarker.preNumber = this.fingerprint;
        pointMarker.collectStatus = "COMPLETED";
        // The label is rebuilt after the fields change, so it reflects the new values.
        pointMarker.setLabel(pointMarker.getDisplayText());
        long createdAt = pointMarker.createdAt;
        // Without a positive createdAt the changes stay in memory and are never saved.
        if (createdAt > 0) {
            UnifiedDatabase.updateObject(this.key, createdAt, pointMarker);
        }
        return G1.n_2.a;
    }
}
