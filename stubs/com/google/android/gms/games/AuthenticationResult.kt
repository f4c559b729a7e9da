// Stand-in for Play Games' AuthenticationResult (a: whether the player is authenticated).
package com.google.android.gms.games

class AuthenticationResult(@JvmField val a: Boolean)
