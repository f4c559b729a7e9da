/*
 * Reads notification parameters from a Bundle and forwards callbacks from menus, loaders, ads,
 * animation specs and other sources to one wrapped object. The class keeps a single untyped value,
 * and each method casts it to the type it needs, so only the methods that match the chosen
 * constructor's value can run; any other method fails on its cast. The Bundle readers all go
 * through getStringParam, which falls back from a "gcm.n." key to its "gcm.notification." form.
 * The typed readers, such as ints, longs, JSON arrays, light settings, vibrate timings and
 * localized strings, build on that string and return null after logging when parsing fails.
 */
package notifications

import render.LoadEvent

import app.dispatch3.CallbackRunnable

import app.dispatch.AnalyticsRunnable

import android.content.res.Resources
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import com.singular.sdk.SingularDeviceAttributionHandler

import app.callbacks.DelegatingAdapter
import app.callbacks.MenuPresenterHolder

import adlisteners.AdListener
import adrender.AdLoadListener
import aderrors.AdError
import attribution.AttributionManager
import bridge.ResultBridge
import checks.Preconditions
import inject.Provider
import input.InputEvent
import input.InputHandler
import loader.Loadable
import loader.LoadCallback
import loader.Loader
import retry.RetryAction
import errors.ErrorReporter
import menu.CascadingMenuInfo
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menuwidget.MenuItemHoverCallback
import ntp.NtpClock
import app.bridge.PlayerController
import results.ResultCallback
import service.ProvidedService
import timesync.TimeSyncCallback
import toolbars.ToolbarListenerHolder
import vast.VastRequest
import vasterrors.VastError
import wrappers.AnimationSpecDelegate
import holders.ValueHolder

import java.io.IOException
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.MissingFormatArgumentException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

import net.premiumads.sdk.admob.PremiumRewardedAd

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import animation.AnimationVector
import animation.VectorSpec

/**
 * Wraps a single value and forwards several callbacks to it; when the value is a Bundle,
 * its methods read notification parameters from it.
 */
