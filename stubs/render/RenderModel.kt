// Stand-in for the BidMachine rendering SDK's render model pieces that the repo's render package lacks: the render
// configuration, its phases, phase methods, event types, animation triggers and tasks.
package render

enum class EventType {
    OnImpression, OnBillableImpression, OnClick, OnProgress, OnNavigate, OnMute, OnUnMute, OnPause, OnResume, OnSkip,
    OnClose, OnStart, OnFirstQuartile, OnMidpoint, OnThirdQuartile, OnComplete, OnUseCustomClose, OnScheduled, OnExpand,
    OnCollapse, OnClickResolved
}

enum class AnimationTrigger { Show, Hide }

class PhaseMethod(val name: String)

class Task(val source: Any?)

class RenderPhase(
    val sequence: Int,
    val background: Any?,
    val backgroundColor: Int,
    val ads: List<WebViewRequest>,
    val controls: List<WebViewRequest>,
    val methods: List<PhaseMethod>,
    val events: Map<String, MutableMap<EventType, MutableList<Task>>>,
    val customParams: Map<String, String>,
    val animations: Map<AnimationTrigger, Animation>,
    val stateGroups: List<String>,
)

class RenderConfig(
    val loadMode: LoadMode,
    val phases: List<RenderPhase>,
    val viewabilityConfig: Any,
    val visibilityParams: Any?,
    val endPhase: RenderPhase?,
    val orientation: Orientation?,
    val background: Any?,
    val watermarkConfiguration: Any?,
    val customParams: Map<String, String>,
)
