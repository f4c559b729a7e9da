// Stand-in for the ad SDK's privacy-sheet action callback (renamed name): handles one chosen action.
package actions

fun interface ActionHandler {
    fun invoke(action: render.Action)
}
