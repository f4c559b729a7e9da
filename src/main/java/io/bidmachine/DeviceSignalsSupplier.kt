/*
 * Fills a MaskedSignals builder in place with device readings. Each reading is turned into bytes
 * by a G_2 helper, encrypted with the SessionKey and wrapped by ProtoMapper.toMaskedValue. A field
 * is set only when its reading is available, so a missing value leaves the builder's existing
 * field untouched, and the caller must build the message after invoke returns. Readings are taken
 * in a fixed order with no exception handling, so a throwing source stops all later ones.
 */
package io.bidmachine

import android.content.Context
import android.os.SystemClock
import app.ads.SessionKey
import com.moloco.sdk.internal.publisher.G_2
import io.bidmachine.protobuf.sdk.MaskedSignals
import kotlin.jvm.internal.Lambda
import sysinfo.SystemInfo
import util.HeadsetInfo
import java.nio.charset.StandardCharsets

class DeviceSignalsSupplier(
    @JvmField val appContext: Context,
    @JvmField val builder: MaskedSignals.Builder,
    @JvmField val encryptor: SessionKey,
    @JvmField val bootTimeProvider: BootTimeProvider,
    @JvmField val deviceInfo: DeviceInfo
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val context = appContext
        val languages = SystemInfo.installedLanguages(context)
        if (languages.isNotEmpty()) {
            val json = G_2.f0(languages).toString()
            // Languages go through G_2.f0 and toString and are then encoded as UTF-8 bytes before
            // encryption; an empty list sets nothing.
            builder.inputlanguage = ProtoMapper.toMaskedValue(encryptor.encrypt(json.toByteArray(StandardCharsets.UTF_8)))
        }
        SystemInfo.batteryLevel(context)?.let { batteryLevel ->
            builder.batterylevel = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(batteryLevel.toFloat())))
        }
        SystemInfo.deviceName(context)?.let { deviceName ->
            if (!deviceName.isBlank()) {
                builder.devicename = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(deviceName)))
            }
        }
        SystemInfo.screenBrightness(context)?.let { screenBrightness ->
            builder.screenbright = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(screenBrightness.toFloat())))
        }
        // Wall-clock time and SystemClock.elapsedRealtime, the milliseconds since boot including
        // deep sleep, are set on every call; the second boot value comes from bootTimeProvider.
        builder.time = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(System.currentTimeMillis())))
        builder.lastbootup = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(SystemClock.elapsedRealtime())))
        builder.lastbootupV2 = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(bootTimeProvider.getBootupTime(context))))

        // Only the first name in the connected headset list is sent; a null or empty list sets
        // nothing.
        HeadsetInfo.connectedHeadsets(context)
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()
            ?.let {
                builder.headsetname = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(it)))
            }

        // Numeric readings are converted with toLong, which drops any fraction, e.g. 1234.9 MB is
        // sent as 1234.
        val availableDiskMb: kotlin.Number? = deviceInfo.availableDiskSpaceInMB
        if (availableDiskMb != null) {
            builder.diskspace = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(availableDiskMb.toLong())))
        }

        val totalDiskMb: kotlin.Number? = deviceInfo.totalDiskSpaceInMB
        if (totalDiskMb != null) {
            builder.totaldisk = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(totalDiskMb.toLong())))
        }

        val totalMemBytes: kotlin.Number? = deviceInfo.ram.totalMemBytes
        if (totalMemBytes != null) {
            builder.totalmem = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(totalMemBytes.toLong())))
        }
        val freeMemBytes: kotlin.Number? = deviceInfo.ram.freeMemBytes
        if (freeMemBytes != null) {
            builder.freemem = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(freeMemBytes.toLong())))
        }
        val cpuName: kotlin.String? = deviceInfo.cpu.name
        if (cpuName != null) {
            if (cpuName.isNotEmpty()) {
                builder.cpuname = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(cpuName)))
            }
        }
        val cpuVendor: kotlin.String? = deviceInfo.cpu.vendor
        if (cpuVendor != null) {
            if (cpuVendor.isNotEmpty()) {
                builder.cpuvendor = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(cpuVendor)))
            }
        }
        val gpuName: kotlin.String? = deviceInfo.gpu.name
        if (gpuName != null) {
            if (gpuName.isNotEmpty()) {
                builder.gpuname = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(gpuName)))
            }
        }
        val gpuVendor: kotlin.String? = deviceInfo.gpu.vendor
        if (gpuVendor != null) {
            if (gpuVendor.isNotEmpty()) {
                builder.gpuvendor = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(gpuVendor)))
            }
        }
        val simCarrier: kotlin.String? = deviceInfo.simCarrier
        if (simCarrier != null) {
            if (simCarrier.isNotEmpty()) {
                builder.simCarrier = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(simCarrier)))
            }
        }
        // Volume goes through toFloat instead, so a fractional level is kept.
        val volumeLevel: kotlin.Number? = deviceInfo.audio.getVolumeLevel(context)
        if (volumeLevel != null) {
            builder.volumeLevel = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(volumeLevel.toFloat())))
        }
    }
}
