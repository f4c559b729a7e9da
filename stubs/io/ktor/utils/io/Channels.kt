// Stand-in for the HTTP client library's byte read channel (t_2) and its empty channel (s_2.b), under obfuscated names.
package io.ktor.utils.io

interface t_2

object s_2 {
    @JvmField val b: t_2 = object : t_2 {}
}

/** Stand-in for the media player library's stale-manifest error (obfuscated T_2). */
class T_2 : java.io.IOException()
