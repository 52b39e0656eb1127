// Adapter: kotlinx's internal queued task (DispatchedTask, not usable outside kotlinx) under the name
// scheduler/EventLoop.kt uses.
package scheduler

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Task<T> = Runnable
