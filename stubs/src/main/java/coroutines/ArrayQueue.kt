// Adapter: kotlinx's internal ArrayQueue (addLast, removeFirstOrNull) under its name; Kotlin's ArrayDeque has both.
package coroutines

typealias ArrayQueue<T> = kotlin.collections.ArrayDeque<T>
