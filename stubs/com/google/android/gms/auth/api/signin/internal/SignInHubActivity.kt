// Stand-in for Play services' sign-in hub activity (k: the stored result code, l: the stored result data) and its
// loader callbacks (zbc).
package com.google.android.gms.auth.api.signin.internal

open class SignInHubActivity : android.app.Activity() {
    @JvmField var k = 0
    @JvmField var l: android.content.Intent? = null
}

open class zbc
