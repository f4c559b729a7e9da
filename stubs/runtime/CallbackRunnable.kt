// Stand-in for the BidMachine SDK's initialisation runnable (plain: does nothing with the context).
package runtime

object CallbackRunnable {
    @JvmStatic fun create(context: android.content.Context): Runnable = Runnable { }
}
