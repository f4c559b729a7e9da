// Stand-in for the BidMachine rendering SDK's action button and overlay listener (renamed package).
package buttons

import actions.ActionData
import events.ActionEvent

fun interface ActionListener {
    fun onAction(source: Any, event: ActionEvent?, data: ActionData?)
}

open class ActionButton {
    var listener: ActionListener? = null
}
