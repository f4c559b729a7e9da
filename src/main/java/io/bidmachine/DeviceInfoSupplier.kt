/*
 * Produces one device attribute on demand, chosen by caseIndex, reading DeviceInfo's application
 * context on each invoke. Telephony values come back null when ByteDecoder.getTelephonyManager
 * returns null. Only the UI mode lookup and the operator split catch exceptions, so other failures
 * reach the caller.
 */
package io.bidmachine

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import device.ByteDecoder
import device.DeviceType
import kotlin.jvm.internal.Lambda
import sysinfo.SystemInfo

class DeviceInfoSupplier(
    @JvmField val deviceInfo: DeviceInfo,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val context = deviceInfo.appContext
        return when (caseIndex) {
             0 -> {
                 // TVs are detected by UI mode or the leanback feature, tablets by the smallest screen width.
                 val uiModeManager = try {
                     context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                 } catch (e: Throwable) {
                     null
                 }
                 // By operator precedence, the leanback feature alone marks CTV even without a UI
                 // mode manager. Otherwise 600 dp splits tablet from phone: 600 gives TABLET and
                 // 599 gives PHONE_DEVICE.
                 if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                     context.packageManager.hasSystemFeature("android.software.leanback")
                 ) {
                     DeviceType.CTV
                 } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                     DeviceType.TABLET
                 } else {
                     DeviceType.PHONE_DEVICE
                 }
             }
             1 -> ByteDecoder.getTelephonyManager(context)?.isNetworkRoaming
             2 -> context.resources.configuration.smallestScreenWidthDp >= 600
             3 -> ByteDecoder.getTelephonyManager(context)?.networkOperatorName
             4 -> try {
                 val networkOperator = ByteDecoder.getTelephonyManager(context)?.networkOperator
                 // Inserts a dash after the first three characters, e.g. "310260" becomes
                 // "310-260" and "310" becomes "310-"; shorter or null values give null.
                 if (networkOperator != null && networkOperator.length >= 3) {
                     networkOperator.substring(0, 3) + "-" + networkOperator.substring(3)
                 } else {
                     null
                 }
             } catch (e: Exception) {
                 null
             }
             5 -> ByteDecoder.getNetworkType(context)
             6 -> SystemInfo.getDisplayMetrics(deviceInfo.appContext).densityDpi
             7 -> ByteDecoder.getTelephonyManager(context)?.simOperatorName
            else -> ByteDecoder.getTelephonyManager(context)?.simCountryIso
        }
    }
}
