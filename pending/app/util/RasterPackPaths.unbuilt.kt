// Held out of src/main/java/app/util/RasterPackPaths.kt (readEmbeddedLayers, moved there from app.map.MapHelpers):
// the older-layout branch. A package without the raster_chunk table keeps its raster pack list in a form no file
// in the tree reads or writes: MetaReader.readLayers(db) (List<RasterPackRef>) is missing (core-import and the
// settings helper found no schema for it either). The packages this app installs always carry raster_chunk
// (QdPackImport verifies it), so the branch is not reached by them. Unchanged:

                // Packages without the chunk table use the older layout
                if (!hasChunkTable) {
                    return MetaReader.readLayers(db)
                }
