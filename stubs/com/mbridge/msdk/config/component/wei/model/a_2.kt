// Stand-in for a Mintegral SDK model (obfuscated name).
package com.mbridge.msdk.config.component.wei.model

class a_2
