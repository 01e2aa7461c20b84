package app.dxf;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Tile geometry of one raster layer: which tiles of its pack cover the view at a camera, and
 * where each tile lands on screen. A tile at zoom z spans tileSize * worldUnitsPerPixelAtZoom0 /
 * 2^z world units. Columns count right from the matrix origin; rows count up from it when the
 * row direction is "up" (the default) and down from it otherwise. The pack bounds are global and
 * are brought into the view's local frame through the project coordinate context; the matrix
 * origin is used as it is, as the canvas path in RenderThread does.
 */
public final class TileMatrixTransform {
    public final RasterPackRef ref;
    public final TileMatrixSetDef tileMatrixSet;
    public final ProjectCoordinateContext coordinateContext;

    public TileMatrixTransform(RasterPackRef ref, TileMatrixSetDef tileMatrixSet, ProjectCoordinateContext coordinateContext) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(tileMatrixSet, "tileMatrixSet");
        Intrinsics.checkNotNullParameter(coordinateContext, "coordinateContext");
        this.ref = ref;
        this.tileMatrixSet = tileMatrixSet;
        this.coordinateContext = coordinateContext;
    }

    /**
     * The level whose pixels are closest to the screen's at this scale (pixels per world unit),
     * kept within the zoom range of both the matrix set and the pack.
     */
    public final int zoomFor(float scale) {
        int minZoom = minZoom();
        int maxZoom = Math.min(this.tileMatrixSet.maxZoom, this.ref.maxZoom);
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
        double level = Math.log(this.tileMatrixSet.worldUnitsPerPixelAtZoom0 * scale) / Math.log(2.0);
        if (Double.isNaN(level) || Double.isInfinite(level)) {
            return minZoom;
        }
        return RangesKt.coerceIn((int) Math.round(level), minZoom, maxZoom);
    }

    /** World units covered by one tile side at this zoom. */
    public final double tileSpan(int zoom) {
        return this.tileMatrixSet.tileSize * this.tileMatrixSet.worldUnitsPerPixelAtZoom0 / Math.pow(2.0, zoom);
    }

    /**
     * The tiles of the pack that meet the view of a width x height surface at this camera, or
     * null when the view and the pack do not overlap.
     */
    public final RasterTileWindow window(Camera camera, float width, float height) {
        if (!(camera.scale > 0.0f)) {
            return null;
        }
        return windowAt(zoomFor(camera.scale), camera, width, height);
    }

    /** The lowest zoom the layer has tiles for. */
    public final int minZoom() {
        return Math.max(this.tileMatrixSet.minZoom, this.ref.minZoom);
    }

    /** As window, at a given zoom instead of the one the camera's scale picks. */
    public final RasterTileWindow windowAt(int zoom, Camera camera, float width, float height) {
        if (!(camera.scale > 0.0f) || width <= 0.0f || height <= 0.0f) {
            return null;
        }
        double span = tileSpan(zoom);
        if (!(span > 0.0)) {
            return null;
        }
        BoundingBox pack = this.coordinateContext.toLocal(this.ref.bounds);
        // The visible world window: left is -panX and top is panY.
        double left = Math.max(-camera.panX, pack.minX);
        double right = Math.min(width / camera.scale - camera.panX, pack.maxX);
        double top = Math.min(camera.panY, pack.maxY);
        double bottom = Math.max(camera.panY - height / camera.scale, pack.minY);
        if (!(left <= right) || !(bottom <= top)) {
            return null;
        }
        double originX = this.tileMatrixSet.originX;
        double originY = this.tileMatrixSet.originY;
        int colMin = (int) Math.floor((left - originX) / span);
        int colMax = (int) Math.floor((right - originX) / span);
        int rowMin;
        int rowMax;
        if (rowsGoUp()) {
            rowMin = (int) Math.floor((bottom - originY) / span);
            rowMax = (int) Math.floor((top - originY) / span);
        } else {
            rowMin = (int) Math.floor((originY - top) / span);
            rowMax = (int) Math.floor((originY - bottom) / span);
        }
        return new RasterTileWindow(zoom, colMin, colMax, rowMin, rowMax);
    }

    /** Screen corners of tile (zoom, col, row) at this camera; screen y grows downward. */
    public final RasterScreenQuad quad(int zoom, int col, int row, Camera camera) {
        double span = tileSpan(zoom);
        double minX = this.tileMatrixSet.originX + col * span;
        double maxX = minX + span;
        double minY;
        if (rowsGoUp()) {
            minY = this.tileMatrixSet.originY + row * span;
        } else {
            minY = this.tileMatrixSet.originY - (row + 1) * span;
        }
        double maxY = minY + span;
        float scale = camera.scale;
        float leftX = (float) ((minX + camera.panX) * scale);
        float rightX = (float) ((maxX + camera.panX) * scale);
        float topY = (float) ((-maxY + camera.panY) * scale);
        float bottomY = (float) ((-minY + camera.panY) * scale);
        return new RasterScreenQuad(new RasterScreenPoint(leftX, topY), new RasterScreenPoint(rightX, topY),
                new RasterScreenPoint(leftX, bottomY), new RasterScreenPoint(rightX, bottomY));
    }

    private boolean rowsGoUp() {
        return !"down".equalsIgnoreCase(this.tileMatrixSet.rowDirection);
    }
}
