// Stand-in for an injection provider.
package provider

fun interface Provider {
    fun get(): Any?
}
