// Stand-in for a Mintegral SDK info-provider listener (obfuscated name).
package com.mbridge.msdk.config.component.info.provider.listener

class a_2
