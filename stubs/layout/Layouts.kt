// Stand-in for Compose UI/animation layouts: the modifier materializer, animated visibility and
// crossfade. Content runs with the transition's target state (no frames are run).
package layout

import animation.AnimationSpec
import animation.Transition
import app.compose2.ComposableContent
import node.NodeProperties
import runtime.Composer
import runtime.NodeUpdater
import runtime.NodeUpdates
import transitions.ContentKey
import transitions.EnterTransition
import transitions.ExitTransition
import ui.Modifier

object Layouts {
    @JvmStatic fun materializerOf(modifier: Modifier): (NodeUpdater, Composer, Int) -> Unit =
        { updater, _, _ -> NodeUpdates.set(updater.composer, NodeProperties.SET_MODIFIER, modifier) }

    /** Shows [content] while the transition's target state is true. */
    @JvmStatic fun transitionContent(
        transition: Transition, modifier: Modifier, enter: EnterTransition, exit: ExitTransition,
        content: ComposableContent, composer: Composer, changed: Int
    ) {
        if (transition.targetState.getValue() == true) content(transition, composer, changed)
    }
}

object TransitionLayouts {
    @JvmStatic fun crossfade(
        transition: Transition, modifier: Modifier, spec: AnimationSpec, key: ContentKey,
        content: ComposableContent, composer: Composer, changed: Int
    ) = content(transition.targetState.getValue(), composer, changed)
}
