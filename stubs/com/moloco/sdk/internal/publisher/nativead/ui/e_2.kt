// Stand-in for a Moloco native-ad UI lambda: runs the content it wraps with the scope and composer.
package com.moloco.sdk.internal.publisher.nativead.ui

import app.compose2.ComposableContent
import runtime.Composer

class e_2(private val content: ComposableContent, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = content(scope, composer, changed)
}
