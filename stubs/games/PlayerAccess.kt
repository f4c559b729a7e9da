// Stand-in for the games-services plugin's access to the Play Games players client for its activity.
package games

class PlayerAccess(private val activity: android.app.Activity) {
    fun playersClient() = com.google.android.gms.games.PlayGames.getPlayersClient(activity)
}
