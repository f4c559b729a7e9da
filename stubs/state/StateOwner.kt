// Stand-in for a Compose state owner and its state record, under renamed names.
package state

import tree.LayoutSnapshot

class StateRecord(val layoutState: LayoutSnapshot) {
    var positionUs = 0L
}

class StateOwner(val record: StateRecord)
