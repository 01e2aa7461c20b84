/*
 * Base for map entities that expose a layer, bounds, an optional color and a shifted-X variant.
 */
package app.dxf;

public abstract class MapEntity {
    public abstract String getLayer();

    public abstract BoundingBox bounds();

    public abstract MapEntity translateX(double dx);

    public abstract Integer getColor();
}
