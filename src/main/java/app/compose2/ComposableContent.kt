package app.compose2

import core.ValueHolder
import runtime.Composer
import java.util.concurrent.atomic.AtomicReference

/**
 * A composable body the app hands to its restart lambdas and layouts. Every call form passes its
 * arguments, in order, to [body] with the composer and the changed flags.
 */
class ComposableContent(private val body: (List<Any?>, Composer, Int) -> Unit) {
	operator fun invoke(p0: Any?, composer: Composer, changed: Int) = body(listOf(p0), composer, changed)

	fun invokeWithThree(p0: Any?, p1: Any?, p2: Any?, composer: Composer, changed: Int) =
		body(listOf(p0, p1, p2), composer, changed)

	fun invokeWithFour(p0: Any?, p1: Any?, p2: Any?, p3: Any?, composer: Composer, changed: Int) =
		body(listOf(p0, p1, p2, p3), composer, changed)

	fun invokeWithFlag(enabled: Boolean?, p1: Any?, p2: Function<*>?, p3: Function<*>?, composer: Composer, changed: Int) =
		body(listOf(enabled, p1, p2, p3), composer, changed)

	fun invokeWithSeven(
		p0: Any?, p1: Any?, p2: Any?, ref: AtomicReference<*>, p4: Any?, p5: Any?, p6: Any?,
		composer: Composer, changed: Int
	) = body(listOf(p0, p1, p2, ref, p4, p5, p6), composer, changed)

	fun invokeWithOptions(
		enabled: Boolean?, checked: Boolean?, onChange: () -> Any?, range: (Any?) -> Any?, nullable: Boolean?,
		value: Comparable<*>?, shape: ValueHolder, onClick: () -> Any?, composer: Composer, changed: Int
	) = body(listOf(enabled, checked, onChange, range, nullable, value, shape, onClick), composer, changed)
}
