// Stand-in for a Mintegral SDK view shape (obfuscated name).
package com.mbridge.msdk.video.dynview.shape

class a_2
