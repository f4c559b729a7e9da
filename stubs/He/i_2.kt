// Stand-in for the Kotlin coroutines scope under its obfuscated name.
package He

import kotlinx.coroutines.CoroutineScope

class i_2(scope: CoroutineScope) : CoroutineScope by scope
