/*
 * Drives the app's Flutter method channels as the Dart side would. Each call encodes a method call
 * with the standard codec, sends it through the engine's executor, idles the main looper so the
 * Android handlers run, and decodes the reply. The tests cover the in-app review channel, Play
 * Games sign-in and signed-out failures, the player icon and the Crashlytics channel. They also
 * check how TaskCallback reports failed Tasks. PlayGames.signedInPlayer is static state shared by
 * all tests, so it is cleared after each one.
 */
package app.play

import Fd.k
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.google.android.gms.games.Player
import com.google.android.gms.games.PlayGames
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebaseapp.FirebaseOptions
import firebaseapp.FirebaseRequest
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import studio.powerplay.tycoonwrapper.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskCallbackTest {
    /**
     * A fully set-up MainActivity supplies the Flutter engine whose executor carries the channel
     * messages.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Sends a method call as the Dart side does (games_services by default); returns the decoded reply. */
    private fun call(method: String, arguments: Map<String, Any?> = emptyMap(), channel: String = "games_services"): Any? {
        // Stays "no reply" if the handler never answers.
        var reply: Any? = "no reply"
        val message = StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, arguments))
        activity.getFlutterEngine()!!.executor.send(channel, message) {
            // An error envelope is kept as its code and message.
            val error = it != null && it.get(0).toInt() == 1
            // A null reply means no handler took the method. An error keeps only its code and
            // message, so error details are left out of comparisons.
            reply = if (it == null) "not implemented" else StandardMethodCodec.decodeEnvelope(it).let { r -> if (error) (r as List<*>).take(2) else r }
        }
        // Idling the main looper runs the queued handler work, so the reply is set before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @After
    fun signOut() {
        // signedInPlayer is static, so clearing it after every test keeps one test's sign-in from
        // leaking into the next.
        PlayGames.signedInPlayer = null
    }

    @Test
    fun reviewAvailabilityFromDartIsFalseWithoutThePlayStoreService() {
        // Without the Play Store package installed, isAvailable replies false.
        assertEquals(false, call("isAvailable", channel = "dev.britannio.in_app_review"))
    }

    @Test
    fun reviewFromDartIsAvailableWithThePlayStoreAndLaunchesWithTheKeptInfo() {
        val review = "dev.britannio.in_app_review"
        // Before isAvailable has found a review flow, requestReview has no review info and fails
        // with the code "error".
        assertEquals(listOf("error", "No review info: isAvailable found no review flow"), call("requestReview", channel = review))
        // Installing the store package makes the flow available, and the info kept by isAvailable
        // then lets requestReview finish with null.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        assertEquals(true, call("isAvailable", channel = review))
        assertEquals(null, call("requestReview", channel = review))
    }

    @Test
    fun signInFromDartRepliesFailedToAuthenticateOrThePlayer() {
        // With no signed-in player, signIn fails with the code FailedToAuthenticate and an empty
        // message.
        assertEquals(listOf("FailedToAuthenticate", ""), call("signIn"))
        PlayGames.signedInPlayer = Player("Ann", "p1", null)
        // A signed-in player comes back as a JSON string holding displayName and playerID.
        assertEquals("{\"displayName\":\"Ann\",\"playerID\":\"p1\"}", call("signIn"))
    }

    @Test
    fun signedOutFailuresReplyEachCallsErrorId() {
        // Each signed-out call fails with its own code but the same status text. getAuthCode
        // instead reports a developer error.
        val signInRequired = "4: SIGN_IN_REQUIRED"
        assertEquals(listOf("failed_to_increment_achievements", signInRequired),
            call("increment", mapOf("achievementID" to "a", "steps" to 2)))
        assertEquals(listOf("failed_to_send_achievement", signInRequired), call("unlock", mapOf("achievementID" to "a")))
        assertEquals(listOf("failed_to_load_achievements", signInRequired), call("loadAchievements"))
        assertEquals(listOf("failed_to_show_achievements", signInRequired), call("showAchievements"))
        assertEquals(listOf("failed_to_get_player_profile_image", signInRequired), call("getPlayerIconImage"))
        assertEquals(listOf("failed_to_get_auth_code", "10: DEVELOPER_ERROR"), call("getAuthCode", mapOf("clientID" to "c")))
        assertEquals(listOf("failed_to_send_score", signInRequired),
            call("submitScore", mapOf("leaderboardID" to "l", "value" to 5)))
        assertEquals(listOf("failed_to_get_score", signInRequired), call("getPlayerScore", mapOf("leaderboardID" to "l")))
        // An unknown method gets a null reply, which call turns into "not implemented".
        assertEquals("not implemented", call("noSuchMethod"))
    }

    @Test
    fun playerIconImageIsReturnedAsBase64Png() {
        val icon = File(activity.cacheDir, "icon.png")
        // Writes a real 3x2 PNG so the icon URI can be opened and decoded.
        icon.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        PlayGames.signedInPlayer = Player("P", "id", Uri.fromFile(icon))

        // The reply is Base64-encoded PNG bytes, and decoding them gives back the 3 by 2 size.
        val png = Base64.decode(call("getPlayerIconImage") as String, Base64.DEFAULT)
        val decoded = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(listOf(3, 2), listOf(decoded.width, decoded.height))

        // An icon that can't be read gives an empty string.
        PlayGames.signedInPlayer = Player("P", "id", Uri.fromFile(File(activity.cacheDir, "missing.png")))
        assertEquals("", call("getPlayerIconImage"))
    }

    @Test
    fun crashlyticsTaskResultsReachDart() {
        val crashlytics = "plugins.flutter.io/firebase_crashlytics"
        // With no stored reports both checks resolve false, and setUserIdentifier resolves null.
        assertEquals(false, call("Crashlytics#checkForUnsentReports", channel = crashlytics))
        assertEquals(false, call("Crashlytics#didCrashOnPreviousExecution", channel = crashlytics))
        assertEquals(null, call("Crashlytics#setUserIdentifier", mapOf("identifier" to "crash-user-7"), crashlytics))
    }

    @Test
    fun crashlyticsSendKeepsCachedReportsForUploadAndDeleteRemovesThem() {
        // Initialises the default Firebase app. If an earlier test already did, initialize throws
        // and the existing instance is reused.
        val app = runCatching { FirebaseRequest.initialize(FirebaseOptions("1:2:android:3", "key", null, null, null, null, "p"), activity, "[DEFAULT]") }
            .getOrElse { FirebaseRequest.getInstance() }
        // Creates an empty report file in the Crashlytics reports folder under the app's files
        // dir, so send and delete have something to act on.
        val report = File(app.context.filesDir, ".com.google.firebase.crashlytics.files.v2/reports/r1").apply { parentFile!!.mkdirs(); createNewFile() }
        // Verbose logging for this tag lets ShadowLog capture the Crashlytics messages read below.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.VERBOSE)
        for (method in listOf("send", "delete")) {
            assertEquals(null, call("Crashlytics#${method}UnsentReports", channel = "plugins.flutter.io/firebase_crashlytics"))
            // Waits for an empty job on the Crashlytics common worker before checking the file, so
            // the work queued by the call has had its turn.
            FirebaseCrashlytics.getInstance().commonWorker.submit {}.get(5, TimeUnit.SECONDS)
            // Send leaves the report on disk for upload, while delete removes it.
            assertEquals(method == "send", report.exists())
        }
        assertEquals(listOf("Sending cached crash reports...", "Deleting cached crash reports..."), ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
        app.delete()
    }

    @Test
    fun failedCrashlyticsTaskRepliesTheExceptionMessage() {
        val replies = mutableListOf<Any?>()
        // Records what b and c receive: the value given to b, and the code with message given to
        // c.
        val result = object : k {
            override fun b(result: Any?) {
                replies.add(result)
            }

            override fun c(code: String, message: String?, details: Any?) {
                replies.add(listOf(code, message))
            }

            override fun d() {}
        }
        // Mode 1 reports a failed Task through c, with the firebase_crashlytics code and the
        // exception's message.
        Tasks.forException<Any>(IllegalStateException("disk full")).addOnCompleteListener(TaskCallback(result, 1))
        // Mode 2 reports the same way, and an exception without a message gives null rather than
        // an empty string.
        Tasks.forException<Any>(RuntimeException()).addOnCompleteListener(TaskCallback(result, 2))
        // Mode 0 reports null whatever the outcome.
        Tasks.forException<Any>(RuntimeException("x")).addOnCompleteListener(TaskCallback(result, 0))
        assertEquals(listOf(listOf("firebase_crashlytics", "disk full"), listOf("firebase_crashlytics", null), null), replies)
    }
}
