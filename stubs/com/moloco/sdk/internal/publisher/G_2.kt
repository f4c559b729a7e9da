// Stand-in for the EmojiCompat load callback (obfuscated Moloco-packaged name): M reports failure.
package com.moloco.sdk.internal.publisher

open class G_2 {
    open fun M(throwable: Throwable?) {}
}
