// Stand-in for the Play Games shortcut list helper: a missing list is an empty one.
package shortcuts

import com.google.android.gms.internal.games_v2.zzhd

object ShortcutLists {
    @JvmStatic
    fun normalize(list: zzhd?): zzhd = list ?: zzhd.zzi()
}

/** Play Games' shortcuts sync: the app's shortcut lists as Play Games reads them. */
class ShortcutSync(@JvmField val context: android.content.Context) {
    companion object {
        @JvmStatic fun collect(shortcuts: List<android.content.pm.ShortcutInfo>): zzhd = zzhd(shortcuts)
        @JvmStatic fun filter(shortcuts: zzhd): zzhd = zzhd(shortcuts)
    }
}

/** Play Games' shortcuts client: with no Play Games service here, remote reads fail as unavailable. */
class ShortcutsClient(context: android.content.Context, api: com.google.android.gms.common.api.Api,
    options: com.google.android.gms.common.api.Api.ApiOptions, settings: com.google.android.gms.common.api.GoogleApi.Settings) :
    com.google.android.gms.common.api.GoogleApi(context, api, options, settings) {
    fun doRead(call: com.google.android.gms.common.api.internal.TaskApiCall): com.google.android.gms.tasks.Task<com.google.android.gms.games.internal.v2.appshortcuts.zzg> =
        com.google.android.gms.tasks.Tasks.forException(com.google.android.gms.common.api.ApiException(16, "API unavailable"))

    companion object { @JvmField val api = com.google.android.gms.common.api.Api("Games.API_1P") }
}
