/*
 * Runs as a coroutine body that loads the saved projection config. It records the config's zone
 * prefix, clamped to at least 0, in Projections.lastSeed and then sets the projection resolved
 * from the config as the active one.
 */
package app.dxf;

import app.storage.StorageUtilsKt;
import app.survey.ProjectionConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class StartupSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Projections projections;

    public StartupSyncContinuation(Projections projections, Continuation continuation) {
        super(2, continuation);
        this.projections = projections;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Builds a copy bound to the given continuation and runs its body at once, returning Unit.
        StartupSyncContinuation created = (StartupSyncContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartupSyncContinuation(this.projections, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProjectionConfig config = StorageUtilsKt.loadProjection();
        // A negative prefix such as -5 is stored as 0.
        long zonePrefix = RangesKt.coerceAtLeast(config.zonePrefix, 0L);
        Projections.lastSeed = zonePrefix;
        // resolveCentralMeridian receives the unclamped config.zonePrefix, not the clamped value,
        // along with the central meridian and 0.
        Projections.setProjection(Projections.resolveCentralMeridian(config.zonePrefix, config.centralMeridian, 0L));
        return Unit.INSTANCE;
    }
}