class NotificationParams : MenuItemHoverCallback, MenuCallback, LoadCallback, Provider,
    SingularDeviceAttributionHandler, InputHandler<Any?>, VectorSpec, ResultCallback, OnUserEarnedRewardListener {

    /**
     * Every method casts this field to its own expected type, and it is public and mutable, so
     * reassigning it changes which methods can succeed.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    // The kind selects which empty holder is created.
    constructor(kind: Int) {
        // Kinds 3 and 11 pick specific holders; any other kind, including 0, gets an empty
        // CopyOnWriteArrayList.
        value = when (kind) {
            3 -> m_2(13)
            11 -> AtomicInteger(0)
            else -> CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * Copies the mappings, so later puts or removes on the caller's bundle are not seen by the
     * readers here.
     */
    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        value = Bundle(bundle)
    }

    /**
     * Leaves value null, so every method that casts it fails until the field is assigned.
     */
    constructor()

    companion object {
        // Cuts the six characters of "gcm.n.", so "gcm.n.title" becomes "title";
        // "gcm.notification.title" is returned unchanged.
        @JvmStatic
        fun stripGcmPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring(6) else key

        // Only the exact string "1" counts, unlike getBooleanParam, which also accepts "true". The
        // "gcm.notification.e" key is checked whenever "gcm.n.e" is not "1", even if that first
        // key exists.
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            val flag = bundle.getString("gcm.n.e")
            if ("1" == flag) return true
            val formatFlag = bundle.getString(
                "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            )
            return "1" == formatFlag
        }
    }

    /**
     * Has the same effect as signal; value must hold a CountDownLatch.
     */
    fun countDown() {
        (value as CountDownLatch).countDown()
    }

    fun onVastRequestError(vastRequest: VastRequest, error: VastError) {
        val code = error.code
        val listener = value as AdListener
        // Error code 6 is reported as a skipped request; every other code is converted through
        // b_2.Q and reported as a failure.
        if (code == 6) {
            (listener as AdLoadListener).onRequestSkipped()
            return
        }
        val adError: AdError = b_2.Q(error)
        (listener as AdLoadListener).onRequestFailed(adError)
    }

    // Keeps only the analytics keys and the sender.
    fun analyticsParams(): Bundle {
        val data = value as Bundle
        val bundle = Bundle(data)
        // Iterates the original bundle's keys and removes from the copy, so the set being iterated
        // is never changed. Keys "google.c.a.e", "from" and "gcm.n.title" leave only the first
        // two.
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Tries converter.C, then converter.D widened to Float, then the text from readString parsed
     * as a float. For "2.5" as text that gives 2.5f, while text that cannot be parsed is reported
     * and gives null.
     */
    fun readFloat(raw: Any?): Float? {
        if (raw != null) {
            val converter = value as m_2
            val number = converter.C(raw)
            if (number != null) {
                return number
            }
            val integer = converter.D(raw)
            if (integer != null) {
                return integer.toFloat()
            }
            val text = readString(raw)
            if (text != null) {
                return try {
                    java.lang.Float.valueOf(text)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    null
                }
            }
        }
        return null
    }

    /**
     * Forwards only when the view's w field is set; otherwise the change is ignored.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (value as ActionMenuView).w
        callback?.onMenuModeChange(menu)
    }

    /**
     * Tries the converter's E first and falls back to toString, reporting any exception that
     * toString throws and returning null.
     */
    fun readString(raw: Any?): String? {
        if (raw == null) {
            return null
        }
        val text = (value as m_2).E(raw)
        if (text != null) {
            return text
        }
        return try {
            raw.toString()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }

    fun getBooleanParam(key: String): Boolean {
        val value = getStringParam(key)
        // A missing key gives null, which parseBoolean treats as false; "1" and any case of "true"
        // give true.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getIntParam(key: String): Int? {
        val value = getStringParam(key)
        // "12" gives 12, while "1.5" or "abc" is logged with the stripped key and gives null.
        if (value.isNullOrEmpty()) return null
        return try {
            Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "Couldn't parse value of ${stripGcmPrefix(key)}($value) into an int")
            null
        }
    }

    /**
     * Cancels only the callbacks posted with this menu as the token, which are the ones
     * onItemHoverEnter schedules.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        (value as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Null or empty text gives null without logging; malformed JSON is logged and also gives null.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val json = getStringParam(key)
        if (json.isNullOrEmpty()) return null
        return try {
            JSONArray(json)
        } catch (e: JSONException) {
            Log.w("NotificationParams", "Malformed JSON for key ${stripGcmPrefix(key)}: $json, falling back to default")
            null
        }
    }

    /**
     * Expects exactly three entries: a color string, then two ints. ["#FF0000", 100, 200] gives
     * the parsed red color, 100 and 200. A wrong length, a color that Color.parseColor rejects, or
     * a color equal to Color.BLACK is logged and gives null, and optInt turns a non-numeric entry
     * into 0.
     */
    fun getLightSettings(): IntArray? {
        val arr = getJsonArrayParam("gcm.n.light_settings")
        if (arr == null) return null
        val result = IntArray(3)
        return try {
            if (arr.length() != 3) throw JSONException("lightSettings don't have all three fields")
            val lightColor = Color.parseColor(arr.optString(0))
            if (lightColor == Color.BLACK) throw IllegalArgumentException("Transparent color is invalid")
            result[0] = lightColor
            result[1] = arr.optInt(1)
            result[2] = arr.optInt(2)
            result
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arr. Skipping setting LightSettings")
            null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arr. ${e.message}. Skipping setting LightSettings")
            null
        }
    }

    override fun valueAtNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector =
        (value as AnimationSpecDelegate).valueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    /**
     * Unwraps the service from the ValueHolder and checks that it is not null before returning it.
     */
    override fun get(): Any {
        val service = (value as ValueHolder).value as ProvidedService
        Preconditions.checkNotNull(service)
        return service
    }

    /**
     * For the prefix "gcm.n.body" this reads "gcm.n.body_loc_args"; each element becomes its
     * string form through optString.
     */
    fun getLocalizedArgs(prefix: String): Array<out Any>? {
        val arr = getJsonArrayParam("${prefix}_loc_args") ?: return null
        return Array(arr.length()) { i -> arr.optString(i) }
    }

    fun getLocalizedKey(prefix: String): String? = getStringParam("${prefix}_loc_key")

    override fun onError(event: LoadEvent) {
        (value as ResultBridge).onError(event)
    }

    /**
     * Null or empty text gives null, and text that is not a long is logged and gives null.
     */
    fun getEventTime(): Long? {
        val raw = getStringParam("gcm.n.event_time")
        if (raw.isNullOrEmpty()) return null
        return try {
            java.lang.Long.parseLong(raw)
        } catch (e: NumberFormatException) {
            val key = stripGcmPrefix("gcm.n.event_time")
            Log.w("NotificationParams", "Couldn't parse value of $key($raw) into a long")
            null
        }
    }

    /**
     * Passes the IOException to the listener as a time sync failure and returns
     * Loader.RETRY_POLICY_ALT for the loader to act on.
     */
    override fun onLoadError(
        loadable: Loadable,
        startMs: Long,
        durationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryAction {
        (value as TimeSyncCallback).listener.onTimeSyncFailed(error)
        return Loader.RETRY_POLICY_ALT
    }

    // Schedules the submenu of the next showing menu after a short hover delay.
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = value as CascadingPopup
        val handler: Handler = popup.hoverHandler
        // Clears every pending callback, not only this menu's, so at most one hover action is
        // waiting at a time.
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        // The hovered menu is not among the showing menus, so nothing is scheduled.
        if (index == -1) {
            return
        }
        // With showing menus [A, B], hovering in A passes B as nextInfo, and hovering in B passes
        // null because B is the last entry.
        index++
        val nextInfo = if (index < showing.size) showing[index] as CascadingMenuInfo else null
        val runnable = CallbackRunnable(this, nextInfo, item, menu, 12, false)
        // Posts at 200 ms after the current uptime with the menu as the token, so onItemHoverExit
        // can cancel it.
        val time = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(runnable, menu, time)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).B
        if (listener != null) {
            val toolbar = (listener as ToolbarListenerHolder).owner as Toolbar
            val handled: Boolean
            // Handling stops at the first step that returns true: the toolbar's H.a(item) first,
            // then the window callback with 0 as its first argument, and a missing J gives false.
            if (toolbar.H.a(item)) {
                handled = true
            } else {
                val callback = toolbar.J
                handled = if (callback != null) {
                    ((callback as DelegatingAdapter).delegate as MenuPresenterHolder).windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun endVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector =
        (value as AnimationSpecDelegate).endVelocity(initialValue, targetValue, initialVelocity)

    /**
     * Converts the attributes to JSON here and posts the work to the manager's handler, so it runs
     * later on that handler's thread.
     */
    override fun onDeviceAttributionInfoReceived(attributes: Map<String, Any>?) {
        val json = JSONObject(attributes)
        (value as AttributionManager).handler.post(AnalyticsRunnable(this, json, false, 28))
    }

    /**
     * The result must be a String; anything else fails on the cast.
     */
    override fun onSuccess(result: Any?) {
        val text = result as String
        (value as ResultBridge).onResult(text)
    }

    /**
     * The reward is dropped when the ad's c field is null.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val ad = value as PremiumRewardedAd
        ad.c?.onUserEarnedReward(item)
    }

    /**
     * Canceled loads are ignored on purpose and report nothing.
     */
    override fun onLoadCanceled(loadable: Loadable, startMs: Long, durationMs: Long, released: Boolean) {}

    /**
     * Literal text under the key wins. Otherwise, for "gcm.n.title", the "gcm.n.title_loc_key"
     * value names a string resource, and "gcm.n.title_loc_args" supplies format arguments; a
     * missing resource, where getIdentifier returns 0, or missing arguments is logged and gives
     * null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val text = getStringParam(key)
        if (!text.isNullOrEmpty()) return text

        val locKey = getLocalizedKey(key)
        if (locKey.isNullOrEmpty()) return null

        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            Log.w("NotificationParams", "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
            return null
        }
        val args = getLocalizedArgs(key)
        if (args == null) {
            return resources.getString(resId)
        }
        return try {
            resources.getString(resId, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(args)} Default value will be used.", e)
            null
        }
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector =
        (value as AnimationSpecDelegate).velocityAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun onLoadCompleted(loadable: Loadable, startMs: Long, durationMs: Long) {
        val callback = value as TimeSyncCallback
        // Reads the flag under NtpClock.lock so it sees the value another thread set under that
        // same lock.
        val initialized = synchronized(NtpClock.lock) {
            NtpClock.initialized
        }
        // The load finished but the clock is still not initialized, so this is reported as a
        // failure through a wrapped ConcurrentModificationException.
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            callback.listener.onTimeSyncFailed(error)
            return
        }
        callback.onInitialized()
    }

    override fun handle(input: Any?) {
        // The cast only checks the type; onInput receives no data from the event.
        input as InputEvent
        (value as PlayerController).onInput()
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present.
    fun getStringParam(key: String): String? {
        val bundle: BaseBundle = value as Bundle
        var cursor = key
        // With only "gcm.notification.title" present, a request for "gcm.n.title" reads that key.
        // If neither key exists, the original key is read and null is returned.
        if (!bundle.containsKey(cursor) && cursor.startsWith("gcm.n.")) {
            val notificationKey = cursor.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(notificationKey)) cursor = notificationKey
        }
        return bundle.getString(cursor)
    }

    override fun isInfinite(): Boolean {
        // The cast only checks the type, and the spec is always reported as finite.
        value as AnimationSpecDelegate
        return false
    }

    fun getVibrateTimings(): LongArray? {
        val arr = getJsonArrayParam("gcm.n.vibrate_timings") ?: return null
        return try {
            // Needs at least two entries: [0, 250, 250, 250] gives those four longs, while [] or
            // [500] is logged and gives null; optLong turns a non-numeric entry into 0.
            if (arr.length() <= 1) throw JSONException("vibrateTimings have invalid length")
            val result = LongArray(arr.length())
            for (i in 0 until arr.length()) {
                result[i] = arr.optLong(i)
            }
            result
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $arr. Skipping setting vibrateTimings.")
            null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $arr. Skipping setting vibrateTimings.")
            null
        }
    }

    /**
     * Has the same effect as countDown; value must hold a CountDownLatch.
     */
    fun signal() {
        (value as CountDownLatch).countDown()
    }

    override fun durationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long =
        (value as AnimationSpecDelegate).durationNanos(initialValue, targetValue, initialVelocity)
}
