package com.moloco.sdk.internal.utils

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Runs the block under the mutex; a coroutine that already holds it runs the block directly.
internal suspend fun <T> Mutex.withReentrantLock(block: suspend () -> T): T {
    val contextKey = ReentrantMutexContextKey(this)
    // The key is a data class, so a fresh key for the same mutex finds the stored element.
    return if (currentCoroutineContext()[contextKey] != null) {
        block()
    } else {
        // Nested calls in this coroutine see this marker and skip withLock, avoiding a
        // self-deadlock.
        withContext(ContextElement(contextKey)) {
            withLock { block() }
        }
    }
}
