// Stand-in for the BidMachine SDK's initializer (plain: runs the given runnable).
package startup

object Initializer {
    @JvmStatic fun initialize(task: Runnable): Any? { task.run(); return null }
}
