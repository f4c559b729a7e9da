// Stand-in for the Flutter engine's keyboard responders under renamed names: the embedder responder keeps the pressed
// keys (physical to logical key code).
package app.keyboard

interface KeyResponder

class KeyboardStateResponder : KeyResponder {
    @JvmField val keyState = HashMap<Long, Long>()
}
