// Stand-in for Compose animation's enter/exit transitions and crossfade content keys.
package transitions

class EnterTransition
class ExitTransition
class ContentKey
