/*
 * Turns a click input into callback calls: a clicked input triggers onClickStarted and then hands
 * its payload to the callback's target, and onClickFinished follows every input, clicked or not.
 */
package app.util

import app.ads.element.ElementBase
import callbacks.AdClickCallback
import iab.IabClickCallback
import inputs.ClickInput
import inputs.InputHandler
import io.bidmachine.AdProcessCallback

class ClickCallbackAdapter(
    val callback: AdClickCallback,
    val iabClickCallback: IabClickCallback
) : InputHandler {

    override fun onInput(value: Any) {
        val clickValue = value as ClickInput

        if (clickValue.clicked) {
            iabClickCallback.onClickStarted()

            // Both casts throw ClassCastException unless the callback is an ElementBase whose
            // target is an AdProcessCallback.
            val elementBase = callback as ElementBase
            val processCallback = elementBase.target as AdProcessCallback
            processCallback.processClicked(clickValue.payload)
        }

        iabClickCallback.onClickFinished()
    }
}
