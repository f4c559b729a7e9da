// Stand-in for the Compose runtime's Composer: runs composable lambdas at once, keeps the group nesting,
// and keeps the click actions composables register so a host (or a test) can tap them.
package runtime

import android.content.Context

class UiComposer(val context: Context, private val skipping: Boolean = false) {
    private val groups = ArrayDeque<Int>()
    private val clickActions = mutableListOf<() -> Unit>()

    val openGroups: Int get() = groups.size

    fun isSkipping(): Boolean = skipping

    fun skipToGroupEnd() {}

    fun startGroup(key: Int) = groups.addLast(key)

    fun endGroup(changed: Boolean) {
        check(groups.isNotEmpty()) { "endGroup without startGroup" }
        groups.removeLast()
    }

    fun onClick(action: () -> Unit) = clickActions.add(action)

    fun performClick() = clickActions.toList().forEach { it() }
}
