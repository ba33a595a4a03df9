// Replacement for the plugins' pigeon result adapter: forwards a pigeon call's outcome (null error = success) to the Kotlin result callback it holds.
package callbacks

class ResultForwarder(kind: Int, val callback: (Result<Unit>) -> Unit) : java.util.function.Consumer<Throwable?> {
    override fun accept(error: Throwable?) = callback(if (error == null) Result.success(Unit) else Result.failure(error))
}
