// Stand-in for an obfuscated Cronet callback interface (g: the no-argument notification).
package org.chromium.net

interface c_2 {
    fun g()
}
