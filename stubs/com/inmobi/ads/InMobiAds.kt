// Stand-in for the InMobi SDK's public ad types: a native ad, an audio ad and an ad's meta info.
package com.inmobi.ads

class InMobiNative

class InMobiAudio { companion object { @JvmStatic fun a(p: InMobiAudio) {} } }

class AdMetaInfo
