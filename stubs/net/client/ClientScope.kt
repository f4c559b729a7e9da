// Stand-in for the HTTP client's scope (ktor-like HttpClient) and its pipelines.
package net.client

/** Interceptors in the order they were added, per phase. */
class Pipeline {
    val interceptors = LinkedHashMap<Any, MutableList<Any>>()

    fun intercept(phase: Any, step: Any) {
        interceptors.getOrPut(phase) { ArrayList() }.add(step)
    }
}

class ClientScope {
    val requestPipeline = Pipeline()
    val responsePipeline = Pipeline()
}
