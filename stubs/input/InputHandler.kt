// Stand-in for a UI library's input handler and its event.
package input

interface InputHandler<T> {
    fun handle(input: T)
}

open class InputEvent
