/*
 * Holds one process-wide Gauss-Kruger projection on CGCS2000 together with the transforms between
 * it and WGS84. The static block starts at central meridian 111 and builds both transforms.
 * setProjection swaps in a new meridian and rebuilds all three values, and project maps a WGS84
 * longitude and latitude into the current projection. resolveCentralMeridian and isDefaultMeridian
 * pick the meridian that stored zone values call for.
 */
package app.dxf;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public final class Projections {
    public static long lastSeed;
    public static final Projections INSTANCE;
    public static final CRSFactory crsFactory;
    public static final CoordinateTransformFactory transformFactory;
    /**
     * Evaluated on the first getWgs84Crs call, which the static block makes itself, so WGS84 is
     * built during class initialisation.
     */
    public static final Lazy wgs84Lazy;
    public static CoordinateReferenceSystem currentCrs;
    public static CoordinateTransform toWgs84;
    public static CoordinateTransform fromWgs84;
    public static final int DEFAULT_SIZE;

    static {
        INSTANCE = new Projections();
        crsFactory = new CRSFactory();
        transformFactory = new CoordinateTransformFactory();
        // crsFactory must already be assigned, because the supplier reads Projections.crsFactory,
        // and the lazy must exist before getWgs84Crs runs two lines below.
        wgs84Lazy = LazyKt.lazy(CrsSupplier.WGS84_INSTANCE);
        currentCrs = gaussKrugerCrs(111.0);
        CoordinateReferenceSystem WGS84Crs = getWgs84Crs();
        CoordinateTransform coordinateTransformCreateTransform = transformFactory.createTransform(currentCrs, WGS84Crs);
        Intrinsics.checkNotNullExpressionValue(coordinateTransformCreateTransform, "createTransform(...)");
        toWgs84 = coordinateTransformCreateTransform;
        CoordinateTransform coordinateTransformCreateTransform2 = transformFactory.createTransform(getWgs84Crs(), currentCrs);
        Intrinsics.checkNotNullExpressionValue(coordinateTransformCreateTransform2, "createTransform(...)");
        fromWgs84 = coordinateTransformCreateTransform2;
        DEFAULT_SIZE = 8;
    }

    /** Gauss-Kruger projection on CGCS2000 for the given central meridian. */
    public static CoordinateReferenceSystem gaussKrugerCrs(double centralMeridian) {
        // Each call uses a new CRSFactory. Meridian 117.0 gives the name CGCS2000_GK_117E with
        // +lon_0=117.0, but 112.5 is truncated to 112 in the name only, while lon_0 keeps 112.5.
        return new CRSFactory().createFromParameters(
                "CGCS2000_GK_" + (int) centralMeridian + "E",
                "+proj=tmerc +lat_0=0 +lon_0=" + centralMeridian + " +k=1 +x_0=500000 +y_0=0 +ellps=GRS80 +units=m +no_defs"
        );
    }

    // resolveCentralMeridian and isDefaultMeridian came from the R8-merged static class in
    // pending/app/dxf/entities/QdPackImport.kt (its callers named them QdPackImport.scaleValue and isSentinel).

    /**
     * Central meridian of a stored projection: a zone prefix, an explicit meridian, or the zone number. The
     * default (no prefix, meridian 111) means nothing was chosen yet.
     */
    public static double resolveCentralMeridian(long zone, double fallback, long zoneNumber) {
        // A positive zone wins over everything: zone 38 gives 114.0 whatever the fallback is.
        if (zone > 0L) {
            return zone * 3.0;
        }
        // A chosen fallback is kept, so zone 0 with 117 returns 117. A negative zone also lands
        // here, because the default test needs zone 0.
        if (!isDefaultMeridian(zone, fallback)) {
            return fallback;
        }
        // Only zone numbers 24 to 45 apply: 39 gives 117.0, while 46 returns the fallback of 111.
        return 24L <= zoneNumber && zoneNumber < 46L ? zoneNumber * 3.0 : fallback;
    }

    public static boolean isDefaultMeridian(long zone, double meridian) {
        return zone == 0L && Math.abs(meridian - 111.0) < 1e-06;
    }

    /**
     * d is longitude and d2 is latitude in degrees. The pair holds easting and northing in metres
     * under whatever meridian setProjection last set.
     */
    public static Pair project(double d, double d2) {
        ProjCoordinate projCoordinate = new ProjCoordinate(d, d2);
        ProjCoordinate projCoordinate2 = new ProjCoordinate();
        fromWgs84.transform(projCoordinate, projCoordinate2);
        return new Pair(Double.valueOf(projCoordinate2.x), Double.valueOf(projCoordinate2.y));
    }

    public static CoordinateReferenceSystem getWgs84Crs() {
        Object value = wgs84Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (CoordinateReferenceSystem) value;
    }

    /**
     * currentCrs is replaced first because both new transforms are built from it.
     */
    public static void setProjection(double d) {
        currentCrs = gaussKrugerCrs(d);
        CoordinateReferenceSystem coordinateReferenceSystemCurrentCrs = currentCrs;
        CoordinateTransformFactory coordinateTransformFactory = transformFactory;
        CoordinateTransform coordinateTransformCreateTransform = coordinateTransformFactory.createTransform(coordinateReferenceSystemCurrentCrs, getWgs84Crs());
        Intrinsics.checkNotNullExpressionValue(coordinateTransformCreateTransform, "createTransform(...)");
        toWgs84 = coordinateTransformCreateTransform;
        CoordinateTransform coordinateTransformCreateTransform2 = coordinateTransformFactory.createTransform(getWgs84Crs(), currentCrs);
        Intrinsics.checkNotNullExpressionValue(coordinateTransformCreateTransform2, "createTransform(...)");
        fromWgs84 = coordinateTransformCreateTransform2;
    }
}
