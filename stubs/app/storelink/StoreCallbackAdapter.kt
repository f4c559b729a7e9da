// Stand-in for BidMachine's in-app link callback: when the opener is done, the click finishes.
package app.storelink

import iab.IabClickCallback
import input.InputEvent
import input.InputHandler

class StoreCallbackAdapter(@JvmField val target: IabClickCallback, @JvmField val kind: Int) : InputHandler<InputEvent> {
    override fun handle(input: InputEvent) = target.onClickFinished()
}
