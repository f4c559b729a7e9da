package gamecallbacks

import com.google.android.gms.games.Player
import compat.ResultInvoker
import messaging.MethodChannelReply
import org.json.JSONObject

/** Kind 14: answers the sign-in call with the current player as JSON (name, id; icon loaded separately). */
class DeferredCallback(private val kind: Int, private val result: MethodChannelReply, private val access: Any?) : ResultInvoker {
    override fun invoke(result: Any?) {
        val player = result as Player
        this.result.success(JSONObject().put("displayName", player.displayName).put("playerID", player.playerId).toString())
    }
}
