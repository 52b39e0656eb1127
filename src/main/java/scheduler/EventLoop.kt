/*
 * Counts the users of an event loop and runs queued tasks one at a time, oldest first. Unconfined
 * uses weigh 0x1_0000_0000 and ordinary uses weigh 1, so both counts share one Long.
 */
package scheduler

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {
    var useCount: Long = 0
    var completionRequested: Boolean = false

    open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        val queue = queue
            ?: ArrayDeque<Task<*>>().also { queue = it }
        queue.addLast(task)
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val task: Task<*> = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 0x1_0000_0000L else 1L
    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) completionRequested = true
    }

    var queue: ArrayDeque<Task<*>>? = null

    /** Takes back one incrementUseCount step of the same kind. */
    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        // Shutdown runs only after the count drops to zero or below and at least one ordinary use
        // has been counted.
        if (completionRequested) shutdown()
    }

    /**
     * True only while an unconfined use is counted; for example, three ordinary uses give 3, which
     * is below 0x1_0000_0000.
     */
    fun isActive(): Boolean = useCount >= useCountDelta(unconfined = true)
}
