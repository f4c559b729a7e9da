// Stand-in for InMobi's audio ad internals (plain).
package com.inmobi.ads

class InMobiAudio { companion object { @JvmStatic fun a(p: InMobiAudio) {} } }
