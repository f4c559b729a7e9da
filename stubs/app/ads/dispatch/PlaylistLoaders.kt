// Stand-in for the bundled player copy's playlist-tracker internals (renamed package): the same classes as e2's.
package app.ads.dispatch

typealias AdRequestInfo = e2.RequestInfo
typealias AdLoaderRegistry = e2.LoaderRegistry
typealias NativeAdLoaderHolder = e2.LoaderHolder
