/*
 * Value pairing a viewport BoundingBox with the list of entities kept for it; equality and the
 * hash code cover both parts.
 */
package app.dxf;

import java.util.List;

// 视口实体缓存
public final class ViewportCache {
    public final BoundingBox viewport;
    public final Object entities; // List

    public ViewportCache(BoundingBox viewport, List entities) {
        this.viewport = viewport;
        // The list reference is kept as given, so later changes to that list show up in equals,
        // hashCode and toString.
        this.entities = entities;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewportCache)) {
            return false;
        }
        ViewportCache other = (ViewportCache) obj;
        // Both fields must be non-null, because equals and hashCode call methods on them directly.
        return this.viewport.equals(other.viewport) && entities.equals(other.entities);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.viewport.hashCode();
        return entities.hashCode() + (hashCode * 31);
    }

    public final String toString() {
        Object obj = this.viewport;
        return "ViewportCache(viewport=" + obj + ", entities=" + entities + ")";
    }
}
