// Stand-in for the Play Games Services v2 clients. Signed out, as on a device without a Play Games
// account: every call fails with SIGN_IN_REQUIRED unless a test sets a signed-in player. Server-side
// access always fails (no server client is configured).
package com.google.android.gms.games

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class Player(val displayName: String, val playerId: String, val iconImageUri: Uri?)

object PlayGames {
    /** The signed-in player: null unless a test's own call sets one. */
    @JvmStatic
    var signedInPlayer: Player? = null

    fun getAchievementsClient(activity: Activity) = AchievementsClient()

    fun getLeaderboardsClient(activity: Activity) = LeaderboardsClient()

    fun getPlayersClient(activity: Activity) = PlayersClient()

    fun getGamesSignInClient(activity: Activity) = GamesSignInClient()

    internal fun <T> whenSignedIn(value: (Player) -> T): Task<T> {
        val player = signedInPlayer ?: return Tasks.forException(ApiException(4, "SIGN_IN_REQUIRED"))
        return Tasks.forResult(value(player))
    }
}

class AchievementsClient {
    fun unlockImmediate(id: String): Task<Void?> = PlayGames.whenSignedIn { null }

    fun incrementImmediate(id: String, numSteps: Int): Task<Boolean> = PlayGames.whenSignedIn { false }

    /** No achievements are configured for the stand-in. */
    fun load(forceReload: Boolean): Task<List<Any?>> = PlayGames.whenSignedIn { emptyList() }

    val achievementsIntent: Task<Intent>
        get() = PlayGames.whenSignedIn { Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS") }
}

class LeaderboardsClient {
    fun submitScoreImmediate(leaderboardId: String, score: Long): Task<Void?> = PlayGames.whenSignedIn { null }

    /** No score has been submitted to the stand-in. */
    fun loadCurrentPlayerLeaderboardScore(leaderboardId: String, span: Int, collection: Int): Task<Long?> =
        PlayGames.whenSignedIn { null }
}

class PlayersClient {
    val currentPlayer: Task<Player>
        get() = PlayGames.whenSignedIn { it }
}

class GamesSignInClient {
    /** Authenticated only while a test has set a signed-in player. */
    fun signIn(): Task<Any?> = Tasks.forResult(AuthenticationResult(PlayGames.signedInPlayer != null))

    fun requestServerSideAccess(serverClientId: String, forceRefreshToken: Boolean): Task<String> =
        Tasks.forException(ApiException(10, "DEVELOPER_ERROR"))
}
