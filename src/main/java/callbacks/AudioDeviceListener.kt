/*
 * Reacts to audio output devices being connected or disconnected. Kinds 0 and 1 recompute output
 * capabilities for a CapabilitiesReceiver from its context, attributes and routed device: kind 0
 * uses the current types, and kind 1 uses the legacy ones. Any other kind describes each affected
 * device and sends the list over a method channel under the callback's own name. On removal, the
 * routed device is cleared before recomputing if it was among the removed devices.
 */
package callbacks

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import capabilities.LegacyOutputCapabilities
import channel.MethodChannelSender
import devices.DeviceInfoMapper
import legacy.LegacyMediaUtil
import media.PlaybackAttributes
import player.LegacyAttributes
import routing.LegacyDeviceRoute
import util.MediaUtil

class AudioDeviceListener(val target: Any?, val kind: Int) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
        when (this.kind) {
            // Additions never change the routed device, so capabilities are resolved with the same
            // route as before, plus whatever the newly connected devices contribute.
            0 -> {
                val receiver = this.target as CapabilitiesReceiver
                receiver.onCapabilitiesChanged(
                    OutputCapabilities.resolve(
                        receiver.context,
                        receiver.attributes as PlaybackAttributes?,
                        receiver.routedDevice as DeviceRoute?
                    )
                )
            }

            // This mirrors kind 0 but casts to the legacy attribute and route types, which share
            // the receiver's routedDevice field.
            1 -> {
                val receiver = this.target as CapabilitiesReceiver
                receiver.onLegacyCapabilitiesChanged(
                    LegacyOutputCapabilities.resolve(
                        receiver.context,
                        receiver.attributes as LegacyAttributes?,
                        receiver.routedDevice as LegacyDeviceRoute?
                    )
                )
            }

            else -> {
                // The list is wrapped in a one-element array, so the channel receives a single
                // list argument. An empty device array still sends an empty list.
                val list = ArrayList<Any?>(addedDevices.size)
                for (info in addedDevices) {
                    list.add(DeviceInfoMapper.describe(info))
                }
                (this.target as MethodChannelSender).send("onAudioDevicesAdded", arrayOf<Any?>(list))
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
        when (this.kind) {
            0 -> {
                val receiver = this.target as CapabilitiesReceiver
                // Forget the routed device once it has been disconnected.
                if (MediaUtil.containsDevice(removedDevices, receiver.routedDevice as DeviceRoute?)) {
                    // The route is cleared before resolving, so the recomputed capabilities never
                    // include a device that has just disconnected.
                    receiver.routedDevice = null
                }
                receiver.onCapabilitiesChanged(
                    OutputCapabilities.resolve(
                        receiver.context,
                        receiver.attributes as PlaybackAttributes?,
                        receiver.routedDevice as DeviceRoute?
                    )
                )
            }

            1 -> {
                val receiver = this.target as CapabilitiesReceiver
                // The legacy check uses the legacy route type. It clears the same routedDevice
                // field that kind 0 clears.
                if (LegacyMediaUtil.containsDevice(removedDevices, receiver.routedDevice as LegacyDeviceRoute?)) {
                    receiver.routedDevice = null
                }
                receiver.onLegacyCapabilitiesChanged(
                    LegacyOutputCapabilities.resolve(
                        receiver.context,
                        receiver.attributes as LegacyAttributes?,
                        receiver.routedDevice as LegacyDeviceRoute?
                    )
                )
            }

            else -> {
                // Removal events are described and sent the same way as additions, under the name
                // onAudioDevicesRemoved.
                val list = ArrayList<Any?>(removedDevices.size)
                for (info in removedDevices) {
                    list.add(DeviceInfoMapper.describe(info))
                }
                (this.target as MethodChannelSender).send("onAudioDevicesRemoved", arrayOf<Any?>(list))
            }
        }
    }
}
