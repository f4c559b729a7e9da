// Stand-in for the BidMachine rendering SDK's utilities (renamed package): the dispatcher provider, URL/markup
// validity and colour parsing.
package util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    fun io(): CoroutineDispatcher = Dispatchers.IO

    companion object {
        @JvmField val instance = DispatcherProvider()
    }
}

fun String.isValid(): Boolean = isNotBlank()

fun String.parseColor(): Int? = runCatching { android.graphics.Color.parseColor(if (startsWith("#")) this else "#$this") }.getOrNull()
