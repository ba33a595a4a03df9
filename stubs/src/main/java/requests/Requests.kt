// Stand-in for a request handler's session: its result cache, dirty flag and saved copy, and a stream writer.
package requests

import java.io.OutputStream

class RequestHandler(val parent: SessionHolder)

class SessionHolder(var session: Any?)

class Session(val controller: SessionController) {
    var currentKey: String? = null
}

class SessionController(val registry: ResultRegistry = ResultRegistry()) {
    var dirty = false
    var saved: Map<String, ResultData> = emptyMap()

    fun refresh() {
        if (dirty) saved = HashMap(registry.cache.entries)
        dirty = false
    }
}

class ResultRegistry {
    val cache = ResultCache()
}

class ResultCache {
    val entries = HashMap<String, ResultData>()
}

interface Entry {
    fun result(): ResultData?

    fun id(): String
}

interface ResultData

class StreamWriter(val output: OutputStream)
