// NOT BUILT YET: a member of app.map.MapHelpers (companion), moved out of MapHelpers.kt unchanged; it goes back into
// the companion once it compiles. (TextInputDialog, DateSelectDialog and showItemPicker are back in MapHelpers.kt.)
// - groupAndCount: no caller; it takes app.dxf.PathBuilder, a library copy (pending/app/dxf/PathBuilder.java).
// Import it needs beyond MapHelpers.kt's: app.dxf.PathBuilder.

        @JvmStatic
        fun groupAndCount(g2: PathBuilder): Map<String, Int> {
            // Counts elements per groupKey(); no elements gives an empty map.
            return g2.elements.groupingBy { it.groupKey() }.eachCount()
        }

