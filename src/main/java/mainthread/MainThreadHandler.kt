/*
 * Builds a Handler bound to the main Looper, preferring an asynchronous one, and wraps it in a
 * HandlerContext kept in a singleton field. The createHandler extension picks how to build the
 * Handler by API level. Any throwable while building the context leaves handlerImpl null.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    private val handlerImpl: HandlerContext? = try {
        HandlerContext(Looper.getMainLooper().createHandler(), null, false)
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun Looper.createHandler(): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, the static createAsync factory is reached by reflection, and
            // its exceptions propagate to the caller.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, this) as Handler
        }
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
            // The third argument, true, asks for asynchronous messages; if the constructor is
            // missing, a plain synchronous Handler is returned.
            return constructor.newInstance(this, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent, fall back to a plain Handler.
        }
        return Handler(this)
    }
}
