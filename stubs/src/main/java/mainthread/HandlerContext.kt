// Stands in for kotlinx-coroutines-android's internal HandlerContext (its three-argument constructor is private):
// a dispatcher that runs blocks through a Handler.
package mainthread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // A refused post is dropped; kotlinx cancels the job instead.
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}
