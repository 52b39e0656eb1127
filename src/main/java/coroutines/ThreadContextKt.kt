/*
 * Saves and restores the thread-local state of a coroutine context's ThreadContextElement entries
 * around a resumption, with updateThreadContext's return value passed later to
 * restoreThreadContext. Zero elements give the noThreadElements marker and nothing is touched. A
 * single element's own saved value is returned directly. Several elements are gathered into a
 * ThreadState that records each element and its value in fold order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol
import kotlin.coroutines.CoroutineContext

internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        // The marker means the matching update found no elements, so there is nothing to undo.
        oldState === noThreadElements -> {
        }
        oldState is ThreadState -> {
            // Elements are restored in the reverse order of their update
            for (i in (oldState.elements.size - 1) downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(oldState.context, oldState.values[i])
            }
        }
        else -> {
            // The single-element case: oldState is that element's own saved value, so the first
            // ThreadContextElement in fold order is looked up again to restore it.
            val element = context.fold<ThreadContextElement<Any?>?>(null) { found, element ->
                found ?: element as? ThreadContextElement<Any?>
            } as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}

// Yields the number of thread context elements plus one, or the element itself when it is the only one
internal fun countAll(context: CoroutineContext): Any =
    context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // Traced: no elements leave 0; the first element replaces 0 with itself; a second sees
            // a non-Int count, takes 1 and yields 2; a third yields 3.
            val inCount = (count as? Int) ?: 1
            if (inCount == 0) element else inCount + 1
        } else count
    }!!

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
internal fun updateThreadContext(context: CoroutineContext, _oldState: Any?): Any? {
    var oldState = _oldState
    // A caller may pass a precomputed count to skip this fold.
    if (oldState == null) oldState = countAll(context)
    return when {
        oldState === 0 -> noThreadElements
        oldState is Int -> context.fold(ThreadState(context, oldState)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val newState = element.updateThreadContext(state.context)
                state.values[state.index] = newState
                // The slot index advances only for ThreadContextElement entries, so the arrays
                // fill in the same order restoreThreadContext walks backwards.
                state.elements[state.index++] = element as ThreadContextElement<Any?>
            }
            state
        }
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
