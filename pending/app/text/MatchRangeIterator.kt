/*
 * Yields the stretches of input between successive matches, like a split. computeNext looks one
 * range ahead, and hasNext and next share the state flag (-1 not yet computed, 1 range ready, 0
 * exhausted), so each range is computed only once however often hasNext is called.
 */
package app.text

internal class MatchRangeIterator(private val sequence: MatchSequence) : Iterator<IntRange> {
    
    private var nextRange: IntRange? = null
    private var nextSearch: Int
    private var position: Int
    private var state = -1
    private var matchCount = 0

    init {
        val len = sequence.input.length
        position = sequence.startIndex.coerceIn(0, len)
        nextSearch = position
    }

    private fun computeNext() {
        if (nextSearch < 0) {
            state = 0
            nextRange = null
            return
        }

        // With limit 2, the first call counts 1 and searches, and the second counts 2 and returns
        // everything left, so at most limit ranges appear. Emitting the remainder also sets
        // nextSearch to -1, which ends iteration on the next call.
        if (sequence.limit > 0 && ++matchCount >= sequence.limit || nextSearch > sequence.input.length) {
            nextRange = IntRange(position, sequence.input.lastIndex)
            nextSearch = -1
        } else {
            val matchResult = sequence.nextFunction(sequence.input, nextSearch)
            if (matchResult == null) {
                nextRange = IntRange(position, sequence.input.lastIndex)
                nextSearch = -1
            } else {
                val (start, length) = matchResult
                nextRange = position until start
                position = start + length
                // Stepping one past an empty match stops the next search from finding the same
                // empty match again.
                nextSearch = position + (if (length == 0) 1 else 0)
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) computeNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) computeNext()
        if (state == 0) throw NoSuchElementException()
        
        val ret = nextRange!!
        nextRange = null
        state = -1
        return ret
    }

}
