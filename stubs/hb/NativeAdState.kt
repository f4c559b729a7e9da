// Stand-in for the bundled player copy's per-playlist load state (obfuscated hb): the same class as f2.AdLoadState.
package hb

typealias NativeAdState = f2.AdLoadState
