/*
 * A coroutine-context key tied to one mutex; as a data class, keys built for the same mutex
 * compare equal.
 */
package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

internal data class ReentrantMutexContextKey(
    val mutex: Mutex,
) : CoroutineContext.Key<CoroutineContext.Element>
