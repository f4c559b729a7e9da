// Stand-in for kotlinx.coroutines' CoroutineScope (obfuscated name).
package coroutine

import kotlinx.coroutines.CoroutineScope

interface C_2 : CoroutineScope
