// Stand-in for the injection framework's providers and factories.
package inject

interface InstanceProvider<T> {
    fun get(): T
}

class InstanceFactory(@JvmField val instance: Any?)

class LazyProvider(create: () -> Any?) {
    private val value by lazy(create)
    fun get() = value
}
