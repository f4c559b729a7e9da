// Stand-in for the audio_session plugin: on attach it reports audio device changes to the Dart side on its channel.
package com.ryanheise.audio_session

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import callbacks.AudioDeviceListener
import channel.MethodChannelSender
import plugin.EngineBinding
import plugin.EnginePlugin

class AudioSessionPlugin : EnginePlugin {
    private var listener: AudioDeviceListener? = null

    /**
     * Unlike the audio_session plugin, which also answers Dart calls on its method channels, this
     * stub only registers the audio device callback on attach.
     */
    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        val sender = MethodChannelSender(flutterPluginBinding.binaryMessenger, "com.ryanheise.android_audio_manager")
        val listener = AudioDeviceListener(sender, 2).also { listener = it }
        audioManager(flutterPluginBinding).registerAudioDeviceCallback(listener, Handler(Looper.getMainLooper()))
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        listener?.let { audioManager(binding).unregisterAudioDeviceCallback(it) }
        listener = null
    }

    private fun audioManager(binding: EngineBinding) =
        binding.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
