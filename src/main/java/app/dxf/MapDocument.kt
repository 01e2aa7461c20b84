package app.dxf

/**
 * The document description of an imported basemap package (its map.json, read by MapHelpers.parseDocument): source
 * file, drawing bounds, project id and hashes, local origin and projection (EPSG zone prefix, central meridian, proj4),
 * renderer / style / layer versions, tile pyramid settings (tile size, overdraw, zoom range, format, per-zoom tile
 * grid) and the generation time and entity count.
 */
data class MapDocument(
    val sourceFile: String,
    val bbox: BoundingBox,
    val schemaVersion: Int,
    val projectId: String,
    val docHash: String,
    val projectBounds: BoundingBox?,
    val originX: Double,
    val originY: Double,
    val localEpsg: Long,
    val cm: Double?,
    val proj4: String?,
    val rendererVersion: Int,
    val styleHash: String,
    val layerHash: String,
    val tileSize: Int,
    val tileOverdraw: Int,
    val minZoom: Int,
    val maxZoom: Int,
    val tileFormat: String,
    val generatedAt: Long,
    val entityCount: Int,
    val zoomLevels: Map<Int, ZoomLevelMeta>,
)
