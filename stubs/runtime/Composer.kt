// Stand-in for the Compose runtime: a composer that runs the composable lambdas handed to it with
// their arguments, keeps remembered values, group nesting and created nodes, and reruns restart scopes.
package runtime

import platform.CompositionLocal

class Composer : L.v_2() {
    /** True on the first composition, false once [recompose] runs the restart scopes again. */
    var inserting = true
        private set
    var reusing = false
    /** Keys of the groups open now, outermost first. */
    val groups = ArrayList<Int>()
    val nodes = ArrayList<Any>()
    private val scopes = ArrayList<RecomposeScope>()
    private val remembered = HashMap<List<Int>, Any?>()
    private var current: Any? = null

    fun startRestartGroup(key: Int): Composer {
        groups.add(key)
        return this
    }

    fun endRestartGroup(): RecomposeScope? {
        groups.removeAt(groups.size - 1)
        return RecomposeScope().also { scopes.add(it) }
    }

    fun startGroup(key: Int) {
        groups.add(key)
    }

    fun endGroup(reusable: Boolean) {
        groups.removeAt(groups.size - 1)
    }

    fun isSkipping(): Boolean = !inserting

    fun skipToGroupEnd() {}

    fun changed(value: Any?): Boolean = inserting

    fun rememberedValue(): Any? = if (remembered.containsKey(groups.toList())) remembered[groups.toList()] else RememberedValues.EMPTY

    fun updateRememberedValue(value: Any?) {
        remembered[groups.toList()] = value
    }

    fun consume(local: CompositionLocal): Any? = local.defaultValue

    fun startReusableNode() {
        groups.add(NODE)
    }

    fun createNode(factory: () -> Any) {
        current = factory().also { nodes.add(it) }
    }

    fun useNode() {
        current = nodes.last()
    }

    fun endNode() {
        groups.removeAt(groups.size - 1)
    }

    fun enableReusing() {}

    /** Applies [setter] to the node being composed. */
    fun <T> updateNode(value: T, setter: (Any, T) -> Unit) = setter(current!!, value)

    /** Reruns every restart scope recorded so far, as the runtime does when state changes. */
    @Suppress("UNCHECKED_CAST")
    fun recompose() {
        inserting = false
        val pending = scopes.toList()
        scopes.clear()
        for (scope in pending) (scope.updateBlock ?: scope.d as ((Composer, Int) -> Unit)?)?.invoke(this, 1)
    }

    override fun R(key: Int) = startGroup(key)
    override fun Q(key: Int) = startGroup(key)
    override fun e(value: Any?) = changed(value)
    override fun c(value: Int) = changed(value)
    override fun w() = isSkipping()
    override fun K() = skipToGroupEnd()
    override fun y() = rememberedValue()
    override fun b0(value: Any?) = updateRememberedValue(value)
    override fun p(value: Boolean) = endGroup(value)
    override fun r(): RecomposeScope? = endRestartGroup()

    private companion object {
        const val NODE = 125
    }
}

class RecomposeScope : L.v_2.Scope() {
    var updateBlock: ((Composer, Int) -> Unit)? = null
}

object RememberedValues {
    /** Compose's empty-slot marker, the same object as its obfuscated name L.i_2.a. */
    @JvmField val EMPTY: Any = L.i_2.a
}

/** The updater a modifier materializer writes to the current node through. */
class NodeUpdater(val composer: Composer)

object NodeUpdates {
    @JvmStatic fun <T> set(composer: Composer, setter: (Any, T) -> Unit, value: T) = composer.updateNode(value, setter)
}
