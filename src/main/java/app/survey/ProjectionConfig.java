/*
 * Value holder for a zonePrefix long and a centralMeridian double, with equality, hashing and
 * toString; the no-argument constructor supplies fixed defaults.
 */
package app.survey;

/** 坐标投影配置。*/
public final class ProjectionConfig {
    public final long zonePrefix;
    public final double centralMeridian;

    public ProjectionConfig() {
        // Delegates to the two-argument constructor, so any two default instances are equal and
        // share a hash.
        this(0L, 111.0d);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectionConfig)) {
            return false;
        }
        ProjectionConfig projectionConfig = (ProjectionConfig) obj;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, matching
        // Double.hashCode in hashCode.
        return this.zonePrefix == projectionConfig.zonePrefix && Double.compare(this.centralMeridian, projectionConfig.centralMeridian) == 0;
    }

    public final int hashCode() {
        // Equals 31 * Long.hashCode(zonePrefix) + Double.hashCode(centralMeridian).
        return Double.hashCode(this.centralMeridian) + (Long.hashCode(this.zonePrefix) * 31);
    }

    public final String toString() {
        return "ProjectionConfig(zonePrefix=" + this.zonePrefix + ", centralMeridian=" + this.centralMeridian + ")";
    }

    public ProjectionConfig(long zonePrefix, double centralMeridian) {
        this.zonePrefix = zonePrefix;
        this.centralMeridian = centralMeridian;
    }
}
