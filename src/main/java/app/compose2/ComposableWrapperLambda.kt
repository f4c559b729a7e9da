/*
 * Packs four untyped arguments, a ComposableContent, flags and a kind into one (Composer, Int)
 * lambda, where kind selects the call the arguments are replayed into. The secondary constructors
 * fix kind at 0 or 1, or take it as given alongside a Transition and Modifier, and each maps its
 * parameters onto the shared fields in its own order.
 */
package app.compose2

import animation.AnimationSpec
import animation.Transition
import layout.Layouts
import layout.TransitionLayouts
import runtime.Composer
import transitions.ContentKey
import transitions.EnterTransition
import transitions.ExitTransition
import ui.Modifier

class ComposableWrapperLambda(
	private val modifier: Any?,
	private val enabled: Any?,
	private val arg2: Any?,
	private val arg3: Any?,
	private val content: ComposableContent,
	private val flags: Int,
	private val kind: Int,
) : (Composer, Int) -> Unit {
	constructor(content: ComposableContent, modifier: Any?, enabled: Any?, arg2: Any?, arg3: Any?, flags: Int) :
			this(modifier, enabled, arg2, arg3, content, flags, 0)

	constructor(transition: Transition, modifier: Modifier, arg2: Any?, arg3: Any?, content: ComposableContent, flags: Int, kind: Int) :
			this(transition as Any?, modifier as Any?, arg2, arg3, content, flags, kind)

	constructor(content: ComposableContent, enabled: Boolean?, modifier: Any?, arg2: Function<*>?, arg3: Function<*>?, flags: Int) :
			this(modifier, enabled, arg2, arg3, content, flags, 1)

	/**
	 * Fields are cast back to the types the chosen call expects, so a kind that does not match the
	 * stored values fails with ClassCastException; the lowest flags bit is always set.
	 */
	override fun invoke(composer: Composer, changed: Int) = when (kind) {
		0 -> content.invokeWithFour(modifier, enabled, arg2, arg3, composer, flags or 1)
		1 -> content.invokeWithFlag(enabled as Boolean?, modifier, arg2 as Function<*>?, arg3 as Function<*>?, composer, flags or 1)
		// Kind 2 and any other value read the first two fields as Transition and Modifier, the
		// order in which the Transition constructor stores them.
		2 -> Layouts.transitionContent(modifier as Transition, enabled as Modifier, arg2 as EnterTransition, arg3 as ExitTransition, content, composer, flags or 1)
		else -> TransitionLayouts.crossfade(modifier as Transition, enabled as Modifier, arg2 as AnimationSpec, arg3 as ContentKey, content, composer, flags or 1)
	}
}
