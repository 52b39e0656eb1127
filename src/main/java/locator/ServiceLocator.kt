package locator

/**
 * Holds one instance of T, made on first use from the argument by the creator, and hands out the same one after.
 */
open class ServiceLocator<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Synchronized, so concurrent first calls run creator once. After the first call, arg is
     * ignored.
     */
    @Synchronized
    fun getInstance(arg: A): T = instance ?: creator(arg).also { instance = it }

    fun get(arg: A): T = getInstance(arg)

    fun resolve(arg: A): T = getInstance(arg)
}
