/*
 * Returns a sequence-builder body that walks the table's control words eight byte-lanes at a time.
 * For each lane byte below 0x80 it sets source.position to that slot index, then yields the
 * matching value.
 */
package app.scan

import app.cursor.Sink

fun chunkScanContinuation(
    array: Table,
    source: Sink,
): suspend SequenceScope<Any?>.() -> Unit = scan@{
    val regionControl = array.words
    // The word at index n scans only 7 lanes and ends the scan. With fewer than two words, nothing
    // is yielded.
    val n = regionControl.size - 2
    if (n < 0) return@scan
    var wordIdx = 0
    label@ while (true) {
        val control = regionControl[wordIdx]
        // every high bit set here means no slot of this word holds an element
        val noneFull = ((control.inv() shl 7) and control and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L
        val lanes = if (wordIdx == n) 7 else 8
        if (!noneFull) {
            for (lane in 0 until lanes) {
                if ((control shr (lane shl 3)) and 0xFFL < 0x80L) {
                    val index = (wordIdx shl 3) + lane
                    source.position = index
                    yield(array.values[index])
                }
            }
            if (lanes != 8) break@label
        }
        if (wordIdx != n) {
            wordIdx++
        } else return@scan
    }
}
