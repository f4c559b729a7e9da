// Stand-in for the games_services Flutter plugin's entry: its channel and the routing of each Dart call
// to Play Games. The project's code answers Dart: failures through app.play.TaskCallback, the player's
// icon through app.image.ImageLoader, the sign-in through the app's Task listener (a_2 kind 19).
package com.sytevel.games_services

import activity.ActivityAwarePlugin
import Fd.k
import app.image.ImageLoader
import app.play.MethodChannelResult
import app.play.TaskCallback
import com.google.android.gms.games.PlayGames
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

class GamesServicesPlugin : ActivityAwarePlugin(), EnginePlugin, ChannelCallHandler {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "games_services").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        val result = reply as MethodChannelResult
        val activity = activity!!
        val achievements = PlayGames.getAchievementsClient(activity)
        val leaderboards = PlayGames.getLeaderboardsClient(activity)
        if (call.method == "signIn") {
            PlayGames.getGamesSignInClient(activity).signIn()
                .addOnCompleteListener(com.applovin.mediation.adapters.a_2(19, games.PlayerAccess(activity), reply))
            return
        }
        // Only these Play Games calls are routed. Any other method the games_services plugin
        // supports, such as showing leaderboards or reading the player's name, gets notImplemented
        // here.
        val (task: Task<out Any?>, mode) = when (call.method) {
            "increment" -> achievements.incrementImmediate(call.argument("achievementID")!!, call.argument("steps")!!) to 5
            "unlock" -> achievements.unlockImmediate(call.argument("achievementID")!!) to 6
            "loadAchievements" -> achievements.load(true) to 7
            "showAchievements" -> achievements.achievementsIntent.addOnSuccessListener { activity.startActivityForResult(it, 0) } to 8
            "getPlayerIconImage" -> PlayGames.getPlayersClient(activity).currentPlayer.also { task ->
                task.addOnSuccessListener { player ->
                    CoroutineScope(Dispatchers.Unconfined).launch { result.success(ImageLoader.awaitImage(activity, player.iconImageUri!!)) }
                }
            } to 9
            "getAuthCode" -> PlayGames.getGamesSignInClient(activity)
                .requestServerSideAccess(call.argument("clientID")!!, call.argument("forceRefresh") ?: false) to 10
            "submitScore" -> leaderboards.submitScoreImmediate(call.argument("leaderboardID")!!, call.argument<Number>("value")!!.toLong()) to 11
            "getPlayerScore" -> leaderboards.loadCurrentPlayerLeaderboardScore(call.argument("leaderboardID")!!, 2, 0) to 12
            else -> return result.notImplemented()
        }
        if (mode != 9) task.addOnSuccessListener { result.success(if (mode == 8) null else it) }
        task.addOnFailureListener(TaskCallback(reply as k, mode))
    }
}
