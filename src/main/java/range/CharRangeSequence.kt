package range

class CharRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: Function2<CharSequence, Int, Pair<Int, Int>?>
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // State definition
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex
        var counter = 0
        var state = -1 // -1 for "Need to calculate", 0 for "Done", 1 for "Ready with value"
        var result: IntRange? = null

        fun calcNext() {
            val idx = nextSearchIndex
            // A negative search index marks that the tail range was already emitted.
            if (idx < 0) {
                state = 0
                result = null
                return
            }

            // Check limit and end of input
            if (limit > 0 && ++counter >= limit || idx > input.length) {
                result = currentStartIndex..input.lastIndex
                state = 1
                nextSearchIndex = -1
                return
            }

            val match = nextMatch(input, nextSearchIndex)
            if (match == null) {
                // No more matches, add the remaining string
                result = currentStartIndex..input.lastIndex
                state = 1
                nextSearchIndex = -1
            } else {
                val (foundIdx, foundLen) = match

                // The result is the range from the current start to the start of the match
                result = currentStartIndex until foundIdx

                // Update cursors for the next iteration
                currentStartIndex = foundIdx + foundLen
                // An empty match would be found again at the same index, so the search moves one
                // past it while the next range still starts at the match end.
                nextSearchIndex = currentStartIndex + if (foundLen == 0) 1 else 0

                state = 1
            }
        }

        override fun hasNext(): Boolean {
            if (state == -1) calcNext()
            return state == 1
        }

        override fun next(): IntRange {
            if (state == -1) calcNext()
            if (state == 0) throw NoSuchElementException()

            val res = result as IntRange
            state = -1
            result = null
            return res
        }
    }
}
