package app.dxf

/**
 * MapHelpers.parseDocument's name for PyramidManifest, the document description of an imported basemap package (its
 * map.json): the first commit's class, whose toString names it, with the same 22 fields in the same order.
 */
typealias MapDocument = PyramidManifest
