/*
 * Finishes an install referrer connection. With action 0 it reads the referrer details from the
 * client, keeps them on the InstallInfoProvider and writes them to shared preferences; with any
 * other action it only closes the connection. The holder, client, provider and context are cast
 * from untyped fields, so a wrong type throws before endConnection is reached.
 */
package io.bidmachine

import android.content.Context
import android.content.SharedPreferences
import app.ads.Task
import base.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.moloco.sdk.internal.publisher.G_2
import connection.ConnectionHolder
import install.InstallReferrerHolder

class InstallReferrerTask(@JvmField val connectionHolder: ConnectionHolder, @JvmField val action: Int) : Task {
    override fun run() {
        val holder = connectionHolder.holder as InstallReferrerHolder
        val client = holder.client as InstallReferrerClient
        if (action == 0) {
            val provider = holder.provider as InstallInfoProvider
            try {
                val installReferrerInfo = provider.toInstallInfo(client.installReferrer)
                // Details are kept only when at least one field carries data, and zero timestamps
                // count as absent. A result with every field null or zero, e.g. both click
                // timestamps 0 and no referrer string, leaves the provider and preferences
                // unchanged.
                if (
                    installReferrerInfo.installReferrer != null || installReferrerInfo.installVersion != null ||
                    installReferrerInfo.referrerClickTimestampSeconds != null && installReferrerInfo.referrerClickTimestampSeconds != 0L ||
                    installReferrerInfo.installBeginTimestampSeconds != null && installReferrerInfo.installBeginTimestampSeconds != 0L ||
                    installReferrerInfo.referrerClickTimestampServerSeconds != null && installReferrerInfo.referrerClickTimestampServerSeconds != 0L ||
                    installReferrerInfo.installBeginTimestampServerSeconds != null && installReferrerInfo.installBeginTimestampServerSeconds != 0L ||
                    installReferrerInfo.googlePlayInstantParam != null
                ) {
                    provider.installInfo = installReferrerInfo
                    val context: Context = holder.context as Context
                    val preferences: SharedPreferences = G_2.a(context)
                    val writer = InstallInfoWriter(installReferrerInfo)
                    // Preference write errors are dropped here, so they never reach the outer
                    // handler, which logs read failures.
                    try {
                        val editor: SharedPreferences.Editor = preferences.edit()
                        writer.invoke(editor)
                        editor.apply()
                    } catch (ignored: Throwable) {
                    }
                }
            } catch (throwable: Throwable) {
                Logger.log(throwable)
            }
        }
        client.endConnection()
    }
}
