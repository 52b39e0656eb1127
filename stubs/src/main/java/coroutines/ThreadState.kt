// Stands in for kotlinx-coroutines' internal ThreadState: the thread context elements of one context and the
// states their update returned, in fold order.
package coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
