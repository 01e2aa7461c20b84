package app.survey

/**
 * A collection number such as "ABC0012": the surveyor's letter code and the sequence (1..9999, four digits).
 * collection_runtime_state and collection_number_reservation count sequences per surveyor code with it.
 */
data class CollectionNumber(@JvmField val surveyorCode: String, @JvmField val sequence: Int) {
    // The three functions below came from the R8-merged static class in
    // pending/app/dxf/entities/QdPackImport.kt (its callers named them QdPackImport.parseLayerKey/parseNumber,
    // formatNumber and nextSequence).
    companion object {
        /** Next unused number in 1..9999 after [current], or 0 when none is left. */
        @JvmStatic
        fun nextFreeNumber(current: Int, used: ArrayList<Int>): Int {
            // Only numbers in 1..9999 count as taken. For example, current 5 with used [6, 7,
            // 10000] gives 8.
            val taken = used.filter { it in 1 until 10000 }.toHashSet()
            var candidate = current + 1
            // A current value below 0 makes the search start at 1.
            if (candidate < 1) {
                candidate = 1
            }
            while (candidate <= 9999 && taken.contains(candidate)) {
                candidate++
            }
            val result: Int? = if (candidate > 9999) null else candidate
            // 0 means nothing is free after current, and it can never be a real result.
            return result ?: 0
        }

        /** Parses codes such as "ABC0012" into letters and number. */
        @JvmStatic
        fun parseCollectionNumber(input: String): CollectionNumber? {
            // The code must be letters followed by exactly four digits after trimming. For
            // example, " abc0012 " gives ("ABC", 12), while "ABC12" gives null.
            val match = Regex("^([A-Za-z]+)(\\d{4})$").matchEntire(input.trim()) ?: return null
            val number = match.groupValues[2].toIntOrNull() ?: return null
            return CollectionNumber(match.groupValues[1].uppercase(), number)
        }

        @JvmStatic
        fun formatCollectionNumber(prefix: String, number: Int): String {
            val normalized = prefix.trim().uppercase()
            // This is the reverse of parseCollectionNumber. For example, ("abc", 12) gives
            // "ABC0012". A prefix that is not letters only, or a number outside 1..9999, gives "".
            if (Regex("^[A-Z]+$").matches(normalized) && number in 1 until 10000) {
                return normalized + number.toString().padStart(4, '0')
            }
            return ""
        }
    }
}
