/*
 * Holds a project's local origin and optional zone and projection settings, and shifts bounding
 * boxes between global and local coordinates by subtracting or adding that origin. The class is
 * immutable. copy builds a changed instance, and equals, hashCode and toString cover all six
 * fields. DEFAULT has a zero origin, so both shifts leave coordinates unchanged.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectCoordinateContext {
    /**
     * A zero origin makes toLocal and toGlobal return the same coordinates they receive.
     */
    public static final ProjectCoordinateContext DEFAULT = new ProjectCoordinateContext("default", 0.0, 0.0, null, null, null);
    public final String projectId;
    public final double originX;
    public final double originY;
    public final Long zonePrefix;
    public final Double centralMeridian;
    public final String proj4;
    
    public ProjectCoordinateContext(String projectId, double originX, double originY, Long zonePrefix, Double centralMeridian, String proj4) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        this.projectId = projectId;
        this.originX = originX;
        this.originY = originY;
        this.zonePrefix = zonePrefix;
        this.centralMeridian = centralMeridian;
        this.proj4 = proj4;
    }
    
    /**
     * Each corner is shifted by the origin. For example, origin (500000, 3000000) maps minX 500120
     * to 120 and minY 3000050 to 50. toGlobal adds the origin back, so a round trip can differ
     * only by floating-point rounding.
     */
    public BoundingBox toLocal(BoundingBox bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        return new BoundingBox(
                bounds.minX - this.originX,
                bounds.minY - this.originY,
                bounds.maxX - this.originX,
                bounds.maxY - this.originY
                              );
    }
    
    public BoundingBox toGlobal(BoundingBox local) {
        // There is no null check here, so a null argument throws NullPointerException on the first
        // field read.
        return new BoundingBox(
                local.minX + this.originX,
                local.minY + this.originY,
                local.maxX + this.originX,
                local.maxY + this.originY
                              );
    }

	/**
	 * Keeps projectId, originY, centralMeridian and proj4. originX comes from the argument unless
	 * bit 2 of i is set, in which case the original is kept. zonePrefix always comes from the
	 * argument, null included. For example, copy(ctx, 10.0, 5L, 2) keeps ctx.originX and sets
	 * zonePrefix to 5.
	 */
	public static ProjectCoordinateContext copy(ProjectCoordinateContext it, double originX, Long zonePrefix, int i) {
        String projectId = it.projectId;
        if ((i & 2) != 0) originX = it.originX;
        double originY = it.originY;
        Double centralMeridian = it.centralMeridian;
        String proj4 = it.proj4;
        it.getClass();
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        return new ProjectCoordinateContext(projectId, originX, originY, zonePrefix, centralMeridian, proj4);
	}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectCoordinateContext)) {
            return false;
        }
        ProjectCoordinateContext that = (ProjectCoordinateContext) other;
        if (!Intrinsics.areEqual(this.projectId, that.projectId)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode.
        if (Double.compare(this.originX, that.originX) != 0) {
            return false;
        }
        if (Double.compare(this.originY, that.originY) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zonePrefix, that.zonePrefix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.centralMeridian, that.centralMeridian)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.proj4, that.proj4)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.projectId.hashCode() * 31;
        hash = (hash + Double.hashCode(this.originX)) * 31;
        hash = (hash + Double.hashCode(this.originY)) * 31;
        Long zonePrefix = this.zonePrefix;
        // Null optional fields contribute 0, so null and absent settings hash the same.
        hash = (hash + (zonePrefix == null ? 0 : zonePrefix.hashCode())) * 31;
        Double centralMeridian = this.centralMeridian;
        hash = (hash + (centralMeridian == null ? 0 : centralMeridian.hashCode())) * 31;
        String proj4 = this.proj4;
        return hash + (proj4 != null ? proj4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ProjectCoordinateContext(projectId=").append(this.projectId)
                .append(", originX=").append(this.originX).append(", originY=").append(this.originY)
                .append(", zonePrefix=").append(this.zonePrefix).append(", centralMeridian=").append(this.centralMeridian)
                .append(", proj4=").append(this.proj4).append(')').toString();
    }
}
