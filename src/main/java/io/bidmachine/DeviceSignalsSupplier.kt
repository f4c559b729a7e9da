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

/**
 * Fills the masked signal fields of builder. Every value passes through encryptor.encrypt and
 * ProtoMapper.toMaskedValue before it is set. A field with no value is left unset rather than
 * written empty.
 */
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
        // An empty language list leaves inputlanguage unset. Otherwise the list is turned into
        // text and encrypted as UTF-8 bytes.
        if (languages.isNotEmpty()) {
            val json = G_2.f0(languages).toString()
            builder.inputlanguage = ProtoMapper.toMaskedValue(encryptor.encrypt(json.toByteArray(StandardCharsets.UTF_8)))
        }
        SystemInfo.batteryLevel(context)?.let { batteryLevel ->
            builder.batterylevel = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(batteryLevel.toFloat())))
        }
        SystemInfo.deviceName(context)?.let { deviceName ->
            if (!deviceName.isBlank()) {
                builder.devicename = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(deviceName)))
            }
            ArrayList<Any?>()
        }
        SystemInfo.screenBrightness(context)?.let { screenBrightness ->
            builder.screenbright = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(screenBrightness.toFloat())))
        }
        // This is wall-clock time, which can change with the device clock, unlike the
        // time-since-boot value on the next line.
        builder.time = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(System.currentTimeMillis())))
        // elapsedRealtime counts milliseconds since boot, including deep sleep. lastbootupV2 takes
        // its value from bootTimeProvider instead.
        builder.lastbootup = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(SystemClock.elapsedRealtime())))
        builder.lastbootupV2 = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(bootTimeProvider.getBootupTime(context))))

        // Only the first connected headset is sent. A null or empty list leaves headsetname unset.
        HeadsetInfo.connectedHeadsets(context)
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()
            ?.let {
                builder.headsetname = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(it)))
            }

        // Disk and memory values are optional and set only when present. They are converted with
        // toLong, so any fractional part is dropped.
        val alignedField: kotlin.Number? = deviceInfo.availableDiskSpaceInMB
        if (alignedField != null) {
            val diskspaceProtoValue: Long = alignedField.toLong()
            val diskspaceProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(diskspaceProtoValue)))
            builder.diskspace = diskspaceProtoMsg
        }


        val alignedField2: kotlin.Number? = deviceInfo.totalDiskSpaceInMB
        if (alignedField2 != null) {
            val totalspaceProtoValue: Long = alignedField2.toLong()
            val totalspaceProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(totalspaceProtoValue)))
            builder.totaldisk = totalspaceProtoMsg
        }

        val alignedField3: kotlin.Number? = deviceInfo.ram.totalMemBytes
        if (alignedField3 != null) {
            val totalMemProtoValue: Long = alignedField3.toLong()
            val totalMemProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(totalMemProtoValue)))
            builder.totalmem = totalMemProtoMsg
        }
            val alignedField4: kotlin.Number? = deviceInfo.ram.freeMemBytes
        if (alignedField4 != null) {
            val freeMemProtoValue: Long = alignedField4.toLong()
            val freeMemProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.S(freeMemProtoValue)))
            builder.freemem = freeMemProtoMsg
        }
        // Empty strings are treated like null for the CPU, GPU and carrier fields, so those fields
        // stay unset.
        val alignedName: kotlin.String? = deviceInfo.cpu.name
        if (alignedName != null) {
            if (alignedName.isNotEmpty()) {
                val cpuNameProtoValue: String = alignedName
                val cpuNameProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(cpuNameProtoValue)))
                builder.cpuname = cpuNameProtoMsg
            }
        }
        val alignedVendor: kotlin.String? = deviceInfo.cpu.vendor
        if (alignedVendor != null) {
            if (alignedVendor.isNotEmpty()) {
                val cpuVendorProtoValue: String = alignedVendor
                val cpuVendorProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(cpuVendorProtoValue)))
                builder.cpuvendor = cpuVendorProtoMsg
            }
        }
        val alignedGpuName: kotlin.String? = deviceInfo.gpu.name
        if (alignedGpuName != null) {
            if (alignedGpuName.isNotEmpty()) {
                val gpuNameProtoValue: String = alignedGpuName
                val gpuNameProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(gpuNameProtoValue)))
                builder.gpuname = gpuNameProtoMsg
            }
        }
        val alignedGpuVendor: kotlin.String? = deviceInfo.gpu.vendor
        if (alignedGpuVendor != null) {
            if (alignedGpuVendor.isNotEmpty()) {
                val gpuVendorProtoValue: String = alignedGpuVendor
                val gpuVendorProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(gpuVendorProtoValue)))
                builder.gpuvendor = gpuVendorProtoMsg
            }
        }
        val alignedCarrierString: kotlin.String? = deviceInfo.simCarrier
        if (alignedCarrierString != null) {
            if (alignedCarrierString.isNotEmpty()) {
                val simCarrierProtoValue: String = alignedCarrierString
                val simCarrierProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.T(simCarrierProtoValue)))
                builder.simCarrier = simCarrierProtoMsg
            }
        }
        // Volume level is sent as a Float, the same as battery level and brightness.
        val alignedVolumeLevelFloat: kotlin.Number? = deviceInfo.audio.getVolumeLevel(context)
        if (alignedVolumeLevelFloat != null) {
            val volumeLevelProtoValue: Float = alignedVolumeLevelFloat.toFloat()
            val volumeLevelProtoMsg  = ProtoMapper.toMaskedValue(encryptor.encrypt(G_2.Q(volumeLevelProtoValue)))
            builder.volumeLevel = volumeLevelProtoMsg
        }

        }
}
