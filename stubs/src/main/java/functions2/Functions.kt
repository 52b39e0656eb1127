// Adapter: Kotlin's function types under the names the recovered Kotlin copies import.
package functions2

typealias NoArgFunction<R> = () -> R

typealias Function1<P1, R> = (P1) -> R

typealias Function2<P1, P2, R> = (P1, P2) -> R
