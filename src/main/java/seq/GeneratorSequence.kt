/*
 * Lazily yields a chain of values: initialFunction gives the first, nextFunction derives each
 * later one from the one before, and the first null ends the sequence.
 */
package seq

class GeneratorSequence<T: Any>(
    val initialFunction: Function0<T?>,
    val nextFunction: Function1<T, T?>,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        fun calcNext() {
            // When the state is -1, nextItem still holds the last returned value, because next()
            // does not clear it, so nextFunction receives that value.
            nextItem = if (nextState == -2) initialFunction() else nextFunction(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
