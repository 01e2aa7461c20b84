package app.map

import app.basemapPackage

/** Unloads the maps the map screen holds open (its record app.basemapPackage). */
object MapScanner {
    /** Drops map file [name] from the record when it is the one held open; the map screen then lets it go. */
    fun unload(name: String) {
        if (basemapPackage == name) basemapPackage = null
    }
}
