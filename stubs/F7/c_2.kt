// Stand-in for Guava's AbstractFuture (j sets the failure), over CompletableFuture.
package F7

import java.util.concurrent.CompletableFuture

open class c_2 : CompletableFuture<Any?>() {
    fun j(t: Throwable): Boolean = completeExceptionally(t)
}
