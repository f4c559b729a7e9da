// Stand-in for the Flutter engine's keyboard responders under renamed names: the embedder responder keeps the pressed
// keys (physical to logical key code) as key events come and go.
package app.keyboard

interface KeyResponder

class KeyboardStateResponder : KeyResponder {
    @JvmField val keyState = HashMap<Long, Long>()

    /** A key down records its physical key (scan code) to its logical key (key code); a key up forgets it. */
    fun handleEvent(event: android.view.KeyEvent) {
        when (event.action) {
            android.view.KeyEvent.ACTION_DOWN -> keyState[event.scanCode.toLong()] = event.keyCode.toLong()
            android.view.KeyEvent.ACTION_UP -> keyState.remove(event.scanCode.toLong())
        }
    }
}
