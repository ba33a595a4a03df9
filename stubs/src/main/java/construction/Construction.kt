// Replacement for the JSON library's instance construction helpers, written from the project's calls.
package construction

class InstanceAllocator {
    private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    private val allocateInstance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)

    /**
     * Interfaces and abstract classes are not checked first, unlike Gson's UnsafeAllocator.
     */
    fun allocate(cls: Class<*>): Any? = allocateInstance.invoke(unsafe, cls)

    companion object {
        val instance = InstanceAllocator()
    }
}

interface ObjectConstructor {
    fun createInstance(): Any?
}
