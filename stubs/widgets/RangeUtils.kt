// Stand-in for a Compose container composable (Surface-like), under a renamed name: composes its content.
package widgets

import lambdas.ComposeLambda
import runtime.UiComposer

object RangeUtils {
    @JvmStatic
    fun render(modifier: Any?, color: Any?, shape: Any?, content: ComposeLambda, composer: UiComposer, changed: Int, defaults: Int) {
        content.invoke(composer, 0)
    }
}
