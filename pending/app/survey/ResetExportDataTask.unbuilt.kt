// NOT BUILT YET: two statements of app.survey.resetExportData (ResetExportDataTask.kt), moved out unchanged; they go
// back at their places (the first after the database is closed, the second after active_package.json is deleted) once
// they compile. They release the basemap packages the map screen holds in memory (app.map.MapScanner.unload,
// app.survey.listMapFileNames, the top-level app.basemapPackage / app.activePackage). That state belongs to the map
// screen (MAP issue) and exists nowhere in the build: no package stays open outside a map view, and the active
// package is read from config/active_package.json each time (RasterPackPaths.activePackName), so nothing is left in
// memory for these lines to clear yet. Imports: app.activePackage, app.basemapPackage, app.map.MapScanner.

    // Loaded maps are unloaded before package files are deleted.
    val numbers = listMapFileNames()
    for (number in numbers) {
        MapScanner.unload(number)
    }

    // In-memory package state is cleared to match the deleted files.
    basemapPackage = null
    activePackage = null
