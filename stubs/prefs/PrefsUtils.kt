// Stand-in for the BidMachine SDK's preference helpers (renamed package): typed reads and writes that swallow
// type errors; ByteDecoder is the same helper under another renamed name.
package prefs

import android.content.SharedPreferences

object PrefsUtils {
    @JvmStatic fun getString(prefs: SharedPreferences, key: String): String? = runCatching { prefs.getString(key, null) }.getOrNull()

    @JvmStatic fun getInt(prefs: SharedPreferences, key: String, default: Int): Int = runCatching { prefs.getInt(key, default) }.getOrDefault(default)

    @JvmStatic fun getLong(prefs: SharedPreferences, key: String, default: Long): Long = runCatching { prefs.getLong(key, default) }.getOrDefault(default)

    @JvmStatic fun putString(prefs: SharedPreferences, key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic fun putInt(prefs: SharedPreferences, key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic fun putLong(prefs: SharedPreferences, key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic fun remove(prefs: SharedPreferences, key: String) = prefs.edit().remove(key).apply()
}

object ByteDecoder {
    @JvmStatic fun getString(prefs: SharedPreferences, key: String): String? = PrefsUtils.getString(prefs, key)

    @JvmStatic fun getInt(prefs: SharedPreferences, key: String, default: Int): Int = PrefsUtils.getInt(prefs, key, default)

    @JvmStatic fun putString(prefs: SharedPreferences, key: String, value: String?) = PrefsUtils.putString(prefs, key, value)

    @JvmStatic fun putInt(prefs: SharedPreferences, key: String, value: Int) = PrefsUtils.putInt(prefs, key, value)

    @JvmStatic fun removeKey(prefs: SharedPreferences, key: String) = PrefsUtils.remove(prefs, key)
}
