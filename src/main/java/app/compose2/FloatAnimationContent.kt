/*
 * With kind 0, forwards three captured values to ComposableContent.invokeWithThree. Otherwise it
 * emits a box whose graphics layer is driven by a float animated on a Transition, running toward 1
 * while the transition's state equals the captured value and toward 0 otherwise. It opens composer
 * groups in a fixed nested order, creates or reuses one layout node, sets its properties and
 * modifier, and then runs the content inside that node with the captured value.
 */
package app.compose2

import animation.AnimationSpec
import animation.Converters
import animation.FiniteAnimationSpec
import animation.Transition
import animation.TransitionAnimations
import box.BoxPolicies
import composition.Groups
import graphics.LayerModifiers
import layer.LayerBlock
import layout.Layouts
import node.NodeProperties
import platform.CompositionLocals
import runtime.Composer
import runtime.NodeUpdater
import runtime.NodeUpdates
import runtime.RememberedValues
import spec.ConstantSpec
import ui.Alignment
import ui.EmptyModifier
import unit.Density
import unit.LayoutDirection

class FloatAnimationContent(
	private val animState: Any?,
	private val animSpec: Any?,
	private val value: Any?,
	private val content: ComposableContent,
	private val flags: Int,
	private val kind: Int,
) : (Composer, Int) -> Unit {
	constructor(content: ComposableContent, value: Any?, animState: Any?, animSpec: Any?, flags: Int) :
			this(animState, animSpec, value, content, flags, 0)

	constructor(animState: Transition, flags: Int, animSpec: AnimationSpec, value: Any?, content: ComposableContent) :
			this(animState, animSpec, value, content, flags, 1)

	override fun invoke(composer: Composer, changed: Int) {
		when (kind) {
			0 -> content.invokeWithThree(value, animState, animSpec, composer, flags or 1)
			else -> {
				// When changed masked by 0xB equals 2 and the composer is skipping, the whole
				// group is skipped and no node is emitted; for example changed 2 skips, while
				// changed 3 gives 3 and recomposes.
				if ((changed and 0xB) == 2 && composer.isSkipping()) composer.skipToGroupEnd()
				else {
					// The result of invoking this spec with the segment is cast to
					// FiniteAnimationSpec below, so a spec producing anything else fails at
					// runtime.
					val floatAnimationSpec = ConstantSpec(animSpec as AnimationSpec, 12)
					composer.startGroup(-1338768149)
					val typeConverter = Converters.FLOAT
					composer.startGroup(-142660079)
					val animationState = animState as Transition
					val currentState = animationState.currentState()
					composer.startGroup(-438678252)
					// The same equality test runs on the current and target states, so value being
					// only the target animates 0f to 1f, and being only the current animates 1f to
					// 0f.
					val initialValue =
						if (currentState == value) 1f else 0f
					composer.endGroup(false)
					val targetState = animationState.targetState.getValue()
					composer.startGroup(-438678252)
					val targetValue =
						if (targetState == value) 1f else 0f
					composer.endGroup(false)
					val transition =
						TransitionAnimations.animateValue(
							animationState,
							initialValue,
							targetValue,
							floatAnimationSpec.invoke(
								animationState.segment(),
								composer,
								0
							) as FiniteAnimationSpec,
							typeConverter,
							"FloatAnimation",
							composer
						)
					composer.endGroup(false)
					composer.endGroup(false)
					val emptyModifier = EmptyModifier.INSTANCE
					// Remembers the layer block, recreated when the animated state changes
					composer.startGroup(1157296644)
					val stateChanged = composer.changed(transition)
					var layerBlock = composer.rememberedValue()
					// The block is rebuilt when the animated value object differs from the last
					// composition or on first composition, when the slot still holds the EMPTY
					// marker.
					if (stateChanged || layerBlock === RememberedValues.EMPTY) {
						layerBlock = LayerBlock(transition, 1)
						composer.updateRememberedValue(layerBlock)
					}
					composer.endGroup(false)
					val modifier =
						LayerModifiers.withLayer(emptyModifier, layerBlock as Function1<*, *>)
					// The groups opened from here on stay open until after the content has run.
					composer.startGroup(-1990474327)
					val measurePolicy =
						BoxPolicies.rememberMeasurePolicy(
							Alignment.DEFAULT,
							false,
							composer
						)
					composer.startGroup(1376089335)
					val density = composer.consume(CompositionLocals.DENSITY) as Density
					val layoutDirection =
						composer.consume(CompositionLocals.LAYOUT_DIRECTION) as LayoutDirection
					val constructor = NodeProperties.CONSTRUCTOR
					val materializedModifier = Layouts.materializerOf(modifier)
					composer.startReusableNode()
					// A new node is built from the constructor only while inserting; otherwise the
					// node already at this position is used.
					if (composer.inserting) composer.createNode(constructor)
					else composer.useNode()
					// Reusing is off while measure policy, density and layout direction are set,
					// and is switched back on before the modifier is materialized.
					composer.reusing = false
					NodeUpdates.set(
						composer,
						NodeProperties.SET_MEASURE_POLICY,
						measurePolicy
					)
					NodeUpdates.set(
						composer,
						NodeProperties.SET_DENSITY,
						density
					)
					NodeUpdates.set(
						composer,
						NodeProperties.SET_LAYOUT_DIRECTION,
						layoutDirection
					)
					composer.enableReusing()
					materializedModifier.invoke(
						NodeUpdater(composer),
						composer,
						0
					)
					composer.startGroup(2058660585)
					composer.startGroup(-1253629305)
					composer.startGroup(-222715758)
					// The content receives only value and a slice of flags: shifting right 9 and
					// masking with 112 moves bits 13 to 15 down to bits 4 to 6, so 0xE000 becomes
					// 112.
					content.invoke(
						value,
						composer,
						flags shr 9 and 112
					)
					Groups.endAll(
						composer,
						false,
						false,
						false,
						true
					)
					composer.endGroup(false)
					composer.endGroup(false)
				}
			}
		}
	}
}
