/*
 * Captures seven arguments, one an AtomicReference, and replays them into
 * ComposableContent.invokeWithSeven when called as a (Composer, Int) lambda.
 */
package app.compose2

import runtime.Composer
import java.util.concurrent.atomic.AtomicReference

class ComposableStateLambda(
	private val content: ComposableContent,
	private val arg0: Any?,
	private val arg1: Any?,
	private val arg2: Any?,
	private val ref: AtomicReference<*>,
	private val arg4: Any?,
	private val arg5: Any?,
	private val arg6: Any?,
	private val flags: Int
) : (Composer, Int) -> Unit {
	/**
	 * changed is unused; the stored flags are passed with the lowest bit set.
	 */
	override fun invoke(composer: Composer, changed: Int) =
		content.invokeWithSeven(arg0, arg1, arg2, ref, arg4, arg5, arg6, composer, flags or 1)
}
