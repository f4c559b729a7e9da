/*
 * Captures eight arguments for ComposableContent.invokeWithOptions and replays them when called as
 * a (Composer, Int) lambda.
 */
package app.compose2

import core.ValueHolder
import runtime.Composer

class ComposableParamsLambda(
	private val content: ComposableContent,
	private val enabled: Boolean?,
	private val checked: Boolean?,
	private val onChange: () -> Any?,
	private val range: (Any?) -> Any?,
	private val nullable: Boolean?,
	private val value: Comparable<*>?,
	private val shape: ValueHolder,
	private val onClick: () -> Any?,
	private val flags: Int
) : (Composer, Int) -> Unit {
	/**
	 * The incoming changed value is ignored; the captured flags are passed with the lowest bit
	 * forced on.
	 */
	override fun invoke(composer: Composer, changed: Int) =
		content.invokeWithOptions(enabled, checked, onChange, range, nullable, value, shape, onClick, composer, flags or 1)
}
