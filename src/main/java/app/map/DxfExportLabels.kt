@file:JvmName("DxfExportLabels")

package app.map

// The DXF export's layer table and point texts (callers: app.dxf.DxfExporter only). They stood in MapHelpers'
// companion (R8 merged them there); moved here unchanged so that the export builds while MapHelpers.kt waits in
// pending/.

fun defaultFieldLabels(): List<Triple<String, Int, String>> {
    return listOf(
        Triple("外业标注", 1, "CONTINUOUS"),
        Triple("采集点", 2, "CONTINUOUS"),
        Triple("权利人", 5, "CONTINUOUS"),
        Triple("预编号", 3, "CONTINUOUS")
    )
}

fun buildPointAttributes(pointNumber: String, preNumber: String, owner: String): List<Pair<String, String>> {
    val attrs = buildList {
        // preNumber falls back to pointNumber when blank. If both are blank, no 预编号 entry
        // is added, and a blank owner adds no 权利人 entry. ("", "P1", "") gives [(预编号, P1)].
        val finalPreNum = preNumber.takeIf { !it.isBlank() } ?: pointNumber.takeIf { !it.isBlank() }
        finalPreNum?.let { add(Pair("预编号", it)) }
        owner.takeIf { !it.isBlank() }?.let { add(Pair("权利人", it)) }
    }
    return attrs
}
