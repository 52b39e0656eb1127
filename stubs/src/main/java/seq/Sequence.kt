// Adapter: Kotlin's Sequence under the name the recovered Kotlin copies import.
package seq

typealias Sequence<T> = kotlin.sequences.Sequence<T>
