package app.dxf;

import app.config.ProjectionPreferences;
import app.dxf.entities.QdPackImport;
import app.survey.PhotoUtils;
import app.survey.ProjectionConfig;

/**
 * Coroutine step that applies the saved projection settings to Projections.
 */
public final class StartupSyncContinuation extends M1.i_2 implements T1.e_2 {
    public final Projections projections;

    public StartupSyncContinuation(Projections projections, K1.d continuation) {
        super(2, continuation);
        this.projections = projections;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        d2.w_2 scope = (d2.w_2) obj;
        StartupSyncContinuation created = (StartupSyncContinuation) l((K1.d) obj2, scope);
        G1.n_2 unit = G1.n_2.a;
        created.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d continuation, Object obj) {
        return new StartupSyncContinuation(this.projections, continuation);
    }

    @Override
    public final Object o(Object obj) {
        a.a_2.B0(obj);
        ProjectionConfig config = ProjectionPreferences.load();
        // A negative zone prefix is clamped to 0, so -5 becomes 0.
        long zonePrefix = PhotoUtils.maxLong(config.zonePrefix, 0L);
        Projections.zonePrefix = zonePrefix;
        Projections.setProjection(QdPackImport.scaleValue(config.zonePrefix, config.centralMeridian, 0L));
        return G1.n_2.a;
    }
}
