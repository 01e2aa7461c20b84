/*
 * Immutable snapshot of a map view: source file, project id, origin, per-layer visibility, an
 * annotations flag, and scale and pan. equals, hashCode and toString each cover all nine fields.
 * Doubles and floats are compared with compare, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package app.survey;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapState {
    public final String sourceFile;
    public final String projectId;
    public final double originX;
    public final double originY;
    /**
     * Stored as passed. If the caller later changes a mutable map, equality and hashCode change
     * with it.
     */
    public final Map layerVisibility;
    public final boolean annotationsVisible;
    public final float scale;
    public final float panX;
    public final float panY;

    /**
     * Throws at once if sourceFile, projectId or layerVisibility is null. The numeric fields take
     * any value.
     */
    public MapState(String sourceFile, String projectId, double originX, double originY, Map layerVisibility, boolean annotationsVisible, float scale, float panX, float panY) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(layerVisibility, "layerVisibility");
        this.sourceFile = sourceFile;
        this.projectId = projectId;
        this.originX = originX;
        this.originY = originY;
        this.layerVisibility = layerVisibility;
        this.annotationsVisible = annotationsVisible;
        this.scale = scale;
        this.panX = panX;
        this.panY = panY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapState)) {
            return false;
        }
        MapState that = (MapState)obj;
        if (!Intrinsics.areEqual(this.sourceFile, that.sourceFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.projectId, that.projectId)) {
            return false;
        }
        if (Double.compare(this.originX, that.originX) != 0) {
            return false;
        }
        if (Double.compare(this.originY, that.originY) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layerVisibility, that.layerVisibility)) {
            return false;
        }
        if (this.annotationsVisible != that.annotationsVisible) {
            return false;
        }
        if (Float.compare(this.scale, that.scale) != 0) {
            return false;
        }
        if (Float.compare(this.panX, that.panX) != 0) {
            return false;
        }
        return Float.compare(this.panY, that.panY) == 0;
    }

    /**
     * Folds the fields in declaration order with factor 31, matching the fields equals checks. A
     * new field must go into both.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.layerVisibility.hashCode();
        int hash = (Double.hashCode(this.originX) + (this.sourceFile.hashCode() * 31 + this.projectId.hashCode()) * 31) * 31;
        int e = ((hashCode + (Double.hashCode(this.originY) + hash) * 31) * 31 + Boolean.hashCode(this.annotationsVisible)) * 31;
        int c = (Float.hashCode(this.scale) + e) * 31;
        int c2 = (Float.hashCode(this.panX) + c) * 31;
        return Float.hashCode(this.panY) + c2;
    }

    @Override
    public final String toString() {
        String sourceFile = this.sourceFile;
        String projectId = this.projectId;
        double originX = this.originX;
        double originY = this.originY;
        Map map = this.layerVisibility;
        boolean annotationsVisible = this.annotationsVisible;
        float scale = this.scale;
        float panX = this.panX;
        float panY = this.panY;
        StringBuilder sb = new StringBuilder("MapState(sourceFile=");
        sb.append(sourceFile);
        sb.append(", projectId=");
        sb.append(projectId);
        sb.append(", originX=");
        sb.append(originX);
        sb.append(", originY=");
        sb.append(originY);
        sb.append(", layerVisibility=");
        sb.append(map);
        sb.append(", annotationsVisible=");
        sb.append(annotationsVisible);
        sb.append(", scale=");
        sb.append(scale);
        sb.append(", panX=");
        sb.append(panX);
        sb.append(", panY=");
        sb.append(panY);
        sb.append(")");
        return sb.toString();
    }

    /**
     * When bit 0 of i is set, sourceFile is replaced by "", so MapState(null, 1) is accepted.
     * Other bits are ignored. Every other field gets a fixed default: "default", origin 0,0, an
     * empty map, annotations on, scale 1 and no pan.
     */
    public MapState(String sourceFile, int i) {
        this((i & 1) != 0 ? "" : sourceFile, "default", 0.0, 0.0, MapsKt.emptyMap(), true, 1.0f, 0.0f, 0.0f);
    }
}
