// Stand-in for the BidMachine SDK's install-info provider: initialize connects to the install-referrer client and runs
// the SDK's InstallReferrerTask on setup; the install info, its mapping from the referrer details and its prefs
// writer.
package io.bidmachine

import android.content.Context
import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import connection.ConnectionHolder
import install.InstallReferrerHolder

class InstallInfo(
    val installReferrer: String?,
    val installVersion: String?,
    val referrerClickTimestampSeconds: Long?,
    val installBeginTimestampSeconds: Long?,
    val referrerClickTimestampServerSeconds: Long?,
    val installBeginTimestampServerSeconds: Long?,
    val googlePlayInstantParam: Boolean?,
)

class InstallInfoProvider {
    var installInfo: InstallInfo? = null

    fun toInstallInfo(details: ReferrerDetails) = InstallInfo(
        details.installReferrer, details.installVersion, details.referrerClickTimestampSeconds,
        details.installBeginTimestampSeconds, details.referrerClickTimestampServerSeconds,
        details.installBeginTimestampServerSeconds, details.googlePlayInstantParam.takeIf { it },
    )

    fun initialize(context: Context?) {
        val client = InstallReferrerClient(context!!)
        val connection = ConnectionHolder(InstallReferrerHolder(client, this, context))
        client.startConnection { code -> InstallReferrerTask(connection, if (code == 0) 0 else 1).run() }
    }
}

class InstallInfoWriter(private val info: InstallInfo) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString("install_referrer", info.installReferrer)
        editor.putString("install_version", info.installVersion)
    }
}
