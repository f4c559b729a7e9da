/*
 * Checks the reentrant lock helper on a kotlinx Mutex. The coroutine that holds the lock can enter
 * it again without waiting for itself, while other coroutines wait until the outer block exits.
 * Reentry is tracked by a context element whose key equals ReentrantMutexContextKey only when both
 * were built from the same mutex. It also checks StorageInfo's value equality, hash and toString.
 */
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class ReentrantMutexTest {
    @Test
    fun nestedLockingInOneCoroutineRunsAndOtherCoroutinesWait() = runBlocking {
        val mutex = Mutex()
        val order = mutableListOf<String>()
        coroutineScope {
            launch {
                mutex.withReentrantLock {
                    order += "a in"
                    // The same coroutine takes the lock again without waiting for itself.
                    mutex.withReentrantLock { order += "a nested" }
                    // Yielding while holding the lock gives "b" a chance to run. It still has to
                    // wait, so "a out" comes before "b".
                    yield()
                    order += "a out"
                }
            }
            launch { mutex.withReentrantLock { order += "b" } }
        }
        assertEquals(listOf("a in", "a nested", "a out", "b"), order)
        // The element only exists inside the lock block, so the outer runBlocking context does not
        // have it afterwards.
        assertNull(currentCoroutineContext()[ReentrantMutexContextKey(mutex)])
    }

    @Test
    fun theContextElementIsFoundByAnEqualKeyOnly() = runBlocking {
        val mutex = Mutex()
        mutex.withReentrantLock {
            val element = currentCoroutineContext()[ReentrantMutexContextKey(mutex)]
            assertTrue(element is ContextElement)
            assertNull(currentCoroutineContext()[ReentrantMutexContextKey(Mutex())])
            // Removing the element's own key, built from the same mutex, leaves an empty context.
            assertSame(EmptyCoroutineContext, element!!.minusKey(ReentrantMutexContextKey(mutex)))
            // A key built from another mutex does not match, so minusKey returns the element
            // itself.
            assertSame(element, element.minusKey(ReentrantMutexContextKey(Mutex())))
        }
        // tryLock succeeds after the block, so leaving withReentrantLock released the mutex.
        assertTrue(mutex.tryLock())
    }

    @Test
    fun storageInfoComparesBothCounts() {
        // Two StorageInfo values are equal only when both byte counts match, and equal values have
        // the same hash code.
        assertEquals(StorageInfo(1, 2), StorageInfo(1, 2))
        assertEquals(StorageInfo(1, 2).hashCode(), StorageInfo(1, 2).hashCode())
        assertTrue(StorageInfo(1, 2) != StorageInfo(1, 3) && StorageInfo(1, 2) != StorageInfo(0, 2))
        assertEquals("StorageInfo(availableBytes=1, totalBytes=2)", StorageInfo(1, 2).toString())
    }
}
