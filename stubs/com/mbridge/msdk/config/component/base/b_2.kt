// Stand-in for the Mintegral SDK's base component (obfuscated).
package com.mbridge.msdk.config.component.base

class b_2
