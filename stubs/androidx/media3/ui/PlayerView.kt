// Stand-in for the media library's player view: the same class as player.PlayerView (renamed package).
package androidx.media3.ui

typealias PlayerView = player.PlayerView
