// Stand-in for the Moloco SDK's native ad (obfuscated name).
package com.moloco.sdk.internal.publisher.nativead

open class c_2 {
    open fun handleGeneralAdClick() {}
}
