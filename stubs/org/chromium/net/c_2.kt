// Stand-in for an obfuscated Cronet callback interface (g: the no-argument notification, a no-op unless overridden).
package org.chromium.net

interface c_2 {
    fun g() {}
}
