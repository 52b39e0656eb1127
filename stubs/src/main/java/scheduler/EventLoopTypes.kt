// Adapter: kotlinx's CoroutineDispatcher and its internal queued task under the names scheduler/EventLoop.kt uses.
package scheduler

typealias BarSide = kotlinx.coroutines.CoroutineDispatcher

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Task<T> = Runnable
